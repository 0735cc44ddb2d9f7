/*
 * Data holder for a bound card's number, bank code and city code, all Strings with plain getters
 * and setters.
 */
package com.galtatra.tongtaidai.model;

/**
 * One bound bank card. bankCode is a numeric code held as a String; callers parse it with
 * Integer.parseInt, so a null or non-numeric code throws there, not here.
 */
public class Card {
	/**
	 * Stored exactly as set; no masking, trimming or length check is done here.
	 */
	private String bankNumber;
	private String bankCode;
	private String bankCityCode;

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankCityCode() {
		return bankCityCode;
	}

	public void setBankCityCode(String bankCityCode) {
		this.bankCityCode = bankCityCode;
	}

}
