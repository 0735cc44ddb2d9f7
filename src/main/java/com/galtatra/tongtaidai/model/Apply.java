/*
 * Data holder for a loan application, with getters returning fields as stored and setters
 * replacing them; it holds no logic or defaults.
 */
package com.galtatra.tongtaidai.model;

import java.sql.Timestamp;

/**
 * One loan application of the user. applyType, applyStatus and timeLimit are raw integer codes
 * that this class never interprets; every field may be null, so callers must null-check before
 * unboxing or formatting.
 */
public class Apply {
	/**
	 * Kept as java.sql.Timestamp, a java.util.Date subclass, so Date formatters accept it
	 * directly.
	 */
	private Timestamp applyTime;
	/**
	 * 0 企业经营贷, 1 房屋抵押贷, 2 个人轻松贷, 3 担保贷.
	 */
	private Integer applyType;
	/**
	 * 1 待审核, 2 审核通过, 3 审核未通过, 4 已发布.
	 */
	private Integer applyStatus;
	/**
	 * Term code from 302 (15天以内) to 308 (其他期限), not a number of days or months.
	 */
	private Integer timeLimit;
	private String linkMan;
	/**
	 * Stored as given; StringUtil.isPhone checks the 11-digit shape if a caller needs it.
	 */
	private String phoneNumber;
	/**
	 * Boxed amount; StringUtil.toMoney and toSpannable accept it as is and show null as 0.00.
	 */
	private Double rongziMoney;

	public Timestamp getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Timestamp applyTime) {
		this.applyTime = applyTime;
	}

	public Integer getApplyType() {
		return applyType;
	}

	public void setApplyType(Integer applyType) {
		this.applyType = applyType;
	}

	public Integer getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(Integer applyStatus) {
		this.applyStatus = applyStatus;
	}

	public Integer getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Integer timeLimit) {
		this.timeLimit = timeLimit;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Double getRongziMoney() {
		return rongziMoney;
	}

	public void setRongziMoney(Double rongziMoney) {
		this.rongziMoney = rongziMoney;
	}

}
