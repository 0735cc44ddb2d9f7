/*
 * Binds a list of Repay records to list_repay_item rows showing the planned repayment date and two
 * money-formatted amounts. getView inflates the row and caches its three text views in a
 * ListItemView tag only when no recycled view is passed. It then sets all three texts from the
 * Repay at the position on every call.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Repay;

import java.util.List;

/** 
 * 投资详情-借款信息-还款信息
 */
public class RepayAdapter extends BaseAdapter {
	private Context context;						//运行上下文
	private List<Repay> listItems;		//数据集合
	private LayoutInflater listContainer;			//视图容器


	public RepayAdapter(Context context, List<Repay> data) {
		this.context = context;			
		listContainer = LayoutInflater.from(context);	//创建视图容器并设置上下文
		listItems = data;
	}
	
	@Override
	public int getCount() {
		// The caller's list is read on each call, so an empty list shows no rows and a null one
		// fails here.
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
		if (convertView == null) {
			//获取list_item布局文件的视图   
			convertView = listContainer.inflate(R.layout.list_repay_item, null);

			listItemView = new ListItemView();
			//获取控件对象
			listItemView.tvRepayTime = (TextView) convertView.findViewById(R.id.list_repay_time);
			listItemView.tvRepayInterest = (TextView) convertView.findViewById(R.id.list_repay_amt);
            listItemView.tvRepayPrincipal = (TextView) convertView.findViewById(R.id.list_repay_amt_two);
			//设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// Every bind rewrites the date and both amounts, so a recycled row keeps nothing from its
		// previous Repay.
		Repay repay = listItems.get(position);
		//设置控件的并填充数据
		listItemView.tvRepayTime.setText(repay.getPlanReimbursementDateStr());
		// The first amount is the interest due and the second is the principal due. Both are
		// formatted by toMoney.
		listItemView.tvRepayInterest.setText("￥" + StringUtil.toMoney(repay.getCurrentShouldAlsoInterest()));
        listItemView.tvRepayPrincipal.setText("￥" + StringUtil.toMoney(repay.getCurrentShouldAlsoPricipal()));

		//返回ListItemView
		return convertView;
	}
	
	static class ListItemView{		//自定义控件集合  
		public RelativeLayout rlInvestLayout;
        public TextView tvRepayTime;
        public TextView tvRepayInterest;
        public TextView tvRepayPrincipal;
 	}
}
