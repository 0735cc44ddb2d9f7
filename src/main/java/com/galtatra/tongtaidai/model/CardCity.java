/*
 * ORMLite entity whose three annotated fields are the columns of card_city; MySqliteOpenHelper
 * creates the table and hands out its Dao.
 */
package com.galtatra.tongtaidai.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Province or city row, read from JSON and cached in the local card_city table. A province has
 * provcode "0"; a city has its province's cityCode. cityCode is the table id.
 */
@DatabaseTable(tableName = "card_city")
public class CardCity {
	/**
	 * As the id, it means two rows cannot share a cityCode, and Dao lookups by id use it.
	 */
	@DatabaseField(id = true)
	private String cityCode;
	@DatabaseField
	private String cityName;
	@DatabaseField(columnName = "provcode")
	private String provcode;

	/**
	 * ORMLite builds the rows it reads from the table through this no-argument constructor.
	 */
	public CardCity() {
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvcode() {
		return provcode;
	}

	public void setProvcode(String provcode) {
		this.provcode = provcode;
	}

}
