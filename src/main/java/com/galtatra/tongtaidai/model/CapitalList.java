/*
 * Page wrapper for Capital records; getList returns the stored list object itself and setList
 * keeps the caller's reference, so changes made through either are shared.
 */
package com.galtatra.tongtaidai.model;

import java.util.List;

/**
 * One page of Capital records plus the total page count. Both may be null; nothing here checks
 * that list holds at most one page of items.
 */
public class CapitalList {
	private Integer pageCount;
	private List<Capital> list;

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public List<Capital> getList() {
		return list;
	}

	public void setList(List<Capital> list) {
		this.list = list;
	}

}
