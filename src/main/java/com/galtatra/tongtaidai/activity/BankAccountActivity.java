/*
 * Shows a bank-account screen with two panels: one summarizes an existing account (real name,
 * registered name, open time), and the other holds a form for opening an account. openBank holds
 * the account data and the signed request fields. The form fills custName, certif, password and
 * mobileNo, and initOpen reads them. initOpen and accountManage each build a URL-encoded form body
 * from these values and pass it, with an endpoint, to UIHelper.showWebView, so openBank and its
 * sign must be set before either of them runs.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.OpenBank;

public class BankAccountActivity extends BaseActivity {

	/**
	 * Set in initView and used for toasts and the web view, so initView must run before any click
	 * handler fires.
	 */
	private Context context;
	/**
	 * Read by initOpenYes, initOpen and accountManage, each of which dereferences it and its sign,
	 * so it must be non-null before those calls.
	 */
	private OpenBank openBank;
	
	private LinearLayout openYes;
	// 开户成功
	private TextView tvRealName;// 真实姓名
	private TextView tvCustName;// 注册姓名
	private TextView tvOpenTime;// 开户时间
	private Button btnAccountManage;// 账户管理

	private LinearLayout openNo;
	// 未开户
	private EditText etIcustName;// 输入真实姓名
	private EditText etIcertif;// 输入身份证号
	private EditText etIpassword;// 输入支付密码
	private EditText etImobileNo;// 输入手机号码
	private Button btnOk;
	/**
	 * Filled one by one as the OK handler's checks pass; initOpen reads all four.
	 */
	private String custName;
	private String certif;
	private String password;
	private String mobileNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_account);
		initView();
		initHttp();
	}

	private void initView() {
		this.context = this;
		// Only the two panel containers are looked up here; the fields inside a panel are wired by
		// initOpenYes or initOpenNo.
		openYes = (LinearLayout) findViewById(R.id.bank_account_open_yes);
		openNo = (LinearLayout) findViewById(R.id.bank_account_open_no);
	}

	private void initHttp() {
	}

	private void initOpenYes() {
		tvRealName = (TextView) findViewById(R.id.bank_account_real_name);
		tvCustName = (TextView) findViewById(R.id.bank_account_cust_name);
		tvOpenTime = (TextView) findViewById(R.id.bank_account_open_time);
		btnAccountManage = (Button) findViewById(R.id.bank_account_manage);
		btnAccountManage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				accountManage();
			}
		});
		// The real name comes from the bank record, while the registered name comes from the
		// logged-in customer, so the two can differ.
		tvRealName.setText(openBank.getCustName());
		tvCustName.setText(getBaseApplication().getCust().getCustName());
		tvOpenTime.setText(openBank.getOpenTimeStr());
	}

	private void initOpenNo() {
		etIcustName = (EditText) findViewById(R.id.bank_account_input_cust_nm);
		etIcertif = (EditText) findViewById(R.id.bank_account_input_certif_id);
		// Caps the ID number at 18 characters; StringUtil.isIdentityCard still decides whether the
		// text is valid.
		etIcertif.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
		etIpassword = (EditText) findViewById(R.id.bank_account_input_password);
		etImobileNo = (EditText) findViewById(R.id.bank_account_input_mobile_no);
		// Caps the phone number at 11 characters before isPhone checks it.
		etImobileNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		btnOk = (Button) findViewById(R.id.bank_account_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order: bound email, name, ID number, password, phone. The
				// first failure shows its toast and the later checks are skipped, so a null or
				// empty email blocks the whole form.
				if (getBaseApplication().getCust().getCustEmail() == null
						|| "".equals(getBaseApplication().getCust()
								.getCustEmail())) {
					UIHelper.ToastMessage(context, "请先进行邮箱绑定");
				} else {
					custName = etIcustName.getText().toString();
					if (StringUtil.isEmpty(custName)) {
						UIHelper.ToastMessage(context, "真实姓名不能为空");
					} else {
						certif = etIcertif.getText().toString();
						if (StringUtil.isEmpty(certif)) {
							UIHelper.ToastMessage(context, "身份证号不能为空");
						} else if (!StringUtil.isIdentityCard(certif)) {
							UIHelper.ToastMessage(context, "身份证号不合法");
						} else {
							password = etIpassword.getText().toString();
							if (StringUtil.isEmpty(password)) {
								UIHelper.ToastMessage(context, "支付密码不能为空");
							} else {
								mobileNo = etImobileNo.getText().toString();
								if (StringUtil.isEmpty(mobileNo)) {
									UIHelper.ToastMessage(context, "手机号码不能为空");
								} else if (!StringUtil.isPhone(mobileNo)) {
									UIHelper.ToastMessage(context, "手机号码不合法");
								}
							}
						}
					}
				}
			}
		});
	}

	private void initOpen() {
		// Each value goes through Uri.encode so that characters such as & or = inside a value
		// cannot split the body into extra fields.
		StringBuffer postData = new StringBuffer("requestId="+Uri.encode(this.openBank.getSign().getRequestId()));
		postData.append("&merchantCode="+Uri.encode(this.openBank.getSign().getMerchantCode()));
		postData.append("&userIdIdentity="+Uri.encode(this.openBank.getSign().getUserIdIdentity()));
		postData.append("&successReturnUrl="+Uri.encode(this.openBank.getSign().getSuccessReturnUrl()));
		postData.append("&failReturnUrl="+Uri.encode(this.openBank.getSign().getFailReturnUrl()));
		postData.append("&noticeUrl="+Uri.encode(this.openBank.getSign().getNoticeUrl()));
		// token is sent as a key with an empty value.
		postData.append("&token=");
		postData.append("&email="+Uri.encode(getBaseApplication().getCust().getCustEmail()));
		postData.append("&signature="+Uri.encode(this.openBank.getSign().getSignature()));
		// These three come from the form fields stored by the OK handler, so initOpen depends on
		// validation having stored them first.
		postData.append("&name="+Uri.encode(this.custName));
		postData.append("&idNumber="+Uri.encode(this.certif));
		postData.append("&telephone="+Uri.encode(this.mobileNo));
		UIHelper.showWebView(this.context,"https://www.sumapay.com/user/register_toRegister",postData.toString());
	}
	
	private void accountManage() {
		// Unlike initOpen, this body carries only the four signed identity fields, with no
		// personal data or email.
		StringBuffer postData = new StringBuffer("requestId="+Uri.encode(this.openBank.getSign().getRequestId()));
		postData.append("&merchantCode="+Uri.encode(this.openBank.getSign().getMerchantCode()));
		postData.append("&userIdIdentity="+Uri.encode(this.openBank.getSign().getUserIdIdentity()));
		postData.append("&signature="+Uri.encode(this.openBank.getSign().getSignature()));
		UIHelper.showWebView(this.context,"https://www.sumapay.com/user/accountManage_toAccountManage",postData.toString());
	}

}
