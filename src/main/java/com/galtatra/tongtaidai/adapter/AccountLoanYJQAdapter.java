/*
 * Shows a user's loans in the repaid state, one list row per Loan in the supplied list. getView
 * inflates the row layout only when the list offers no view to reuse. It caches that row's widgets
 * in a ListItemView stored as the view's tag, then fills every text from the Loan at that
 * position. The list is kept by reference, not copied, so the row count always follows its current
 * size.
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

import java.util.List;

/**
 * 【我要贷款】已还款
 *
 */
public class AccountLoanYJQAdapter extends BaseAdapter {
	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;// 运行上下文
	private List<Loan> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器

	/**
	 * Keeps the caller's list as is; getCount and getView read it each time they run.
	 */
	public AccountLoanYJQAdapter(Context context, List<Loan> data) {
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		listItems = data;
	}

	/**
	 * One row per Loan; the list must not be null, since its size is read on every call.
	 */
	public int getCount() {
		return listItems.size();
	}

	/**
	 * Returns no item and id 0 for every position; rows are reached only through listItems inside
	 * getView.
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
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its widgets looked up once. A reused row brings its ListItemView back through the tag,
		// which skips the findViewById calls.
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_account_loan_yjq_item, null);
			// 获取控件对象
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
			listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
			listItemView.tvUserType = (TextView) convertView.findViewById(R.id.list_user_type);			
			listItemView.tvLoanAmount = (TextView) convertView.findViewById(R.id.list_loan_amount);		
			listItemView.tvLoanTime = (TextView) convertView.findViewById(R.id.list_loan_time);
			listItemView.tvRealName = (TextView) convertView.findViewById(R.id.list_real_name);
			listItemView.tvAnnualYield = (TextView) convertView.findViewById(R.id.list_annual_yield);			
			listItemView.tvLoanStatus = (TextView) convertView.findViewById(R.id.list_loan_status);			
			listItemView.tvReimbursementMeansLabel = (TextView) convertView.findViewById(R.id.list_reimbursement_meansLabel);	
	
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Loan loan = listItems.get(position);
		
		// 设置文字
		listItemView.tvLoanTitle.setText(loan.getLoanTitle());
		// Codes 1 to 4 pick the loan-type label. Any other code sets no text, so a reused row
		// keeps the label of the row that used it before.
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
		// The amount goes through StringUtil.toMoney and gets a yuan sign in front.
		listItemView.tvLoanAmount.setText("￥" + StringUtil.toMoney(loan.getLoanAmount()));
		// The time limit and its unit label are placed side by side with no separator.
		listItemView.tvLoanTime.setText(loan.getLoanTimeLimit() + loan.getDeadlineUnitLabel());
		listItemView.tvRealName.setText(loan.getRealName());
		listItemView.tvAnnualYield.setText(loan.getAnnualYield() + "%");		
		listItemView.tvLoanStatus.setText(loan.getLoanStatus());
		listItemView.tvReimbursementMeansLabel.setText(loan.getReimbursementMeansLabel());

		
		return convertView;
	}


	/**
	 * Holds the widgets of one inflated row so getView can refill them without searching the view
	 * tree again.
	 */
	static class ListItemView { // 自定义控件集合
		public LinearLayout rlInvestLayout;
		public TextView tvLoanTitle;
		public TextView tvUserType;
		public TextView tvLoanAmount;
		public TextView tvLoanTime;
		public TextView tvRealName;
		public TextView tvAnnualYield;		
		public TextView tvReimbursementMeansLabel;
		public TextView tvLoanStatus;
	}
}
