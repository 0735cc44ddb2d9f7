/*
 * Shows the installed app's versionName, read from the package manager, in the about layout.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;

/**
 * 关于：显示当前版本
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		TextView version = (TextView) findViewById(R.id.about_version);
		try {
			// If the package lookup throws, the label is left empty rather than showing an error.
			version.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (Exception e) {
			version.setText("");
		}
	}
}
