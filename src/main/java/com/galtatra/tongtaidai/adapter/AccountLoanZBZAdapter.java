/*
 * Shows loans that are still raising funds, one list row per Loan in the supplied list. getView
 * reuses or inflates a row and keeps its widgets in a ListItemView tag. It then fills the row from
 * the Loan at that position, including the formatted release time and the share of the loan
 * already raised. The list is kept by reference, so getCount follows its current size.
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
import com.galtatra.tongtaidai.model.Loan;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 【我要贷款】筹款中
 *
 */
public class AccountLoanZBZAdapter extends BaseAdapter {
	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;// 运行上下文
	private List<Loan> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器

	public AccountLoanZBZAdapter(Context context, List<Loan> data) {
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		listItems = data;
	}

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
		// The layout is inflated and its widgets looked up only for a new row; a recycled row
		// already carries them in its tag.
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_account_loan_zbz_item, null);
			// 获取控件对象
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
			listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
			listItemView.tvUserType = (TextView) convertView.findViewById(R.id.list_user_type);			
			listItemView.tvLoanAmount = (TextView) convertView.findViewById(R.id.list_loan_amount);		
			listItemView.tvLoanTime = (TextView) convertView.findViewById(R.id.list_loan_time);
			listItemView.tvReleaseTime = (TextView) convertView.findViewById(R.id.list_release_time);
			listItemView.tvAnnualYield = (TextView) convertView.findViewById(R.id.list_annual_yield);			
			listItemView.tvLoanBar = (TextView) convertView.findViewById(R.id.list_loan_bar);
			listItemView.tvStillLoanAmount = (TextView) convertView.findViewById(R.id.list_still_loan_amount);
			
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Loan loan = listItems.get(position);
		// A new formatter is built for each row, using the device locale and a 24-hour pattern, so
		// 2 PM prints its time part as 14:00:00.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// 设置文字
		listItemView.tvLoanTitle.setText(loan.getLoanTitle());
		// Only codes 1 to 4 set a label; any other code leaves whatever text a recycled row
		// already had.
		switch (loan.getUserType())
		{
		case 1:
			listItemView.tvUserType.setText("企业经营贷");
			break;
		case 2:
			listItemView.tvUserType.setText("房屋抵押贷");
			break;
		case 3:
			listItemView.tvUserType.setText("个人轻松贷");
			break;
		case 4:
			listItemView.tvUserType.setText("担保贷");
			break;
		}
		listItemView.tvLoanAmount.setText("￥" + StringUtil.toMoney(loan.getLoanAmount()));
		listItemView.tvLoanTime.setText(loan.getLoanTimeLimit() + loan.getDeadlineUnitLabel());
		listItemView.tvReleaseTime.setText(sdf.format(loan.getReleaseTime()));
		listItemView.tvAnnualYield.setText(loan.getAnnualYield() + "%");		
		// 已筹款比例
		Double dLoan = (loan.getLoanAmount() - loan.getStillLoanAmount()) / loan.getLoanAmount() * 100.0;
		listItemView.tvLoanBar.setText(StringUtil.toMoney(dLoan) + "%");
		// The amount still to raise, formatted as money with a yuan sign.
		listItemView.tvStillLoanAmount.setText("￥" + StringUtil.toMoney(loan.getStillLoanAmount()));
		
		return convertView;
	}


	/**
	 * Widget cache for one row, set as the tag of the inflated view.
	 */
	static class ListItemView { // 自定义控件集合
		public LinearLayout rlInvestLayout;
		public TextView tvLoanTitle;
		public TextView tvUserType;
		public TextView tvLoanAmount;
		public TextView tvLoanTime;
		public TextView tvReleaseTime;
		public TextView tvAnnualYield;		
		public TextView tvLoanBar;
		public TextView tvStillLoanAmount;
	}
}
