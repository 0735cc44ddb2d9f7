/*
 * Opens the local ORMLite database named by GlobalConfig and keeps the card_city table for
 * CardCity rows. onCreate builds the table, onUpgrade drops and rebuilds it, and getCardCityDao
 * hands out one Dao per helper instance.
 */
package com.galtatra.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galtatra.tongtaidai.model.CardCity;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地缓存数据库：银行卡省份城市表
 */
public class MySqliteOpenHelper extends OrmLiteSqliteOpenHelper {

	private Dao<CardCity, String> cardCityDao;

	public MySqliteOpenHelper(Context context) {
		super(context, GlobalConfig.DB_NAME, null, GlobalConfig.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, CardCity.class);
		} catch (SQLException e) {
			// SQLException is checked, so it is rethrown unchecked and table creation fails
			// loudly.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// Any change of DB_VERSION empties the cached rows; true ignores the error when the
			// table does not exist.
			TableUtils.dropTable(connectionSource, CardCity.class, true);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}

	public Dao<CardCity, String> getCardCityDao() throws SQLException {
		// Created on first use and then reused, so repeated calls on the same helper return the
		// same Dao.
		if (cardCityDao == null) {
			cardCityDao = getDao(CardCity.class);
		}
		return cardCityDao;
	}
}
