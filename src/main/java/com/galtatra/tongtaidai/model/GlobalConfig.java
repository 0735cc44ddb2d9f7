/*
 * Holds app-wide constants; PAGE_SIZE is what the transfer list sends as pa.pageSize on every
 * request.
 */
package com.galtatra.tongtaidai.model;

/**
 * 参数配置
 */
public class GlobalConfig {

	public static final String SP_NAME = "galtatra";

	/** 建立本地缓存数据库 **/
	/** 缓存名称 **/
	public static final String DB_NAME = "lansene.db";
	/** 缓存版本号 **/
	public static final int DB_VERSION = 1;

	/** 默认一页显示10条信息 **/
	public static final int PAGE_SIZE = 10;

	public static final String BITMAP_CACHE = "bitmapCache";

}
