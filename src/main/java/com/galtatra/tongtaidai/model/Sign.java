/*
 * Holds the fields of one outbound request, such as merchant, account, amount, callback addresses
 * and signature, as plain strings that are filled through setters and read back through getters
 * with no logic between them. Every field starts null and keeps whatever was last set. Callers
 * decide formatting and which fields must be present, because the object does no validation and
 * holds no shared state.
 */
package com.galtatra.tongtaidai.model;

/**
 * Each field is a String, including the amount and the flags, so numbers keep the exact text they
 * were set with. Nothing in this class converts, trims or checks them.
 */
public class Sign {
	/** 商户号 */
	private String merchantCode;
	/** 账户类型 */
	private String mainAccountType;
	/** 账户号码 */
	private String mainAccountCode;
	/** 用户识别码 */
	private String userIdIdentity;
	/** 分账信息 */
	private String subledgerList;
	/** 流水号 */
	private String requestId;
	/** 交易金额 */
	private String sum;
	/** 渠道类型 */
	private String payType;
	/** 服务请求通知地址 */
	private String noticeUrl;
	/** 交易成功后接入方页面返回跳转地址*/
	private String successReturnUrl;
	/** 交易失败后接入方页面返回跳转地址 */
	private String failReturnUrl;
	/** 报文摘要 */
	private String signature;
	/** 业务标的编号 */
	private String projectCode;
	/** 业务标的描述 */
	private String projectDescription;
	/** 透传字段 */
	private String passThrough;
	/** 开户银行code */
	private String bankCode;
	/** 银行卡标识 */
	private String bankcardTypeFlag;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public String getUserIdIdentity() {
		return userIdIdentity;
	}

	public void setUserIdIdentity(String userIdIdentity) {
		this.userIdIdentity = userIdIdentity;
	}

	public String getSuccessReturnUrl() {
		return successReturnUrl;
	}

	public void setSuccessReturnUrl(String successReturnUrl) {
		this.successReturnUrl = successReturnUrl;
	}

	public String getFailReturnUrl() {
		return failReturnUrl;
	}

	public void setFailReturnUrl(String failReturnUrl) {
		this.failReturnUrl = failReturnUrl;
	}

	public String getNoticeUrl() {
		return noticeUrl;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	/**
	 * Returns only the value last passed to setSignature. The class never derives it from the
	 * other fields, so setting another field afterwards leaves it unchanged.
	 */
	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBankcardTypeFlag() {
		return bankcardTypeFlag;
	}

	public void setBankcardTypeFlag(String bankcardTypeFlag) {
		this.bankcardTypeFlag = bankcardTypeFlag;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSubledgerList() {
		return subledgerList;
	}

	/**
	 * The list is held as one string rather than a collection, so any structure inside it is built
	 * and parsed by the caller.
	 */
	public void setSubledgerList(String subledgerList) {
		this.subledgerList = subledgerList;
	}

	public String getMainAccountType() {
		return mainAccountType;
	}

	public void setMainAccountType(String mainAccountType) {
		this.mainAccountType = mainAccountType;
	}

	public String getMainAccountCode() {
		return mainAccountCode;
	}

	public void setMainAccountCode(String mainAccountCode) {
		this.mainAccountCode = mainAccountCode;
	}

	public String getPassThrough() {
		return passThrough;
	}

	public void setPassThrough(String passThrough) {
		this.passThrough = passThrough;
	}

	public String getProjectDescription() {
		return projectDescription;
	}

	public void setProjectDescription(String projectDescription) {
		this.projectDescription = projectDescription;
	}

	public String getSum() {
		return sum;
	}

	/**
	 * Stores the text as given, so "100" and "100.00" stay distinct values, and passing null
	 * clears the amount.
	 */
	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

}
