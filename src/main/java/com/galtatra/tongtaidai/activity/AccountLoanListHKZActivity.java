/*
 * Lists the logged-in user's loans page by page, fetched from the loan list endpoint with status
 * value 1 and shown through AccountLoanHKZAdapter. The flow matches the all-loans screen. initView
 * fetches page 1. A pull-down empties data and restarts at page 1. A pull-up fetches the next page
 * while showpage is below the last reported pageCount. Every response is appended to the shared
 * data list, after which either the list or a retry panel is shown, and the panel's click listener
 * exists only after an empty or failed load.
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
import com.galtatra.tongtaidai.adapter.AccountLoanHKZAdapter;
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

/**
 * 我的借款：还款中
 */
public class AccountLoanListHKZActivity extends BaseActivity {
    private PullToRefreshListView mPullRefreshListView;
    private AccountLoanHKZAdapter adapter;
    /**
     * Grows page by page; the adapter reads this exact list, so callers notify it after each
     * change.
     */
    private List<Loan> data;
    private Context context;
    /**
     * pageCount is 0 until a response arrives, so an early pull-up reports everything loaded
     * instead of requesting page 2.
     */
    private int showpage, pageCount;// 当前显示的页数,有记录的总页数
    private RelativeLayout rlRefresh;
    private TextView tvRefresh;
    private ProgressBar barRefresh;// 加载提示条
    /**
     * Tapping the panel detaches this listener before reloading, so only one retry runs until the
     * response handler reattaches it; the current showpage is reused and data is not cleared.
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
        setContentView(R.layout.activity_account_loan_hkz_list);
        initView();
    }

    // 初始化控件
    private void initView() {
        showpage = 1;// 初始设置显示第一页
        context = AccountLoanListHKZActivity.this;
        rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
        // No retry action until a load comes back empty or fails.
        rlRefresh.setOnClickListener(null);
        tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
        barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_invest_list);
        mPullRefreshListView.setVisibility(View.GONE);// 隐藏listview
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);// 设置支持上下都能刷新
        ListView mListView = mPullRefreshListView.getRefreshableView();
        data = new ArrayList<>();// 获取刷新数据
        adapter = new AccountLoanHKZAdapter(context, data);// 获取适配器
        mListView.setAdapter(adapter);// 设置初始适配器
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                data.clear();// 清空数据
                // Notifying right away empties the visible rows before the new page arrives.
                adapter.notifyDataSetChanged();
                showpage = 1;// 初始化当前页为1
                initHttp();// 加载数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: showpage 1 and pageCount 2 requests page 2; a further pull-up at page 2
                // only shows the toast.
                if (showpage < pageCount) {// 判断当前页与总页数的关系
                    showpage++;
                    initHttp();
                } else {
                    UIHelper.ToastMessage(context, "已加载全部");// 已加载全部
                    // Nothing else ends the refresh here, so the pull header is reset two seconds
                    // later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }, 2000);
                }
            }
        });
        // Always true for the newly created list, so page 1 is fetched on creation.
        if (data.isEmpty())// 判断是否需要加载数据提示
            initHttp();
    }

    // 加载数据
    private void initHttp() {
        RequestParams rp = new RequestParams();
        // The status value is the only request field that differs between the loan screens.
        rp.add("param", "1");// 借款状态
        rp.add("userId", getBaseApplication().getLoginUid());// 用户ID
        rp.add("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));// 每页显示多少条数据
        rp.add("pa.showPage", Integer.toString(showpage));// 显示的页数
        HttpHelper.post(context, "https://www.loanapp.example/mobile/account_loan_list.action", rp, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // A body that fails to parse, or a null list passed to addAll, throws into the
                    // catch below and shows the failure text.
                    LoanList mList = JSON.parseObject(responseString, LoanList.class);
                    // Replaced on each response so the pull-up check uses the latest total.
                    pageCount = mList.getPageCount();// 获取总页数
                    data.addAll(mList.getList());// 获取返回集合
                    // Tested after appending, so an empty page 3 still leaves pages 1 and 2
                    // visible; the panel appears only when nothing has loaded at all.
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
                } catch (Exception ignored) {
                    rlRefresh.setVisibility(View.VISIBLE);
                    mPullRefreshListView.setVisibility(View.GONE);
                    barRefresh.setVisibility(View.GONE);
                    tvRefresh.setText("加载失败,点击刷新");
                    rlRefresh.setOnClickListener(refreshClickListener);
                }
                // Runs on both the parsed and the failed path so the header never stays in
                // refreshing state after a response.
                mPullRefreshListView.onRefreshComplete();// 刷新复位
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Any failure hides the list, including rows already loaded, and leaves showpage
                // unchanged, so tapping retry asks for the same page.
                mPullRefreshListView.onRefreshComplete();// 刷新复位
                rlRefresh.setVisibility(View.VISIBLE);
                mPullRefreshListView.setVisibility(View.GONE);
                barRefresh.setVisibility(View.GONE);
                tvRefresh.setText("加载失败,点击刷新");
                rlRefresh.setOnClickListener(refreshClickListener);
            }
        });
    }
}
