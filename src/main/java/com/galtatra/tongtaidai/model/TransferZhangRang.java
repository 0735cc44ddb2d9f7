/*
 * Groups a loan, its borrowing customer, an invested amount and a minimum share, with plain
 * accessors and no logic.
 */
package com.galtatra.tongtaidai.model;

/**
 * 转让中债权
 */
public class TransferZhangRang {
	/** 理财计划 */
	private Loan loan;
	/** 借款客户 */
	private Customer custLoan;
	/** 投资金额 */
	private Double investMoney;
	/** 最低份额 */
	private String minFenE;

	public Loan getLoan() {
		return loan;
	}

	public void setLoan(Loan loan) {
		this.loan = loan;
	}

	public Double getInvestMoney() {
		return investMoney;
	}

	public void setInvestMoney(Double investMoney) {
		this.investMoney = investMoney;
	}

	/**
	 * The minimum share is text while the amount is a Double, so callers parse it themselves.
	 */
	public String getMinFenE() {
		return minFenE;
	}

	public void setMinFenE(String minFenE) {
		this.minFenE = minFenE;
	}

	public Customer getCustLoan() {
		return custLoan;
	}

	public void setCustLoan(Customer custLoan) {
		this.custLoan = custLoan;
	}

}
