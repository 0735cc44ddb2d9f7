/*
 * Carries one investment record as a mutable bean with no logic of its own: each property is a
 * private field behind a plain getter and setter that store and return it unchanged. Besides the
 * record's own values it holds loan and guarantor display data, transfer audit data, repayment
 * figures and a list of Repay entries, so one object can carry everything a listing or detail view
 * reads. Many times are kept twice, as a Timestamp and as a String, and no setter touches the
 * other copy. Filter ranges are plain start/end string pairs, so their format is set by whoever
 * fills them.
 */
package com.galtatra.tongtaidai.model;

import java.sql.Timestamp;
import java.util.List;

/**
 * 投资
 *
 */
public class Invest {

	/**
	 * A String key; nothing in this class checks it for null or blank, so a record with no id is
	 * accepted as is.
	 */
	private String id;
	private String userId;
	private String loanId; // 标的id
	/**
	 * Boxed Double, so it is null until set; code that unboxes it in arithmetic on a record where
	 * it was never filled gets a NullPointerException.
	 */
	private Double investAmount; // 投资金额
	private Timestamp investTime; // 投资时间
	/**
	 * Independent of investTime: setting either leaves the other as it was, so code that fills the
	 * Timestamp must also fill this text if a view reads it.
	 */
	private String investTimeStr; // 投资时间
	/**
	 * With endInvestTime this forms a text range for filtering by invest time; being strings,
	 * their format and whether either end may be empty are decided by the code that reads them,
	 * not here.
	 */
	private String startInvestTime; // 投资时间开始
	private String endInvestTime; // 投资时间结束
	private Timestamp interfaceFlowDate; // 第三方冻结返回时间
	/**
	 * Same pairing rule as the invest time: the text copy of interfaceFlowDate is set on its own
	 * and can disagree with the Timestamp.
	 */
	private String interfaceFlowDateStr; // 第三方冻结返回时间
	private Timestamp applymentTime; // 债权转让申请时间
	private String applymentTimeStr; // 债权转让申请时间
	private String transferPassword; // 转让密码
	private Timestamp transferAuditTime; // 转让审核时间
	private String transferAuditTimeStr; // 转让审核时间
	private String transferAuditor; // 转让审核人
	private String transferAuditOpinion; // 转让审核意见
	/**
	 * A String, so comparisons against status codes need equals; == compares references and can
	 * fail for equal text.
	 */
	private String investStatus; // 投资状态
	private Double floatingAmount; // 债权转让竞拍浮动值
	private String investOrderNumber; // 投资订单号
	private String merchantOrderNumber; // 冻结商户订单编号
	private Double investRate; // 投标利率
	/**
	 * Holds the id of another invest record only as a value, so nothing here checks that the
	 * referenced record exists.
	 */
	private String parentInvest; // 来自投标id
	/**
	 * From here the fields describe the user, the loan and its guarantor rather than the
	 * investment; the bean has no Loan object, so these are copies set by whoever builds the
	 * record.
	 */
	private String realName; // 用户名称
	private String loanTitle; // 标名称
	private String loanGuraGovName; // 标的担保企业名称
	private String loanGovPhotoUrl; // 标的担保企业logo
	/**
	 * deadlineUnit says how loanTimeLimit is counted, so the number alone is ambiguous and the two
	 * must be read together.
	 */
	private String deadlineUnit; // 投资期限单位
	private Integer loanTimeLimit; // 投资期限
	private Double averageRate; // 收益率
	/**
	 * Text, unlike the numeric averageRate above, so it can't be used in arithmetic without
	 * parsing.
	 */
	private String annualYield; // 预期年化收益
	private Integer incomeStatus; // 目前债权收益状态 1:正常收益 2:转让债权
	/**
	 * Primitive long, so an unset value reads as 0 rather than null, and a zero remaining term
	 * looks the same as one never filled.
	 */
	private long stillLimit; // 剩余期限（月）
	/**
	 * Primitive double as well: it defaults to 0.0 and can't hold null.
	 */
	private double stillLoanAmount; // 剩余金额
	private String nextIncomeTimeStr; // 下一收益时间
	private String lastIncomeTimeStr; // 最近收益时间
	private Double percent; // 交易比例
	private Double transMoney; // 投资金额
	private Double transferMoney; // 回款总额
	private Double accptPrice; // 转让成交价格
	private Double accptRate; //转让利率
	private String reimbursementMeans; //还款方式
	private Double loanAmount; //总借款额度
	/**
	 * A Long; investNum further down is a separate Integer with the same label, and nothing here
	 * keeps the two equal.
	 */
	private Long investCount; //投资次数
	/**
	 * transferAmount, transferValAmount and transferValMoney are three separate amounts; no
	 * relation between them is enforced in this class.
	 */
	private Double transferAmount; //债权转让价格
	/**
	 * minInvAmount and loanValAmount below carry similar labels but are separate fields; nothing
	 * here makes them agree.
	 */
	private Double minInvAmount; // 最小投资金额
	private Double transferValAmount; //最小债权转让金额
	private Timestamp loanReleaseTime;  // 标的发布时间
	private String loanReleaseTimeStr;  // 标的发布时间
	private Timestamp loanAuditTime;  // 标的满标时间
	private String loanAuditTimeStr;		// 标的满标时间
	private Double loanValAmount; //最低起投金额
	private Double transferValMoney; // 剩余转让金额
	private String loanStatus; // 标的状态
	/**
	 * These repayment figures are single values on the record, separate from the repays list, and
	 * nothing here derives them from that list.
	 */
	private Double currentReceivablePrincipal;
	private Double currentReceivableInterest;
	private Timestamp accountsReceivableDate;
	private String accountsReceivableDateStr;
	private Timestamp actualPaymentDate;
	private String actualPaymentDateStr;
	private Double latePenalty;
	private Double overdueInterest;
	private String effectiveDate; //有效日期
	private Double floatRate;
	private Double operationCondtion;
	private Double replayAbility;
	private String investName;
	private Double financialAblility;
	private String loanImg;
	private Double riskassessment;
	private String guaranteeinfo;
	/**
	 * Text, while stillLimit is a long, so the two month counts aren't interchangeable without
	 * parsing.
	 */
	private String transferStillLimit; //转让期限（月）
	/**
	 * With accountsReceivableDateEndStr this is a text range on the receivable date, set
	 * independently of the accountsReceivableDate Timestamp.
	 */
	private String accountsReceivableDateBeginStr; //应收账款开始日期
	private String accountsReceivableDateEndStr; //应收账款结束日期
	private String userTelephone; //手机号
	/**
	 * The field name begins with a capital; its accessors follow it as getFrzee_Order_Number and
	 * setFrzee_Order_Number, which matters for anything that maps columns or JSON by property
	 * name.
	 */
	private String Frzee_Order_Number; //解除冻结流水号
	/**
	 * Stored as text, unlike the Timestamp times above, so its format is whatever the setter was
	 * given.
	 */
	private String merchantOrderDate;//冻结商户订单日期
	private Double totalAmount;
	private String payPerson;
	private Integer investNum; // 投资次数
	private String operatorId;
	/**
	 * A stored total, not computed: nothing here adds currentReceivableInterest and
	 * overdueInterest, so it is only as current as the last setter call.
	 */
	private Double sumCurrentReceivableInterest; //当前投资所获的利息+罚息

	/**
	 * Like the sum above, these totals are set from outside; this class never adds up the repays
	 * list into them.
	 */
	private Double sumOverdueInterest; //还款计划总罚息
	private Double sumLatePenalty; //还款计划总逾期费用
	/**
	 * An Integer code whose values are not defined in this class; null when unset.
	 */
	private Integer investType;
	private Double prospectiveEarnings;

	public String getLoanImg() {
		return loanImg;
	}

	public void setLoanImg(String loanImg) {
		this.loanImg = loanImg;
	}

	public String getTransferStillLimit() {
		return transferStillLimit;
	}

	public void setTransferStillLimit(String transferStillLimit) {
		this.transferStillLimit = transferStillLimit;
	}

	public long getStillLimit() {
		return stillLimit;
	}

	public void setStillLimit(long stillLimit) {
		this.stillLimit = stillLimit;
	}

	public Double getAccptRate() {
		return accptRate;
	}

	public void setAccptRate(Double accptRate) {
		this.accptRate = accptRate;
	}

	/**
	 * Declared between methods but otherwise like the fields at the top, starting as null.
	 */
	private String govId; // 企业用户ID
	public String getGovId() {
		return govId;
	}

	public void setGovId(String govId) {
		this.govId = govId;
	}

	private String loanUse; // 标的用途
	public String getLoanUse() {
		return loanUse;
	}

	public void setLoanUse(String loanUse) {
		this.loanUse = loanUse;
	}

	public Double getRiskassessment() {
		return riskassessment;
	}

	public void setRiskassessment(Double riskassessment) {
		this.riskassessment = riskassessment;
	}

	public String getGuaranteeinfo() {
		return guaranteeinfo;
	}

	public void setGuaranteeinfo(String guaranteeinfo) {
		this.guaranteeinfo = guaranteeinfo;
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

	public String getInvestName() {
		return investName;
	}

	public void setInvestName(String investName) {
		this.investName = investName;
	}

	public Timestamp getLoanReleaseTime() {
		return loanReleaseTime;
	}

	public void setLoanReleaseTime(Timestamp loanReleaseTime) {
		this.loanReleaseTime = loanReleaseTime;
	}

	public String getLoanReleaseTimeStr() {
		return loanReleaseTimeStr;
	}

	public void setLoanReleaseTimeStr(String loanReleaseTimeStr) {
		this.loanReleaseTimeStr = loanReleaseTimeStr;
	}

	public Timestamp getLoanAuditTime() {
		return loanAuditTime;
	}

	public void setLoanAuditTime(Timestamp loanAuditTime) {
		this.loanAuditTime = loanAuditTime;
	}

	public String getLoanAuditTimeStr() {
		return loanAuditTimeStr;
	}

	public void setLoanAuditTimeStr(String loanAuditTimeStr) {
		this.loanAuditTimeStr = loanAuditTimeStr;
	}

	public Double getLoanValAmount() {
		return loanValAmount;
	}

	public void setLoanValAmount(Double loanValAmount) {
		this.loanValAmount = loanValAmount;
	}

	/**
	 * Holds the list reference passed to setRepays and getRepays returns that same list, so
	 * changes made through either side are seen by both; it stays null until set.
	 */
	private List<Repay> repays;



	public List<Repay> getRepays() {
		return repays;
	}

	public void setRepays(List<Repay> repays) {
		this.repays = repays;
	}

	

	public Double getMinInvAmount() {
		return minInvAmount;
	}

	public void setMinInvAmount(Double minInvAmount) {
		this.minInvAmount = minInvAmount;
	}

	public Double getTransferValAmount() {
		return transferValAmount;
	}

	public void setTransferValAmount(Double transferValAmount) {
		this.transferValAmount = transferValAmount;
	}

	public Double getAccptPrice() {
		return accptPrice;
	}

	public void setAccptPrice(Double accptPrice) {
		this.accptPrice = accptPrice;
	}

	public Double getTransMoney() {
		return transMoney;
	}

	public void setTransMoney(Double transMoney) {
		this.transMoney = transMoney;
	}

	
	public String getReimbursementMeans() {
		return reimbursementMeans;
	}

	public void setReimbursementMeans(String reimbursementMeans) {
		this.reimbursementMeans = reimbursementMeans;
	}

	public Double getLoanAmount() {
		return loanAmount;
	}

	public void setLoanAmount(Double loanAmount) {
		this.loanAmount = loanAmount;
	}

	public Long getInvestCount() {
		return investCount;
	}

	public void setInvestCount(Long investCount) {
		this.investCount = investCount;
	}

	public Double getInvestRate() {
		return investRate;
	}

	public void setInvestRate(Double investRate) {
		this.investRate = investRate;
	}

	public Double getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(Double transferAmount) {
		this.transferAmount = transferAmount;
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

	public Double getAverageRate() {
		return averageRate;
	}

	public void setAverageRate(Double averageRate) {
		this.averageRate = averageRate;
	}

	public String getLoanTitle() {
		return loanTitle;
	}

	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getAnnualYield() {
		return annualYield;
	}

	public void setAnnualYield(String annualYield) {
		this.annualYield = annualYield;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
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

	public String getLoanId() {
		return loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}

	public Double getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(Double investAmount) {
		this.investAmount = investAmount;
	}

	/**
	 * Returns the held Timestamp itself, and Timestamp is mutable, so a caller that changes it
	 * changes this record.
	 */
	public Timestamp getInvestTime() {
		return investTime;
	}

	/**
	 * Stores the caller's Timestamp reference, so later changes the caller makes to that object
	 * show up here too.
	 */
	public void setInvestTime(Timestamp investTime) {
		this.investTime = investTime;
	}

	public String getInvestTimeStr() {
		return investTimeStr;
	}

	public String getStartInvestTime() {
		return startInvestTime;
	}

	public void setStartInvestTime(String startInvestTime) {
		this.startInvestTime = startInvestTime;
	}

	public String getEndInvestTime() {
		return endInvestTime;
	}

	public void setEndInvestTime(String endInvestTime) {
		this.endInvestTime = endInvestTime;
	}

	public void setInvestTimeStr(String investTimeStr) {
		this.investTimeStr = investTimeStr;
	}

	public Timestamp getInterfaceFlowDate() {
		return interfaceFlowDate;
	}

	public void setInterfaceFlowDate(Timestamp interfaceFlowDate) {
		this.interfaceFlowDate = interfaceFlowDate;
	}

	public String getInterfaceFlowDateStr() {
		return interfaceFlowDateStr;
	}

	public void setInterfaceFlowDateStr(String interfaceFlowDateStr) {
		this.interfaceFlowDateStr = interfaceFlowDateStr;
	}

	public Timestamp getApplymentTime() {
		return applymentTime;
	}

	public void setApplymentTime(Timestamp applymentTime) {
		this.applymentTime = applymentTime;
	}

	public String getApplymentTimeStr() {
		return applymentTimeStr;
	}

	public void setApplymentTimeStr(String applymentTimeStr) {
		this.applymentTimeStr = applymentTimeStr;
	}

	public String getTransferPassword() {
		return transferPassword;
	}

	public void setTransferPassword(String transferPassword) {
		this.transferPassword = transferPassword;
	}

	public Timestamp getTransferAuditTime() {
		return transferAuditTime;
	}

	public void setTransferAuditTime(Timestamp transferAuditTime) {
		this.transferAuditTime = transferAuditTime;
	}

	public String getTransferAuditTimeStr() {
		return transferAuditTimeStr;
	}

	public void setTransferAuditTimeStr(String transferAuditTimeStr) {
		this.transferAuditTimeStr = transferAuditTimeStr;
	}

	public String getTransferAuditor() {
		return transferAuditor;
	}

	public void setTransferAuditor(String transferAuditor) {
		this.transferAuditor = transferAuditor;
	}

	public String getTransferAuditOpinion() {
		return transferAuditOpinion;
	}

	public void setTransferAuditOpinion(String transferAuditOpinion) {
		this.transferAuditOpinion = transferAuditOpinion;
	}

	public String getInvestStatus() {
		return investStatus;
	}

	/**
	 * Accepts any string, including null; no check against known statuses happens here.
	 */
	public void setInvestStatus(String investStatus) {
		this.investStatus = investStatus;
	}

	public Double getFloatingAmount() {
		return floatingAmount;
	}

	public void setFloatingAmount(Double floatingAmount) {
		this.floatingAmount = floatingAmount;
	}

	public String getInvestOrderNumber() {
		return investOrderNumber;
	}

	public void setInvestOrderNumber(String investOrderNumber) {
		this.investOrderNumber = investOrderNumber;
	}

	public String getMerchantOrderNumber() {
		return merchantOrderNumber;
	}

	public void setMerchantOrderNumber(String merchantOrderNumber) {
		this.merchantOrderNumber = merchantOrderNumber;
	}

	public String getParentInvest() {
		return parentInvest;
	}

	public void setParentInvest(String parentInvest) {
		this.parentInvest = parentInvest;
	}

	public String getLoanGuraGovName() {
		return loanGuraGovName;
	}

	public void setLoanGuraGovName(String loanGuraGovName) {
		this.loanGuraGovName = loanGuraGovName;
	}

	public String getLoanGovPhotoUrl() {
		return loanGovPhotoUrl;
	}

	public void setLoanGovPhotoUrl(String loanGovPhotoUrl) {
		this.loanGovPhotoUrl = loanGovPhotoUrl;
	}

	public String getNextIncomeTimeStr() {
		return nextIncomeTimeStr;
	}

	public void setNextIncomeTimeStr(String nextIncomeTimeStr) {
		this.nextIncomeTimeStr = nextIncomeTimeStr;
	}

	public String getLastIncomeTimeStr() {
		return lastIncomeTimeStr;
	}

	public void setLastIncomeTimeStr(String lastIncomeTimeStr) {
		this.lastIncomeTimeStr = lastIncomeTimeStr;
	}

	public double getStillLoanAmount() {
		return stillLoanAmount;
	}

	/**
	 * Takes a primitive, so a caller passing a null Double fails with NullPointerException at the
	 * call, before this body runs.
	 */
	public void setStillLoanAmount(double stillLoanAmount) {
		this.stillLoanAmount = stillLoanAmount;
	}

	public Double getPercent() {
		return percent;
	}

	public void setPercent(Double percent) {
		this.percent = percent;
	}

	public Double getTransferMoney() {
		return transferMoney;
	}

	public void setTransferMoney(Double transferMoney) {
		this.transferMoney = transferMoney;
	}

	public String getFrzee_Order_Number() {
		return Frzee_Order_Number;
	}

	/**
	 * Assigns without this. because the parameter differs from the field in the case of its first
	 * letter, so the names don't shadow each other.
	 */
	public void setFrzee_Order_Number(String frzee_Order_Number) {
		Frzee_Order_Number = frzee_Order_Number;
	}

	public String getMerchantOrderDate() {
		return merchantOrderDate;
	}

	public void setMerchantOrderDate(String merchantOrderDate) {
		this.merchantOrderDate = merchantOrderDate;
	}

	/**
	 * Another Timestamp/text pair plus a start/end text range for it; as with the others, the text
	 * copies are set separately from the Timestamp.
	 */
	private Timestamp stopDate;
	private String stopDateStr;
	private String startStopDateStr; // 步长开始时间
	private String endStopDateStr; // 步长结束时间

	public Timestamp getStopDate() {
		return stopDate;
	}

	public void setStopDate(Timestamp stopDate) {
		this.stopDate = stopDate;
	}

	public String getStopDateStr() {
		return stopDateStr;
	}

	public void setStopDateStr(String stopDateStr) {
		this.stopDateStr = stopDateStr;
	}

	public String getStartStopDateStr() {
		return startStopDateStr;
	}

	public void setStartStopDateStr(String startStopDateStr) {
		this.startStopDateStr = startStopDateStr;
	}

	public String getEndStopDateStr() {
		return endStopDateStr;
	}

	public void setEndStopDateStr(String endStopDateStr) {
		this.endStopDateStr = endStopDateStr;
	}

	public Double getTransferValMoney() {
		return transferValMoney;
	}

	public void setTransferValMoney(Double transferValMoney) {
		this.transferValMoney = transferValMoney;
	}

	public String getLoanStatus() {
		return loanStatus;
	}

	public void setLoanStatus(String loanStatus) {
		this.loanStatus = loanStatus;
	}

	public Double getCurrentReceivablePrincipal() {
		return currentReceivablePrincipal;
	}

	public void setCurrentReceivablePrincipal(Double currentReceivablePrincipal) {
		this.currentReceivablePrincipal = currentReceivablePrincipal;
	}

	public Double getCurrentReceivableInterest() {
		return currentReceivableInterest;
	}

	public void setCurrentReceivableInterest(Double currentReceivableInterest) {
		this.currentReceivableInterest = currentReceivableInterest;
	}

	public Timestamp getAccountsReceivableDate() {
		return accountsReceivableDate;
	}

	public void setAccountsReceivableDate(Timestamp accountsReceivableDate) {
		this.accountsReceivableDate = accountsReceivableDate;
	}

	public String getAccountsReceivableDateStr() {
		return accountsReceivableDateStr;
	}

	public void setAccountsReceivableDateStr(String accountsReceivableDateStr) {
		this.accountsReceivableDateStr = accountsReceivableDateStr;
	}

	public String getAccountsReceivableDateBeginStr() {
		return accountsReceivableDateBeginStr;
	}

	public void setAccountsReceivableDateBeginStr(String accountsReceivableDateBeginStr) {
		this.accountsReceivableDateBeginStr = accountsReceivableDateBeginStr;
	}

	public String getAccountsReceivableDateEndStr() {
		return accountsReceivableDateEndStr;
	}

	public void setAccountsReceivableDateEndStr(String accountsReceivableDateEndStr) {
		this.accountsReceivableDateEndStr = accountsReceivableDateEndStr;
	}

	public Timestamp getActualPaymentDate() {
		return actualPaymentDate;
	}

	public void setActualPaymentDate(Timestamp actualPaymentDate) {
		this.actualPaymentDate = actualPaymentDate;
	}

	public String getActualPaymentDateStr() {
		return actualPaymentDateStr;
	}

	public void setActualPaymentDateStr(String actualPaymentDateStr) {
		this.actualPaymentDateStr = actualPaymentDateStr;
	}

	public Double getLatePenalty() {
		return latePenalty;
	}

	public void setLatePenalty(Double latePenalty) {
		this.latePenalty = latePenalty;
	}

	public Double getOverdueInterest() {
		return overdueInterest;
	}

	public void setOverdueInterest(Double overdueInterest) {
		this.overdueInterest = overdueInterest;
	}

	/**
	 * Returns the boxed value; comparing it to 1 or 2 with == unboxes it and throws
	 * NullPointerException when it was never set.
	 */
	public Integer getIncomeStatus() {
		return incomeStatus;
	}

	public void setIncomeStatus(Integer incomeStatus) {
		this.incomeStatus = incomeStatus;
	}

	public Double getFloatRate() {
		return floatRate;
	}

	public void setFloatRate(Double floatRate) {
		this.floatRate = floatRate;
	}

	public String getUserTelephone() {
		return userTelephone;
	}

	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getPayPerson() {
		return payPerson;
	}

	public void setPayPerson(String payPerson) {
		this.payPerson = payPerson;
	}

	public Integer getInvestNum() {
		return investNum;
	}

	public void setInvestNum(Integer investNum) {
		this.investNum = investNum;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public Double getSumCurrentReceivableInterest() {
		return sumCurrentReceivableInterest;
	}

	public void setSumCurrentReceivableInterest(Double sumCurrentReceivableInterest) {
		this.sumCurrentReceivableInterest = sumCurrentReceivableInterest;
	}

	public Double getSumLatePenalty() {
		return sumLatePenalty;
	}

	public void setSumLatePenalty(Double sumLatePenalty) {
		this.sumLatePenalty = sumLatePenalty;
	}

	public Double getSumOverdueInterest() {
		return sumOverdueInterest;
	}

	public void setSumOverdueInterest(Double sumOverdueInterest) {
		this.sumOverdueInterest = sumOverdueInterest;
	}

	public Integer getInvestType() {
		return investType;
	}

	public void setInvestType(Integer investType) {
		this.investType = investType;
	}

	/**
	 * Stored, not derived from rate, amount or term here, so it stays null until some caller sets
	 * it.
	 */
	public Double getProspectiveEarnings() {
		return prospectiveEarnings;
	}

	public void setProspectiveEarnings(Double prospectiveEarnings) {
		this.prospectiveEarnings = prospectiveEarnings;
	}
}
