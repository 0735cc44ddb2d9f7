/*
 * Base activity that registers itself with AppManager on create and removes itself on destroy, and
 * keeps the application cast to BaseApplication for subclasses.
 */
package com.galtatra.tongtaidai.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galtatra.tongtaidai.common.AppManager;

/**
 * Activity的基类
 */
public class BaseFragmentActivity extends FragmentActivity {
	private BaseApplication baseApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
	    init();
	    
	}
	
	private void init() {
		// This cast requires the app's Application class to be BaseApplication; otherwise it
		// throws ClassCastException.
		baseApplication = (BaseApplication)getApplication();	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}

	public BaseApplication getBaseApplication() {
		return baseApplication;
	}

	public void setBaseApplication(BaseApplication baseApplication) {
		this.baseApplication = baseApplication;
	}

}
