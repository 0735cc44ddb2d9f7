/*
 * Sets up a pull-to-refresh list whose backing list is shared with an AccountInvestAdapter in
 * TRANSGER_SHOUKUANZHONG mode, plus a page counter that the pull gestures update. The list starts
 * hidden and a refresh overlay is shown in its place. Pulling down empties the shared list and
 * resets the page to 1. Pulling up advances the page unless it is 0. The retry listener puts the
 * screen back into its loading state: list hidden, overlay showing its progress bar and refreshing
 * label.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户中心 投资列表
 *
 */
public class TransferShouKuanZhongActivity extends BaseActivity {


    private TransferShouKuanZhongActivity activity;

    private ProgressBar barRefresh;
    private RelativeLayout rlRefresh;
    private TextView tvRefresh;

    private PullToRefreshListView mPullRefreshListView;
    private AccountInvestAdapter adapter;

    private List<Invest> data;
    /**
     * Page counter: starts at 1 and is reset to 1 by a pull-down. Each pull-up adds one, so 1
     * becomes 2, then 3. A value of 0 is treated as a stop, and pull-up then leaves it unchanged.
     */
    private int showpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_invest_list);

        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {

        showpage = 1;
        activity = this;

        rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
        // A null listener makes taps on the overlay do nothing while it shows the loading state;
        // the retry listener sets null again for the same reason.
        rlRefresh.setOnClickListener(null);
        tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
        barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);



        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_invest_list);
        // The list stays GONE at first, so only the overlay is visible until something makes the
        // list visible.
        mPullRefreshListView.setVisibility(View.GONE);
        // BOTH enables pulling from the top and from the bottom, so both callbacks of the
        // OnRefreshListener2 below can fire.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        final ListView mListView = mPullRefreshListView.getRefreshableView();

        // This same list object is handed to the adapter and is later cleared by pull-down, so the
        // list and the adapter share one instance.
        data = new ArrayList<Invest>();
        adapter = new AccountInvestAdapter(activity, data, AccountInvestAdapter.TRANSGER_SHOUKUANZHONG);

        mListView.setAdapter(adapter);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            /**
             * 下拉
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The list is cleared before the page is reset, so the next page-1 result starts
                // from an empty list instead of being appended.
                data.clear();

                showpage = 1;
            }

            /**
             * 上拉
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // A page of 0 short-circuits pull-up, so the counter never moves from 0 to 1 here.
                if (0 == showpage){
                    return;
                }

                showpage ++;
            }
        });


    }


    /**
     * 加载失败重试
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Reverses a failure display: the list is hidden again and the overlay returns to its
            // spinner and refreshing label.
            mPullRefreshListView.setVisibility(View.GONE);
            rlRefresh.setVisibility(View.VISIBLE);
            barRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
            // Removes the retry handler so extra taps during reload do nothing.
            rlRefresh.setOnClickListener(null);
        }
    };

}
