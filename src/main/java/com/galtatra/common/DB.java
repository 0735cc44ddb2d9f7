/*
 * Lazily builds one shared MySqliteOpenHelper with double-checked locking on a volatile field;
 * only the first caller's Context is used to construct it.
 */
package com.galtatra.common;

import android.content.Context;

public class DB {

	private static volatile MySqliteOpenHelper mDatabaseHelper;
	
	private DB(){

	}
	
	public static MySqliteOpenHelper getHelper(Context context){
		if (mDatabaseHelper == null) {  
            synchronized (DB.class)  
            {  
                if (mDatabaseHelper == null)  
                	mDatabaseHelper = new MySqliteOpenHelper(context);  
            }  
		}  
		return mDatabaseHelper;  
	}
	
}
