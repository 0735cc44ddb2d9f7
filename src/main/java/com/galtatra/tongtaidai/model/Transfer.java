/*
 * Holds one transfer record together with data about its investment, loan and audit steps, as a
 * mutable bean used only through getters and setters. Most timestamps come in pairs with a String
 * twin. The two are independent fields, so setting one never fills the other. Numbers use boxed
 * Integer and Double, so any of them may be null, and unboxing a null throws NullPointerException.
 * The only accessor with logic is getFloatRateStr, which copies floatRate into floatRateStr on
 * every read.
 */
package com.galtatra.tongtaidai.model;

import java.sql.Timestamp;

/**
 * 债权转让
 */
public class Transfer {
	/** 债权转让主键 */
	private String id;
	/** 债权编号 */
	private String transfNum;
	/** 转让原因 */
	private String transfReason;
	/** 投资主键 */
	private String ivstId;
	/** 投资理财计划名称 */
	private String ivstLoanTitle;
	/** 投资理财计划借款期限 */
	private Integer loanExpiry;
	/** 投资理财计划年化利率 */
	private String floatRate;
	/** 投资理财计划年化利率 10 ，代表10 % */
	private String floatRateStr;
	/** 投资理财计划类型 */
	private String loanType;
	/** 期限类型: 0=年标，1=月标 */
	private Integer expiryUnit;
	/** 年化收益 */
	private Double loanArp;
	/** 投资金额 */
	private Double ivstAmt;
	/** 借款月数 */
	private Double loanMonth;
	/** 借款人名称 */
	private String loanCustName;
	/** 转让份数 */
	private Double transfShare;
	/** 转让价格 */
	private Double transfPrice;
	/** 最低可认购份数 */
	private Double minAccept;
	/** 最高可认购份数 */
	private Double maxAccept;
	/** 转让起始时间 */
	private Timestamp startTime;
	/** 转让起始时间 */
	private String startTimeStr;
	/** 转让结束时间 */
	private Timestamp endTime;
	/** 转让结束时间 */
	private String endTimeStr;
	/** 转让当前状态 */
	private Integer transfStatus;
	/** 转让费用 */
	private Double transfFee;
	/** 初审时间 */
	private Timestamp firstAuditTime;
	/** 初审时间 */
	private String firstAuditTimeStr;
	/** 初审人员编号 */
	private String firstAuditUserId;
	/** 初审人员名称 */
	private String firstAuditUserName;
	/** 初审状态 */
	private Integer firstAuditResult;
	/** 初审意见 */
	private String firstAuditOpinion;
	/** 终审时间 */
	private Timestamp finalAuditTime;
	/** 终审时间 */
	private String finalAuditTimeStr;
	/** 终审人员编号 */
	private String finalAuditUserId;
	/** 终审人员名称 */
	private String finalAuditUserName;
	/** 终审状态 */
	private Integer finalAuditResult;
	/** 终审意见 */
	private String finalAuditOpinion;
	/** 转让时间 */
	private Timestamp transfTime;
	/** 转让时间 */
	private String transfTimeStr;
	/** 转让人编号 */
	private String transfUserId;
	/** 转让人名称 */
	private String transfUserName;
	/** 投资时间 */
	private Timestamp ivstTime;
	/** 投资时间 */
	private String ivstTimeStr;
	/** 投资人编号 */
	private String ivstCustId;
	/** 投资人名称 */
	private String ivstCustName;
	/** 借款人编号 */
	private String custId;
	/** 转让份数 总份额 */
	private Double transfShareAll;
	/** 投资总金额 */
	private Double totalInvestMoney;
	/** 剩余金额 */
	private Double remainMoney;
	/** 投标人数 */
	private String investCount;

	/**
	 * The key is a String and is never generated here, so a newly built object returns null until
	 * setId is called.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTransfNum() {
		return transfNum;
	}

	public void setTransfNum(String transfNum) {
		this.transfNum = transfNum;
	}

	public String getTransfReason() {
		return transfReason;
	}

	public void setTransfReason(String transfReason) {
		this.transfReason = transfReason;
	}

	public String getIvstId() {
		return ivstId;
	}

	public void setIvstId(String ivstId) {
		this.ivstId = ivstId;
	}

	public String getIvstLoanTitle() {
		return ivstLoanTitle;
	}

	public void setIvstLoanTitle(String ivstLoanTitle) {
		this.ivstLoanTitle = ivstLoanTitle;
	}

	/**
	 * Returns the boxed Double as stored. Assigning it to a primitive double while it is unset
	 * throws NullPointerException.
	 */
	public Double getIvstAmt() {
		return ivstAmt;
	}

	public void setIvstAmt(Double ivstAmt) {
		this.ivstAmt = ivstAmt;
	}

	/**
	 * Independent of transfShareAll, transfPrice, minAccept and maxAccept. No setter updates or
	 * checks another, so keeping shares within the total is left to the caller.
	 */
	public Double getTransfShare() {
		return transfShare;
	}

	public void setTransfShare(Double transfShare) {
		this.transfShare = transfShare;
	}

	public Double getTransfPrice() {
		return transfPrice;
	}

	public void setTransfPrice(Double transfPrice) {
		this.transfPrice = transfPrice;
	}

	public Double getMinAccept() {
		return minAccept;
	}

	/**
	 * Stored without comparing it to maxAccept, so a minimum of 5 with a maximum of 3 is kept as
	 * given.
	 */
	public void setMinAccept(Double minAccept) {
		this.minAccept = minAccept;
	}

	public Double getMaxAccept() {
		return maxAccept;
	}

	public void setMaxAccept(Double maxAccept) {
		this.maxAccept = maxAccept;
	}

	public Timestamp getStartTime() {
		return startTime;
	}

	/**
	 * Setting the Timestamp leaves startTimeStr untouched. The same holds for every Timestamp and
	 * its String twin in this class, so both must be set when both are read.
	 */
	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}

	public String getStartTimeStr() {
		return startTimeStr;
	}

	public void setStartTimeStr(String startTimeStr) {
		this.startTimeStr = startTimeStr;
	}

	public Timestamp getEndTime() {
		return endTime;
	}

	public void setEndTime(Timestamp endTime) {
		this.endTime = endTime;
	}

	public String getEndTimeStr() {
		return endTimeStr;
	}

	public void setEndTimeStr(String endTimeStr) {
		this.endTimeStr = endTimeStr;
	}

	/**
	 * The status is a raw Integer with no allowed set defined here, so any number, or null, is
	 * accepted and returned.
	 */
	public Integer getTransfStatus() {
		return transfStatus;
	}

	public void setTransfStatus(Integer transfStatus) {
		this.transfStatus = transfStatus;
	}

	/**
	 * The fee is stored as set and is not computed here from transfPrice or transfShare.
	 */
	public Double getTransfFee() {
		return transfFee;
	}

	public void setTransfFee(Double transfFee) {
		this.transfFee = transfFee;
	}

	public Timestamp getFirstAuditTime() {
		return firstAuditTime;
	}

	public void setFirstAuditTime(Timestamp firstAuditTime) {
		this.firstAuditTime = firstAuditTime;
	}

	public String getFirstAuditTimeStr() {
		return firstAuditTimeStr;
	}

	public void setFirstAuditTimeStr(String firstAuditTimeStr) {
		this.firstAuditTimeStr = firstAuditTimeStr;
	}

	public String getFirstAuditUserId() {
		return firstAuditUserId;
	}

	public void setFirstAuditUserId(String firstAuditUserId) {
		this.firstAuditUserId = firstAuditUserId;
	}

	public String getFirstAuditUserName() {
		return firstAuditUserName;
	}

	public void setFirstAuditUserName(String firstAuditUserName) {
		this.firstAuditUserName = firstAuditUserName;
	}

	/**
	 * The first and final audit results are separate fields, and setting either one never changes
	 * the other or transfStatus.
	 */
	public Integer getFirstAuditResult() {
		return firstAuditResult;
	}

	public void setFirstAuditResult(Integer firstAuditResult) {
		this.firstAuditResult = firstAuditResult;
	}

	public String getFirstAuditOpinion() {
		return firstAuditOpinion;
	}

	public void setFirstAuditOpinion(String firstAuditOpinion) {
		this.firstAuditOpinion = firstAuditOpinion;
	}

	public Timestamp getFinalAuditTime() {
		return finalAuditTime;
	}

	public void setFinalAuditTime(Timestamp finalAuditTime) {
		this.finalAuditTime = finalAuditTime;
	}

	public String getFinalAuditTimeStr() {
		return finalAuditTimeStr;
	}

	public void setFinalAuditTimeStr(String finalAuditTimeStr) {
		this.finalAuditTimeStr = finalAuditTimeStr;
	}

	public String getFinalAuditUserId() {
		return finalAuditUserId;
	}

	public void setFinalAuditUserId(String finalAuditUserId) {
		this.finalAuditUserId = finalAuditUserId;
	}

	public String getFinalAuditUserName() {
		return finalAuditUserName;
	}

	public void setFinalAuditUserName(String finalAuditUserName) {
		this.finalAuditUserName = finalAuditUserName;
	}

	public Integer getFinalAuditResult() {
		return finalAuditResult;
	}

	public void setFinalAuditResult(Integer finalAuditResult) {
		this.finalAuditResult = finalAuditResult;
	}

	public String getFinalAuditOpinion() {
		return finalAuditOpinion;
	}

	public void setFinalAuditOpinion(String finalAuditOpinion) {
		this.finalAuditOpinion = finalAuditOpinion;
	}

	/**
	 * Kept apart from ivstTime, startTime and endTime, and no ordering between these times is
	 * enforced here.
	 */
	public Timestamp getTransfTime() {
		return transfTime;
	}

	public void setTransfTime(Timestamp transfTime) {
		this.transfTime = transfTime;
	}

	public String getTransfTimeStr() {
		return transfTimeStr;
	}

	public void setTransfTimeStr(String transfTimeStr) {
		this.transfTimeStr = transfTimeStr;
	}

	public String getTransfUserId() {
		return transfUserId;
	}

	public void setTransfUserId(String transfUserId) {
		this.transfUserId = transfUserId;
	}

	public String getTransfUserName() {
		return transfUserName;
	}

	public void setTransfUserName(String transfUserName) {
		this.transfUserName = transfUserName;
	}

	public Timestamp getIvstTime() {
		return ivstTime;
	}

	public void setIvstTime(Timestamp ivstTime) {
		this.ivstTime = ivstTime;
	}

	public String getIvstTimeStr() {
		return ivstTimeStr;
	}

	public void setIvstTimeStr(String ivstTimeStr) {
		this.ivstTimeStr = ivstTimeStr;
	}

	public Double getLoanArp() {
		return loanArp;
	}

	public void setLoanArp(Double loanArp) {
		this.loanArp = loanArp;
	}

	/**
	 * The term number is stored apart from expiryUnit and is not converted here. Reading a term as
	 * months or years needs both values.
	 */
	public Integer getLoanExpiry() {
		return loanExpiry;
	}

	public void setLoanExpiry(Integer loanExpiry) {
		this.loanExpiry = loanExpiry;
	}

	public Integer getExpiryUnit() {
		return expiryUnit;
	}

	public void setExpiryUnit(Integer expiryUnit) {
		this.expiryUnit = expiryUnit;
	}

	public String getFloatRate() {
		return floatRate;
	}

	public void setFloatRate(String floatRate) {
		this.floatRate = floatRate;
	}

	/**
	 * Overwrites floatRateStr with floatRate on each call and returns it, so whatever
	 * setFloatRateStr stored is lost on read. For example, setFloatRate("10") followed by
	 * setFloatRateStr("x") makes this return "10" and leaves the field holding "10". With
	 * floatRate null, it returns null and clears the field. No percent sign or other formatting is
	 * added.
	 */
	public String getFloatRateStr() {
		floatRateStr = this.floatRate;
		return floatRateStr;
	}

	/**
	 * The value lasts only until the next getFloatRateStr call, which replaces it with floatRate.
	 */
	public void setFloatRateStr(String floatRateStr) {
		this.floatRateStr = floatRateStr;
	}

	public String getLoanCustName() {
		return loanCustName;
	}

	public void setLoanCustName(String loanCustName) {
		this.loanCustName = loanCustName;
	}

	public String getLoanType() {
		return loanType;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	/**
	 * Holds the total share count separately from transfShare, and nothing here derives one from
	 * the other.
	 */
	public Double getTransfShareAll() {
		return transfShareAll;
	}

	public void setTransfShareAll(Double transfShareAll) {
		this.transfShareAll = transfShareAll;
	}

	public Double getTotalInvestMoney() {
		return totalInvestMoney;
	}

	public void setTotalInvestMoney(Double totalInvestMoney) {
		this.totalInvestMoney = totalInvestMoney;
	}

	/**
	 * Not computed from totalInvestMoney or ivstAmt. It returns whatever was set, or null.
	 */
	public Double getRemainMoney() {
		return remainMoney;
	}

	public void setRemainMoney(Double remainMoney) {
		this.remainMoney = remainMoney;
	}

	/**
	 * The count is kept as a String, so callers parse it before any arithmetic.
	 */
	public String getInvestCount() {
		return investCount;
	}

	public void setInvestCount(String investCount) {
		this.investCount = investCount;
	}

	/**
	 * The month count is a Double, so a value such as 1.5 is kept rather than rounded.
	 */
	public void setLoanMonth(Double loanMonth) {
		this.loanMonth = loanMonth;
	}

	public String getIvstCustName() {
		return ivstCustName;
	}

	public void setIvstCustName(String ivstCustName) {
		this.ivstCustName = ivstCustName;
	}

	/**
	 * Separate from custId, and neither setter touches the other field.
	 */
	public String getIvstCustId() {
		return ivstCustId;
	}

	public void setIvstCustId(String ivstCustId) {
		this.ivstCustId = ivstCustId;
	}

}
