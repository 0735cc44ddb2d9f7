/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list and lets the user start adding a
 * card. One list backs the adapter. initHttp posts the login uid, replaces the list contents with
 * the parsed response, and then shows either the list or a refresh panel. That panel's click
 * listener is attached only after an empty result or a failure, and both pull-down and a tap on
 * the panel call initHttp again. addFormSubmit asks the server for signed fields and passes them
 * to initBankCardAdd, which opens them as a form post in a web view.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.BankCardsAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Card;
import com.galtatra.tongtaidai.model.QddSign;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BankCardManageActivity extends BaseActivity {
	
	private Context context;
	
	/**
	 * The adapter holds this same list, so the callbacks change it in place and then notify the
	 * adapter instead of replacing it.
	 */
	private List<Card> data;
	private BankCardsAdapter adapter;
	
	private TextView tvBankCardAdd;
	
	private RelativeLayout rlRefresh;
	private TextView tvRefresh;
	private ProgressBar barRefresh;
	private PullToRefreshListView mPullRefreshListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcards_manage);
		initView();
	}

	private void initView() {
		context = this;
		
		data = new ArrayList<>();
		adapter = new BankCardsAdapter(context, data);
		
		tvBankCardAdd = (TextView) findViewById(R.id.bankcard_add);
		tvBankCardAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With an account flag of 0 the user gets the open-account prompt and is sent to
				// the account screen; any other value opens the add-card screen.
				if (getBaseApplication().getOperator().getAccountFlag() == 0) {
					UIHelper.ToastMessage(context, "请先开户");
					UIHelper.showAccount(context);
				} else
					UIHelper.openActivity(context, BankCardAddActivity.class);
			}
		});
		
		rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
		rlRefresh.setOnClickListener(null); //初始化禁止点击
		tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.bankcard_list);
		// The list stays hidden until a request returns at least one card, and PULL_FROM_START
		// allows only pull-down refresh.
		mPullRefreshListView.setVisibility(View.GONE);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				initHttp();
			}
		});
		// The list was created just above, so this is always true here and the first load starts
		// at once. Attaching the adapter afterwards works because results arrive through the
		// asynchronous callback.
		if (data.isEmpty())
			initHttp();
		ListView mListView = mPullRefreshListView.getRefreshableView();
		mListView.setAdapter(adapter);
	}
	
	private void initHttp() {
		RequestParams params = new RequestParams();
		params.add("pojo.userId", getBaseApplication().getLoginUid());
		HttpHelper.post(context, "https://www.lending-app.example/mobile/bankcard_list.action", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					// Clearing before addAll makes each response replace the earlier cards, so
					// repeated refreshes never duplicate entries.
					data.clear();
					data.addAll(JSON.parseArray(responseString, Card.class));
					// An empty array leaves the list hidden, shows the no-data message and arms
					// the panel so that a tap retries.
					if (data.isEmpty()) {
						rlRefresh.setVisibility(View.VISIBLE);
						mPullRefreshListView.setVisibility(View.GONE);
						barRefresh.setVisibility(View.GONE);
						tvRefresh.setText("暂无数据,点击刷新");
						rlRefresh.setOnClickListener(refreshClickListener);
					} else
					{
						rlRefresh.setVisibility(View.GONE);
						mPullRefreshListView.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					rlRefresh.setVisibility(View.VISIBLE);
					mPullRefreshListView.setVisibility(View.GONE);
					barRefresh.setVisibility(View.GONE);
					tvRefresh.setText("加载失败,点击刷新");
					rlRefresh.setOnClickListener(refreshClickListener);
				}
				mPullRefreshListView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mPullRefreshListView.onRefreshComplete();
				rlRefresh.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				barRefresh.setVisibility(View.GONE);
				tvRefresh.setText("加载失败,点击刷新");
				rlRefresh.setOnClickListener(refreshClickListener);
			}
			
		});
	}
	
	/**
	 * This listener detaches itself before calling initHttp, so extra taps during a request do
	 * nothing; the callbacks reattach it only after an empty or failed result.
	 */
	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 显示进行中,隐藏数据区域
			mPullRefreshListView.setVisibility(View.GONE);
			rlRefresh.setVisibility(View.VISIBLE);
			barRefresh.setVisibility(View.VISIBLE);
			tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
			// 禁止再次点击
			rlRefresh.setOnClickListener(null);
			//设置请求
			initHttp();
		}
	};
	
	@SuppressWarnings("unused")
	private void addFormSubmit() {
		RequestParams params = new RequestParams();
		params.add("userId", getBaseApplication().getLoginUid());
		params.add("type", "2");
		params.add("cardNo", "3");
		HttpHelper.post(context, "https://www.lending-app.example/mobile/bankcard_add.action", params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing())
					progressDialog.hide();
				QddSign sign = null;
				// A parse failure is swallowed and leaves sign null, so nothing further happens
				// and no message is shown.
				try {
					sign = JSON.parseObject(responseString, QddSign.class);
				} catch (Exception e) {
				}
				if (sign != null)
					initBankCardAdd(sign);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (progressDialog.isShowing())
					progressDialog.hide();
				UIHelper.ToastError(context, throwable.toString());
			}
		});
	}
	
	private void initBankCardAdd(QddSign sign) {
		// Each value goes through Uri.encode, so an & or = inside a field cannot split the
		// key=value pairs of the body. The body is then posted, inside a web view, to the submit
		// URL taken from the same response.
		StringBuffer postData = new StringBuffer("MoneymoremoreId=" + Uri.encode(sign.getMoneymoremoreId()));
		postData.append("&PlatformMoneymoremore=" + Uri.encode(sign.getPlatformMoneymoremore()));
		postData.append("&Action=" + Uri.encode(sign.getAction()));
		postData.append("&ReturnURL=" + Uri.encode(sign.getReturnURL()));
		postData.append("&NotifyURL=" + Uri.encode(sign.getNotifyURL()));
		postData.append("&SignInfo=" + Uri.encode(sign.getSignInfo()));
		postData.append("&CardNo=" + Uri.encode(sign.getCardNo()));
		UIHelper.showWebView(context, sign.getSubmitUrl(), postData.toString());
	}

}
