/*
 * A recharge screen. It shows the operator's name and email from the app-wide Operator, refreshes
 * the available balance each time the activity starts, and submits the entered amount. initHttp
 * fetches the balance and copies the account flag and money fields back into the shared Operator;
 * a flag of 0 sends the user to the account screen and closes this one. formSubmit posts the
 * amount, toasts a reply whose result is "0", and otherwise reads the reply as a QddSign.
 * initRecharge then turns that QddSign into form-encoded POST data for a web view at its submit
 * URL.
 */
package com.galtatra.tongtaidai.activity;

import android.net.Uri;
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
import com.galtatra.tongtaidai.model.QddSign;
import com.galtatra.tongtaidai.model.Result;
import com.galtatra.tongtaidai.widget.MoneyTextWatcher;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 充值
 * 
 */
public class AccountRechargeActivity extends BaseActivity {
	private AccountRechargeActivity context;
	private TextView tvCustName, tvCustEmail, tvCustAvl;
	private EditText etMoney;
	private Button btnOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_recharge);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Placed in onStart rather than onCreate, so the balance is fetched again whenever the
		// screen returns to the foreground.
		initHttp();
	}

	private void initView() {
		context = this;
		// 客户姓名
		tvCustName = (TextView) findViewById(R.id.account_recharge_cust_name);
		tvCustName.setText(getBaseApplication().getOperator().getRealName());
		// 金账户Email
		tvCustEmail = (TextView) findViewById(R.id.account_recharge_cust_email);
		// A null email and an empty email both end up as empty text.
		if (getBaseApplication().getOperator().getUserEmail() != null && !"".equals(getBaseApplication().getOperator().getUserEmail())) {
			tvCustEmail.setText(getBaseApplication().getOperator().getUserEmail());
		} else {
			tvCustEmail.setText("");
		}
		// 账户余额
		tvCustAvl = (TextView) findViewById(R.id.account_recharge_cust_avl);
		// 充值金额
		etMoney = (EditText) findViewById(R.id.account_recharge_money);
		etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney, 17));

		btnOk = (Button) findViewById(R.id.account_recharge_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked here; the amount is sent as the raw EditText text.
				if (StringUtil.isEmpty(etMoney.getText().toString())) {
					UIHelper.ToastMessage(context, "充值金额不能为空");
				} else {
					formSubmit();
				}
			}
		});
	}

	// 初始化
	private void initHttp() {
		RequestParams params = new RequestParams();
		params.add("pojo.userId", getBaseApplication().getLoginUid());
		HttpHelper.post(context, "https://www.lending-platform.example/mobile/account_avlbal.action", params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				// progressDialog is inherited from BaseActivity, and both requests on this screen
				// share it.
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				// Stays null when the reply can't be parsed. After the toast neither branch below
				// runs, and the balance text and shared Operator are left unchanged.
				Operator operator = null;
				try {
					operator = JSON.parseObject(responseString, Operator.class);
				} catch (Exception e) {
					UIHelper.ToastMessage(context, "加载失败");
				}
				// A flag of 0 opens the account screen through UIHelper.showAccount and finishes
				// this activity, so the recharge form can't be reached.
				if (operator != null && operator.getAccountFlag() == 0) {
					UIHelper.ToastMessage(context, "请先开户");
					UIHelper.showAccount(context);
					finish();
				} else if (operator != null) {
					tvCustAvl.setText(StringUtil.toSpannable(operator.getAvlbMoney()));
					// Copies the fresh figures into the shared Operator so later reads of it see
					// this balance.
					getBaseApplication().getOperator().setAccountFlag(operator.getAccountFlag());
					getBaseApplication().getOperator().setAllMoney(operator.getAllMoney());
					getBaseApplication().getOperator().setAvlbMoney(operator.getAvlbMoney());
					getBaseApplication().getOperator().setFraMoney(operator.getFraMoney());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(context, throwable.toString());
			}
		});
	}

	// 提交表单
	private void formSubmit() {
		RequestParams params = new RequestParams();
		params.add("pojo.userId", getBaseApplication().getLoginUid());
		params.add("money", etMoney.getText().toString());
		HttpHelper.post(context, "https://www.lending-platform.example/mobile/account_recharge.action", params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				// The reply is tried as a Result first, and only a result of exactly "0" is
				// treated as a message-only reply. If the reply has no result field, getResult
				// gives null and control falls through to the QddSign parse.
				Result result = null;
				try {
					result = JSON.parseObject(responseString, Result.class);
				} catch (Exception e) {}
				if (result != null && "0".equals(result.getResult())) {
					UIHelper.ToastMessage(context, result.getMessage());
				} else {
					// A parse failure here leaves sign null and shows the generic failure toast.
					QddSign sign = null;
					try {
						sign = JSON.parseObject(responseString, QddSign.class);
					} catch (Exception e) {}
					if (sign != null) {
						initRecharge(sign);
					} else {
						UIHelper.ToastMessage(context, "充值失败");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(context, throwable.toString());
			}
		});
	}

	// 跳转第三方充值
	private void initRecharge(QddSign sign) {
		// Builds a form-encoded body. Each value goes through Uri.encode, so an '&' or '=' inside
		// a value can't split a field. Field names are sent exactly as written, case included, and
		// SignInfo is passed through as received.
		StringBuffer postData = new StringBuffer("OrderNo=" + Uri.encode(sign.getOrderNo()));
		postData.append("&RechargeMoneymoremore=" + Uri.encode(sign.getRechargeMoneymoremore()));
		postData.append("&PlatformMoneymoremore=" + Uri.encode(sign.getPlatformMoneymoremore()));
		postData.append("&ReturnURL=" + Uri.encode(sign.getReturnURL()));
		postData.append("&RechargeType=" + Uri.encode(sign.getRechargeType()));
		postData.append("&FeeType=" + Uri.encode(sign.getFeeType()));
		postData.append("&NotifyURL=" + Uri.encode(sign.getNotifyURL()));
		postData.append("&SignInfo=" + Uri.encode(sign.getSignInfo()));
		postData.append("&Amount=" + Uri.encode(sign.getAmount()));
		UIHelper.showWebView(context, sign.getSubmitUrl(), postData.toString());
	}
}
