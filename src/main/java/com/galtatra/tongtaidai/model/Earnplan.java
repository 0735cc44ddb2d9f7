/*
 * Carries one scheduled earning entry: due and actual payment times as Timestamps with separate
 * string forms, amounts as boxed Doubles, and codes as Integers. Beyond plain accessors, getDays
 * works out how many days after the due time the actual payment came, and getAllEarnIint sums the
 * two base amounts. Neither method stores its result.
 */
package com.galtatra.tongtaidai.model;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * 收益计划po
 */
public class Earnplan {

	private String id;
	private String custId;
	private String custIdName;
	private String custMobile;
	private String ivstId;
	private String ivstName;
	private String loanId;
	private String loanCustIdName;
	private Integer earnIssue;
	private Double earnCapital;
	private Double earnIint;
	/**
	 * Each Timestamp and its Str twin are set separately and are never derived from each other
	 * here.
	 */
	private Timestamp shdEarnDate;
	private String shdEarnDateStr;
	private Timestamp realEanDate;
	private String realEanDateStr;
	private Double lateFine;
	private Double lateIint;
	private Double floatEarn;
	private Integer earnStatus;
	private String serialNum;
	private Double platfFee;

	/** 收益赚日期是否临近 true 是 */
	private Boolean nearDate;

	public Boolean getNearDate() {
		return nearDate;
	}

	public void setNearDate(Boolean nearDate) {
		this.nearDate = nearDate;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCustId() {
		return this.custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getCustIdName() {
		return this.custIdName;
	}

	public void setCustIdName(String custIdName) {
		this.custIdName = custIdName;
	}

	public String getIvstId() {
		return this.ivstId;
	}

	public void setIvstId(String ivstId) {
		this.ivstId = ivstId;
	}

	public String getIvstName() {
		return this.ivstName;
	}

	public void setIvstName(String ivstName) {
		this.ivstName = ivstName;
	}

	public Integer getEarnIssue() {
		return this.earnIssue;
	}

	public void setEarnIssue(Integer earnIssue) {
		this.earnIssue = earnIssue;
	}

	public Double getEarnCapital() {
		return this.earnCapital;
	}

	public void setEarnCapital(Double earnCapital) {
		this.earnCapital = earnCapital;
	}

	public Double getEarnIint() {
		return this.earnIint;
	}

	public void setEarnIint(Double earnIint) {
		this.earnIint = earnIint;
	}

	public Timestamp getShdEarnDate() {
		return this.shdEarnDate;
	}

	public void setShdEarnDate(Timestamp shdEarnDate) {
		this.shdEarnDate = shdEarnDate;
	}

	public String getShdEarnDateStr() {
		return this.shdEarnDateStr;
	}

	public void setShdEarnDateStr(String shdEarnDateStr) {
		this.shdEarnDateStr = shdEarnDateStr;
	}

	public Timestamp getRealEanDate() {
		return this.realEanDate;
	}

	public void setRealEanDate(Timestamp realEanDate) {
		this.realEanDate = realEanDate;
	}

	public String getRealEanDateStr() {
		return this.realEanDateStr;
	}

	public void setRealEanDateStr(String realEanDateStr) {
		this.realEanDateStr = realEanDateStr;
	}

	public Double getLateFine() {
		return this.lateFine;
	}

	public void setLateFine(Double lateFine) {
		this.lateFine = lateFine;
	}

	public Double getLateIint() {
		return this.lateIint;
	}

	public void setLateIint(Double lateIint) {
		this.lateIint = lateIint;
	}

	public Double getFloatEarn() {
		return this.floatEarn;
	}

	public void setFloatEarn(Double floatEarn) {
		this.floatEarn = floatEarn;
	}

	public Integer getEarnStatus() {
		return this.earnStatus;
	}

	public void setEarnStatus(Integer earnStatus) {
		this.earnStatus = earnStatus;
	}

	public String getSerialNum() {
		return this.serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

	public Double getPlatfFee() {
		return this.platfFee;
	}

	public void setPlatfFee(Double platfFee) {
		this.platfFee = platfFee;
	}

	public String getLoanId() {
		return this.loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}

	/** 计算逾期天数 **/
	public String getDays() {
		// Returns the count as a string. It is "0" when there is no actual payment time or when
		// that time is not later than the due time.
		String days = "0";
		if (realEanDate == null) {
			days = "0";
		} else {
			// shdEarnDate must be set whenever realEanDate is, or getTime throws
			// NullPointerException here.
			if (realEanDate.getTime() > shdEarnDate.getTime()) {
				Calendar c1 = Calendar.getInstance();
				c1.setTime(shdEarnDate);
				Calendar c2 = Calendar.getInstance();
				c2.setTime(realEanDate);
				// Steps a cursor forward one calendar day at a time from the due time while it is
				// still before the actual time, so any part of a day counts as a full day.
				// Example: due at midnight and paid two days and nine hours later. After two steps
				// the cursor is still before the payment, so a third step runs and the result is
				// "3".
				int day = 0;
				// 比较2个日期的大小
				while (c1.before(c2)) {
					day++;
					c1.add(Calendar.DAY_OF_YEAR, 1);
				}
				days = String.valueOf(day);
			}
		}
		return days;
	}

	/**
	 * 获取本息之利
	 */
	public Double getAllEarnIint() {
		// Adds earnCapital and earnIint. Both are unboxed, so a null in either throws
		// NullPointerException.
		return this.earnCapital + this.earnIint;
	}

	public String getCustMobile() {
		return custMobile;
	}

	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}

	public String getLoanCustIdName() {
		return loanCustIdName;
	}

	public void setLoanCustIdName(String loanCustIdName) {
		this.loanCustIdName = loanCustIdName;
	}

}
