/*
 * Shows a paged, pull-to-refresh list of loans for one catalog, taken from the "catalog" intent
 * extra, which also picks the header title and is sent as the pojo.userType filter. Pulling down
 * clears the shared data list, resets showpage to 1 and calls initHttp. Pulling up advances
 * showpage while it is below the server's pageCount. Each response appends its rows to data, which
 * LoanAdapter displays, and switches between the list and a placeholder panel that offers
 * tap-to-retry after empty or failed loads. isPermitFlag is cleared while a request runs so that
 * onStart does not begin a second load.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.LoanAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.tongtaidai.model.LoanList;
import com.galtatra.tongtaidai.widget.HeaderWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 借款标列表
 */
public class InvestListActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private ProgressBar barRefresh;
    private TextView tvRefresh;
    private RelativeLayout rlRefresh;
    private Context context;
    private HeaderWidget header;
    private List<Loan> data;
    private LoanAdapter adapter;
    private String catalog;//用户类型
    /**
     * pageCount comes from the last response and stays 0 until the first one arrives; showpage is
     * 1-based and is the page sent as pa.showPage.
     */
    private int pageCount, showpage;//总页数，当前页码
    /**
     * True between requests; the request's onStart sets it false, and both onSuccess and onFailure
     * set it back to true.
     */
    private boolean isPermitFlag; //是否允许发起请求

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_list);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setRefreshing(false) puts the list into the refreshing state and calls the pull-down
        // handler at once, so page 1 loads here on every start, including returns from other
        // activities, unless a request is still running.
        if (isPermitFlag) {//防止重复加载
            mPullRefreshListView.setRefreshing(false);
        }
    }

    private void initView() {
        context = this;
        showpage = 1;
        isPermitFlag = true;
        // The launching intent must carry extras, because getExtras() is dereferenced directly;
        // "1" to "3" select a title below, and any other value, including null, falls through to
        // the last title.
        catalog = this.getIntent().getExtras().getString("catalog");
        header = (HeaderWidget) findViewById(R.id.header);
        rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
        // The placeholder stays unclickable until a load ends empty or failed and attaches
        // refreshClickListener.
        rlRefresh.setOnClickListener(null);
        tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
        barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
        //加载更多
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.invest_list);
        //首次进入页面隐藏，防止初始化时显示空白
        mPullRefreshListView.setVisibility(View.GONE);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新业务
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing before the request matters because onSuccess only appends; without it,
                // page 1 would be added after the old rows.
                data.clear();
                adapter.notifyDataSetChanged();
                showpage = 1;
                initHttp();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                if (showpage < pageCount) {
                    // Example: with pageCount 3 and showpage 2, this requests page 3, and a
                    // further pull finds 3 < 3 false and shows the toast. Before any response
                    // pageCount is 0, so a pull-up never sends a request.
                    showpage = showpage + 1;
                    initHttp();
                } else {
                    UIHelper.ToastMessage(context, "已加载全部");
                    // No request runs on this branch, so nothing else would end the footer's
                    // refreshing state; it is closed after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 2000);
                }
            }
        });
        ListView actualListView = mPullRefreshListView.getRefreshableView();
        // data is the one list shared with the adapter; it is changed in place and the adapter is
        // notified, never replaced.
        data = new ArrayList<Loan>();
        adapter = new LoanAdapter(context, data);
        actualListView.setAdapter(adapter);
        if ("1".equals(catalog)) {
            header.setTitle("企业经营贷");
        } else if ("2".equals(catalog)) {
            header.setTitle("房屋抵押贷");
        } else if ("3".equals(catalog)) {
            header.setTitle("个人轻松贷");
        } else {
            header.setTitle("担保贷");
        }
    }

    //网络请求
    private void initHttp() {
        // With an empty catalog no request is sent and none of the callbacks below run.
        if (!StringUtil.isEmpty(catalog)) {
            String url = "https://www.p2pserver.example/mobile/loan_list.action";
            RequestParams params = new RequestParams();
            params.put("pojo.loanStatus", "0");
            params.put("pojo.minLoanTimeLimit", "0");
            params.put("pojo.maxLoanTimeLimit", "0");
            params.put("pojo.deadlineUnit", "");
            // Rows per page come from GlobalConfig.PAGE_SIZE; together with pa.showPage they
            // select a single page.
            params.put("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));
            params.put("pa.showPage", Integer.toString(showpage));
            params.put("param=", "1");
            params.put("pojo.userType", catalog);
            HttpHelper.post(context, url, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Stops the activity's onStart from starting a second load while this one
                    // runs.
                    isPermitFlag = false;
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    isPermitFlag = true;
                    try {
                        // A parse error, a null parse result or a null list throws in these lines
                        // and lands in the catch block as a failed load.
                        LoanList loanList = JSON.parseObject(responseString, LoanList.class);
                        pageCount = loanList.getPageCount();
                        data.addAll(loanList.getList());
                        // data holds every page loaded since the last pull-down, so the empty
                        // panel appears only when none of them had any rows.
                        if (data.isEmpty()) {
                            rlRefresh.setVisibility(View.VISIBLE);
                            mPullRefreshListView.setVisibility(View.GONE);
                            barRefresh.setVisibility(View.GONE);
                            tvRefresh.setText("暂无数据,点击刷新");
                            rlRefresh.setOnClickListener(refreshClickListener);
                        } else {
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
                    // Ends the pull indicator after both the parsed and the failed branch.
                    mPullRefreshListView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    isPermitFlag = true;
                    // Any network or HTTP error ends the indicator and shows the retry panel; data
                    // and showpage are left as they were.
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

    //刷新
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPullRefreshListView.setVisibility(View.GONE);
            rlRefresh.setVisibility(View.VISIBLE);
            barRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
            rlRefresh.setOnClickListener(null);
            initHttp();
        }
    };
}
