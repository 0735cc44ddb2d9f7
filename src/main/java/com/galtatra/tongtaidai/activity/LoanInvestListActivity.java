/*
 * Sets up a pull-to-refresh list of Invest items, shown through an InvestAdapter, and tracks the
 * current page in showpage. The list view starts hidden. Pulling down clears data and goes back to
 * page 1, and pulling up moves on to the next page. refreshClickListener switches the screen to
 * its loading state by hiding the list and showing the refresh overlay with its spinner and label.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.InvestAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.model.Invest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资投资列表
 * 
 *
 */
public class LoanInvestListActivity extends BaseActivity{
	private LoanInvestListActivity activity;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Current page, starting at 1. onPullUpToRefresh never advances a value of 0.
	 */
	private int showpage;
	private List<Invest> data;
	private InvestAdapter adapter;
	private RelativeLayout rlRefresh;
    private TextView tvRefresh;
    private ProgressBar barRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_invest_list);
		initView();
	}

	private void initView() {
		showpage = 1;
		activity = this;
		rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
		// No click handler is attached to the refresh overlay at setup.
		rlRefresh.setOnClickListener(null);
		tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
    	barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.loan_invest_list);
		mPullRefreshListView.setVisibility(View.GONE);
		// Mode.BOTH enables both the pull-down and the pull-up gestures, which lead to the two
		// callbacks below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView mListView = mPullRefreshListView.getRefreshableView();
		data = new ArrayList<Invest>();
		adapter = new InvestAdapter(activity,data);
		mListView.setAdapter(adapter);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				data.clear();
                showpage = 1;
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A showpage of 0 stays 0. Any other value moves to the next page, for example
				// from 1 to 2.
				if (showpage != 0) {
	                showpage++;
	            }
			}
		});
	}
	
	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		public void onClick(View v) {
            // Hides the list and shows the overlay with its progress bar and refreshing label,
            // putting the screen back into the loading state.
            mPullRefreshListView.setVisibility(View.GONE);
            rlRefresh.setVisibility(View.VISIBLE);
            barRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
            // The overlay's handler is cleared after the switch, so further taps on it do nothing
            // until a new listener is set.
            rlRefresh.setOnClickListener(null);
        }
    };
}
