/*
 * Shows the logged-in user's transfer records in a pull-to-refresh list that is loaded from the
 * server one page at a time. initView builds the list over a shared data list and adapter, and
 * initHttp posts the current showpage and appends the returned page to that list. Pull-down clears
 * the list and resets showpage to 1 before fetching. Pull-up advances showpage only while it is
 * below pageCount, which each successful response overwrites. When a load fails or returns
 * nothing, the list is hidden and the refresh panel gets a retry listener.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.AccountTransferZRZAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.galtatra.tongtaidai.model.Invest;
import com.galtatra.tongtaidai.model.InvestList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AccountTransferListZRZActivity extends BaseActivity {
	private PullToRefreshListView mPullRefreshListView;
	private List<Invest> data;
	/**
	 * 1-based page index sent as pa.showPage; reset to 1 on pull-down and incremented on pull-up.
	 */
	private int showpage;
	private Context context;
	private AccountTransferZRZAdapter adapter;
	private RelativeLayout rlRefresh;
	private TextView tvRefresh;
	private ProgressBar barRefresh;
	/**
	 * Total pages from the last successful response; it is zero until then, so a pull-up before
	 * any response goes to the all-loaded branch.
	 */
	private int pageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_transfer_zrz_list);
		initView();
	}

	// 初始组件
	private void initView() {
		showpage = 1;// 页数
		context = this;// 获得上下文对象
		rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
		// No retry handler is attached at start; only the empty and failure branches in initHttp
		// attach refreshClickListener.
		rlRefresh.setOnClickListener(null);// 重置点击事件
		tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
		// 从布局文件中得到自定义的Pull2RefreshListView ， 并设置模式
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_invest_list);
		// The list stays hidden until a response leaves at least one item in data.
		mPullRefreshListView.setVisibility(View.GONE);
		// BOTH enables pull-down and pull-up, which reach the two callbacks of the listener below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 得到实际的ListView
		ListView mListView = mPullRefreshListView.getRefreshableView();
		data = new ArrayList<>();
		adapter = new AccountTransferZRZAdapter(context, data);
		mListView.setAdapter(adapter);

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 刷新时，情楚数据集合，当前显示页重置为1
				data.clear();
				// Notifying right away keeps the ListView in step with the emptied list while the
				// new request runs.
				adapter.notifyDataSetChanged();
				showpage = 1;
				initHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: with pageCount 3, pulls from page 1 fetch pages 2 and 3; on the next
				// pull 3 < 3 is false and the else branch runs.
				if (showpage < pageCount) {
					// 如果当前页小于总页数。当前页加1。获取下页信息。
					showpage = showpage + 1;
					initHttp();
				} else {
					// 否则提示并滚出。
					UIHelper.ToastMessage(context, "已加载全部");
					// No request is made on this path, so onRefreshComplete is posted after 2000
					// ms to end the pull indicator.
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					};
					handler.postDelayed(runnable, 2000);// 2s后执行runnable
				}
			}
		});

		// data was just created empty, so the first page is always requested here.
		if (data.isEmpty()) {
			initHttp();// 获取投资数据
		}
	}

	/**
	 * Retry handler shows the loading bar and detaches itself before calling initHttp, so further
	 * taps on the panel start no extra requests.
	 */
	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 隐藏列表，显示加载中
			mPullRefreshListView.setVisibility(View.GONE);
			rlRefresh.setVisibility(View.VISIBLE);
			barRefresh.setVisibility(View.VISIBLE);
			tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
			rlRefresh.setOnClickListener(null);
			initHttp();//获取投资数据
		}
	};

	/**
	 * 获取投资数据
	 */
	private void initHttp() {
		RequestParams params = new RequestParams();
		params.add("param", 1 + "");// 参数
		params.add("userId", getBaseApplication().getLoginUid());// 用户ID
		// pa.pageSize and pa.showPage together select the page, so callers must set showpage
		// before calling.
		params.add("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));// 页面大小
		params.add("pa.showPage", Integer.toString(showpage));// 当前页
		HttpHelper.post(context, "https://www.p2p-lender.example/mobile/account_transfer_list.action", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					InvestList invests = JSON.parseObject(responseString, InvestList.class);
					pageCount = invests.getPageCount();// 获取总页数
					// Items are appended, so pages fetched by pull-up accumulate; only pull-down
					// clears them first.
					data.addAll(invests.getList());// 得到投资集合

					// Checks the accumulated list, not just this page, so an empty later page
					// still leaves earlier items on screen.
					if (data.isEmpty()) {
						// 如果集合是空的，提示刷新
						rlRefresh.setVisibility(View.VISIBLE);
						mPullRefreshListView.setVisibility(View.GONE);
						barRefresh.setVisibility(View.GONE);
						tvRefresh.setText("暂无数据,点击刷新");
						rlRefresh.setOnClickListener(refreshClickListener);
					} else {
						// 显示列表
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
				// Runs after both branches so the pull indicator stops whether or not parsing
				// worked.
				mPullRefreshListView.onRefreshComplete();
			}

			/** 获取数据 - 失败 */
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mPullRefreshListView.onRefreshComplete();
				// 显示刷新
				rlRefresh.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				barRefresh.setVisibility(View.GONE);
				tvRefresh.setText("加载失败,点击刷新");
				rlRefresh.setOnClickListener(refreshClickListener);
			}
		});
	}
}
