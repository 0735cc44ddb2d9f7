/*
 * Page wrapper for Invest records: setList keeps the caller's list reference and getList returns
 * that same object, so edits through either are seen by both.
 */
package com.galtatra.tongtaidai.model;

import java.util.List;

/**
 * One page of Invest records plus the total page count. Both may be null; nothing here checks
 * that list holds at most one page of items.
 */
public class InvestList {
	private Integer pageCount;
	private List<Invest> list;

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public List<Invest> getList() {
		return list;
	}

	public void setList(List<Invest> list) {
		this.list = list;
	}

}
