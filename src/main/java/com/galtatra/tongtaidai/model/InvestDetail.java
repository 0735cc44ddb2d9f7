/*
 * Groups a Loan, a Customer and a CustMoney into one holder; it only stores and returns the three
 * references as given, adding no logic.
 */
package com.galtatra.tongtaidai.model;

public class InvestDetail {

	private Loan loan;
	private Customer custLoan;
	private CustMoney custMoney;
	
	public Loan getLoan() {
		return loan;
	}
	public void setLoan(Loan loan) {
		this.loan = loan;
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
