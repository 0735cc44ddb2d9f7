/*
 * Fills rows of list_account_transfer_item from a list of Transfer records, showing loan title,
 * investment time, money-formatted investment amount and loan customer name. getView inflates a
 * row only when no recycled view is given, keeps its child views in a ListItemView set as the
 * row's tag, and rebinds those views from the Transfer at the position on every call.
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
import com.galtatra.tongtaidai.model.Transfer;

import java.util.List;

/** 
 * 账户管理-转让中
 */
public class AccountTransgerAdapter extends BaseAdapter {
	private Context context;						//运行上下文
	private List<Transfer> listItems;		//数据集合
	private LayoutInflater listContainer;			//视图容器


	public AccountTransgerAdapter(Context context, List<Transfer> data) {
		this.context = context;			
		listContainer = LayoutInflater.from(context);	//创建视图容器并设置上下文
		listItems = data;
	}
	
	@Override
	public int getCount() {
		return listItems.size();	//返回数据数量
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Rows are recycled. When convertView is non-null, its tag is cast to the ListItemView set
		// here, so a view built from another layout would fail the cast.
		if (convertView == null) {
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_account_transfer_item, null);
			listItemView = new ListItemView();
			//获取控件对象
			listItemView.rlTransferLayout = (LinearLayout) convertView.findViewById(R.id.list_transfer_layout);
			listItemView.tvLoanName = (TextView) convertView.findViewById(R.id.list_loan_name);
			listItemView.tvIvstTime = (TextView) convertView.findViewById(R.id.list_ivst_time);
			listItemView.tvIvstAmt = (TextView) convertView.findViewById(R.id.list_ivst_amt);
			listItemView.tvLoanCustName = (TextView) convertView.findViewById(R.id.list_loan_cust_name);
			//设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		Transfer transfer = listItems.get(position);
		//设置控件的并填充数据
		listItemView.tvLoanName.setText(transfer.getIvstLoanTitle());
		listItemView.tvIvstTime.setText(transfer.getIvstTimeStr());
		// Only the amount gets a ￥ prefix and goes through StringUtil.toMoney; the title, time and
		// name strings are shown exactly as the getters return them.
		listItemView.tvIvstAmt.setText("￥" + StringUtil.toMoney(transfer.getIvstAmt()));
		listItemView.tvLoanCustName.setText(transfer.getLoanCustName());
		//返回ListItemView
		return convertView;
	}
	
	static class ListItemView{		//自定义控件集合  
		public LinearLayout  rlTransferLayout;
        public TextView tvLoanName;
        public TextView tvIvstTime;
        public TextView tvIvstAmt;
		public TextView tvLoanCustName;
		public Button btnOk;
 	}
}
