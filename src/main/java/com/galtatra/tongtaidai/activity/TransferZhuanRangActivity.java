/*
 * Shows a claim-transfer screen with a set of detail text fields and a submit button that opens a
 * transfer dialog. A click from a user who is not logged in only shows a toast. Otherwise a new
 * Dialog is built at 80% of the width taken from CommonUtils.getDimension and filled by
 * initDialogView from transferZhangRang. Inside the dialog, the share EditText drives the amount
 * field through changeShare; the minus and plus buttons nudge the amount within 90% to 110% of the
 * share; confirm checks the share against the minimum and total. The dialog view fields are set
 * only in initDialogView, so changeShare and the button handlers rely on it having run with a
 * non-null transferZhangRang.
 */
package com.galtatra.tongtaidai.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.CommonUtils;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.tongtaidai.model.TransferZhangRang;

/**
 * 债权转让 去转让
 */
public class TransferZhuanRangActivity extends BaseActivity {


    /**
     * Kept so the anonymous listeners can use this activity as the Context for toasts, the
     * inflater and the Dialog.
     */
    private TransferZhuanRangActivity activity;
    private Loan loan;
    /**
     * Data source for the dialog; while it is null, initDialogView only sets the progressDialog
     * message and binds no dialog views or listeners.
     */
    private TransferZhangRang transferZhangRang;

    //转让详情
    private TextView custName;//债权转让人
    private TextView registerTime;//注册时间
    private TextView loanAmt;//待还本金
    private TextView rateType;//利率加息
    private TextView loanMonth;//期限
    private TextView loanExpiry;//起息日期
    private TextView floatRate;//利率
    private TextView rpmtType;//还款方式
    private TextView investCount;//总投标次数
    private TextView totalInvestMoney;//总投标金额
    private TextView remainMoney;//未还款金额
    private TextView minInvestAmt;//最小投资额 minInvestAmt
    private TextView maxInvestAmt;//最大投资额 maxInvestAmt
    private TextView platfAuditTime;//转让截止日期

    private Button btnOk;//提交
    /**
     * Replaced by a fresh Dialog on each submit click, so the field always refers to the most
     * recently built one.
     */
    private Dialog payDialog;// 弹出层
    //弹出层中的view
    private TextView tvMinAccept;//最小受让份额
    private TextView tvTransfShareAll;//总份额

    private EditText tvTransfShare;//债转单位份额
    /**
     * Amount field: every edit of the share field resets it to the share, and the minus and plus
     * buttons then adjust it.
     */
    private TextView tvIvstAmt;//转让金额

    private TextView tvPayMinus;//减
    private TextView tvPayPlus;//加
    private Button payOk ;
    private Button payCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer_zhuanrang);

        initView();
    }

    private void initView() {

        activity = this;
        custName = (TextView) findViewById(R.id.custName);
        registerTime = (TextView) findViewById(R.id.registerTime);
        loanAmt = (TextView) findViewById(R.id.loanAmt);
        rateType = (TextView) findViewById(R.id.loanRateType);
        loanMonth = (TextView) findViewById(R.id.loanMonth);
        floatRate = (TextView) findViewById(R.id.floatRate);
        loanExpiry = (TextView) findViewById(R.id.loanExpiry);
        rpmtType = (TextView) findViewById(R.id.rpmtType);
        investCount = (TextView) findViewById(R.id.investCount);
        totalInvestMoney = (TextView) findViewById(R.id.totalInvestMoney);
        remainMoney = (TextView) findViewById(R.id.remainMoney);
        minInvestAmt = (TextView) findViewById(R.id.minIvestAmt);
        maxInvestAmt = (TextView) findViewById(R.id.maxInvestAmt);
        platfAuditTime = (TextView) findViewById(R.id.platfAuditTime);

        btnOk = (Button) findViewById(R.id.transfer_zhuanrang_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login state comes from getBaseApplication().isLogin(); when false, no dialog is
                // built at all.
                if (!getBaseApplication().isLogin()) {
                    UIHelper.ToastMessage(activity, "请先登录");
                }else {

                    // The layout is inflated with a null parent and then set as the dialog
                    // content, so the width is set through the window attributes below rather than
                    // the layout root.
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_transfer_zhuanrang, null);
                    payDialog = new Dialog(activity, R.style.BaseDialogStyle);
                    payDialog.setContentView(dialogView);
                    Window window = payDialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Width is 80% of the first value from CommonUtils.getDimension, truncated by
                    // the int cast: 1080 * 0.8 = 864.0, which gives 864.
                    int sw = (int) (CommonUtils.getDimension(activity)[0] * 0.8);
                    lp.width = sw;
                    window.setAttributes(lp);
                    // The dialog is shown before its views are bound, so its controls are filled
                    // in by initDialogView right after it appears.
                    payDialog.show();

                    initDialogView(dialogView);// 初始化dialog...
                }
            }
        });
    }


    private void initDialogView(View v) {// 初始化dialog...
        // 获得 DIALOG 的自定义 VIEW , 并在 VIEW 初始化控件..
        if (transferZhangRang == null) {
            progressDialog.setMessage("数据加载中");
        }else{
            // This local double shadows the loanAmt TextView field; it holds the unboxed invest
            // money and becomes the upper bound checked on confirm.
            double loanAmt = transferZhangRang.getInvestMoney();
            // Lower bound for the share on confirm, parsed from the string minimum with
            // StringUtil.StringToDouble.
            double minFenE = StringUtil.StringToDouble(transferZhangRang.getMinFenE());

            tvMinAccept = (TextView) v.findViewById(R.id.minAccept);
            tvTransfShareAll = (TextView) v.findViewById(R.id.transfShareAll);

            tvTransfShare = (EditText) v.findViewById(R.id.transfShare);

            //添加监听
            tvTransfShare.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    changeShare();
                }
            });

            tvIvstAmt = (TextView) v.findViewById(R.id.ivstAmt);

            tvPayMinus = (TextView) v.findViewById(R.id.payMinus);
            tvPayPlus = (TextView) v.findViewById(R.id.payPlus);
            payOk = (Button) v.findViewById(R.id.payOk);
            payCancel = (Button) v.findViewById(R.id.payCancel);

            //初始化数据
            tvMinAccept.setText(transferZhangRang.getMinFenE());
            // intValue truncates the invest money, so 1234.56 is shown as 1234份(元). The same
            // integer fills the share and amount fields, and the amount line overwrites what
            // changeShare just wrote.
            tvTransfShareAll.setText(transferZhangRang.getInvestMoney().intValue() + "份(元)");
            tvTransfShare.setText(String.valueOf(transferZhangRang.getInvestMoney().intValue()));
            tvIvstAmt.setText(String.valueOf(transferZhangRang.getInvestMoney().intValue()));

            //动态绑定事件
            tvPayMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The step and the floor both come from the share, not from the amount. With a
                    // share of 1000, each tap subtracts 10 and the floor is 900. From 1000 the
                    // amount goes to 990 and can go down to 900; a tap that would give 890 is
                    // ignored.
                    double curAmt = StringUtil.StringToDouble(tvTransfShare.getText().toString());//读取当前数值
                    double amt = curAmt * 0.01;//变动比
                    double minAmt = curAmt * 0.9;//低水位
                    double allAmt = StringUtil.StringToDouble(tvIvstAmt.getText().toString());//标题数值
                    double money = allAmt - amt;//加减后数值

                    if (money >= minAmt) {
                        tvIvstAmt.setText(StringUtil.toMoney(money));
                    }
                }
            });

            //动态绑定事件
            tvPayPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This mirrors minus with a ceiling: for a share of 1000, each tap adds 10 and
                    // the amount can reach 1100, while a tap giving 1110 is ignored.
                    double curAmt = StringUtil.StringToDouble(tvTransfShare.getText().toString());//读取当前数值
                    double amt = curAmt * 0.01;//变动比
                    double maxAmt = curAmt * 1.1;//高水位
                    double allAmt = StringUtil.StringToDouble(tvIvstAmt.getText().toString());//标题数值
                    double money = allAmt + amt;//加减后数值
                    if (money <= maxAmt) {
                        tvIvstAmt.setText(StringUtil.toMoney(money));
                    }
                }
            });

            // 提交
            payOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double transfShare = StringUtil.StringToDouble(tvTransfShare.getText().toString());
                    // The range is inclusive at both ends. With a minimum of 100 and an invest
                    // money of 1000, shares of 100 and 1000 pass, while 50 or 1001 show the toast.
                    if (transfShare <= loanAmt && transfShare >= minFenE) {

                    }else{
                        UIHelper.ToastMessage(activity, "转让份额不能小于最小受让份额,不能大于可受让份额!");
                    }
                }
            });

            // 取消按钮, 点击后隐藏弹出层
            payCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The next OK click builds a new dialog, so this one is dismissed, not hidden.
                    payDialog.dismiss();
                }
            });
        }
    }

    /**
     * Copies the share into the amount on every edit, so any earlier minus or plus adjustment is
     * discarded. It reads tvTransfShare and tvIvstAmt, which exist only after initDialogView has
     * bound them.
     */
    private void changeShare() {
        double curAmt = StringUtil.StringToDouble(tvTransfShare.getText().toString());//读取当前数值
        tvIvstAmt.setText(StringUtil.toMoney(curAmt));
    }
}
