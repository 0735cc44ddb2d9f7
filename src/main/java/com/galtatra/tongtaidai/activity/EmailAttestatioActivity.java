/*
 * Lets the user see or enter an email for verification. At creation it shows one of two panels,
 * depending on whether the operator has an email on record. It then wires the get-code button to
 * validate the typed address before passing it to isEmailExist, and the confirm button to require
 * a non-empty code.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;

/*
 * 邮箱认证
 */
public class EmailAttestatioActivity extends BaseActivity {
	private EmailAttestatioActivity activity;
	private LinearLayout llYes;
	private LinearLayout llNo;
	
	private TextView tvEmail;
	private EditText etEmail;
	private EditText etCode;
	private TextView btnGetCode;
	private Button btnOk;
	
	private String strEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_attestation);
		initView();
	}

	private void initView() {
		activity = this;
		llYes = (LinearLayout) findViewById(R.id.email_attestation_yes);
		llNo = (LinearLayout) findViewById(R.id.email_attestation_no);
		// A missing operator is treated like a missing email, and the short-circuit keeps
		// getUserEmail from being called on null. tvEmail is looked up only in the branch that
		// shows it, so it stays null otherwise.
		if (this.getBaseApplication().getOperator() == null
				|| this.getBaseApplication().getOperator().getUserEmail() == null) {
			llYes.setVisibility(View.GONE);
			llNo.setVisibility(View.VISIBLE);
		} else {
			llYes.setVisibility(View.VISIBLE);
			llNo.setVisibility(View.GONE);
			tvEmail = (TextView) findViewById(R.id.email_attestation_email);
			tvEmail.setText(this.getBaseApplication().getOperator().getUserEmail());
		}

		etEmail = (EditText) findViewById(R.id.email_attestation_input_number);
		etCode = (EditText) findViewById(R.id.email_attestation_input_code);
		btnGetCode = (TextView) findViewById(R.id.email_attestation_get_code);
		btnGetCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String custEmail = etEmail.getText().toString();
				// Emptiness is checked before format, so only one message is shown and
				// isEmailExist receives only addresses that StringUtil.isEmail accepts.
				if (StringUtil.isEmpty(custEmail)) {
					UIHelper.ToastMessage(activity, "邮箱地址不能为空");
				} else if (!StringUtil.isEmail(custEmail)) {
					UIHelper.ToastMessage(activity, "邮箱地址不能合法");
				} else {
					isEmailExist(custEmail);
				}
			}
		});

		btnOk = (Button) findViewById(R.id.email_attestation_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is read fresh on every tap, so an empty field gets the toast each time.
				String emailCode = etCode.getText().toString();
				if (StringUtil.isEmpty(emailCode)) {
					UIHelper.ToastMessage(activity, "验证码不能为空");
				}
			}
		});
	}

	private void isEmailExist(String custEmail) {
	}
	
	/**
	 * Stores the given address, replacing any earlier one.
	 */
	private void sendEmailCode(String custEmail){
		strEmail = custEmail;
	}

}
