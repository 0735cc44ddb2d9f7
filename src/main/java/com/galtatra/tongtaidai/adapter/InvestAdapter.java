/*
 * Binds a list of Invest records to list_invest_item rows showing the real name, investment time
 * and money-formatted investment amount. getView inflates the row and looks up the three text
 * views once per new row, then caches them in a ListItemView tag for recycled rows. It rebinds all
 * three fields on each call, so no text from an earlier row is left.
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
import com.galtatra.tongtaidai.model.Invest;

import java.util.List;

/**
 * 投资详情-已投列表
 */
public class InvestAdapter extends BaseAdapter {
	private Context context;						//运行上下文
	private List<Invest> listItems;		            //数据集合
	private LayoutInflater listContainer;			//视图容器

	public InvestAdapter(Context context, List<Invest> data) {
		this.context = context;			
		listContainer = LayoutInflater.from(context);	//创建视图容器并设置上下文
		listItems = data;
	}
	
	@Override
	public int getCount() {
		// The count comes from the live list, so the list must not be null. After the list is
		// edited, the adapter must be notified before the list view redraws.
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
			convertView = listContainer.inflate(R.layout.list_invest_item, null);
			listItemView = new ListItemView();
			//获取控件对象
			listItemView.tvCustName = (TextView) convertView.findViewById(R.id.list_cur_name);
            listItemView.tvIvstTime = (TextView) convertView.findViewById(R.id.list_ivst_time);
            listItemView.tvIvstAmt = (TextView) convertView.findViewById(R.id.list_ivst_amt);
			//设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Invest invest = listItems.get(position);
		//设置控件的并填充数据
		listItemView.tvCustName.setText(invest.getRealName());
		listItemView.tvIvstTime.setText(invest.getInvestTimeStr());
		listItemView.tvIvstAmt.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));

		//返回ListItemView
		return convertView;
	}

	static class ListItemView {		//自定义控件集合
		public RelativeLayout rlInvestLayout;
        public TextView tvCustName;
        public TextView tvIvstTime;
        public TextView tvIvstAmt;
	}
}
