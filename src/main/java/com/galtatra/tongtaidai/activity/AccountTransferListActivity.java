/*
 * Sets up a pull-to-refresh list of Transfer rows backed by a shared data list, with the header
 * title chosen by the "catalog" extra. On create, and on each pull, showpage is reset or advanced
 * and initHttp runs. initHttp sets the title to one of two labels when catalog is "1" or "2". The
 * list view starts hidden, and the retry overlay starts unclickable.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.AccountTransgerAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Transfer;
import com.galtatra.tongtaidai.widget.HeaderWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的转让页面的activity
 */
public class AccountTransferListActivity extends BaseActivity {

    private AccountTransferListActivity activity;
    private PullToRefreshListView mPullRefreshListView;
    private RelativeLayout rlRefresh;
    private TextView tvRefresh;
    private ProgressBar barRefresh;
    private AccountTransgerAdapter adapter;
    private List<Transfer> data;
    /**
     * catalog comes from the launching intent and selects the header title in initHttp.
     */
    private String catalog;
	private int showpage;
	private HeaderWidget hwTitle;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_transfer_list);
		initView();
	}
	
	private void initView(){
		//初始化变量
		showpage = 1;
		// getExtras() returns null without extras, so the intent must carry a bundle holding
		// "catalog".
		catalog = getIntent().getExtras().getString("catalog");
		activity=this;
		hwTitle = (HeaderWidget) findViewById(R.id.header);
		//创建刷新的组件，并设置listener
		rlRefresh = (RelativeLayout) findViewById(R.id.include_refresh);
		rlRefresh.setOnClickListener(null);
		tvRefresh = (TextView) findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) findViewById(R.id.include_refresh_bar);
		// Created before the adapter so the adapter and the refresh callbacks share this one
		// instance.
		data = new ArrayList<Transfer>();
		
		//创建pulllistview，初始时隐藏
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.account_transfer_list);
		mPullRefreshListView.setVisibility(View.GONE);
        
		// 设置PullToRefresh支持上拉与下拉，PULL_FROM_END则是指上拉
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		//实际的View
		ListView mListView = mPullRefreshListView.getRefreshableView();
		//设置adapter
		adapter = new AccountTransgerAdapter(activity,data);
		mListView.setAdapter(adapter);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down drops all rows and restarts at page 1.
				data.clear();
				showpage = 1;
				initHttp();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// showpage starts at 1 and is only reset to 1 or incremented here, so each pull-up
				// moves it forward one page.
				if(showpage!=0){
					showpage++;
				}
				initHttp();
			}
		});
		
		
		// The list is empty right after creation, so initHttp always runs once on create.
		if(data.isEmpty()){
			initHttp();
		}
	}
	
	//刷新后自动调用
	private void initHttp(){
		// Nothing changes when catalog is empty, and values other than "1" and "2" leave the
		// header title as it was.
		if (StringUtil.isEmpty(catalog)) return; else
		if ("1".equals(catalog)) {
			 hwTitle.setTitle("转让待审核");
	    	}
	    else if ("2".equals(catalog)) {
	    	  hwTitle.setTitle("转让中的项目");
	    	}
    }

	/**
	 * Switches the overlay to its loading state and removes its own listener before calling
	 * initHttp, so repeated taps do not retrigger it.
	 */
	private View.OnClickListener refreshClickListener = new View.OnClickListener(){
		public void onClick(View v) {
			mPullRefreshListView.setVisibility(View.GONE);
			rlRefresh.setVisibility(View.VISIBLE);
			barRefresh.setVisibility(View.VISIBLE);
			tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
			rlRefresh.setOnClickListener(null);
			initHttp();
		}
	};

}
