/*
 * Verifies a phone number and completes registration for a name and password passed in the
 * launching Intent as the extras custName and custPwd. The get-code button checks the typed
 * number, asks the server through isMobileExist whether it may be used, and on a non-"0" reply
 * calls sendMobileCode. A successful send saves the number in mobile and starts a 60-second
 * TimeCount that locks the button. The confirm button checks that both fields are filled and calls
 * register, which posts the credentials, the saved number and the code, and closes the screen on
 * success.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * 注册手机号验证
 */
public class PhoneAttestatioActivity extends BaseActivity {

	/**
	 * Self-reference used as the Context inside the anonymous listeners and handlers.
	 */
	private PhoneAttestatioActivity activity;
	
	private LinearLayout llYes;
	private LinearLayout llNo;
	
	private TextView tvNumber;
	private EditText etNumber;
	private EditText etCode;
	private TextView btnGetCode;
	private Button btnOk;
	
	/**
	 * Created once in initView; each successful code send restarts this same countdown.
	 */
	private TimeCount time;
	
	/**
	 * Set only after a code has been sent successfully; register posts this value, not the current
	 * text of etNumber, and it is still null if no code has been sent.
	 */
	private String mobile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_attestation);
		
		initView();
	}
	
	/**
	 * @desc 初始化视图控件
	 */
	private void initView() {
		activity = this;
		// 60 000 ms in total with a tick every 1 000 ms, so the button stays locked for about 60
		// seconds.
		time = new TimeCount(60 * 1000,1 * 1000);
		
		llYes = (LinearLayout) findViewById(R.id.phone_attestation_yes);
		llNo = (LinearLayout) findViewById(R.id.phone_attestation_no);
		// The read-only view is chosen only when the application holds an Operator and that
		// Operator has a telephone; in every other case the input view is shown.
		if (getBaseApplication().getOperator() != null) {
			if (getBaseApplication().getOperator().getUserTelephone() != null) {
				llYes.setVisibility(View.VISIBLE);
				llNo.setVisibility(View.GONE);
				// tvNumber is looked up only in this branch, so it stays null when the input view
				// is shown.
				tvNumber = (TextView) findViewById(R.id.phone_attestation_number);
				tvNumber.setText(getBaseApplication().getOperator().getUserTelephone());
			} else {
				llYes.setVisibility(View.GONE);
				llNo.setVisibility(View.VISIBLE);
			}
		} else {
			llYes.setVisibility(View.GONE);
			llNo.setVisibility(View.VISIBLE);
		}
		// The inputs and buttons are wired whichever view is visible.
		etNumber = (EditText) findViewById(R.id.phone_attestation_input_number);
		
		etCode = (EditText) findViewById(R.id.phone_attestation_input_code);
		btnGetCode = (TextView) findViewById(R.id.phone_attestation_get_code);
		btnGetCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String custMobile = etNumber.getText().toString();
				// The empty check comes before StringUtil.isPhone, so only a number that passes
				// both reaches the network.
				if (StringUtil.isEmpty(custMobile)) {
					UIHelper.ToastMessage(activity, "手机号码不能为空");
				} else {
					if (!StringUtil.isPhone(custMobile)) {
						UIHelper.ToastMessage(activity, "手机号码不合法");
					} else {
						isMobileExist(custMobile);
					}
				}
			}
		});
		
		btnOk = (Button) findViewById(R.id.phone_attestation_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only checks that the fields are not empty; the typed number is not sent again,
				// since register uses the saved mobile.
				String custMobile = etNumber.getText().toString();
				if (StringUtil.isEmpty(custMobile)) {
					UIHelper.ToastMessage(activity, "手机号码不能为空");
				} else {
					String mobileCode = etCode.getText().toString();
					if (StringUtil.isEmpty(mobileCode)) {
						UIHelper.ToastMessage(activity, "验证码不能为空");
					} else {
						register(mobileCode);
					}
				}
			}
		});
	}

	/**
	 * @desc 验证手机号未被注册
	 * @param custMobile 手机号
	 */
	private void isMobileExist(final String custMobile) {
		RequestParams params = new RequestParams();
		params.put("phone", custMobile);
		HttpHelper.post(activity, "https://www.p2p-lender.example/mobile/mobile_is_exist.action", params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(activity, throwable.toString());
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				
				Result result = null;
				try {
					result = JSON.parseObject(responseString, Result.class);
				} catch (Exception e) {
					
				}
				
				// A reply that cannot be parsed gives a generic failure toast, a result of "0"
				// shows the server's message, and any other result value goes on to send the code.
				if (result == null) {
					UIHelper.ToastMessage(activity, "获取验证码失败");
				} else if ("0".equals(result.getResult())) {
					UIHelper.ToastMessage(activity, result.getMessage());
				} else {
					sendMobileCode(custMobile);
				}
			}
		});
	}
	
	private void sendMobileCode(final String custMobile) {
		RequestParams params = new RequestParams();
		// Requires the launching Intent to carry extras containing custName.
		params.put("username", getIntent().getExtras().getString("custName"));
		params.put("telephone", custMobile);
		HttpHelper.post(activity, "https://www.p2p-lender.example/mobile/send_mobile_code.action", params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(activity, throwable.toString());
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				
				Result result = null;
				try {
					result = JSON.parseObject(responseString, Result.class);
				} catch (Exception e) {
					
				}
				
				if (result == null) {
					UIHelper.ToastMessage(activity, "获取验证码失败");
				} else if ("0".equals(result.getResult())) {
					UIHelper.ToastMessage(activity, result.getMessage());
				} else {
					UIHelper.ToastMessage(activity, "获取验证码成功!");
					// The number is saved only after the send succeeds, so register uses the
					// number the code was actually sent to.
					mobile = custMobile;
					time.start();
				}
			}
		});
	}
	
	private void register(String mobileCode) {
		RequestParams params = new RequestParams();
		params.put("operator.operatorName", getIntent().getExtras().getString("custName"));
		// The password comes from the same Intent extras as the user name.
		params.put("operator.operatorPassword", getIntent().getExtras().getString("custPwd"));
		params.put("pojo.userTelephone", mobile);
		params.put("phone_verifyCode", mobileCode);
		HttpHelper.post(activity, "https://www.p2p-lender.example/mobile/register.action", params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(activity, throwable.toString());
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				
				Result result = null;
				try {
					result = JSON.parseObject(responseString, Result.class);
				} catch (Exception e) {
					
				}
				
				if (result == null) {
					UIHelper.ToastMessage(activity, "注册失败");
				} else if ("0".equals(result.getResult())) {
					UIHelper.ToastMessage(activity, result.getMessage());
				} else {
					UIHelper.ToastMessage(activity, "注册成功");
					// Closes this screen once the server accepts the registration.
					finish();
				}
			}
		});
	}
	
	/**
	 * Inner, non-static class so its callbacks can update btnGetCode directly.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 如果计时器正常结束，则执行此代码
			btnGetCode.setText("获取验证码");
			// Once the 60 seconds have elapsed, the label is restored and the button accepts
			// clicks again.
			btnGetCode.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// 计时过程显示
			btnGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
			// The label uses integer division, so 59 800 ms left shows as 59; clicks are turned
			// off again on every tick while the countdown runs.
			btnGetCode.setClickable(false);
		}
		
	}
}
