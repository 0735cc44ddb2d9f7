/*
 * Data holder for the logged-in account: identity and contact fields, status codes, bound cards
 * and balances, each with a plain getter and setter. Values are stored and returned as given; no
 * setter derives one field from another.
 */
package com.galtatra.tongtaidai.model;

import java.util.List;

/**
 * The logged-in user together with the account summary. The flags are raw integer codes and the
 * amounts are boxed; every field may be null, so callers must null-check before unboxing.
 */
public class Operator {
	/**
	 * userId is a String, not a number, so ids are compared with equals.
	 */
	private String userId;
	private String operatorName;
	/**
	 * Plain password, set locally after login; the server does not send it.
	 */
	private String operatorPassword;
	private String realName;
	/**
	 * Unchecked here; StringUtil.isIdentityCard tests only the 15- or 18-character shape, not the
	 * check digit.
	 */
	private String identityNumber;
	/**
	 * Email and telephone are unchecked here; StringUtil.isEmail and isPhone test their form.
	 */
	private String userEmail;
	private String userTelephone;
	/**
	 * Real-name check: 3 not submitted, 0 waiting, 2 rejected, 1 passed.
	 */
	private Integer authenticationState;
	/**
	 * Third-party payment account: 0 not opened, 1 opened.
	 */
	private Integer accountFlag;
	/**
	 * Auto-transfer authorisation: 0 not granted.
	 */
	private Integer authorizeFlag;
	/**
	 * Number of bound cards. Nothing here keeps it equal to the size of cards.
	 */
	private Integer countCard;
	/**
	 * The list reference is stored and returned as is, so it may be null even when countCard is
	 * positive.
	 */
	private List<Card> cards;
	/**
	 * Boxed amounts that may be null; StringUtil.toMoney renders null as 0.00, while unboxing one
	 * throws NullPointerException.
	 */
	private Double allMoney;
	private Double avlbMoney;
	private Double fraMoney;
	/**
	 * Another raw integer code; this class gives its values no meaning.
	 */
	private Integer userIdentifyFlag;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getOperatorPassword() {
		return operatorPassword;
	}

	public void setOperatorPassword(String operatorPassword) {
		this.operatorPassword = operatorPassword;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdentityNumber() {
		return identityNumber;
	}

	public void setIdentityNumber(String identityNumber) {
		this.identityNumber = identityNumber;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getUserTelephone() {
		return userTelephone;
	}

	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}

	public Integer getAuthenticationState() {
		return authenticationState;
	}

	public void setAuthenticationState(Integer authenticationState) {
		this.authenticationState = authenticationState;
	}

	public Integer getAccountFlag() {
		return accountFlag;
	}

	public void setAccountFlag(Integer accountFlag) {
		this.accountFlag = accountFlag;
	}

	public Integer getAuthorizeFlag() {
		return authorizeFlag;
	}

	public void setAuthorizeFlag(Integer authorizeFlag) {
		this.authorizeFlag = authorizeFlag;
	}

	public Integer getCountCard() {
		return countCard;
	}

	public void setCountCard(Integer countCard) {
		this.countCard = countCard;
	}

	public List<Card> getCards() {
		return cards;
	}

	public void setCards(List<Card> cards) {
		this.cards = cards;
	}

	public Double getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(Double allMoney) {
		this.allMoney = allMoney;
	}

	public Double getAvlbMoney() {
		return avlbMoney;
	}

	public void setAvlbMoney(Double avlbMoney) {
		this.avlbMoney = avlbMoney;
	}

	public Double getFraMoney() {
		return fraMoney;
	}

	public void setFraMoney(Double fraMoney) {
		this.fraMoney = fraMoney;
	}

	public Integer getUserIdentifyFlag() {
		return userIdentifyFlag;
	}

	public void setUserIdentifyFlag(Integer userIdentifyFlag) {
		this.userIdentifyFlag = userIdentifyFlag;
	}

}
