/*
 * Value object for one third-party payment request: every field is a String with a getter that
 * returns it and a setter that replaces it, with no defaults or derived values. A getter for a
 * field the current flow left unset returns null, so code that builds a post body from this object
 * must skip or replace nulls before posting.
 */
package com.galtatra.tongtaidai.model;

/**
 * Signed form fields for the third-party payment pages, all held as Strings, including the
 * amounts. Each flow fills only its own fields; the rest stay null. submitUrl is the page the
 * fields are posted to. Setters store values as given; nothing here checks the signature.
 */
public class QddSign {
	private String submitUrl;
	private String platformMoneymoremore;
	/**
	 * returnURL and notifyURL are stored and returned unchanged; nothing here adds a scheme, host
	 * or query to them.
	 */
	private String returnURL;
	private String notifyURL;
	/**
	 * Held as plain text; setting other fields afterwards does not touch it.
	 */
	private String signInfo;
	/**
	 * orderNo is text, so leading zeros and long digit strings survive unchanged.
	 */
	private String orderNo;
	private String rechargeMoneymoremore;
	private String rechargeType;
	private String feeType;
	/**
	 * Kept as text so its exact form is posted: parsing "10.50" to a double and back would give
	 * "10.5".
	 */
	private String amount;
	private String withdrawMoneymoremore;
	/**
	 * feePercent and feeMax are text too; nothing here relates them to amount or computes a fee.
	 */
	private String feePercent;
	private String feeMax;
	/**
	 * cardNo is stored exactly as set, with no masking, spacing or length check.
	 */
	private String cardNo;
	private String cardType;
	/**
	 * A separate field from Card.bankCode; nothing here copies one into the other.
	 */
	private String bankCode;
	private String branchBankName;
	/**
	 * province and city are free text; nothing here checks them against the CardCity table.
	 */
	private String province;
	private String city;
	/**
	 * Text as given; nothing here parses it or compares it with the current time.
	 */
	private String randomTimeStamp;
	private String registerType;
	private String accountType;
	/**
	 * mobile and email are unchecked; StringUtil.isPhone and isEmail test their form.
	 */
	private String mobile;
	private String email;
	private String realName;
	/**
	 * Unchecked here; StringUtil.isIdentityCard can test its 15- or 18-character shape.
	 */
	private String identificationNo;
	/**
	 * image1 and image2 are plain Strings; no size limit or encoding is applied here.
	 */
	private String image1;
	private String image2;
	private String loanPlatformAccount;
	/**
	 * The three remark fields are independent text slots that this class never fills or reads.
	 */
	private String remark1;
	private String remark2;
	private String remark3;
	private String moneymoremoreId;
	private String authorizeTypeOpen;
	/**
	 * action has no fixed set of values defined here; any String is stored.
	 */
	private String action;

	public String getSubmitUrl() {
		return submitUrl;
	}

	public void setSubmitUrl(String submitUrl) {
		this.submitUrl = submitUrl;
	}

	public String getPlatformMoneymoremore() {
		return platformMoneymoremore;
	}

	public void setPlatformMoneymoremore(String platformMoneymoremore) {
		this.platformMoneymoremore = platformMoneymoremore;
	}

	public String getReturnURL() {
		return returnURL;
	}

	public void setReturnURL(String returnURL) {
		this.returnURL = returnURL;
	}

	public String getNotifyURL() {
		return notifyURL;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyURL = notifyURL;
	}

	public String getSignInfo() {
		return signInfo;
	}

	public void setSignInfo(String signInfo) {
		this.signInfo = signInfo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getRechargeMoneymoremore() {
		return rechargeMoneymoremore;
	}

	public void setRechargeMoneymoremore(String rechargeMoneymoremore) {
		this.rechargeMoneymoremore = rechargeMoneymoremore;
	}

	public String getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(String rechargeType) {
		this.rechargeType = rechargeType;
	}

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getWithdrawMoneymoremore() {
		return withdrawMoneymoremore;
	}

	public void setWithdrawMoneymoremore(String withdrawMoneymoremore) {
		this.withdrawMoneymoremore = withdrawMoneymoremore;
	}

	public String getFeePercent() {
		return feePercent;
	}

	public void setFeePercent(String feePercent) {
		this.feePercent = feePercent;
	}

	public String getFeeMax() {
		return feeMax;
	}

	public void setFeeMax(String feeMax) {
		this.feeMax = feeMax;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBranchBankName() {
		return branchBankName;
	}

	public void setBranchBankName(String branchBankName) {
		this.branchBankName = branchBankName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRandomTimeStamp() {
		return randomTimeStamp;
	}

	public void setRandomTimeStamp(String randomTimeStamp) {
		this.randomTimeStamp = randomTimeStamp;
	}

	public String getRegisterType() {
		return registerType;
	}

	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdentificationNo() {
		return identificationNo;
	}

	public void setIdentificationNo(String identificationNo) {
		this.identificationNo = identificationNo;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getLoanPlatformAccount() {
		return loanPlatformAccount;
	}

	public void setLoanPlatformAccount(String loanPlatformAccount) {
		this.loanPlatformAccount = loanPlatformAccount;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getRemark3() {
		return remark3;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	public String getMoneymoremoreId() {
		return moneymoremoreId;
	}

	public void setMoneymoremoreId(String moneymoremoreId) {
		this.moneymoremoreId = moneymoremoreId;
	}

	public String getAuthorizeTypeOpen() {
		return authorizeTypeOpen;
	}

	public void setAuthorizeTypeOpen(String authorizeTypeOpen) {
		this.authorizeTypeOpen = authorizeTypeOpen;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
