/*
 * Shows loans as list rows with title, yield, term and amount. A tap opens the repayment plan
 * screen only when the adapter was built with catalog "3". The two-argument constructor leaves
 * catalog null, so rows built that way never navigate. getView binds each Loan to a cached
 * ListItemView and sets a new click listener on every bind.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.LoanRepayPlanActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Loan;

import java.util.List;

/**
 * 账户管理-借款Adapter
 */
public class AccountLoanAdapter extends BaseAdapter {
	
	private Context context;				//运行上下文
	private LayoutInflater listContainer;	//视图容器
	/**
	 * The caller's own list, read by index; an empty list gives no rows and a null list fails in
	 * getCount.
	 */
	private List<Loan> listItems;//数据集合

    /**
     * Set only by the three-argument constructor and never changed; only the value "3" makes a tap
     * navigate.
     */
    private String catalog;
    
	public AccountLoanAdapter(Context context, List<Loan> data) {
		this.context=context;	
        listContainer=LayoutInflater.from(context);	//创建视图容器并设置上下文
        listItems=data;
	}

    public AccountLoanAdapter(Context context, List<Loan> data, String catalog) {
        this.context=context;
        listContainer=LayoutInflater.from(context);	//创建视图容器并设置上下文
        listItems=data;
        this.catalog=catalog;
    }

	public int getCount() {
		return listItems.size();
	}

	/**
	 * Returns null for every position, and every row reports id 0.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * ListView Item设置
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		//自定义视图
		ListItemView  listItemView = null;
		
		// Views are looked up once per new row; recycled rows return them through the tag.
		if (convertView == null) {
			//获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_account_loan_item, null);
			
			listItemView = new ListItemView();
			//获取控件对象
			listItemView.rlloanLayout=(LinearLayout) convertView.findViewById(R.id.list_loan_layout);
			listItemView.tvLoanName = (TextView) convertView.findViewById(R.id.list_loan_name);
			listItemView.tvLoanArp = (TextView) convertView.findViewById(R.id.list_loan_arp);
			listItemView.tvPlanFee = (TextView) convertView.findViewById(R.id.list_plan_fee);
			listItemView.tvExpiryUnit = (TextView) convertView.findViewById(R.id.list_expiry_unit);
			listItemView.tvLoanAmt = (TextView) convertView.findViewById(R.id.list_ivst_amt);
			
			//设置控件集到convertView
			convertView.setTag(listItemView);
		}else {
			listItemView = (ListItemView)convertView.getTag();
		}
		
		final Loan loan = listItems.get(position);
		listItemView.tvLoanName.setText(loan.getLoanTitle());
		listItemView.tvLoanArp.setText(loan.getAnnualYield() + "%");
		// The term is the limit followed by the unit label, joined as text, and the amount is
		// formatted by toMoney with a ¥ prefix.
		listItemView.tvExpiryUnit.setText(loan.getLoanTimeLimit() + loan.getDeadlineUnitLabel());
		listItemView.tvLoanAmt.setText("￥" + StringUtil.toMoney(loan.getLoanAmount()));

        // 跳转还款计划
        listItemView.rlloanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "3".equals(catalog) is false for a null catalog, so the tap does nothing in that
                // case.
                if ("3".equals(catalog)) {
                    // A plain Intent with no extras, started from the adapter's context.
                    Intent intent = new Intent(context, LoanRepayPlanActivity.class);
                    context.startActivity(intent);
                }
            }
        });



		return convertView;
	}
	
	/**
	 * View cache kept in each row's tag so recycled rows skip findViewById.
	 */
	static class ListItemView{				//自定义控件集合
        public LinearLayout rlloanLayout;
        public TextView tvLoanName;
        private TextView tvLoanArp;
        private TextView tvPlanFee;
        private TextView tvExpiryUnit;
        public TextView tvLoanAmt;
	
	}
}
