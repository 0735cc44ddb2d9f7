/*
 * Shows the logged-in user's account balances and a status line that leads the user to the next
 * account step. Each time the screen becomes visible, onStart calls initHttp, which posts the user
 * id, parses the reply into an Operator, fills the three money labels and stores the Operator on
 * the application object. The Operator's flags decide what the status label does: it opens the
 * basic-info screen, calls submitOpen, calls submitAuthorize, or the whole row is hidden. Those
 * two submit methods post the user id and, when the reply parses into a QddSign, pass it to
 * initOpen or initAuthorize, which build an encoded form body and open it in a web view.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * @desc 账户信息Activity
 */
public class MoneyRecordActivity extends BaseActivity {

	/**
	 * Holds the activity itself so the anonymous handlers and listeners can use it as a Context;
	 * it is set in initView, so it is null until onCreate has run.
	 */
	private Context context;
	
	/**
	 * Row that wraps the status label; it is hidden only when no further account step is needed.
	 */
	private LinearLayout llStatus;
	
	private TextView tvStatus;
	private TextView tvAllmoney;
	private TextView tvAvlmoney;
	private TextView tvFramoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_record);

		// Must run before onStart, because initHttp and its handler use context and the label
		// fields assigned here.
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every onStart, not only on creation, so coming back from the basic-info screen
		// or the web view reloads the status and balances.
		initHttp();
	}

	/**
	 * @desc 初始化视图控件
	 */
	private void initView() {
		context = this;
		llStatus = (LinearLayout) findViewById(R.id.account_status_layout);
		tvStatus = (TextView) findViewById(R.id.account_status);
		tvAllmoney = (TextView) findViewById(R.id.account_allmoney);
		tvAvlmoney = (TextView) findViewById(R.id.account_avlmoney);
		tvFramoney = (TextView) findViewById(R.id.account_framoney);
	}

	/**
	 * @desc 请求网络
	 */
	private void initHttp() {
		RequestParams params = new RequestParams();
		params.add("pojo.userId", getBaseApplication().getLoginUid());
		HttpHelper.post(context, "https://www.p2p-lender.example/mobile/account.action", params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						// The shared progress dialog is shown here and hidden again in both
						// onSuccess and onFailure.
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						Operator operator = null;
						// A reply that cannot be parsed leaves operator null, and the check below
						// then skips every UI update without any message.
						try {
							operator = JSON.parseObject(responseString,
									Operator.class);
						} catch (Exception e) {

						}

						if (operator != null) {
							// The branches are tested in order and the first match wins;
							// authentication states 3 and 2 both link to AccountBasicInfoActivity,
							// and state 0 only shows a waiting message with clicks turned off.
							if (operator.getAuthenticationState() == 3) {
								tvStatus.setText("您还没有实名认证,点击实名认证");
								tvStatus.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										Intent intent = new Intent(context,
												AccountBasicInfoActivity.class);
										startActivity(intent);
									}
								});
							} else if (operator.getAuthenticationState() == 0) {
								tvStatus.setText("实名认证还未审核哦，请等待吧");
								tvStatus.setClickable(false);
							} else if (operator.getAuthenticationState() == 2) {
								// Only this branch turns the label red.
								tvStatus.setText("实名认证未通过，请重新认证");
								tvStatus.setTextColor(getResources().getColor(
										R.color.red));
								tvStatus.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										Intent intent = new Intent(context,
												AccountBasicInfoActivity.class);
										startActivity(intent);
									}
								});
							} else if ((operator.getAuthenticationState() == 1)
									&& (operator.getAccountFlag() == 0)) {
								// Reached only for authentication state 1 with accountFlag 0; a
								// click starts the account-opening request.
								tvStatus.setText("您还未开户,点击开户");
								tvStatus.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										submitOpen();
									}
								});
							} else if ((operator.getAuthorizeFlag() == 0)
									&& (operator.getAccountFlag() == 1)) {
								// Reached only when none of the earlier cases matched; this test
								// checks accountFlag 1 and authorizeFlag 0 without looking at the
								// authentication state again.
								tvStatus.setText("您还未自动转账授权,点击授权");
								tvStatus.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										submitAuthorize();
									}
								});
							} else {
								// Every other combination, for example state 1 with accountFlag 1
								// and authorizeFlag 1, hides the status row.
								llStatus.setVisibility(View.GONE);
							}
							// The balances are filled whichever status branch ran, each formatted
							// by StringUtil.toMoney and prefixed with the yuan sign.
							tvAllmoney.setText("￥"
									+ StringUtil.toMoney(operator
											.getAllMoney()));
							tvAvlmoney.setText("￥"
									+ StringUtil.toMoney(operator
											.getAvlbMoney()));
							tvFramoney.setText("￥"
									+ StringUtil.toMoney(operator
											.getFraMoney()));
							
							// Caches the Operator on the application so other screens, such as
							// PhoneAttestatioActivity reading getUserTelephone, can use it without
							// another request.
							getBaseApplication().setOperator(operator);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						// Transport or HTTP failures show the throwable's text instead of a server
						// message.
						UIHelper.ToastError(context, throwable.toString());
					}

				});
	}

	/**
	 * @desc 开户接口
	 */
	private void submitOpen() {
		RequestParams params = new RequestParams();
		params.add("userId", getBaseApplication().getLoginUid());
		params.add("accountType", "");
		HttpHelper.post(context, "https://www.p2p-lender.example/mobile/openacct_add.action", params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						// The same reply is parsed twice, once as Result and once as QddSign,
						// because it may carry either an error result or the signed opening data.
						Result result = null;
						try {
							result = JSON.parseObject(responseString, Result.class);
						} catch (Exception e) {

						}
						
						QddSign sign = null;
						try {
							sign = JSON.parseObject(responseString, QddSign.class);
						} catch (Exception e) {

						}

						// A Result whose result is "0" takes priority and its message is shown;
						// otherwise a parsed QddSign opens the web form, and only when neither is
						// usable does the fixed failure toast appear.
						if ((result != null) && ("0".equals(result.getResult()))) {
							UIHelper.ToastMessage(context, result.getMessage());
						} else if (sign == null) {
							UIHelper.ToastMessage(context, "开户失败");
						} else {
							initOpen(sign);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						UIHelper.ToastError(context, throwable.toString());
					}

				});
	}
	
	/**
	 * @desc 自动转账授权接口
	 */
	private void submitAuthorize() {
		RequestParams params = new RequestParams();
		params.add("userId", getBaseApplication().getLoginUid());
		HttpHelper.post(context, "https://www.p2p-lender.example/mobile/authorize.action", params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						Result result = null;
						try {
							result = JSON.parseObject(responseString, Result.class);
						} catch (Exception e) {

						}
						
						QddSign sign = null;
						try {
							sign = JSON.parseObject(responseString, QddSign.class);
						} catch (Exception e) {

						}

						// Same order as in submitOpen: a "0" result shows the server message, then
						// a missing QddSign shows the fixed failure toast, and otherwise the
						// authorization form is opened.
						if ((result != null) && ("0".equals(result.getResult()))) {
							UIHelper.ToastMessage(context, result.getMessage());
						} else if (sign == null) {
							UIHelper.ToastMessage(context, "授权失败");
						} else {
							initAuthorize(sign);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						UIHelper.ToastError(context, throwable.toString());
					}

				});
	}

	/**
	 * Builds a name=value&name=value body from the QddSign fields in a fixed order; each value
	 * goes through Uri.encode so that characters such as '&' or '=' inside a value cannot split
	 * the pairs, e.g. "a&b" becomes "a%26b".
	 */
	private void initOpen(QddSign sign) {
		StringBuffer postData = new StringBuffer("RegisterType="
				+ Uri.encode(sign.getRegisterType()));
		postData.append("&AccountType=" + Uri.encode(sign.getAccountType()));
		postData.append("&Mobile=" + Uri.encode(sign.getMobile()));
		postData.append("&Email=" + Uri.encode(sign.getEmail()));
		postData.append("&RealName=" + Uri.encode(sign.getRealName()));
		postData.append("&IdentificationNo=" + Uri.encode(sign.getIdentificationNo()));
		postData.append("&Image1=" + Uri.encode(sign.getImage1()));
		postData.append("&Image2=" + Uri.encode(sign.getImage2()));
		postData.append("&LoanPlatformAccount=" + Uri.encode(sign.getLoanPlatformAccount()));
		postData.append("&PlatformMoneymoremore="
				+ Uri.encode(sign.getPlatformMoneymoremore()));
		postData.append("&RandomTimeStamp=" + Uri.encode(sign.getRandomTimeStamp()));
		postData.append("&Remark1=" + Uri.encode(sign.getRemark1()));
		postData.append("&Remark2=" + Uri.encode(sign.getRemark2()));
		postData.append("&Remark3=" + Uri.encode(sign.getRemark3()));
		postData.append("&ReturnURL=" + Uri.encode(sign.getReturnURL()));
		postData.append("&NotifyURL=" + Uri.encode(sign.getNotifyURL()));
		postData.append("&SignInfo=" + Uri.encode(sign.getSignInfo()));
		// The encoded body and the QddSign's submit URL are both handed to UIHelper.showWebView.
		UIHelper.showWebView(context, sign.getSubmitUrl(), postData.toString());
	}
	
	/**
	 * Same encoding as initOpen, but with only the six fields the authorization form uses.
	 */
	private void initAuthorize(QddSign sign) {
		StringBuffer postData = new StringBuffer("MoneymoremoreId="
				+ Uri.encode(sign.getMoneymoremoreId()));
		postData.append("&PlatformMoneymoremore="
				+ Uri.encode(sign.getPlatformMoneymoremore()));
		postData.append("&AuthorizeTypeOpen=" + Uri.encode(sign.getAuthorizeTypeOpen()));
		postData.append("&ReturnURL=" + Uri.encode(sign.getReturnURL()));
		postData.append("&NotifyURL=" + Uri.encode(sign.getNotifyURL()));
		postData.append("&SignInfo=" + Uri.encode(sign.getSignInfo()));
		UIHelper.showWebView(context, sign.getSubmitUrl(), postData.toString());
	}
}
