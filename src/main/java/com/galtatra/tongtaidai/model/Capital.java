/*
 * Holds one trade record in fourteen private fields, each with a plain getter and setter. Nothing
 * is computed, validated or kept in step between fields.
 */
package com.galtatra.tongtaidai.model;

import java.sql.Timestamp;

public class Capital {
	private String id;
	private String userId;
	/**
	 * Boxed, so it stays null until set, and unboxing it to a double while null throws
	 * NullPointerException.
	 */
	private Double capitalAmount;
	private String tradeOrder;
	/**
	 * tradeTime and tradeTimeStr are set independently; changing one leaves the other untouched.
	 */
	private Timestamp tradeTime;
	private String tradeTimeStr;
	/**
	 * The begin and end strings have no Timestamp counterpart here and are only stored and
	 * returned.
	 */
	private String tradeBeginTimeStr;
	private String tradeEndTimeStr;
	/**
	 * Integer codes are stored as given, and this class gives their values no meaning.
	 */
	private Integer tradeType;
	private String tradeDetail;
	private String tradeAbout;
	private String loanId;
	private Integer traderStatus;
	private String tradeInterface;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Double getCapitalAmount() {
		return this.capitalAmount;
	}

	public void setCapitalAmount(Double capitalAmount) {
		this.capitalAmount = capitalAmount;
	}

	public String getTradeOrder() {
		return this.tradeOrder;
	}

	public void setTradeOrder(String tradeOrder) {
		this.tradeOrder = tradeOrder;
	}

	public Timestamp getTradeTime() {
		return this.tradeTime;
	}

	public void setTradeTime(Timestamp tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getTradeTimeStr() {
		return this.tradeTimeStr;
	}

	public void setTradeTimeStr(String tradeTimeStr) {
		this.tradeTimeStr = tradeTimeStr;
	}

	public String getTradeBeginTimeStr() {
		return this.tradeBeginTimeStr;
	}

	public void setTradeBeginTimeStr(String tradeBeginTimeStr) {
		this.tradeBeginTimeStr = tradeBeginTimeStr;
	}

	public String getTradeEndTimeStr() {
		return this.tradeEndTimeStr;
	}

	public void setTradeEndTimeStr(String tradeEndTimeStr) {
		this.tradeEndTimeStr = tradeEndTimeStr;
	}

	public Integer getTradeType() {
		return this.tradeType;
	}

	public void setTradeType(Integer tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeDetail() {
		return this.tradeDetail;
	}

	public void setTradeDetail(String tradeDetail) {
		this.tradeDetail = tradeDetail;
	}

	public String getTradeAbout() {
		return this.tradeAbout;
	}

	public void setTradeAbout(String tradeAbout) {
		this.tradeAbout = tradeAbout;
	}

	public String getLoanId() {
		return this.loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}

	public Integer getTraderStatus() {
		return traderStatus;
	}

	public void setTraderStatus(Integer traderStatus) {
		this.traderStatus = traderStatus;
	}

	public String getTradeInterface() {
		return tradeInterface;
	}

	public void setTradeInterface(String tradeInterface) {
		this.tradeInterface = tradeInterface;
	}

}
