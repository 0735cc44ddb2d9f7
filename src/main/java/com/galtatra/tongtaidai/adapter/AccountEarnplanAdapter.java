/*
 * Binds Earnplan records to rows built from list_account_earnplan_item, reusing recycled rows
 * through a ListItemView holder stored as the view tag. Each row shows the investment name, the
 * scheduled earning date string, the borrower name and the money-formatted capital. It also shows
 * the plan's issue number over the number of items in the whole list.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Earnplan;

import java.util.List;

/**
 * 收益计划列表
 * 
 */
public class AccountEarnplanAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<Earnplan> listItems;
	private int catalog;

	public AccountEarnplanAdapter(Context context, List<Earnplan> data) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = data;
	}

	public AccountEarnplanAdapter(Context context, List<Earnplan> data, int catalog) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = data;
		this.catalog = catalog;
	}

	public int getCount() {
		// The list passed to the constructor must not be null, because its size is read directly.
		return listItems.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// When no recycled row is supplied, a new row is inflated and its lookups are cached in
		// the tag. A recycled row instead gets its holder back from getTag.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.list_account_earnplan_item, null);
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = ((LinearLayout) convertView.findViewById(R.id.list_invest_layout));
			listItemView.tvLoanName = ((TextView) convertView.findViewById(R.id.list_loan_name));
			listItemView.tvLoanCustName = ((TextView) convertView.findViewById(R.id.list_loan_cust_name));
			listItemView.tvEarnIssue = ((TextView) convertView.findViewById(R.id.list_earn_issue));
			listItemView.tvIvstTime = ((TextView) convertView.findViewById(R.id.list_ivst_time));
			listItemView.tvIvstAmt = ((TextView) convertView.findViewById(R.id.list_ivst_amt));
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Earnplan earnplan = this.listItems.get(position);
		listItemView.tvLoanName.setText(earnplan.getIvstName());
		listItemView.tvIvstTime.setText(earnplan.getShdEarnDateStr());
		listItemView.tvLoanCustName.setText(earnplan.getLoanCustIdName());
		// The denominator is the size of this adapter's whole list. For example, issue 3 in a list
		// of 12 plans shows 3/12.
		listItemView.tvEarnIssue.setText(earnplan.getEarnIssue() + "/" + listItems.size());
		// The amount shown is the plan's capital, formatted by StringUtil.toMoney behind a
		// full-width currency sign.
		listItemView.tvIvstAmt.setText("￥" + StringUtil.toMoney(earnplan.getEarnCapital()));

		return convertView;
	}

	/**
	 * Caches one row's child views as its tag, so getView can rebind without repeated findViewById
	 * calls.
	 */
	static class ListItemView {
		public LinearLayout rlInvestLayout;
		public TextView tvLoanName;
		public TextView tvLoanCustName;
		public TextView tvEarnIssue;
		public TextView tvIvstTime;
		public TextView tvIvstAmt;
		public Button btnOk;
	}

}
