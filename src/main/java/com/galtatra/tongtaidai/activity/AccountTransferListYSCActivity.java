/*
 * Lists the logged-in user's transfer-related invest records as pages in a pull-to-refresh list.
 * The records are fetched by POST with a fixed "param" of "2" plus the user id and paging fields.
 * Parsed pages are appended to one list shared with the adapter. A pull-down empties it and
 * reloads from page 1, and a pull-up requests the next page only while showpage is below the last
 * reported pageCount. Empty or failed loads hide the list behind an overlay that turns into a
 * retry button, and every path releases the pull gesture with onRefreshComplete.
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
import com.galtatra.tongtaidai.adapter.AccountTransferYSCAdapter;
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

/**
 * 转让交易明细
 */
public class AccountTransferListYSCActivity extends BaseActivity {
  
    private Context context;
    private PullToRefreshListView mPullRefreshListView;
    private RelativeLayout rlRefresh;
    private TextView tvRefresh;
    private ProgressBar barRefresh;
    private AccountTransferYSCAdapter adapter;
    private List<Invest> data;
    /**
     * showpage is the 1-based page requested next; pageCount is 0 until a response parses, so a
     * pull-up before then only shows the toast.
     */
    private int showpage;
    private int pageCount;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_transfer_ysc_list);
		initView();
	}
	
	private void initView(){
		showpage = 1;
		context = this;
		rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
		// The overlay is not clickable until a load ends empty or fails.
		rlRefresh.setOnClickListener(null);
		tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_invest_list);
		// Hidden until a response adds at least one row.
		mPullRefreshListView.setVisibility(View.GONE);
		// 设置PullToRefresh支持上拉与下拉
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		//实际的View
		ListView mListView = mPullRefreshListView.getRefreshableView();
		// The adapter keeps this instance, so rows are added and cleared in place and followed by
		// notifyDataSetChanged.
		data = new ArrayList<Invest>();
		adapter = new AccountTransferYSCAdapter(context,data);
		mListView.setAdapter(adapter);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Notifying before the new request runs keeps the adapter from drawing rows that
				// were just removed.
				data.clear();
				adapter.notifyDataSetChanged();
				showpage = 1;
				initHttp();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: after page 1 reports pageCount 2, a pull-up sends page 2; a further
				// pull-up finds 2 < 2 false and sends nothing.
				if(showpage<pageCount){
					showpage++;
					initHttp();
				} else {
					UIHelper.ToastMessage(context, "已加载全部");
					// With no request in flight, the indicator is closed here after 2000 ms so the
					// pull does not stay stuck open.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					}, 2000);
				}
			}
		});
		// Always true here because the list was just created, so page 1 loads on create.
		if(data.isEmpty()){
			initHttp();
		}
	}
	
	private void initHttp(){
		RequestParams params = new RequestParams();
		// Every call sends the same "param" and user id; the page number is what varies between
		// pull-ups.
		params.add("param", "2");
		params.add("userId", getBaseApplication().getLoginUid());
		params.add("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));
		params.add("pa.showPage", Integer.toString(showpage));
		HttpHelper.post(context, "https://www.lending-platform.example/mobile/account_transfer_list.action", params, new TextHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try{
					InvestList invests = JSON.parseObject(responseString,InvestList.class);
					// Each response replaces pageCount, which then limits later pull-ups.
					pageCount = invests.getPageCount();
					data.addAll(invests.getList());
					// Because old pages stay in the list, this branch is reached only when no rows
					// have been loaded at all.
					if(data.isEmpty()){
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
				} catch(Exception e){
					rlRefresh.setVisibility(View.VISIBLE);
					mPullRefreshListView.setVisibility(View.GONE);
					barRefresh.setVisibility(View.GONE);
					tvRefresh.setText("加载失败,点击刷新");
					rlRefresh.setOnClickListener(refreshClickListener);
				}
				// Runs for both the success and the catch path, after the views are updated.
				mPullRefreshListView.onRefreshComplete();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// The indicator is released before the overlay is shown, so the pull gesture ends
				// even when the request fails.
				mPullRefreshListView.onRefreshComplete();
				rlRefresh.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				barRefresh.setVisibility(View.GONE);
				tvRefresh.setText("加载失败,点击刷新");
				rlRefresh.setOnClickListener(refreshClickListener);
			}
		});
	}
	
	private View.OnClickListener refreshClickListener = new View.OnClickListener(){
		public void onClick(View v) {
			// Retrying resends the current showpage; the listener is removed until the next empty
			// or failed result puts it back.
			mPullRefreshListView.setVisibility(View.GONE);
			rlRefresh.setVisibility(View.VISIBLE);
			barRefresh.setVisibility(View.VISIBLE);
			tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
			rlRefresh.setOnClickListener(null);
			initHttp();
		}
	};
}
