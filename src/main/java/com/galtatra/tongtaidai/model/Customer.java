/*
 * Data holder for a customer's names, sex, nation and contact details, each returned and replaced
 * as stored without checks.
 */
package com.galtatra.tongtaidai.model;

/**
 * Borrower or customer profile. custSex is a boxed Boolean (true for female), so a caller that
 * unboxes it must check for null first.
 */
public class Customer {
	/**
	 * custName and custRealName are separate fields; nothing here fills one from the other.
	 */
	private String custName;
	private String custRealName;
	private Boolean custSex;
	private String custNation;
	/**
	 * No format check here; StringUtil.isPhone tests the form of a 1 followed by 10 digits.
	 */
	private String custMobile;
	/**
	 * Likewise unchecked; StringUtil.isEmail tests its shape.
	 */
	private String custEmail;
	/**
	 * Free text stored as given.
	 */
	private String custAddr;

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustRealName() {
		return custRealName;
	}

	public void setCustRealName(String custRealName) {
		this.custRealName = custRealName;
	}

	public Boolean getCustSex() {
		return custSex;
	}

	public void setCustSex(Boolean custSex) {
		this.custSex = custSex;
	}

	public String getCustNation() {
		return custNation;
	}

	public void setCustNation(String custNation) {
		this.custNation = custNation;
	}

	public String getCustMobile() {
		return custMobile;
	}

	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}

	public String getCustEmail() {
		return custEmail;
	}

	public void setCustEmail(String custEmail) {
		this.custEmail = custEmail;
	}

	public String getCustAddr() {
		return custAddr;
	}

	public void setCustAddr(String custAddr) {
		this.custAddr = custAddr;
	}

}
