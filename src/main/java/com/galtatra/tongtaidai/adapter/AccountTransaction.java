/*
 * Lists balance transaction records, one row per Capital entry in the supplied list. getView
 * reuses or inflates a row and caches its widgets in a ListItemView tag. It then hands the row to
 * initData, which turns the entry's numeric status and type codes into labels and fills in the
 * time, the amount and the value from getTradeInterface.
 */
package com.galtatra.tongtaidai.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Capital;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 【资金管理】余额管理 交易记录
 *
 */
public class AccountTransaction extends BaseAdapter {
	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;// 运行上下文
	private List<Capital> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器
	private ProgressDialog progressDialog;// 对话框

	private static String type = "";
	private static String status = "";
	private PullToRefreshListView mPullRefreshListView;// 下拉刷新视图
	
	private Dialog payDialog;

	/**
	 * Keeps the caller's list by reference, creates a ProgressDialog for this context and stores
	 * the pull-to-refresh list.
	 */
	public AccountTransaction(Context context, List<Capital> data, PullToRefreshListView mPullRefreshListView) {

		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		listItems = data;
		progressDialog = new ProgressDialog(context);
		this.mPullRefreshListView = mPullRefreshListView;

	}

	/**
	 * The row count is the current size of the kept list; a null list would throw here.
	 */
	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		ListItemView listItemView = null;
		// Only a missing convertView costs an inflate and six lookups; recycled rows get their
		// widgets back from the tag.
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_account_transaction_item, null);
			// 获取控件对象
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_transaction_layout);
			listItemView.tvTransType = (TextView) convertView.findViewById(R.id.list_trans_type);
			listItemView.tvTransStatus = (TextView) convertView.findViewById(R.id.list_trans_status);
			listItemView.tvTransMoney = (TextView) convertView.findViewById(R.id.list_trans_money);
			listItemView.tvTransTime = (TextView) convertView.findViewById(R.id.list_trans_time);
			listItemView.tvTransNum = (TextView) convertView.findViewById(R.id.list_trans_num);
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Capital capital = listItems.get(position);
		
		// All text is set in initData, which keeps the binding apart from the view lookup above.
		initData(listItemView,capital);

		return convertView;
	}

	/**
	 * Writes the visible texts of a row from one Capital, so a recycled row shows its new entry's
	 * data everywhere except where a code falls outside the cases below.
	 */
	private void initData(ListItemView listItemView,Capital capital) {
		// 设置文字

		switch (capital.getTraderStatus()) {
		case 1:
			listItemView.tvTransStatus.setText("交易进行中");
			break;
		case 2:
			listItemView.tvTransStatus.setText("交易成功");
			break;
		case 3:
			listItemView.tvTransStatus.setText("交易失败");
			break;
		}

		// Trade type codes 1 to 6 map to top-up, withdrawal, bid freeze, investment disbursement,
		// bid cancellation and repayment freeze; other codes leave the previous text in place.
		switch (capital.getTradeType()) {
		case 1:
			listItemView.tvTransType.setText("充值");
			break;
		case 2:
			listItemView.tvTransType.setText("提现");
			break;
		case 3:
			listItemView.tvTransType.setText("投标冻结");
			break;
		case 4:
			listItemView.tvTransType.setText("投资放款");
			break;
		case 5:
			listItemView.tvTransType.setText("取消投标");
			break;
		case 6:
			listItemView.tvTransType.setText("还款冻结");
			break;
		}
		listItemView.tvTransTime.setText(capital.getTradeTimeStr());
		// The amount is formatted by StringUtil.toMoney, with a yuan sign in front.
		listItemView.tvTransMoney.setText("￥" + StringUtil.toMoney(capital.getCapitalAmount()));
		// The tvTransNum field shows the value of getTradeInterface as given.
		listItemView.tvTransNum.setText(capital.getTradeInterface());

	}

	/**
	 * Cache of one row's widgets, kept as the row view's tag.
	 */
	static class ListItemView { // 自定义控件集合
		public LinearLayout rlInvestLayout;
		public TextView tvTransType;
		public TextView tvTransStatus;
		public TextView tvTransMoney;
		public TextView tvTransTime;
		public TextView tvTransNum;
	}

}
