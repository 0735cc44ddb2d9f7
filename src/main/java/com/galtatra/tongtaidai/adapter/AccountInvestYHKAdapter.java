/*
 * Shows investments as read-only list rows with title, name, yield, amount and an earnings total.
 * getView binds each Invest from the caller's list by position. It reuses the views cached in
 * ListItemView when the list hands back a recycled row, and it sets no click handler on any row.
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
 * 账户管理-投资Adapter
 */
public class AccountInvestYHKAdapter extends BaseAdapter {
    public final static int TRANSGER_SHOUKUANZHONG = 1;// 交易状态：收款中

    private Context context;// 运行上下文
    private LayoutInflater listContainer;// 视图容器
    /**
     * The caller's own list; getCount and getView read it directly, and a null list fails in
     * getCount.
     */
    private List<Invest> listItems;// 数据集合

    public AccountInvestYHKAdapter(Context context, List<Invest> data) {
        this.context = context;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        listItems = data;
    }

    /**
     * An empty list gives zero rows.
     */
    public int getCount() {
        return listItems.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0 for every row; rows are bound from
     * listItems by index.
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
        // 自定义视图
        ListItemView listItemView = null;

        // New rows are inflated and their views looked up once; recycled rows get them back from
        // the tag.
        if (convertView == null) {
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.list_account_invest_yhk_item, null);

            listItemView = new ListItemView();
            // 获取控件对象
            listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
            listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
            listItemView.tvRealName = (TextView) convertView.findViewById(R.id.list_real_name);
            listItemView.tvAnnualYield = (TextView) convertView.findViewById(R.id.list_annual_yield);
            listItemView.tvInvestAmount = (TextView) convertView.findViewById(R.id.list_invest_amount);
            listItemView.tvInvestAmountYield = (TextView) convertView.findViewById(R.id.list_invest_amount_yield);

            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        // 设置文字
        final Invest invest = listItems.get(position);
        listItemView.tvLoanTitle.setText(invest.getLoanTitle());
        listItemView.tvRealName.setText(invest.getRealName());
        listItemView.tvAnnualYield.setText(invest.getAnnualYield() + "%");
        listItemView.tvInvestAmount.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));
        // The last column joins the current receivable interest, late penalty and overdue interest
        // with + before toMoney formats the result.
        listItemView.tvInvestAmountYield.setText("￥"
                + StringUtil.toMoney(invest.getSumCurrentReceivableInterest() + invest.getSumLatePenalty() + invest.getSumOverdueInterest()));

        return convertView;
    }

    /**
     * View cache stored in each row's tag so recycled rows skip findViewById.
     */
    static class ListItemView { // 自定义控件集合
        public LinearLayout rlInvestLayout;
        public TextView tvLoanTitle;
        public TextView tvRealName;
        public TextView tvAnnualYield;
        public TextView tvInvestAmount;
        public TextView tvInvestAmountYield;
    }

}
