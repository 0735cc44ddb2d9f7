/*
 * Shows the change-password screen by inflating its layout; the class attaches no listeners or
 * other behaviour.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;

/*
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
	}
}
