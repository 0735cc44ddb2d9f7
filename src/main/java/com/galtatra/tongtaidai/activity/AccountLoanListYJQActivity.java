/*
 * Shows the logged-in user's loans for status value 3 in a paged, pull-to-refresh list backed by
 * AccountLoanYJQAdapter, following the same steps as the other loan screens. initView fetches page
 * 1. A pull-down empties data and starts again at page 1. A pull-up asks for the next page only
 * while showpage is below the pageCount from the last response. Responses are appended to the
 * shared list, and the screen then shows either the list or a retry panel whose click listener is
 * attached only after an empty or failed load.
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
import com.galtatra.tongtaidai.adapter.AccountLoanYJQAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.tongtaidai.model.LoanList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AccountLoanListYJQActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private AccountLoanYJQAdapter adapter;
    /**
     * Holds every loaded page in order; the adapter wraps this list, so it must be notified after
     * each change.
     */
    private List<Loan> data;
    private Context context;
    /**
     * showpage starts at 1; pageCount stays 0 until the first response, so pulling up before then
     * ends with the toast.
     */
    private int showpage, pageCount;// 当前按照页数显示数据,以及总页数数
    private RelativeLayout rlRefresh;
    private TextView tvRefresh;
    private ProgressBar barRefresh;// 加载提示条
    /**
     * Retry handler: hides the list, shows the spinner and removes itself so taps cannot pile up
     * requests, then reloads the current showpage without clearing data.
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
        setContentView(R.layout.activity_account_loan_yjq_list);
        initView();
    }

    // 初始化控件
    private void initView() {
        showpage = 1;// 初始设置显示第一页
        context = AccountLoanListYJQActivity.this;
        rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
        // No retry action until a load comes back empty or fails.
        rlRefresh.setOnClickListener(null);
        tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
        barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_invest_list);
        // Hidden until a response yields at least one loan.
        mPullRefreshListView.setVisibility(View.GONE);
        // Enables both gestures: pull-down reloads, pull-up fetches the next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        ListView mListView = mPullRefreshListView.getRefreshableView();
        data = new ArrayList<>();
        // The adapter is given the same list instance that responses append to.
        adapter = new AccountLoanYJQAdapter(context, data);
        mListView.setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears and notifies before the request, since the response handler only appends;
                // without this, page 1 would be added after the old rows.
                data.clear();
                adapter.notifyDataSetChanged();
                showpage = 1;
                initHttp();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: pageCount 4 and showpage 4 sends nothing; showpage 3 moves to 4 and
                // requests it.
                if (showpage < pageCount) {// 判断当前页与总页数的关系
                    showpage++;
                    initHttp();
                } else {
                    UIHelper.ToastMessage(context, "已加载全部");// 已加载全部
                    // No response will end this refresh, so the header is reset after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 2000);

                }
            }
        });
        // The list is always empty here, so page 1 loads on creation.
        if (data.isEmpty())// 判断是否需要加载数据提示
            initHttp();
    }

    // 加载数据
    private void initHttp() {
        RequestParams rp = new RequestParams();
        rp.add("param", "3");// 借款状态
        rp.add("userId", getBaseApplication().getLoginUid());// 用户ID
        rp.add("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));// 每页显示多少条数据
        rp.add("pa.showPage", Integer.toString(showpage));// 显示的页数
        HttpHelper.post(context, "https://www.loanapp.example/mobile/account_loan_list.action", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Invalid JSON, or a null list reaching addAll, throws into the catch and
                    // shows the failure panel.
                    LoanList mList = JSON.parseObject(responseString, LoanList.class);
                    // Refreshed by every response so the pull-up check uses the newest total.
                    pageCount = mList.getPageCount();
                    data.addAll(mList.getList());
                    // Evaluated after appending, so it is true only when no page has returned
                    // rows, such as page 1 returning none.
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
                    // Notifies on both outcomes so the ListView reflects rows added by this
                    // response.
                    adapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                    rlRefresh.setVisibility(View.VISIBLE);
                    mPullRefreshListView.setVisibility(View.GONE);
                    barRefresh.setVisibility(View.GONE);
                    tvRefresh.setText("加载失败,点击刷新");
                    rlRefresh.setOnClickListener(refreshClickListener);
                }
                // Resets the pull header whether the body parsed or not.
                mPullRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On an HTTP or network error, the list is hidden even with earlier pages loaded;
                // showpage keeps its value, so retry requests the same page again.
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
