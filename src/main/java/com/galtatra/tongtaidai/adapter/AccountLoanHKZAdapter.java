/*
 * Shows loans as read-only list rows with title, loan-type label, amount, term, release time and
 * yield, plus the values of getSumEd and getSumIng. getView fills a ListItemView cached in each
 * row's tag. It maps the numeric user type to a label and formats the release time with a new
 * SimpleDateFormat for each row. No row gets a click handler.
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
 * 账户管理-借款Adapter
 */
public class AccountLoanHKZAdapter extends BaseAdapter {
    public final static int TRANSGER_SHOUKUANZHONG = 1;// 交易状态：收款中

    private Context context;// 运行上下文
    private LayoutInflater listContainer;// 视图容器
    /**
     * The caller's own list, read by position; an empty list shows nothing and a null list fails
     * in getCount.
     */
    private List<Loan> listItems;// 数据集合

    public AccountLoanHKZAdapter(Context context, List<Loan> data) {
        this.context = context;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        listItems = data;
    }

    public int getCount() {
        return listItems.size();
    }

    /**
     * Returns null for every position, and getItemId gives every row id 0.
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

        // Inflation and view lookups happen once per new row; recycled rows take their
        // ListItemView from the tag.
        if (convertView == null) {
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.list_account_loan_hkz_item, null);

            listItemView = new ListItemView();
            // 获取控件对象
            listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
            listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
            listItemView.tvUserType = (TextView) convertView.findViewById(R.id.list_user_type);
            listItemView.tvLoanAmount = (TextView) convertView.findViewById(R.id.list_loan_amount);
            listItemView.tvLoanTime = (TextView) convertView.findViewById(R.id.list_loan_time);
            listItemView.tvReleaseTime = (TextView) convertView.findViewById(R.id.list_release_time);
            listItemView.tvAnnualYield = (TextView) convertView.findViewById(R.id.list_annual_yield);
            listItemView.tvSumEd = (TextView) convertView.findViewById(R.id.list_sum_ed);
            listItemView.tvSumIng = (TextView) convertView.findViewById(R.id.list_sum_ing);

            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        // 设置文字
        final Loan loan = listItems.get(position);
        listItemView.tvLoanTitle.setText(loan.getLoanTitle());
        // Types 1 to 4 map to the business, mortgage, personal and guaranteed loan labels; any
        // other value sets no text, so the label keeps its earlier content.
        switch (loan.getUserType()) {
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
        // Only the loan amount goes through StringUtil.toMoney.
        listItemView.tvLoanAmount.setText("￥" + StringUtil.toMoney(loan.getLoanAmount()));
        // The term is the limit followed by the unit label, joined as text.
        listItemView.tvLoanTime.setText(loan.getLoanTimeLimit() + loan.getDeadlineUnitLabel());
        // DateFormat.format takes only a Date or a Number, so any other release-time value, null
        // included, throws IllegalArgumentException; the pattern uses the device locale.
        listItemView.tvReleaseTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(loan.getReleaseTime()));
        listItemView.tvAnnualYield.setText(loan.getAnnualYield() + "%");
        // These two sums get a ¥ prefix as they come, without toMoney formatting.
        listItemView.tvSumEd.setText("￥" + loan.getSumEd());
        listItemView.tvSumIng.setText("￥" + loan.getSumIng());

        return convertView;
    }

    /**
     * Holds a row's views and is stored in its tag for reuse.
     */
    static class ListItemView { // 自定义控件集合
        public LinearLayout rlInvestLayout;
        public TextView tvLoanTitle;
        public TextView tvUserType;
        public TextView tvLoanAmount;
        public TextView tvLoanTime;
        public TextView tvReleaseTime;
        public TextView tvAnnualYield;
        public TextView tvSumEd;
        public TextView tvSumIng;
    }

}
