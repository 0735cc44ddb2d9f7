/*
 * Holds the server endpoint addresses as string constants, each built by joining the HTTPS prefix,
 * HOST and a path under /mobile/. Because every URL here starts from HTTPS and HOST, changing HOST
 * moves all of them at once. UPDATE_VERSION and AGREEMENT point to a static XML file and an HTML
 * page, and every other entry is an .action endpoint. All fields are compile-time constants, so
 * javac copies their values into the classes that read them, and those classes must be recompiled
 * after any change here.
 */
package com.galtatra.tongtaidai.common;

/**
 * Only static final fields, so reading an endpoint needs no instance.
 */
public class Urls {

    /**
     * Host name only, with no scheme and no trailing slash. The prefix supplies "://" and every
     * path begins with "/", so adding either here would double a separator.
     */
    public static final String HOST = "www.lender.example";
    /**
     * HTTP and HTTPS end in "://" so they join directly to HOST; every URL in this class is built
     * with HTTPS.
     */
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";

    /**
     * =================================站点========================================
     */

    public static final String UPDATE_VERSION = HTTPS + HOST + "/mobile/MobileAppVersion.xml";
    /**
     * A static HTML page rather than an .action endpoint; it and UPDATE_VERSION are the only URLs
     * here without the .action suffix.
     */
    public static final String AGREEMENT = HTTPS + HOST + "/mobile/agreement.html";

    /**
     * =================================用户========================================
     */

    /** 用户名检测 */
    public static final String NAME_IS_EXIST = HTTPS + HOST + "/mobile/name_is_exist.action";
    /** 邮箱检测 */
    public static final String EMAIL_IS_EXIST = HTTPS + HOST + "/mobile/email_is_exist.action";
    /** 手机检测 */
    public static final String MOBILE_IS_EXIST = HTTPS + HOST + "/mobile/mobile_is_exist.action";
    /** 实名认证 */
    public static final String USER_VERIFY = HTTPS + HOST + "/mobile/user_verify.action";
    /** 密码找回 */
    public static final String RETAKE_PWD = HTTPS + HOST + "/mobile/retake_pwd.action";
    /** 修改密码 */
    public static final String PWD_NEW = HTTPS + HOST + "/mobile/pwd_new.action";
    /** 登录 */
    public static final String LOGIN = HTTPS + HOST + "/mobile/login.action";
    /** 注册 */
    public static final String REGISTER = HTTPS + HOST + "/mobile/register.action";
    /** 发送邮箱验证码 */
    public static final String SEND_EMAIL_CODE = HTTPS + HOST + "/mobile/send_email_code.action";
    /** 邮箱验证 */
    public static final String EMAIL_VERIFY = HTTPS + HOST + "/mobile/email_verify.action";
    /** 发送手机验证码 */
    public static final String SEND_MOBILE_CODE = HTTPS + HOST + "/mobile/send_mobile_code.action";
    /** 发送手机验证码（找回密码） */
    public static final String SEND_MOBILE_PWD_CODE = HTTPS + HOST + "/mobile/send_mobile_pwd_code.action";
    /** 完善信息 */
    public static final String COMPLETE = HTTPS + HOST + "/mobile/complete.action";
    /** 完善信息准备 */
    public static final String COMPLETE_READY = HTTPS + HOST + "/mobile/complete_ready.action";
    /** 保存信息 */
    public static final String SAVE_INFORMATION = HTTPS + HOST + "/mobile/save_information.action";
    /** 签署 */
    public static final String SIGN = HTTPS + HOST + "/mobile/sign.action";
    /** 可用余额 */
    public static final String ACCOUNT_AVLBAL = HTTPS + HOST + "/mobile/account_avlbal.action";
    /** 字典 */
    public static final String DICTIONARY_AJAX = HTTPS + HOST + "/mobile/dictionary_ajax.action";
    /** 开户准备 */
    public static final String OPENACCT_READY = HTTPS + HOST + "/mobile/openacct_ready.action";
    /** 开户 */
    public static final String OPENACCT_ADD = HTTPS + HOST + "/mobile/openacct_add.action";
    /** 资金记录 */
    public static final String ACCOUNT_CAPITAL_LIST = HTTPS + HOST + "/mobile/withdrawAndRecharge.action";
    /** 充值 */
    public static final String ACCOUNT_RECHARGE = HTTPS + HOST + "/mobile/account_recharge.action";
    /** 提现 */
    public static final String ACCOUNT_WITHDRAW = HTTPS + HOST + "/mobile/account_withdraw.action";

    /**
     * =================================借款========================================
     */
    /** 借款列表 */
    public static final String LOAN_LIST = HTTPS + HOST + "/mobile/loan_list.action";
    /** 借款投标 */
    public static final String LOAN_INVEST = HTTPS + HOST + "/mobile/loan_invest.action";
    /** 借款投标保存 */
    public static final String INVEST_ADD_SAVE = HTTPS + HOST + "/mobile/invest_add_save.action";

    /**
     * =================================投资========================================
     */
    /** 投资列表 */
    public static final String INVEST_LIST = HTTPS + HOST + "/mobile/invest_list.action";
    /** 我的借款 */
    public static final String LOAN_MANAGE_LIST = HTTPS + HOST + "/mobile/loan_manage_list.action";
    /** 我的转让标 */
    public static final String TRANSFER_MANAGE_LIST = HTTPS + HOST + "/mobile/transfer_manage_list.action";
    /** 借款申请 */
    public static final String LOANAPPLY_ADD = HTTPS + HOST + "/mobile/loanapply_add.action";
    /** 还款 */
    public static final String LOAN_REPAY = HTTPS + HOST + "/mobile/loan_repay.action";
    /** 还款中 */
    public static final String HUANKUANZHONG = HTTPS + HOST + "/mobile/huankuanzhong.action";
    /** 已完成 */
    public static final String YIWANCHEN = HTTPS + HOST + "/mobile/yiwanchen.action";
    /** 受让 */
    public static final String LOAN_SHOU_RANG = HTTPS + HOST + "/mobile/loan_shou_rang.action";
    /** 受让添加 */
    public static final String LOANSHOURANGADD = HTTPS + HOST + "/mobile/loanShouRangAdd.action";
    /** 招标中 */
    public static final String LOANZHAOBIAO = HTTPS + HOST + "/mobile/loanZhaoBiao.action";
    /** 已完成（转让） */
    public static final String LOANYIWANCHEN = HTTPS + HOST + "/mobile/loanYiwanchen.action";
    /** 投标 */
    public static final String LOAN_TOU_BIAO = HTTPS + HOST + "/mobile/loan_tou_biao.action";
    /** 收款 */
    public static final String INVESTSHOUKUAN = HTTPS + HOST + "/mobile/investShouKuan.action";
    /** 收款中 */
    public static final String SHOUKUANZHONG = HTTPS + HOST + "/mobile/shoukuanzhong.action";
    /** 还款计划更新保存 */
    public static final String RPMTPLANUPDATESAVE = HTTPS + HOST + "/mobile/rpmtPlanUpdateSave.action";
    /** 赚计划收款 */
    public static final String EarnplanShouKuan = HTTPS + HOST + "/mobile/EarnplanShouKuan.action";
    /**
     * Path /mobile/investWithdraw.action is separate from ACCOUNT_WITHDRAW's
     * /mobile/account_withdraw.action. Server paths here mix camelCase and underscore spellings,
     * so each must be kept exactly as written and not rebuilt from another constant's pattern.
     */
    public static final String INVESTWITHDRAW = HTTPS + HOST + "/mobile/investWithdraw.action";
    /** 申请列表 */
    public static final String ACCOUNT_APPLY_LIST = HTTPS + HOST + "/mobile/account_apply_list.action";
    /** 我的账户 */
    public static final String ACCOUNT = HTTPS + HOST + "/mobile/account.action";
    /** 账户投资列表 */
    public static final String ACCOUNT_INVEST_LIST = HTTPS + HOST + "/mobile/account_invest_list.action";
    /** 账户借款列表 */
    public static final String ACCOUNT_LOAN_LIST = HTTPS + HOST + "/mobile/account_loan_list.action";
    /** 账户转让列表 */
    public static final String ACCOUNT_TRANSFER_LIST = HTTPS + HOST + "/mobile/account_transfer_list.action";
    /** 授权 */
    public static final String AUTHORIZE = HTTPS + HOST + "/mobile/authorize.action";
    /** 添加转让 */
    public static final String ADDTRANSFER = HTTPS + HOST + "/mobile/addTransfer.action";
    /** 退出登录 */
    public static final String LOGIN_OUT = HTTPS + HOST + "/mobile/login_out.action";
    /** 银行卡列表 */
    public static final String BANKCARD_LIST = HTTPS + HOST + "/mobile/bankcard_list.action";
    /** 银行卡省份城市列表 */
    public static final String BANKCARD_CITY_LIST = HTTPS + HOST + "/mobile/bankcard_city_list.action";
    /** 绑定银行卡 */
    public static final String BANKCARD_ADD = HTTPS + HOST + "/mobile/bankcard_add.action";
    /** 申请转让 */
    public static final String APPLYTRANSFER = HTTPS + HOST + "/mobile/applyTransfer.action";
    /** 转让标列表 */
    public static final String TRANSFER_LIST = HTTPS + HOST + "/mobile/transfer_list.action";

    /** 文件上传 */
    public static final String FILE_UPLOAD = HTTPS + HOST + "/mobile/fileUpload.action";

}
