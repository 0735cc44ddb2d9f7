/*
 * Shows a paged list of transfer items fetched from the server. Pull-down clears the rows and
 * reloads page one, and pull-up asks for the next page until showpage reaches pageCount. Every
 * load runs through initHttp, whose callbacks append rows, switch between the list and the
 * include_refresh panel, and end the pull indicator. isPermitFlag is false while a request is in
 * flight, which stops onStart from starting another one.
 */
package com.galtatra.tongtaidai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.TransgerAdapter;
import com.galtatra.tongtaidai.base.BaseFragment;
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
 * 转让中心页面
 */
public class TransferFragment extends BaseFragment {
	/** 标列表View */
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * The adapter holds this same list, so it is only cleared or appended in place and is never
	 * reassigned after onActivityCreated.
	 */
	private List<Invest> data;
	private TransgerAdapter adapter;

	/** 总页数 */
	private int pageCount;
	/** 当前显示的页 */
	private int showpage;
	/** 是否请求成功,默认可刷新成功 */
	private boolean isPermitFlag;
	/**
	 * Panel shown in place of the list when a load fails or returns nothing; it reacts to taps
	 * only after one of those paths installs refreshClickListener.
	 */
	private RelativeLayout rlRefresh;
	/** 刷新文字 */
	private TextView tvRefresh;
	/** 刷新进度条 */
	private ProgressBar barRefresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_transfer, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showpage = 1;
		isPermitFlag = true;

		data = new ArrayList<Invest>();
		adapter = new TransgerAdapter(getActivity(), data);

		rlRefresh = (RelativeLayout) getActivity().findViewById(R.id.include_refresh);
		rlRefresh.setOnClickListener(null);
		tvRefresh = (TextView) getActivity().findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) getActivity().findViewById(R.id.include_refresh_bar);

		mPullRefreshListView = (PullToRefreshListView) getActivity().findViewById(R.id.transfer_list);
		// Kept hidden until a successful response brings at least one row.
		mPullRefreshListView.setVisibility(View.GONE);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing before the request makes page one replace the old rows instead of being
				// added after them.
				data.clear();
				adapter.notifyDataSetChanged();
				showpage = 1;
				initHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// pageCount is 0 until a response arrives, so pulling up before any load goes
				// straight to the all-loaded toast. With pageCount 3, pulls move showpage from 1
				// to 2 to 3, and the next pull takes the else branch.
				if (showpage < pageCount) {
					showpage++;
					initHttp();
				} else {
					UIHelper.ToastMessage(getActivity(), "已加载全部");
					// The pull indicator is closed two seconds later rather than at once.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mPullRefreshListView.onRefreshComplete();
						}
					}, 2000);
				}
			}
		});
		ListView mListView = mPullRefreshListView.getRefreshableView();
		mListView.setAdapter(adapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Skips the automatic refresh while an earlier request is still running.
		if (isPermitFlag) {
			mPullRefreshListView.setRefreshing(false);
		}
	}

	private void initHttp() {
		RequestParams params = new RequestParams();
		// 一页显示10条数据
		params.put("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));
		// 查询的页数
		params.put("pa.showPage", Integer.toString(showpage));
		HttpHelper.get(getActivity(), "https://www.p2p-platform.example/mobile/transfer_list.action", params, new TextHttpResponseHandler() {

			@Override
			public void onStart() {
				isPermitFlag = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				isPermitFlag = true;
				try {
					InvestList investList = JSON.parseObject(responseString, InvestList.class);
					// 获取总页数
					pageCount = investList.getPageCount();
					// Rows are appended, so page two lands after page one. A response with no list
					// makes addAll throw, which sends control to the catch branch.
					data.addAll(investList.getList());

					// Empty only when no rows have arrived since the last clear; the panel then
					// offers a tap to reload.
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
				// Reached after both the normal path and the caught parse failure, so the pull
				// indicator stops either way.
				mPullRefreshListView.onRefreshComplete();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				isPermitFlag = true;
				mPullRefreshListView.onRefreshComplete();
				rlRefresh.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				barRefresh.setVisibility(View.GONE);
				tvRefresh.setText("加载失败,点击刷新");
				rlRefresh.setOnClickListener(refreshClickListener);
			}
		});
	}

	/** 刷新事件 **/
	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mPullRefreshListView.setVisibility(View.GONE);
			rlRefresh.setVisibility(View.VISIBLE);
			barRefresh.setVisibility(View.VISIBLE);
			tvRefresh.setText(R.string.pull_to_refresh_refreshing_label);
			// Removes itself before loading so repeated taps cannot start overlapping requests; it
			// comes back only when a load fails or returns empty. The retry keeps showpage and the
			// current rows as they are.
			rlRefresh.setOnClickListener(null);
			initHttp();
		}
	};
}
