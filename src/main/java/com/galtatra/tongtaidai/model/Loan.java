/*
 * Carries one loan listing as a plain data bean: identifiers, amounts, yield, term, repayment
 * method, status, audit result, display labels, borrower profile, attachment strings and investor
 * test flags, plus fields used only as query inputs such as the release-time range, area and sort
 * column. The class holds only private fields with getters and setters that read or assign them,
 * so no value is checked, derived or kept in step with another. Several dates are held twice, as a
 * Timestamp and a String, and each half is set on its own. Reference fields start null;
 * investCount, a primitive double, starts at 0.0.
 */
package com.galtatra.tongtaidai.model;

import java.sql.Timestamp;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to build an
 * instance; callers then fill it field by field through the setters, and any field they skip stays
 * null.
 */
public class Loan {
    private String id;//标的ID
    private String userId;//借款人id
    private String   govId ;//政务平台id
    private Double annualYield;//年化收益
    /**
     * maxFee and realMaxFee are two independent Doubles; no member ties the remaining quota to the
     * real quota or keeps one within the other.
     */
    private Double maxFee;//剩余小时宝额度
    private Double realMaxFee;//小时宝真实金额额度
    /**
     * lateCharge and liquidatedDamages are Strings rather than numbers, so a caller must parse
     * them before any arithmetic; this class fixes no format for their text.
     */
    private String lateCharge;//逾期费用
    private String liquidatedDamages;//违约金
    /**
     * loanAmount, loanValAmount and stillLoanAmount are set separately; stillLoanAmount is not
     * recomputed here when loanAmount changes or an investment is made.
     */
    private Double loanAmount;//标的金额
    private Double loanValAmount;//有效金额
    private String loanUse;//借款用途
    /**
     * loanTimeLimit is read together with deadlineUnit: a limit of 3 means three months when the
     * unit is the month code and three days when it is the day code.
     */
    private Integer loanTimeLimit;//借款期限
    private String deadlineUnit;//期限单位：月，日
    private String agreedPassword;//协议密码
    /**
     * Nothing here checks that minInvestmentAmount is at most maxInvestmentAmount or that either
     * stays within loanAmount.
     */
    private Double minInvestmentAmount;//最小投资金额
    private Double maxInvestmentAmount;//最大投资金额
    /**
     * effectiveDate and effectiveDateStr are separate fields; setting one leaves the other
     * unchanged, so code that updates the date must set both to keep them consistent.
     */
    private Timestamp effectiveDate;//生效日期date
    private String effectiveDateStr;//生效日期string
    /**
     * reimbursementMeans holds the code; the text shown to users is kept apart in
     * reimbursementMeansLabel and is not looked up from this code by the class.
     */
    private String reimbursementMeans;//还款方式  DQHB 到期还本，HKAY 换款按月，AYFQ，按月分期，YCFQ等额按月，CXHB等额按季，YCHB等额匹配
    private Timestamp releaseTime;//发标时间date
    private String  releaseTimeStr;//发标时间string字符类型
    private String loanProjectDescription;//项目描述
    private String auditOpinion;//审核意见
    private Timestamp auditTime;//审核时间date
    private String auditTimeStr;//审核时间string类型    
    /**
     * loanStatus is a plain String, so status checks compare against the code text with equals; no
     * member restricts it to the listed codes.
     */
    private String loanStatus;//状态（FBSH待发标审核，NORM正常 ，CANC取消，TBSH投标审核，REPAY正在还款，OVER还款完成OVDU逾期，BAD坏账）
    private String loanTitle;//标题
    private Double stillLoanAmount;//剩余投资金额
    private Integer userType;//借款人类别
    private String reimbursementMeansLabel;//还款方式 
    private String deadlineUnitLabel;//期限单位label 
    private String loanImg;//项目图片
    private String userAvatarUrl;//借款人头像地址
    private Integer appointNum;
    private Integer investedNum;//已投资次数
    private String enterpriceName;//借款人名称  personalName
    /**
     * Unlike the boxed numeric fields, investCount is a primitive double: it reads 0.0 rather than
     * null when never set, so an absent value and zero look the same.
     */
    private double investCount;//借款次数
    private String presentArea;//地区查询
    private String param;//还款方式与 借款期限查询
    /**
     * startReleaseTimeStr and endReleaseTimeStr carry a query range and are distinct from
     * releaseTimeStr, which holds the release time of this one loan.
     */
    private String startReleaseTimeStr;//开始时间
    private String endReleaseTimeStr;//结束时间
    private String zonuleName;//借款标分区名称，共享理财、共同理财、短期理财、稳盈理财
    
    private Double housesSize;  //房产面积
    private Integer housesAge; //房龄
    private String assessPrice; // 评估价
    private String career;      //职业
    private Integer custAge;    //年龄
    private Double custIncome;  //年收入
    /**
     * The codes are stored as text, so a check must compare with "1" rather than the number 1.
     */
    private String bankSerial;  //银行流水：1半年以上,2一年以上,3两年以上,4无单据
	/**
	 * sumEd and sumIng hold money amounts as Strings, so they need parsing before being added to
	 * or compared with the Double amount fields.
	 */
	private String sumEd;       //已收益金额
	private String sumIng;      //待收益金额
	private Integer reimbursementStatus; // 新三期内标待还状态
	private Double progressRate;//标的进度
	private Double sumInvest;//累计投入资金
    
    /**
     * relativeFile, guaranteeinfo, fileUrls and govmentinfo each pack several values into one
     * String with a separator; no member here splits or joins them, so writers and readers must
     * agree on the order listed in each field's comment.
     */
    private String relativeFile;//"证书名称","证书编号","有效期限","图片路径"   包号   分割
    private String guaranteeinfo;//" 担保内容","担保单位","担保期限","联系方式","担保公司"  包号   分割
    private String fileUrls;//"标题","图片路径"	$$包号   分割   同上
    private String govmentinfo;   //0- 域网址（默认字段）	1- 担保公司名称（默认字段）2- 证书编号（$$包号   分割）3- 有效期限（$$包号   分割） 4- 担保金额（$$包号   分割）5- 图片路径（$$包号   分割）
    private String govName; //借款人名：标的名称前半个
    private String realName; //标的标号
    
    /**
     * loanprocess and progressRate are separate progress values; neither is computed here, so each
     * must be filled by whoever builds the bean.
     */
    private Double loanprocess;//首页显示的进度
    
    private String orderByColum;//尽量标明排序的项目
    
    /**
     * These four yes/no flags are Doubles holding 1 or 0, so a check compares with 1.0 or uses
     * intValue, and an unset flag is null and throws NullPointerException if unboxed.
     */
    private Double riskassessment;  //投资者是否必须进行风险测评 1：是  0：否
    
    private Double financialAblility; //投资者是否必须符合财务后能力测评限制 1：是   0:否
    
    private Double operationCondtion; //投资者是否必须符合经营情况后能力测评 1：是   0:否
    
    private Double replayAbility; //投资者是否必须符合还款后能力测评限制 1：是   0:否

	/**
	 * No member checks that minLoanTimeLimit is at most maxLoanTimeLimit or relates either of them
	 * to loanTimeLimit.
	 */
	private Integer minLoanTimeLimit;//借款最小期限
	
	private Integer maxLoanTimeLimit;//借款最大期限
    
    private String stillTime;// 标的还款日

	/**
	 * openTimeDate and openTimeDateStr form another Timestamp and String pair, each set
	 * independently of the other.
	 */
	private Timestamp openTimeDate; // 定时开标时间Date

	private String openTimeDateStr; // 定时开标时间String

	public String getLoanImg() {
		return loanImg;
	}
	
	public void setLoanImg(String loanImg) {
		this.loanImg = loanImg;
	}
	
	public Double getLoanprocess() {
		return loanprocess;
	}
	
	public void setLoanprocess(Double loanprocess) {
		this.loanprocess = loanprocess;
	}
	
	public String getRelativeFile() {
		return relativeFile;
	}
	
	public void setRelativeFile(String relativeFile) {
		this.relativeFile = relativeFile;
	}
	
	public String getGuaranteeinfo() {
		return guaranteeinfo;
	}

	public void setGuaranteeinfo(String guaranteeinfo) {
		this.guaranteeinfo = guaranteeinfo;
	}
	
	public String getFileUrls() {
		return fileUrls;
	}
	
	public void setFileUrls(String fileUrls) {
		this.fileUrls = fileUrls;
	}

	public String getGovmentinfo() {
		return govmentinfo;
	}

	public void setGovmentinfo(String govmentinfo) {
		this.govmentinfo = govmentinfo;
	}
	
    public Integer getMinLoanTimeLimit() {
		return minLoanTimeLimit;
	}
    
	public void setMinLoanTimeLimit(Integer minLoanTimeLimit) {
		this.minLoanTimeLimit = minLoanTimeLimit;
	}
	
	public Integer getMaxLoanTimeLimit() {
		return maxLoanTimeLimit;
	}
	
	public void setMaxLoanTimeLimit(Integer maxLoanTimeLimit) {
		this.maxLoanTimeLimit = maxLoanTimeLimit;
	}
	
	public String getOrderByColum() {
		return orderByColum;
	}
	
	public void setOrderByColum(String orderByColum) {
		this.orderByColum = orderByColum;
	}
	
	public Double getRiskassessment() {
		return riskassessment;
	}
	
	public void setRiskassessment(Double riskassessment) {
		this.riskassessment = riskassessment;
	}
	
	public Double getFinancialAblility() {
		return financialAblility;
	}
	
	public void setFinancialAblility(Double financialAblility) {
		this.financialAblility = financialAblility;
	}
	
	public Double getOperationCondtion() {
		return operationCondtion;
	}
	
	public void setOperationCondtion(Double operationCondtion) {
		this.operationCondtion = operationCondtion;
	}
	
	public Double getReplayAbility() {
		return replayAbility;
	}
	
	public void setReplayAbility(Double replayAbility) {
		this.replayAbility = replayAbility;
	}
	public String getStillTime() {
		return stillTime;
	}
	
	public void setStillTime(String stillTime) {
		this.stillTime = stillTime;
	}
	public Timestamp getOpenTimeDate() {
		return openTimeDate;
	}
	
	/**
	 * Stores the caller's Timestamp reference itself without copying, so later changes to that
	 * object through setTime show up in this loan.
	 */
	public void setOpenTimeDate(Timestamp openTimeDate) {
		this.openTimeDate = openTimeDate;
	}
	public String getOpenTimeDateStr() {
		return openTimeDateStr;
	}
	
	public void setOpenTimeDateStr(String openTimeDateStr) {
		this.openTimeDateStr = openTimeDateStr;
	}
	public Integer getAppointNum() {
		return appointNum;
	}
	
	public void setAppointNum(Integer appointNum) {
		this.appointNum = appointNum;
	}
	
	
	public Double getLoanValAmount() {
		return loanValAmount;
	}
	
	public void setLoanValAmount(Double loanValAmount) {
		this.loanValAmount = loanValAmount;
	}

	
	public String getRealName() {
		return realName;
	}
	
	public void setRealName(String realName) {
		this.realName = realName;
	}
	
	public String getGovName() {
		return govName;
	}
	
	public void setGovName(String govName) {
		this.govName = govName;
	}
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    
    
    public String getGovId() {
		return govId;
	}

	public void setGovId(String govId) {
		this.govId = govId;
	}

	public Double getAnnualYield() {
        return annualYield;
    }

    public void setAnnualYield(Double annualYield) {
        this.annualYield = annualYield;
    }

    public Double getMaxFee() {
        return maxFee;
    }

    public void setMaxFee(Double maxFee) {
        this.maxFee = maxFee;
    }

    public Double getRealMaxFee() {
        return realMaxFee;
    }

    public void setRealMaxFee(Double realMaxFee) {
        this.realMaxFee = realMaxFee;
    }

    public String getLateCharge() {
        return lateCharge;
    }

    public void setLateCharge(String lateCharge) {
        this.lateCharge = lateCharge;
    }

    public String getLiquidatedDamages() {
        return liquidatedDamages;
    }

    public void setLiquidatedDamages(String liquidatedDamages) {
        this.liquidatedDamages = liquidatedDamages;
    }

    public Double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

   

	public Integer getLoanTimeLimit() {
		return loanTimeLimit;
	}

	public void setLoanTimeLimit(Integer loanTimeLimit) {
		this.loanTimeLimit = loanTimeLimit;
	}

	public String getDeadlineUnit() {
		return deadlineUnit;
	}

	public void setDeadlineUnit(String deadlineUnit) {
		this.deadlineUnit = deadlineUnit;
	}

	public String getAgreedPassword() {
        return agreedPassword;
    }

    public void setAgreedPassword(String agreedPassword) {
        this.agreedPassword = agreedPassword;
    }

    public Double getMinInvestmentAmount() {
        return minInvestmentAmount;
    }

    public void setMinInvestmentAmount(Double minInvestmentAmount) {
        this.minInvestmentAmount = minInvestmentAmount;
    }

    public Double getMaxInvestmentAmount() {
        return maxInvestmentAmount;
    }

    public void setMaxInvestmentAmount(Double maxInvestmentAmount) {
        this.maxInvestmentAmount = maxInvestmentAmount;
    }

    public Timestamp getEffectiveDate() {
        return effectiveDate;
    }

    /**
     * Stores the given Timestamp as is; effectiveDateStr is not updated from it.
     */
    public void setEffectiveDate(Timestamp effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getEffectiveDateStr() {
        return effectiveDateStr;
    }

    public void setEffectiveDateStr(String effectiveDateStr) {
        this.effectiveDateStr = effectiveDateStr;
    }

    public String getReimbursementMeans() {
        return reimbursementMeans;
    }

    public void setReimbursementMeans(String reimbursementMeans) {
        this.reimbursementMeans = reimbursementMeans;
    }

    public Timestamp getReleaseTime() {
        return releaseTime;
    }

    /**
     * Sets only the Timestamp; releaseTimeStr keeps its old value until setReleaseTimeStr is
     * called.
     */
    public void setReleaseTime(Timestamp releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getReleaseTimeStr() {
        return releaseTimeStr;
    }

    public void setReleaseTimeStr(String releaseTimeStr) {
        this.releaseTimeStr = releaseTimeStr;
    }

    public String getLoanProjectDescription() {
		return loanProjectDescription;
	}

	public void setLoanProjectDescription(String loanProjectDescription) {
		this.loanProjectDescription = loanProjectDescription;
	}

	public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public Timestamp getAuditTime() {
        return auditTime;
    }

    /**
     * Sets only the Timestamp; auditTimeStr keeps its old value until setAuditTimeStr is called.
     */
    public void setAuditTime(Timestamp auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditTimeStr() {
        return auditTimeStr;
    }

    public void setAuditTimeStr(String auditTimeStr) {
        this.auditTimeStr = auditTimeStr;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getLoanTitle() {
        return loanTitle;
    }

    public void setLoanTitle(String loanTitle) {
        this.loanTitle = loanTitle;
    }

    public Double getStillLoanAmount() {
        return stillLoanAmount;
    }

    /**
     * Accepts any Double, including null or a value above loanAmount; no bound is applied.
     */
    public void setStillLoanAmount(Double stillLoanAmount) {
        this.stillLoanAmount = stillLoanAmount;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getReimbursementMeansLabel() {
        return reimbursementMeansLabel;
    }

    public void setReimbursementMeansLabel(String reimbursementMeansLabel) {
        this.reimbursementMeansLabel = reimbursementMeansLabel;
    }

    public String getDeadlineUnitLabel() {
        return deadlineUnitLabel;
    }

    public void setDeadlineUnitLabel(String deadlineUnitLabel) {
        this.deadlineUnitLabel = deadlineUnitLabel;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

	public Integer getInvestedNum() {
		return investedNum;
	}

	public void setInvestedNum(Integer investedNum) {
		this.investedNum = investedNum;
	}

	public String getEnterpriceName() {
		return enterpriceName;
	}

	public void setEnterpriceName(String enterpriceName) {
		this.enterpriceName = enterpriceName;
	}

	/**
	 * Returns the primitive field directly, so it never returns null.
	 */
	public double getInvestCount() {
		return investCount;
	}

	/**
	 * Takes a primitive double, so a boxed count must be unboxed at the call, and a null one
	 * throws NullPointerException there.
	 */
	public void setInvestCount(double investCount) {
		this.investCount = investCount;
	}

	public String getPresentArea() {
		return presentArea;
	}

	public void setPresentArea(String presentArea) {
		this.presentArea = presentArea;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getStartReleaseTimeStr() {
		return startReleaseTimeStr;
	}

	public void setStartReleaseTimeStr(String startReleaseTimeStr) {
		this.startReleaseTimeStr = startReleaseTimeStr;
	}

	public String getEndReleaseTimeStr() {
		return endReleaseTimeStr;
	}

	public void setEndReleaseTimeStr(String endReleaseTimeStr) {
		this.endReleaseTimeStr = endReleaseTimeStr;
	}

	public String getZonuleName() {
		return zonuleName;
	}

	public void setZonuleName(String zonuleName) {
		this.zonuleName = zonuleName;
	}

	public Double getHousesSize() {
		return housesSize;
	}

	public void setHousesSize(Double housesSize) {
		this.housesSize = housesSize;
	}

	public Integer getHousesAge() {
		return housesAge;
	}

	public void setHousesAge(Integer housesAge) {
		this.housesAge = housesAge;
	}

	public String getAssessPrice() {
		return assessPrice;
	}

	public void setAssessPrice(String assessPrice) {
		this.assessPrice = assessPrice;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public Integer getCustAge() {
		return custAge;
	}

	public void setCustAge(Integer custAge) {
		this.custAge = custAge;
	}

	public Double getCustIncome() {
		return custIncome;
	}

	public void setCustIncome(Double custIncome) {
		this.custIncome = custIncome;
	}

	public String getBankSerial() {
		return bankSerial;
	}

	public void setBankSerial(String bankSerial) {
		this.bankSerial = bankSerial;
	}

	public String getSumIng() {
		return sumIng;
	}

	public void setSumIng(String sumIng) {
		this.sumIng = sumIng;
	}

	public String getSumEd() {
		return sumEd;
	}

	public void setSumEd(String sumEd) {
		this.sumEd = sumEd;
	}

    public Integer getReimbursementStatus() {
		return reimbursementStatus;
	}

	public void setReimbursementStatus(Integer reimbursementStatus) {
		this.reimbursementStatus = reimbursementStatus;
	}

	public Double getProgressRate() {
		return progressRate;
	}

	public void setProgressRate(Double progressRate) {
		this.progressRate = progressRate;
	}
	public Double getSumInvest() {
		return sumInvest;
	}
	/**
	 * Stores the total as given; it is not accumulated from investedNum or any other field.
	 */
	public void setSumInvest(Double sumInvest) {
		this.sumInvest = sumInvest;
	}

}
