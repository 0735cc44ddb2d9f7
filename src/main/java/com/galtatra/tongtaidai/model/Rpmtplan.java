/*
 * Holds one installment of a loan's repayment schedule: the period number, principal and interest
 * due, planned and actual dates, late charges, fee, float rate, status and serial number, plus
 * display fields for the loan title and borrower. Apart from getIsFloat, which derives a flag from
 * floatRateRange, each method only reads or assigns its field. The class implements Serializable
 * so instances can be written out as bytes and read back.
 */
package com.galtatra.tongtaidai.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or renaming fields changes it, and instances serialized before such a change can no
 * longer be read.
 */
public class Rpmtplan implements Serializable {

    private String id;
    private String custId;//借款人ID
    private String loanId;//标管ID
    private Integer rpmtIssue;//期数
    private Double rpmtCapital;//应还本金
    private Double rpmtIint;//应还利息
    /**
     * shdRpmtDate and shdRpmtDateStr are filled independently; setting the Timestamp does not
     * format the String.
     */
    private Timestamp shdRpmtDate;//计划还款日期
    private String shdRpmtDateStr;

    /**
     * The same holds for the actual date pair: realRpmtDate and realRpmtDateStr are each set on
     * their own.
     */
    private Timestamp realRpmtDate;//实际还款日期
    private String realRpmtDateStr;
    private String rpmtUserId;//还款人ID
    private String lateUserId;//逾期用户
    /**
     * lateFine, lateIint and paidFee are separate Doubles; nothing here totals them with
     * rpmtCapital and rpmtIint.
     */
    private Double lateFine;//逾期罚息
    private Double lateIint;//逾期利息
    private Double paidFee;//手续费
    private Double floatRate;//浮动利率
    /**
     * Boxed, so it is null until set and unboxing it then throws NullPointerException.
     */
    private  Integer  rpmtStatus; //还款状态 0未还款  2提前结清  1已还款 
	private String  serialNum ; //易联 流水号

    private String loanTitle; // 标的名称

	private String loanCustName; // 借款人姓名
	
	private String floatRateRange; // 浮动范围

	private Integer isFloat; // 是否浮动，取值由 getIsFloat 按浮动范围算出

	/**
	 * custMobile is declared below these accessors; field order does not limit access from methods
	 * in the same class.
	 */
	public String getCustMobile() {
		return custMobile;
	}

	public void setCustMobile(String custMobile) {
		this.custMobile = custMobile;
	}

	private String custMobile; // 借款人电话

	public String getFloatRateRange() {
		return floatRateRange;
	}

	public void setFloatRateRange(String floatRateRange) {
		this.floatRateRange = floatRateRange;
	}


	/**
	 * Returns 1 when floatRateRange is non-null and non-empty and 2 otherwise, computed on each
	 * call from floatRateRange rather than read from isFloat; the text is not trimmed, so a single
	 * space yields 1 while null yields 2.
	 */
	public Integer getIsFloat() {
		if(getFloatRateRange() != null && !"".equals(getFloatRateRange())){
			return Integer.valueOf(1);
		}else{
			return Integer.valueOf(2);
		}
	}
	
	public String getLoanTitle() {
		return loanTitle;
	}
	
	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}
	
	public String getLoanCustName() {
		return loanCustName;
	}
	
	public void setLoanCustName(String loanCustName) {
		this.loanCustName = loanCustName;
	}
	
	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public Integer getRpmtIssue() {
        return rpmtIssue;
    }

    public void setRpmtIssue(Integer rpmtIssue) {
        this.rpmtIssue = rpmtIssue;
    }

	
    public Double getRpmtCapital() {
		return rpmtCapital;
	}

	public void setRpmtCapital(Double rpmtCapital) {
		this.rpmtCapital = rpmtCapital;
	}
	
	public Double getRpmtIint() {
        return rpmtIint;
    }

    public void setRpmtIint(Double rpmtIint) {
        this.rpmtIint = rpmtIint;
    }

    public Timestamp getShdRpmtDate() {
        return shdRpmtDate;
    }

    public void setShdRpmtDate(Timestamp shdRpmtDate) {
        this.shdRpmtDate = shdRpmtDate;
    }

    public String getShdRpmtDateStr() {
        return shdRpmtDateStr;
    }

    public void setShdRpmtDateStr(String shdRpmtDateStr) {
        this.shdRpmtDateStr = shdRpmtDateStr;
    }

    public Timestamp getRealRpmtDate() {
        return realRpmtDate;
    }

    public void setRealRpmtDate(Timestamp realRpmtDate) {
        this.realRpmtDate = realRpmtDate;
    }

    public String getRealRpmtDateStr() {
        return realRpmtDateStr;
    }

    public void setRealRpmtDateStr(String realRpmtDateStr) {
        this.realRpmtDateStr = realRpmtDateStr;
    }

    public String getRpmtUserId() {
        return rpmtUserId;
    }

    public void setRpmtUserId(String rpmtUserId) {
        this.rpmtUserId = rpmtUserId;
    }

    public String getLateUserId() {
        return lateUserId;
    }

    public void setLateUserId(String lateUserId) {
        this.lateUserId = lateUserId;
    }

    public Double getLateFine() {
        return lateFine;
    }

    public void setLateFine(Double lateFine) {
        this.lateFine = lateFine;
    }

    public Double getLateIint() {
        return lateIint;
    }

    public void setLateIint(Double lateIint) {
        this.lateIint = lateIint;
    }

    public Double getPaidFee() {
        return paidFee;
    }

    public void setPaidFee(Double paidFee) {
        this.paidFee = paidFee;
    }

    public Double getFloatRate() {
        return floatRate;
    }

    public void setFloatRate(Double floatRate) {
        this.floatRate = floatRate;
    }

	public Integer getRpmtStatus() {
		return rpmtStatus;
	}

	public void setRpmtStatus(Integer rpmtStatus) {
		this.rpmtStatus = rpmtStatus;
	}

	public String getSerialNum() {
		return serialNum;
	}

	public void setSerialNum(String serialNum) {
		this.serialNum = serialNum;
	}

   
}
