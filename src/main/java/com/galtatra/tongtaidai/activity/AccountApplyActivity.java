/*
 * Shows the logged-in user's applications in a pull-to-refresh list that loads one page at a time
 * from the server. initView binds the list to the shared data list through the adapter and starts
 * the first load. Pull-down, pull-up and the tap-to-retry panel all call initHttp, which posts the
 * user id, page size and current page, then appends the parsed rows. showpage is the shared page
 * state: it is 1-based, and it becomes 0 once a short page marks the end. Visibility is swapped
 * between the list and the include_refresh panel to show results, an empty result or a failure.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.AccountApplyAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.model.Apply;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AccountApplyActivity extends BaseActivity {

	private AccountApplyAdapter adapter;
	private Context context;
	private int showpage;// 页码数
	private PullToRefreshListView mPullRefreshListView;
	private List<Apply> data;// 数据集
	private RelativeLayout rlRefresh;
	private TextView tvRefresh;
	private ProgressBar barRefresh;
	/**
	 * Retry handler for the panel: it shows the spinner and the refreshing label, and it clears
	 * its own click listener so repeated taps cannot start overlapping requests. It then reloads
	 * the current showpage.
	 */
	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mPullRefreshListView.setVisibility(View.GONE);
			rlRefresh.setVisibility(View.VISIBLE);
			barRefresh.setVisibility(View.VISIBLE);
			tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
			rlRefresh.setOnClickListener(null);
			initHttp();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_apply_list);
		initView();
	}

	private void initView() {
		showpage = 1;
		context = this;
		rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
		rlRefresh.setOnClickListener(null);
		tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);

		// 加载列表
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_list);
		// Stays hidden until a successful response with at least one row makes it visible.
		mPullRefreshListView.setVisibility(View.GONE);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView mListView = mPullRefreshListView.getRefreshableView();
		data = new ArrayList<Apply>();
		adapter = new AccountApplyAdapter(context, data);
		mListView.setAdapter(adapter);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The rows are cleared and the adapter notified before page 1 is
						// requested, so stale rows are not shown beside the new ones.
						data.clear();
						adapter.notifyDataSetChanged();
						showpage = 1;
						initHttp();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// When showpage is 0 it is not advanced, so the request goes out with
						// showPage 0 and onSuccess appends nothing.
						if (showpage != 0)
							showpage++;
						initHttp();
					}
				});

		// data was created empty a few lines above, so this always triggers the first load.
		if (data.isEmpty())
			initHttp();
	}

	private void initHttp() {
		RequestParams params = new RequestParams();
		params.add("userId", getBaseApplication().getLoginUid());
		params.add("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));
		params.add("pa.showPage", Integer.toString(showpage));
		HttpHelper.post(context, "https://www.p2plending.example/mobile/account_apply_list.action", params,
				new TextHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							if (showpage != 0) {
								data.addAll(JSON.parseArray(responseString, Apply.class));
								if (data.isEmpty()) {
									rlRefresh.setVisibility(View.VISIBLE);
									mPullRefreshListView
											.setVisibility(View.GONE);
									barRefresh.setVisibility(View.GONE);
									tvRefresh.setText("暂无数据,点击刷新");
									rlRefresh
											.setOnClickListener(refreshClickListener);
								} else {
									rlRefresh.setVisibility(View.GONE);
									mPullRefreshListView
											.setVisibility(View.VISIBLE);
								}
								adapter.notifyDataSetChanged();
								// A partial page marks the end. With a PAGE_SIZE of 10, pages of
								// 10 and then 5 rows give 15 rows, 15 % 10 = 5, so showpage
								// becomes 0. An empty list gives 0 % 10 = 0 and leaves paging on.
								if (data.size() % GlobalConfig.PAGE_SIZE != 0)
									showpage = 0;
							}
						} catch (Exception e) {
							// A parse error lands here and shows the failure panel; rows already
							// in data are kept.
							rlRefresh.setVisibility(View.VISIBLE);
							mPullRefreshListView.setVisibility(View.GONE);
							barRefresh.setVisibility(View.GONE);
							tvRefresh.setText("加载失败,点击刷新");
							rlRefresh.setOnClickListener(refreshClickListener);
						}
						// Runs after both the try and the catch so the pull header stops spinning.
						mPullRefreshListView.onRefreshComplete();
					}

					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						mPullRefreshListView.onRefreshComplete();
						rlRefresh.setVisibility(View.VISIBLE);
						mPullRefreshListView.setVisibility(View.GONE);
						barRefresh.setVisibility(View.GONE);
						tvRefresh.setText("加载失败,点击刷新");
						rlRefresh.setOnClickListener(refreshClickListener);
					}
				});
	}
}
