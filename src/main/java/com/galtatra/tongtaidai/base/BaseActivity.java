/*
 * Base for every screen: registers it with AppManager on create and unregisters it on destroy, and
 * gives each screen a ProgressDialog and the typed BaseApplication.
 */
package com.galtatra.tongtaidai.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.galtatra.tongtaidai.common.AppManager;

/**
 * Activity的基类
 */
public class BaseActivity extends Activity {
	private BaseApplication baseApplication;
	protected ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		baseApplication = (BaseApplication) getApplication();
		progressDialog = new ProgressDialog(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the activity goes, so a dialog still on screen is not left attached to
		// a destroyed window.
		progressDialog.dismiss();
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}

	public BaseApplication getBaseApplication() {
		return baseApplication;
	}

}
