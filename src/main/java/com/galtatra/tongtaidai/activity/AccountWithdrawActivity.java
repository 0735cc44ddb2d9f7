/*
 * Lets a user withdraw money to one of their bank cards. Every onStart calls initHttp, which loads
 * the account state, rebuilds the card arrays used by the picker and, once the account is opened,
 * has a card and is authorized, shows the balance and wires the OK button. The OK handler checks
 * the amount and the chosen card before formSubmit posts the request. A response that parses as a
 * Result with result "0" is only toasted; otherwise one that parses as QddSign is turned into an
 * encoded string by initWithdraw and opened in a web view. addFormSubmit and initBankCardAdd
 * follow the same post-then-web-view path for adding a card.
 */
package com.galtatra.tongtaidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.galtatra.tongtaidai.model.Card;
import com.galtatra.tongtaidai.model.Operator;
import com.galtatra.tongtaidai.model.QddSign;
import com.galtatra.tongtaidai.model.Result;
import com.galtatra.tongtaidai.widget.MoneyTextWatcher;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AccountWithdrawActivity extends BaseActivity{
	
	private Context context;
	private EditText etMoney;
	private Button btnOk;
	private TextView tvCustName;
	private TextView tvCustEmail;
	private TextView tvCustAvl;
	private TextView tvBankName;
	/**
	 * Set from BankCode at the same index as the card number picked in the dialog.
	 */
	private String bankcodes;
	private List<Card> banklist;
	/**
	 * Lists rebuilt on each successful initHttp and then copied into the arrays below.
	 */
	private List<String> sbanknum;
	private List<String> sbankcode;
	private List<String> sbankname;
	/**
	 * Initial values the picker shows if it opens before initHttp has replaced them; bankNum and
	 * BankCode are read by the same index.
	 */
	private String[] bankname = new String[]{"农行","建行","工行","中行"};
	private String[] bankNum =new String[]{"6227****************","6227****************225","6227****************666","6227****************888"};
	private  String[] BankCode = new String[]{"1","2","3","4"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_withdraw);
		initView();//初始化组件
	}
 
	  /**
	   * Reloading on every onStart refreshes the balance and card list, including when the user
	   * comes back from the web view.
	   */
	  @Override
      protected void onStart() {
      super.onStart();
	  initHttp();
      }
	
	/** 初始化组件*/
	private void initView(){
		context = this;
		tvCustName = (TextView) findViewById(R.id.account_withdraw_cust_name);
		tvCustEmail = (TextView) findViewById(R.id.account_withdraw_cust_email);
		// A null and an empty e-mail both end up as blank text; the application must already hold
		// an operator here.
		if(getBaseApplication().getOperator().getUserEmail()==null || "".equals(getBaseApplication().getOperator().getUserEmail())){
			tvCustEmail.setText("");
		}else{
			tvCustEmail.setText(getBaseApplication().getOperator().getUserEmail());
		}
		tvCustAvl = (TextView) findViewById(R.id.account_withdraw_cust_avl);
		etMoney = (EditText) findViewById(R.id.account_withdraw_money);
		etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney, 9));
		btnOk = (Button) findViewById(R.id.account_withdraw_ok);
		tvBankName=(TextView) findViewById(R.id.account_bank_name);
		tvBankName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 通过setItems()列出银行卡供选择
				AlertDialog.Builder lisDialog = new AlertDialog.Builder(context);
				// The items are the card numbers, and which indexes both bankNum and BankCode, so
				// the two arrays must keep the same length.
				lisDialog.setItems(bankNum, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty entries are ignored, leaving the previous selection and tag in
						// place.
						if (!"".equals(bankNum[which])) {
							bankcodes = BankCode[which];
							tvBankName.setText(bankNum[which]);
							// formSubmit sends this tag as bankNumber, so the tag and the text are
							// always set together.
							tvBankName.setTag(bankNum[which]);
						} 
					}
				});
				lisDialog.setNegativeButton(android.R.string.cancel, null);
				lisDialog.show();
			}
		});
		
	}
	
	/**判断有无授权获取存管户信息*/
	private void initHttp(){
		RequestParams params = new RequestParams();
		params.add("pojo.userId", getBaseApplication().getLoginUid());
		HttpHelper.post(context, "https://www.p2p-lender.example/mobile/account_avlbal.action", params,
				new TextHttpResponseHandler() {
					/** 获取数据 - 开始 */
					@Override
					public void onStart() {
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					}

					/** 获取数据 - 成功 */
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						// The dialog is hidden before any parsing, so every exit path below leaves
						// it hidden.
						if (progressDialog.isShowing())
							progressDialog.hide();
						Operator operator = null;
						try {
							// If getCards returns null the loop throws, the arrays keep their old
							// contents and the checks below still run on the parsed operator.
							operator = JSON.parseObject(responseString, Operator.class);
							banklist=operator.getCards();
							//传值集合
							sbanknum = new ArrayList<>();
							sbankcode=new ArrayList<>();
							sbankname=new ArrayList<>();
							for(int i =0;i<banklist.size();i++ ){
								sbanknum.add(banklist.get(i).getBankNumber());
								sbankcode.add(banklist.get(i).getBankCode());
								sbankname.add(banklist.get(i).getBankCityCode());
							} 
							// bankname takes each card's bank city code; the three arrays stay
							// index-aligned because each loop pass adds one entry to every list.
							bankname=sbankname.toArray(new String[sbankname.size()]);
							bankNum=sbanknum.toArray(new String[sbanknum.size()]);
							BankCode=sbankcode.toArray(new String[sbankcode.size()]);
						} catch (Exception e) {
						}
						// A response that did not parse ends here without a message.
						if (operator == null) {
							return;
						}
						// Checks run in order: opened account, at least one card, then
						// authorization; the first one that fails toasts, opens the matching
						// screen and closes this activity.
						if (operator.getAccountFlag() == 0) {
							// 未开户
							UIHelper.ToastMessage(context, "请先开户");
							UIHelper.showAccount(context);
							finish();
						} else {
							if(operator.getCountCard()==0){//未绑卡
								UIHelper.ToastMessage(context, "请先绑卡");
								UIHelper.showBankCard(context);
								finish();
							}else{
							if (operator.getAuthorizeFlag() == 0) {
								// 开户未授权
								UIHelper.ToastMessage(context, "请先授权");
								UIHelper.showAccount(context);
								finish();
							} else {
								tvCustAvl.setText("￥"
										+ StringUtil.toMoney(operator
												.getAvlbMoney()));
								// Copies the fresh balances and flags into the application's
								// shared operator, which the OK handler reads for its balance
								// check.
								getBaseApplication().getOperator().setAccountFlag(
										operator.getAccountFlag());
								getBaseApplication().getOperator().setAllMoney(
										operator.getAllMoney());
								getBaseApplication().getOperator()
										.setAvlbMoney(operator.getAvlbMoney());
								getBaseApplication().getOperator().setFraMoney(
										operator.getFraMoney());
								getBaseApplication().getOperator()
										.setUserIdentifyFlag(
												operator.getUserIdentifyFlag());
								tvCustName.setText(operator.getOperatorName());
								// Replaces the text set just above with the spannable form of the
								// same balance.
								tvCustAvl.setText(StringUtil.toSpannable(operator
										.getAvlbMoney()));
								// The button gets its listener only after all three checks pass,
								// so clicks do nothing before a successful load.
								btnOk.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										String sum = etMoney.getText()
												.toString();
										if (StringUtil.isEmpty(sum)) {
											UIHelper.ToastMessage(context,
													"提现金额不能为空");
										} else if (Double.parseDouble(sum) > getBaseApplication()
												.getOperator().getAvlbMoney()) {
											UIHelper.ToastMessage(context,
													"提现金额不能大于可用余额");
										} else if(StringUtil.isEmpty(tvBankName.getText().toString())){
										   UIHelper.ToastMessage(context,"请选择提现银行");
									    }else {
											formSubmit();// 表单提交
										}
									}
								});
							}
						}
					}
					}

					/** 获取数据 - 失败 */
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (progressDialog.isShowing())
							progressDialog.hide();
						// throwable.toString() gives the exception class and message as the toast
						// text.
						UIHelper.ToastError(context, throwable.toString());
					}
				});
	}
	
	/** 表单提交 */
	private void formSubmit() {
		RequestParams params = new RequestParams();
		params.add("pojo.userId", getBaseApplication().getLoginUid());
		params.add("money", etMoney.getText().toString());
		// The tag is set only by the picker; the OK handler's check on the label text runs before
		// this call.
		params.add("bankNumber",tvBankName.getTag().toString());//卡号；
		
		HttpHelper.post(context, "https://www.p2p-lender.example/mobile/account_withdraw.action", params, new TextHttpResponseHandler() {
			/** 获取数据 - 开始 */
			@Override
			public void onStart() {
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}

			/** 获取数据 - 成功 */
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing())
					progressDialog.hide();
				Result result = null;
				try {
					result = JSON.parseObject(responseString, Result.class);
				} catch (Exception e) {
				}
				// A Result whose result is "0" carries a message to show and ends the flow; any
				// other body is tried again as QddSign.
				if (result != null && "0".equals(result.getResult())) {
					UIHelper.ToastMessage(context, result.getMessage());
				} else {
					QddSign qddSign = null;
					try {
						// The same body is parsed a second time; a non-null QddSign opens the
						// third-party page, and anything else shows the withdrawal-failed toast.
						qddSign = JSON.parseObject(responseString, QddSign.class);
					} catch (Exception e) {
					}
					if (qddSign != null) {
						initWithdraw(qddSign);// 第三方提交
					} else {
						UIHelper.ToastMessage(context, "提现失败");
					}
				}
			}

			/** 获取数据 - 失败 */
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (progressDialog.isShowing())
					progressDialog.hide();
				UIHelper.ToastError(context, throwable.toString());
			}
		});
	}

	/**
	 * 请求第三方提现
	 * @param qddSign
	 */
	private void initWithdraw(QddSign qddSign) {
		// Fields are joined as key=value pairs in this fixed order, each value URL-encoded. A null
		// field passes through Uri.encode and is written as the text null.
		StringBuffer param = new StringBuffer();
		param.append("OrderNo=" + Uri.encode(qddSign.getOrderNo()));
		param.append("&WithdrawMoneymoremore=" + Uri.encode(qddSign.getWithdrawMoneymoremore()));
		param.append("&PlatformMoneymoremore=" + Uri.encode(qddSign.getPlatformMoneymoremore()));
		param.append("&ReturnURL=" + Uri.encode(qddSign.getReturnURL()));
		param.append("&NotifyURL=" + Uri.encode(qddSign.getNotifyURL()));
		param.append("&SignInfo=" + Uri.encode(qddSign.getSignInfo()));
		param.append("&Amount=" + Uri.encode(qddSign.getAmount()));
		param.append("&FeePercent=" + Uri.encode(qddSign.getFeePercent()));
		param.append("&FeeMax=" + Uri.encode(qddSign.getFeeMax()));
		param.append("&CardNo=" + Uri.encode(qddSign.getCardNo()));
		param.append("&CardType=" + Uri.encode(qddSign.getCardType()));
		param.append("&BankCode=" + Uri.encode(qddSign.getBankCode()));
		param.append("&BranchBankName=" + Uri.encode(qddSign.getBranchBankName()));
		param.append("&Province=" + Uri.encode(qddSign.getProvince()));
		param.append("&City=" + Uri.encode(qddSign.getCity()));
		param.append("&RandomTimeStamp=" + Uri.encode(qddSign.getRandomTimeStamp()));
		// Hands the submit URL and the joined string to UIHelper.showWebView.
		UIHelper.showWebView(context, qddSign.getSubmitUrl(), param.toString());
	}

	/**
	 * 表单绑卡
	 */
	private void addFormSubmit() {
		// Posts a fixed type "1" and cardNo "3"; a body that parses as QddSign goes to
		// initBankCardAdd, and anything else is dropped without a message.
		RequestParams params = new RequestParams();
		params.add("userId",getBaseApplication().getLoginUid());
		params.add("type","1");
		params.add("cardNo",3+"");
		HttpHelper.post(context, "https://www.p2p-lender.example/mobile/bankcard_add.action", params, new TextHttpResponseHandler() {
			/** 获取数据 - 开始 */
			@Override
			public void onStart() {
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}

			/** 获取数据 - 成功 */
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing())
					progressDialog.hide();
				QddSign qddSign = null;
				try {
					qddSign = JSON.parseObject(responseString, QddSign.class);
				} catch (Exception e) {
				}
				if (qddSign != null) {
					initBankCardAdd(qddSign);// 第三方提交
				}
			}

			/** 获取数据 - 失败 */
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (progressDialog.isShowing())
					progressDialog.hide();
				UIHelper.ToastError(context, throwable.toString());
			}
		});
	}

	/**
	 * 绑卡
	 * @param qddSign
	 */
	private void initBankCardAdd(QddSign qddSign) {
		// Same key=value form as initWithdraw, with seven fields in a fixed order and each value
		// passed through Uri.encode.
		StringBuffer param = new StringBuffer();
		param.append("MoneymoremoreId=" + Uri.encode(qddSign.getMoneymoremoreId()));
		param.append("&PlatformMoneymoremore=" + Uri.encode(qddSign.getPlatformMoneymoremore()));
		param.append("&Action=" + Uri.encode(qddSign.getAction()));
		param.append("&ReturnURL=" + Uri.encode(qddSign.getReturnURL()));
		param.append("&NotifyURL=" + Uri.encode(qddSign.getNotifyURL()));
		param.append("&SignInfo=" + Uri.encode(qddSign.getSignInfo()));
		param.append("&CardNo=" + Uri.encode(qddSign.getCardNo()));
		UIHelper.showWebView(context, qddSign.getSubmitUrl(), param.toString());
	}

}
