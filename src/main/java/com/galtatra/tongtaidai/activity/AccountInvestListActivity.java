/*
 * Sets up a paged pull-to-refresh list of Invest rows and reads a "catalog" intent extra. initView
 * sets page 1, hides the list, binds the adapter to the shared data list and registers the pull
 * handlers. Pull-down clears data and returns to page 1, and pull-up advances showpage unless it
 * is 0. The retry panel, both pulls and the initial empty check all call initHttp.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.AccountInvestAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.model.Invest;
import com.galtatra.tongtaidai.widget.HeaderWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AccountInvestListActivity extends BaseActivity {

	private AccountInvestListActivity activity;
	private AccountInvestAdapter adapter;
	private HeaderWidget hwTitle;
	private String catalog;
	private int showpage;// 页码数
	private PullToRefreshListView mPullRefreshListView;
	private List<Invest> data;// 数据集
	private RelativeLayout rlRefresh;
	private TextView tvRefresh;
	private ProgressBar barRefresh;
	/**
	 * Tapping the panel switches it to a loading state and unhooks the listener, so repeated taps
	 * do not start more loads.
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
		setContentView(R.layout.activity_account_invest_list);
		initView();
	}

	private void initView() {
		showpage = 1;
		// getExtras() is null when no extras were passed, which makes this line throw, so the
		// screen must be started with an extras Bundle.
		catalog = getIntent().getExtras().getString("catalog");
		activity = this;
		hwTitle = (HeaderWidget) findViewById(R.id.header);
		rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
		rlRefresh.setOnClickListener(null);
		tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);

		// 加载列表
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_invest_list);
		mPullRefreshListView.setVisibility(View.GONE);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView mListView = mPullRefreshListView.getRefreshableView();
		data = new ArrayList<Invest>();
		adapter = new AccountInvestAdapter(activity, data);
		mListView.setAdapter(adapter);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						data.clear();
						showpage = 1;
						initHttp();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Page 0 is the no-more-pages marker, so it is not advanced.
						if (showpage != 0)
							showpage++;
						initHttp();
					}
				});

		// data was just created empty, so this check always passes and initHttp runs once on
		// creation.
		if (data.isEmpty())
			initHttp();
	}

	private void initHttp() {
	}
}
