/*
 * Shows the personal-center screen: the logged-in user's name, email or phone and three money
 * totals, or a login prompt with zeroed totals when nobody is logged in. onActivityCreated finds
 * the views in the host activity and wires the five menu rows once. onStart then calls initData on
 * every start, which picks the logged-in or logged-out layout. When logged in, initData also posts
 * a request whose parsed Operator fills the totals and is stored back into the application.
 * Logging out posts to the server, clears the application's login and calls initData again, so the
 * screen switches to the logged-out layout.
 */
package com.galtatra.tongtaidai.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.AccountApplyActivity;
import com.galtatra.tongtaidai.activity.AccountManageActivity;
import com.galtatra.tongtaidai.activity.InvestManageActivity;
import com.galtatra.tongtaidai.activity.LoginActivity;
import com.galtatra.tongtaidai.activity.SettingsActivity;
import com.galtatra.tongtaidai.activity.TransferManageActivity;
import com.galtatra.tongtaidai.base.BaseFragment;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Operator;
import com.galtatra.tongtaidai.widget.CircularImage;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/*
 * 个人中心
 */
public class PersonFragment extends BaseFragment {

	/**
	 * One dialog is created in initPerson and shared by both requests; the callbacks hide it
	 * rather than dismiss it so it can be shown again, and only onDestroy dismisses it.
	 */
	private ProgressDialog progressDialog;
	private TextView tvUsername, tvUserPhone, tvLogout, tvLoginHint;
	private TextView allMoney, avlMoney, fraMoney;
	private LinearLayout personAccountManage, personLoanManage, 
	personInvestManage, personTransferManage, personSettings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_person, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initPerson finds views through getActivity().findViewById, so it must run after the
		// inflated layout is attached to the activity; it runs once, before the first onStart.
		initPerson();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Refreshing here rather than once means that returning from the login or account screens
		// re-reads the login state and reloads the totals.
		initData();
	}

	@Override
	public void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}
	/*
	 * 初始化Person界面元素和点击事件
	 */
	private void initPerson() {
		progressDialog = new ProgressDialog(getActivity());
		tvUsername = (TextView) getActivity()
				.findViewById(R.id.person_username);
		tvUserPhone = (TextView) getActivity().findViewById(R.id.person_phone);
		tvLogout = (TextView) getActivity().findViewById(R.id.person_logout);
		tvLoginHint = (TextView) getActivity().findViewById(
				R.id.person_login_hint);
		
		allMoney = (TextView) getActivity().findViewById(R.id.allMoney);
		avlMoney = (TextView) getActivity().findViewById(R.id.avlbMoney);
		fraMoney = (TextView) getActivity().findViewById(R.id.fraMoney);
				
		CircularImage person_head = (CircularImage) getActivity()
				.findViewById(R.id.person_head);
		person_head.setImageResource(R.drawable.category_04);
		
		//账户管理
		personAccountManage = (LinearLayout) getActivity().findViewById(R.id.person_account_manage);
		personAccountManage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each of the four account rows checks login at click time, so a logged-out user
				// is sent to the login screen instead of the target screen.
				if(!getBaseApplication().isLogin()){
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), AccountManageActivity.class);
					startActivity(intent);
				}
			}
		});
		
		//借款管理
		personLoanManage = (LinearLayout) getActivity().findViewById(R.id.person_loan_manage);
		personLoanManage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!getBaseApplication().isLogin()){
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), AccountApplyActivity.class);
					startActivity(intent);
				}
			}
		});
		
		//散标管理
		personInvestManage = (LinearLayout) getActivity().findViewById(R.id.person_invest_manage);
		personInvestManage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!getBaseApplication().isLogin()){
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), InvestManageActivity.class);
					startActivity(intent);
				}
			}
		});
		
		//债转管理
		personTransferManage = (LinearLayout) getActivity().findViewById(R.id.person_transfer_manage);
		personTransferManage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!getBaseApplication().isLogin()){
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getActivity(), TransferManageActivity.class);
					startActivity(intent);
				}
			}
		});
		
		//系统设置
		personSettings = (LinearLayout) getActivity().findViewById(R.id.person_settings);
		personSettings.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Settings opens with no login check, unlike the four rows above.
						Intent intent = new Intent(getActivity(), SettingsActivity.class);
						startActivity(intent);
					}
				});
	}

	/*
	 * 异步请求用户的资金数据
	 */
	private void initHttp() {
		RequestParams params = new RequestParams();
		// The user id comes from the application's login state; initData calls this method only
		// when isLogin is true.
		params.add("pojo.userId",getBaseApplication().getLoginUid());
		HttpHelper.post(getActivity(), "https://www.lending-app.example/mobile/account.action",
				params, new TextHttpResponseHandler() {
					// onStart is empty, so this request shows no dialog; the isShowing checks
					// below only hide a dialog still open from the logout request.
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						// operator stays null when parsing throws, so the totals keep their
						// earlier text and the stored operator is not replaced; the toast is the
						// only sign of the failure.
						Operator operator = null;
						try {
							operator = JSON.parseObject(responseString,Operator.class);
						} catch (Exception e) {
							UIHelper.ToastMessage(getActivity(), "加载失败");
						}
						if (operator != null){
							allMoney.setText(StringUtil.toSpannable(operator.getAllMoney()));
							avlMoney.setText(StringUtil.toSpannable(operator.getAvlbMoney()));
							fraMoney.setText(StringUtil.toSpannable(operator.getFraMoney()));
							// Storing the parsed operator means initData reads the name and
							// contact details from this fresh object on the next start.
							getBaseApplication().setOperator(operator);
						}
							
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						UIHelper.ToastError(getActivity(), throwable.toString());
					}
				});
	}

	private void initData() {
		/*
		 * 已登录时显示用户信息并请求资金数据，未登录时显示登录提示
		 */
		if (getBaseApplication().isLogin()) {
			// This listener is set again each time the logged-in branch runs, replacing the
			// previous one.
			tvLogout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					RequestParams params = new RequestParams();
					params.put("pojo.id",
							getBaseApplication().getLoginUid());
					HttpHelper.post(getActivity(),
							"https://www.lending-app.example/mobile/login_out.action", params,
							new TextHttpResponseHandler() {
								@Override
								public void onStart() {
									progressDialog.setMessage("正在向服务器提交数据");
									progressDialog.show();
								}

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String responseString) {
									if (progressDialog.isShowing()) {
										progressDialog.hide();
									}
									// The local login is cleared only after the server answers
									// with success; on failure the user stays logged in and only
									// an error toast appears.
									getBaseApplication().logout();
									// Running initData again now takes the logged-out branch,
									// which hides the user fields and zeroes the totals.
									initData();
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers,
										String responseString,
										Throwable throwable) {
									if (progressDialog.isShowing()) {
										progressDialog.hide();
									}
									UIHelper.ToastError(getActivity(),
											throwable.toString());
								}
							});
				}
			});

			tvLoginHint.setVisibility(View.GONE);
			tvUsername.setVisibility(View.VISIBLE);
			tvUserPhone.setVisibility(View.VISIBLE);
			tvLogout.setVisibility(View.VISIBLE);
			tvUsername.setText(getBaseApplication().getOperator()
					.getOperatorName());
			// The email is shown when it is non-null and non-empty; otherwise the telephone fills
			// the same field. For example, an email of "" shows the phone number.
			String email = getBaseApplication().getOperator().getUserEmail();
			if(email != null&&!"".equals(email)){
				tvUserPhone.setText(email);
			}else{
				tvUserPhone.setText(getBaseApplication().getOperator().getUserTelephone());
			}
			
			// The name and contact come from the cached operator and appear at once, while the
			// totals keep their earlier text until this response arrives.
			initHttp();
		} else {
			// When logged out, the hint itself becomes the way into the login screen.
			tvLoginHint.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				}
			});
			tvLoginHint.setVisibility(View.VISIBLE);
			tvUsername.setVisibility(View.GONE);
			tvUserPhone.setVisibility(View.GONE);
			tvLogout.setVisibility(View.GONE);
			
			// When logged out, all three totals are set to 0.0 through toSpannable, so no earlier
			// user's amounts stay visible.
			allMoney.setText(StringUtil.toSpannable(0.0d));
			avlMoney.setText(StringUtil.toSpannable(0.0d));
			fraMoney.setText(StringUtil.toSpannable(0.0d));
		}
	}
}
