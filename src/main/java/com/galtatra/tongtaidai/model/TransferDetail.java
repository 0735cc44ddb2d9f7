/*
 * Bundles one transfer with its loan, the borrowing customer, customer funds and the earnings
 * list, so a single object carries all of them together. The setters store references as given,
 * and nothing links the parts.
 */
package com.galtatra.tongtaidai.model;

import java.util.List;

/**
 * 债权转让详情
 */
public class TransferDetail {
	/** 债权转让 */
	private Transfer transfer;
	/** 理财计划 */
	private Loan loan;
	/** 借款客户 */
	private Customer custLoan;
	/** 客户资金信息 */
	private CustMoney custMoney;
	/** 还款列表 */
	private List<Earnplan> lstEarn;

	public Loan getLoan() {
		return loan;
	}

	public void setLoan(Loan loan) {
		this.loan = loan;
	}

	public Transfer getTransfer() {
		return transfer;
	}

	public void setTransfer(Transfer transfer) {
		this.transfer = transfer;
	}

	public List<Earnplan> getLstEarn() {
		return lstEarn;
	}

	/**
	 * Keeps the list reference passed in, so later changes made through that reference show
	 * through getLstEarn.
	 */
	public void setLstEarn(List<Earnplan> lstEarn) {
		this.lstEarn = lstEarn;
	}

	public Customer getCustLoan() {
		return custLoan;
	}

	public void setCustLoan(Customer custLoan) {
		this.custLoan = custLoan;
	}

	public CustMoney getCustMoney() {
		return custMoney;
	}

	public void setCustMoney(CustMoney custMoney) {
		this.custMoney = custMoney;
	}

}
