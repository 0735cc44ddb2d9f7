/*
 * Lists sold debt claims, one row per Invest in the supplied list. Each row shows the title,
 * invested amount, transfer amount, annual yield, term and status. getView inflates the row layout
 * only when no recycled view is offered and keeps its widgets in a ListItemView set as the tag. It
 * then refills all six texts from the Invest at that position.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Invest;

import java.util.List;

/**
 * 资产
 * 【投资管理】已售出债权- - - 应收款
 *
 */
public class AccountTransferYSCAdapter extends BaseAdapter {
	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;// 运行上下文
	private List<Invest> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器

	/**
	 * The list is kept by reference, so getCount reflects later additions or removals.
	 */
	public AccountTransferYSCAdapter(Context context, List<Invest> data) {
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		listItems = data;
	}

	public int getCount() {
		return listItems.size();
	}

	/**
	 * Every position reports a null item and an id of 0.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		ListItemView listItemView = null;
		// A new row is inflated and its widgets looked up once; a recycled row takes them from its
		// tag.
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_account_transfer_ysc_item, null);
			// 获取控件对象
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
			listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
			listItemView.tvInvestAmount = (TextView) convertView.findViewById(R.id.list_invest_amount);
			listItemView.tvTransferValAmount = (TextView) convertView.findViewById(R.id.list_transfer_val_amount);
			listItemView.tvPercent = (TextView) convertView.findViewById(R.id.list_percent);
			listItemView.tvActual = (TextView) convertView.findViewById(R.id.list_actual);
			listItemView.tvInvestStatus = (TextView) convertView.findViewById(R.id.list_invest_status);
			
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Invest invest = listItems.get(position);
		
		// 设置文字
		listItemView.tvLoanTitle.setText(invest.getLoanTitle());
		// The invested amount goes through toMoney, while the transfer amount on the next line is
		// appended as is after the yuan sign, so the two may show different number formats.
		listItemView.tvInvestAmount.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));
		listItemView.tvTransferValAmount.setText("￥" + invest.getTransferAmount());
		listItemView.tvPercent.setText(invest.getAnnualYield() + "%");
		// The term number and unit are placed directly side by side, with the unit taken from
		// getDeadlineUnit rather than a label getter.
		listItemView.tvActual.setText(invest.getLoanTimeLimit()+ invest.getDeadlineUnit());
		listItemView.tvInvestStatus.setText(invest.getInvestStatus());
		

		return convertView;
	}

	/**
	 * Widgets of one row, cached so refills skip the view lookups.
	 */
	static class ListItemView { // 自定义控件集合
		public LinearLayout rlInvestLayout;
		public TextView tvLoanTitle;
		public TextView tvInvestAmount;
		public TextView tvTransferValAmount;
		public TextView tvPercent;
		public TextView tvActual;
		public TextView tvInvestStatus;
	}
}
