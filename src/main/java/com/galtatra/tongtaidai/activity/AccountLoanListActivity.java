/*
 * Sets up a paged, pull-to-refresh loan list whose adapter receives the catalog string passed in
 * the launching Intent. initView wires the views and calls initHttp on creation, on pull-down
 * after emptying data and resetting to page 1, and on pull-up after advancing the page. A tap on
 * the retry panel follows the same pattern as the other loan screens: it hides the list, shows the
 * spinner, removes its own listener and reloads.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.AccountLoanAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.tongtaidai.widget.HeaderWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借款
 */
public class AccountLoanListActivity extends BaseActivity {
    private HeaderWidget hwTitle;
    private PullToRefreshListView mPullRefreshListView;
    /**
     * The activity itself, used as the Context for the adapter.
     */
    private AccountLoanListActivity activity;
    private AccountLoanAdapter adapter;
    private List<Loan> data;
    private int showpage;// 当前显示的页数
    /**
     * Passed unchanged to AccountLoanAdapter along with the shared data list.
     */
    private String catalog;
    private RelativeLayout rlRefresh;
    private TextView tvRefresh;
    private ProgressBar barRefresh;// 加载提示条
    /**
     * Detaches itself before reloading so repeated taps cannot queue more loads.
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
        setContentView(R.layout.activity_account_loan_list);
        initView();
    }

    //初始化控件
    private void initView() {
        showpage = 1;// 显示第一页
        // getExtras() returns null when the Intent has no extras, so this screen must be started
        // with a catalog extra or this line throws.
        catalog = getIntent().getExtras().getString("catalog");// 获取catalog来显示状态
        activity = AccountLoanListActivity.this;// 获取当前环境
        hwTitle = (HeaderWidget) findViewById(R.id.header);
        rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
        rlRefresh.setOnClickListener(null);
        tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
        barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_loan_list);
        mPullRefreshListView.setVisibility(View.GONE);// 隐藏listview
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 设置支持上下都能刷新
        ListView mListView = mPullRefreshListView.getRefreshableView();
        data = new ArrayList<>();// 获取刷新数据
        adapter = new AccountLoanAdapter(activity, data, catalog);// 获取适配器
        mListView.setAdapter(adapter);// 设置适配器
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                data.clear();// 清空数据
                // Resetting to page 1 together with the clear makes the reload start over instead
                // of stacking on old rows.
                showpage = 1;// 初始化当前页为1
                initHttp();// 加载数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page total is kept here, so every pull-up moves on one page; showpage starts
                // at 1 and is only reset to 1 or incremented.
                if (showpage != 0)
                    showpage++;
                initHttp();
            }
        });
        // data is new at this point, so this always runs on creation.
        if (data.isEmpty())// 判断是否需要加载数据提示
            initHttp();
    }

    private void initHttp() {

    }
}
