/*
 * Carries one repayment row for a loan as a plain bean: amounts due for the period, planned and
 * actual repayment dates, late penalty and interest, amount returned, payment status, and fields
 * used only as query inputs such as date ranges, a per-person count and a repayment-status label.
 * The class holds only fields with getters and setters that read or assign them; nothing is
 * computed, validated or synchronised between fields, so each Timestamp and its String twin must
 * be set separately.
 */
package com.galtatra.tongtaidai.model;

import java.sql.Timestamp;

/**
 * No constructor is declared; an instance starts with every field null and is filled through the
 * setters.
 */
public class Repay {
    private String id;

    private String loanId;//标管id

    private String userId;

    /**
     * Nothing here adds principal and interest; a caller needing the period's due amount sums them
     * itself, e.g. 1000.0 principal and 12.5 interest give 1012.5.
     */
    private Double currentShouldAlsoPricipal;//本期应还本金

    private Double currentShouldAlsoInterest;//本期应还利息

    /**
     * planReimbursementDate and planReimbursementDateStr are set independently; updating one
     * leaves the other as it was.
     */
    private Timestamp planReimbursementDate;

    private String planReimbursementDateStr;//计划还款日期

    /**
     * The actual-date pair is likewise set on its own, and nothing here fills it when
     * reimbursementStatus changes.
     */
    private Timestamp realityReimbursementDate;

    private String realityReimbursementDateStr;//实际还款日期

    private Double latePenalty;//逾期罚息

    private Double overdueInterest;//逾期利息

    /**
     * currentReturnMoney is not compared with the amounts due, so reimbursementStatus does not
     * follow from it and must be set separately.
     */
    private Double currentReturnMoney;//本期已还款金额

    /**
     * Boxed Integer: null until set, and unboxing an unset status throws NullPointerException.
     */
    private Integer reimbursementStatus;//是否还清 0待还 1已还清

    private String loanTitle;
    
    private Double floatRate;//浮动金额

    /**
     * releaseBeginTimeStr, releaseEndTimeStr and the two plan-date strings below are range bounds
     * for queries, held as text with no format fixed by this class.
     */
    private String releaseBeginTimeStr;//开始时间

    private String releaseEndTimeStr;//结束时间
    
    private String startPlanReimbursementDateStr;//开始的计划还款时间
    
    private String endPlanReimbursementDateStr;//结束的计划还款时间
    
    /**
     * Boxed Integer, so it is null rather than 0 when no count has been loaded.
     */
    private Integer  count;//一个人的借款量
    
    /**
     * repayStatus is a text label separate from the numeric reimbursementStatus; no member keeps
     * the two consistent.
     */
    private String repayStatus;//还款状态：未还，多笔，结清
    
	public Double getFloatRate() {
		return floatRate;
	}

	public void setFloatRate(Double floatRate) {
		this.floatRate = floatRate;
	}

	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public Double getCurrentShouldAlsoPricipal() {
        return currentShouldAlsoPricipal;
    }

    public void setCurrentShouldAlsoPricipal(Double currentShouldAlsoPricipal) {
        this.currentShouldAlsoPricipal = currentShouldAlsoPricipal;
    }

    public Double getCurrentShouldAlsoInterest() {
        return currentShouldAlsoInterest;
    }

    public void setCurrentShouldAlsoInterest(Double currentShouldAlsoInterest) {
        this.currentShouldAlsoInterest = currentShouldAlsoInterest;
    }

    public Timestamp getPlanReimbursementDate() {
        return planReimbursementDate;
    }

    public void setPlanReimbursementDate(Timestamp planReimbursementDate) {
        this.planReimbursementDate = planReimbursementDate;
    }

    public String getPlanReimbursementDateStr() {
        return planReimbursementDateStr;
    }

    public void setPlanReimbursementDateStr(String planReimbursementDateStr) {
        this.planReimbursementDateStr = planReimbursementDateStr;
    }

    public Timestamp getRealityReimbursementDate() {
        return realityReimbursementDate;
    }

    public void setRealityReimbursementDate(Timestamp realityReimbursementDate) {
        this.realityReimbursementDate = realityReimbursementDate;
    }

    public String getRealityReimbursementDateStr() {
        return realityReimbursementDateStr;
    }

    public void setRealityReimbursementDateStr(String realityReimbursementDateStr) {
        this.realityReimbursementDateStr = realityReimbursementDateStr;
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

    public Double getCurrentReturnMoney() {
        return currentReturnMoney;
    }

    public void setCurrentReturnMoney(Double currentReturnMoney) {
        this.currentReturnMoney = currentReturnMoney;
    }

    public Integer getReimbursementStatus() {
        return reimbursementStatus;
    }

    public void setReimbursementStatus(Integer reimbursementStatus) {
        this.reimbursementStatus = reimbursementStatus;
    }

    public String getLoanTitle() {
        return loanTitle;
    }

    public void setLoanTitle(String loanTitle) {
        this.loanTitle = loanTitle;
    }

    public String getReleaseBeginTimeStr() {
        return releaseBeginTimeStr;
    }

    public void setReleaseBeginTimeStr(String releaseBeginTimeStr) {
        this.releaseBeginTimeStr = releaseBeginTimeStr;
    }

    public String getReleaseEndTimeStr() {
        return releaseEndTimeStr;
    }

    public void setReleaseEndTimeStr(String releaseEndTimeStr) {
        this.releaseEndTimeStr = releaseEndTimeStr;
    }

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStartPlanReimbursementDateStr() {
		return startPlanReimbursementDateStr;
	}

	public void setStartPlanReimbursementDateStr(String startPlanReimbursementDateStr) {
		this.startPlanReimbursementDateStr = startPlanReimbursementDateStr;
	}

	public String getEndPlanReimbursementDateStr() {
		return endPlanReimbursementDateStr;
	}

	public void setEndPlanReimbursementDateStr(String endPlanReimbursementDateStr) {
		this.endPlanReimbursementDateStr = endPlanReimbursementDateStr;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getRepayStatus() {
		return repayStatus;
	}

	public void setRepayStatus(String repayStatus) {
		this.repayStatus = repayStatus;
	}
	
}
