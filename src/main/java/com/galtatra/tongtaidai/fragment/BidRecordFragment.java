/*
 * Shows the paged list of bid records for one loan in a pull-to-refresh list. Each request posts a
 * page number, the page size and the loan id taken from the host activity's intent extras.
 * Pull-down clears the list and restarts at page 1, and pull-up moves to the next page. Every
 * response is appended to the shared data list behind the adapter. When there is no data or a
 * request fails, a covering refresh panel replaces the list, and tapping that panel retries.
 */
package com.galtatra.tongtaidai.fragment;

import android.os.Bundle;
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
import com.galtatra.tongtaidai.adapter.InvestAdapter;
import com.galtatra.tongtaidai.base.BaseFragment;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.galtatra.tongtaidai.model.Invest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * <p>
 * Description:投标记录
 */
public class BidRecordFragment extends BaseFragment {

	private PullToRefreshListView mPullRefreshListView;
	private List<Invest> data;
	private InvestAdapter adapter;
	private RelativeLayout rlRefresh;
	private TextView tvRefresh;
	private ProgressBar barRefresh;
	/**
	 * Page to request next. The value 0 marks that the last page has been reached, and from then
	 * on responses are no longer appended.
	 */
	private int showpage;// 根据showpage来判断是否有下一页 ， 最大页

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invest_bidrecord, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showpage = 1;
		// The panel only becomes clickable after an empty or failed load attaches
		// refreshClickListener. It is cleared here so taps do nothing while the first request is
		// running.
		rlRefresh = (RelativeLayout) getView().findViewById(R.id.include_refresh);
		rlRefresh.setOnClickListener(null);
		tvRefresh = (TextView) getView().findViewById(R.id.include_refresh_text);
		barRefresh = (ProgressBar) getView().findViewById(R.id.include_refresh_bar);

		// Looked up through the activity rather than this fragment's own view, so the id must
		// already be in the activity's hierarchy at this point.
		mPullRefreshListView = (PullToRefreshListView) getActivity().findViewById(R.id.loan_invest_list);
		mPullRefreshListView.setVisibility(View.GONE);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView mListView = mPullRefreshListView.getRefreshableView();
		data = new ArrayList<Invest>();
		adapter = new InvestAdapter(getActivity(), data);
		mListView.setAdapter(adapter);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing before the request means the page 1 response rebuilds the list from
				// scratch instead of appending duplicate rows.
				data.clear();
				adapter.notifyDataSetChanged();
				showpage = 1;
				initHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Once showpage is 0 the request is still sent, as page 0. onSuccess then ignores
				// the response and only ends the refresh animation.
				if (showpage != 0) {
					showpage += 1;
				}
				initHttp();
			}

		});
		// Loads the first page only when nothing is held yet.
		if (data.isEmpty()) {
			initHttp();
		}
	}

	/**
	 * 调用网络接口获取数据
	 */
	private void initHttp() {
		RequestParams params = new RequestParams();
		params.add("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));// 一页显示10条
		params.add("pa.showPage", Integer.toString(showpage));
		params.add("pojo.id", getActivity().getIntent().getExtras().getString("loanId"));
		HttpHelper.post(getActivity(), "https://www.lending-app.example/mobile/invest_list.action", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					if (showpage != 0) {
						data.addAll(JSON.parseArray(responseString, Invest.class));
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
						// A remainder means the last response held less than a full page. For
						// example, with a page size of 10, 23 rows leave 3, so showpage becomes 0
						// and paging stops.
						if (data.size() % GlobalConfig.PAGE_SIZE != 0) {// 不是十的倍数，表示到最后一页。
							showpage = 0;
						}
					}
					mPullRefreshListView.onRefreshComplete();
				} catch (Exception e) {
					rlRefresh.setVisibility(View.VISIBLE);
					mPullRefreshListView.setVisibility(View.GONE);
					barRefresh.setVisibility(View.GONE);
					tvRefresh.setText("加载失败,点击刷新");
					rlRefresh.setOnClickListener(refreshClickListener);
					mPullRefreshListView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mPullRefreshListView.onRefreshComplete();
				rlRefresh.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				barRefresh.setVisibility(View.GONE);
				tvRefresh.setText("加载失败,点击刷新");
				rlRefresh.setOnClickListener(refreshClickListener);
			}
		});
	}

	/**
	 * Retries the current showpage after an empty or failed load. It switches the panel to its
	 * spinner state and detaches itself, so repeated taps cannot start parallel requests before
	 * the next outcome reattaches it.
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
}
