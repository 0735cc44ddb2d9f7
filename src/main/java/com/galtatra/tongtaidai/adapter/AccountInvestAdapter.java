/*
 * Binds Invest records to rows built from list_account_invest_item, using the same holder-in-tag
 * recycling. Each row shows the loan title, the investment time, the money-formatted amount and
 * the real name. When the adapter is built with catalog 1, tapping a row's layout opens
 * TransferZhuanRangActivity with that investment's loan id in the "loanId" extra. Otherwise
 * setClickable(false) is called on the layout. The context is kept both for inflating rows and for
 * starting that activity.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.TransferZhuanRangActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Invest;

import java.util.List;

/**
 * 投资账户展开可转让列表
 * 
 */
public class AccountInvestAdapter extends BaseAdapter {
	
	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;
	private LayoutInflater listContainer;
	private List<Invest> listItems;
	/**
	 * Stays 0 when the two-argument constructor is used, so only adapters built with catalog 1
	 * attach the transfer click handler.
	 */
	private int catalog;

	public AccountInvestAdapter(Context context, List<Invest> data) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = data;
	}
	
	public AccountInvestAdapter(Context context, List<Invest> data,int catalog) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = data;
		this.catalog = catalog;
	}

	public int getCount() {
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
		// A new row is inflated and its views cached in the tag only when no recycled row is
		// given; otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.list_account_invest_item, null);
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = ((LinearLayout) convertView.findViewById(R.id.list_invest_layout));
			listItemView.tvLoanName = ((TextView) convertView.findViewById(R.id.list_loan_name));
			listItemView.tvIvstTime = ((TextView) convertView.findViewById(R.id.list_ivst_time));
			listItemView.tvIvstAmt = ((TextView) convertView.findViewById(R.id.list_ivst_amt));
			listItemView.tvLoanCustName = ((TextView) convertView.findViewById(R.id.list_loan_cust_name));
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// Declared final so the click listener can capture it; each bind captures the item at this
		// position.
		final Invest invest = this.listItems.get(position);
		listItemView.tvLoanName.setText(invest.getLoanTitle());
		listItemView.tvIvstTime.setText(invest.getInvestTimeStr());
		listItemView.tvIvstAmt.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));
		listItemView.tvLoanCustName.setText(invest.getRealName());
		// With catalog 1, a new listener is set on every bind, replacing the one a recycled row
		// carried. It opens the transfer screen for this row's loan.
		if(1 == catalog){
			listItemView.rlInvestLayout.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, TransferZhuanRangActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("loanId", invest.getLoanId());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		}else {
			listItemView.rlInvestLayout.setClickable(false);
		}

		return convertView;
	}

	/**
	 * Holds one row's child views, stored as the row's tag for reuse.
	 */
	static class ListItemView {
		public LinearLayout rlInvestLayout;
		public TextView tvLoanName;
		public TextView tvIvstTime;
		public TextView tvIvstAmt;
		public TextView tvLoanCustName;
		public Button btnOk;
	}
}
