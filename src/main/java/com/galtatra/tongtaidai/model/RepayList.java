/*
 * Plain page holder: the setters keep the given count and list reference as passed, and the
 * getters return those same references with no copying or checks.
 */
package com.galtatra.tongtaidai.model;

import java.util.List;

/**
 * One page of Repay records plus the total page count. Both may be null; nothing here checks
 * that list holds at most one page of items.
 */
public class RepayList {
	private Integer pageCount;
	private List<Repay> list;

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public List<Repay> getList() {
		return list;
	}

	public void setList(List<Repay> list) {
		this.list = list;
	}

}
