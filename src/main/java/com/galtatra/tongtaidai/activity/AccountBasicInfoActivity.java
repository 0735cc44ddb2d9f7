/*
 * Lets the user enter a real name, identity number and email and submit them, or shows the stored
 * values read-only. The OK handler checks the fields in order and toasts the first rule that
 * fails, so only a fully valid form is posted. On a success reply the values are copied into the
 * application's operator, its authentication state is set to 0, and initData redraws the screen.
 * initData keeps the form editable only for states 2 and 3, so after a save the form comes back
 * locked with the button hidden.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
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
import com.galtatra.tongtaidai.model.Result;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class AccountBasicInfoActivity extends BaseActivity {

	private Button btnOk;
	private Context context;
	private EditText etRealName, etIdentityNumber, etUserEmail;
	private TextView tvUserName, tvUserMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_basicinfo);
		initView();
		initData();
	}

	private void initView() {
		context = this;
		etRealName = (EditText) findViewById(R.id.basicinfor_real_name);
		tvUserName = (TextView) findViewById(R.id.basicinfor_user_name);
		etIdentityNumber = (EditText) findViewById(R.id.basicinfor_identity_number);
		etUserEmail = (EditText) findViewById(R.id.basicinfor_user_email);
		tvUserMobile = (TextView) findViewById(R.id.basicinfor_user_mobile);
		btnOk = (Button) findViewById(R.id.basicinfor_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String realName = etRealName.getText().toString();
				// Accepted length is 4 to 8 as counted by StringUtil.stringLength; the toast tells
				// the user that a Chinese character counts as two.
				if (StringUtil.isEmpty(realName))
					UIHelper.ToastMessage(context, "真实姓名不能为空");
				else if (StringUtil.stringLength(realName) < 4
						|| StringUtil.stringLength(realName) > 8)
					UIHelper.ToastMessage(AccountBasicInfoActivity.this,
							"真实姓名在4到8个字符之间,汉字为两个字符");
				else {
					String identityNumber = etIdentityNumber.getText()
							.toString();
					// The identity number must be non-empty and pass StringUtil.isIdentityCard
					// before the email is even read.
					if (StringUtil.isEmpty(identityNumber))
						UIHelper.ToastMessage(context, "身份证号不能为空");
					else if (!StringUtil.isIdentityCard(identityNumber))
						UIHelper.ToastMessage(context, "身份证号不合法");
					else {
						String userEmail = etUserEmail.getText().toString();
						// The email must be non-empty, 4 to 30 by StringUtil.stringLength, and
						// pass StringUtil.isEmail, checked in that order.
						if (StringUtil.isEmpty(userEmail))
							UIHelper.ToastMessage(context, "邮箱地址不能为空");
						else if (StringUtil.stringLength(userEmail) < 4
								|| StringUtil.stringLength(userEmail) > 30)
							UIHelper.ToastMessage(context, "邮箱地址过长不合法");
						else if (!StringUtil.isEmail(userEmail))
							UIHelper.ToastMessage(context, "邮箱地址不合法");
						else {
							// The login uid is sent as pojo.id together with the three validated
							// values.
							RequestParams params = new RequestParams();
							params.put("pojo.id", getBaseApplication()
									.getLoginUid());
							params.put("pojo.realName", realName);
							params.put("pojo.identityNumber", identityNumber);
							params.put("pojo.userEmail", userEmail);
							HttpHelper
									.post(context,
											"https://www.p2plending.example/mobile/save_information.action",
											params,
											new TextHttpResponseHandler() {
												@Override
												public void onStart() {
													// progressDialog is inherited from BaseActivity;
													// both onSuccess and onFailure hide it.
													progressDialog
															.setMessage("正在向服务器提交数据");
													progressDialog.show();
												}

												@Override
												public void onSuccess(
														int statusCode,
														Header[] headers,
														String responseString) {
													if (progressDialog
															.isShowing())
														progressDialog.hide();
													// result stays null when the body does not parse,
													// and that is reported as a failed save.
													Result result = null;
													try {
														result = JSON
																.parseObject(
																		responseString,
																		Result.class);
													} catch (Exception e) {

													}
													if (result == null)
														UIHelper.ToastMessage(context, "保存失败");
													else if ("0".equals(result
															.getResult()))
														UIHelper.ToastMessage(
																context,
																result.getMessage());
													else {
														UIHelper.ToastMessage(
																context, "保存成功");
														// The operator is updated from the captured inputs,
														// not from fields in the reply.
														getBaseApplication()
																.getOperator()
																.setRealName(
																		realName);
														getBaseApplication()
																.getOperator()
																.setIdentityNumber(
																		identityNumber);
														getBaseApplication()
																.getOperator()
																.setUserEmail(
																		userEmail);
														// State 0 is neither 2 nor 3, so the initData call
														// below fills the fields, removes their focus and
														// hides the OK button.
														getBaseApplication()
																.getOperator()
																.setAuthenticationState(
																		0);
														initData();
													}
												}

												@Override
												public void onFailure(
														int statusCode,
														Header[] headers,
														String responseString,
														Throwable throwable) {
													if (progressDialog
															.isShowing())
														progressDialog.hide();
													// Shows the throwable's toString as the error text;
													// statusCode and responseString are not used.
													UIHelper.ToastError(
															context,
															throwable.toString());
												}
											});
						}
					}
				}
			}
		});
	}

	private void initData() {
		// States 2 and 3 leave the three fields editable and fill in only the user name and phone;
		// every other state shows the stored values read-only.
		if (getBaseApplication().getOperator().getAuthenticationState() == 3
				|| getBaseApplication().getOperator().getAuthenticationState() == 2) {
			tvUserName.setText(getBaseApplication().getOperator()
					.getOperatorName());
			tvUserMobile.setText(getBaseApplication().getOperator()
					.getUserTelephone());
		} else {
			etRealName.setText(getBaseApplication().getOperator()
					.getRealName());
			// setFocusable(false) blocks typing while the stored value stays visible.
			etRealName.setFocusable(false);
			tvUserName.setText(getBaseApplication().getOperator()
					.getOperatorName());
			etIdentityNumber.setText(getBaseApplication().getOperator()
					.getIdentityNumber());
			etIdentityNumber.setFocusable(false);
			etUserEmail.setText(getBaseApplication().getOperator()
					.getUserEmail());
			etUserEmail.setFocusable(false);
			tvUserMobile.setText(getBaseApplication().getOperator()
					.getUserTelephone());
			btnOk.setVisibility(View.GONE);
		}
	}
}
