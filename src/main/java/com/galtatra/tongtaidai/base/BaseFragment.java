/*
 * Caches the typed BaseApplication when the fragment attaches; getBaseApplication returns null
 * before onAttach has run.
 */
package com.galtatra.tongtaidai.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Fragment的基类
 */
public class BaseFragment extends Fragment {
	private BaseApplication baseApplication;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		baseApplication = (BaseApplication) activity.getApplication();
	}

	public BaseApplication getBaseApplication() {
		return baseApplication;
	}

}
