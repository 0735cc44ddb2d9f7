/*
 * Signs a user in. The OK handler checks that the user name and password are non-empty, and then
 * login posts them to the server. The response body is parsed twice, once as Result for the status
 * and once as Operator for the account data. On success the typed password is copied onto the
 * Operator, saved through the base application, and the screen closes. Back closes the screen, and
 * the register link opens RegisterActivity.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Operator;
import com.galtatra.tongtaidai.model.Result;
import com.galtatra.tongtaidai.widget.CircularImage;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class LoginActivity extends BaseActivity {

	private LoginActivity activity;

	private EditText etUserName;
	private EditText etPassword;

	private Button btnOk;
	private Button btnBack;
	private TextView btnRegister;

	/**
	 * This field is static, so it outlives this activity instance; each OK click overwrites it,
	 * and login reads it instead of its own parameter.
	 */
	private static String custName = null;

	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		initView();
	}

	private void initView() {
		activity = this;

		btnBack = (Button) findViewById(R.id.back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		btnRegister = (TextView) findViewById(R.id.login_register);
		btnRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, RegisterActivity.class);

				startActivity(intent);
			}
		});

		CircularImage personHead = (CircularImage) findViewById(R.id.person_head);
		personHead.setImageResource(R.drawable.category_04);

		etUserName = (EditText) findViewById(R.id.login_username);
		etPassword = (EditText) findViewById(R.id.login_password);

		btnOk = (Button) findViewById(R.id.login_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				custName = etUserName.getText().toString();

				if (StringUtil.isEmpty(custName)) {
					UIHelper.ToastMessage(activity, "用户名不能为空");
				} else {
					final String custPwd = etPassword.getText().toString();
					if (StringUtil.isEmpty(custPwd)) {
						UIHelper.ToastMessage(activity, "用户密码不能为空");
					} else {
						RequestParams params = new RequestParams();
						params.put("username", custName);

						login(custName, custPwd);
					}
				}
			}

		});
	}

	private void login(final String custNames, final String custPwd) {
		RequestParams params = new RequestParams();
		// Uses the static custName, which holds the same value as the custNames argument because
		// the click handler sets it just before calling login.
		params.put("pojo.operatorName", custName);
		params.put("pojo.operatorPassword", custPwd);

		HttpHelper.post(activity,
				"https://www.loan-platform.example/mobile/login.action", params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					};

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}

						// Transport or HTTP errors show the throwable's text and keep the screen
						// open.
						UIHelper.ToastError(activity, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}

						Result result = null;
						// Parse errors are swallowed and leave result or operator null; a null
						// result is reported below as a login failure.
						try {
							result = JSON.parseObject(responseString,
									Result.class);
						} catch (Exception e) {
						}

						Operator operator = null;
						try {
							operator = JSON.parseObject(responseString,
									Operator.class);
						} catch (Exception e) {

						}
						// Only "0" counts as a refusal from the server; any other non-null result
						// value, not just "1", is treated as success.
						if (result == null) {
							UIHelper.ToastMessage(activity, "登录失败");
						} else if ("0".equals(result.getResult())) {
							UIHelper.ToastMessage(activity,
									result.getMessage());
						} else {
							UIHelper.ToastMessage(activity, "登录成功");

							// The saved password is the one the user typed, because it is set on
							// the Operator before the login info is stored.
							operator.setOperatorPassword(custPwd);

							getBaseApplication().saveLoginInfo(operator);

							finish();
						}

					};

				});
	}
}
