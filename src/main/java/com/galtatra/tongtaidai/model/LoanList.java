/*
 * Holds a page of Loan records and the page count, storing and returning the list reference and
 * the boxed count exactly as set.
 */
package com.galtatra.tongtaidai.model;

import java.util.List;

/**
 * One page of Loan records plus the total page count. Both may be null; nothing here checks
 * that list holds at most one page of items.
 */
public class LoanList {
	private Integer pageCount;
	private List<Loan> list;

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public List<Loan> getList() {
		return list;
	}

	public void setList(List<Loan> list) {
		this.list = list;
	}

}
