/*
 * Binds a list of Invest records to rows of list_account_transfer_zrz_item for a list view.
 * getView inflates a row only when no recycled view is passed, caches the row's child views in a
 * ListItemView stored as the row's tag, and refills those views from the Invest at the given
 * position on every call. The adapter holds the caller's list by reference, so getCount and
 * getView read its current size and contents on each call.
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
 * 账户管理-待支付债权转让
 */
public class AccountTransferZRZAdapter extends BaseAdapter {

    public static final int TRANSGER_SHOUKUANZHONG = 1;

    private Context context;                            //运行上下文
    private List<Invest> listItems;                    //数据集合
    private LayoutInflater listContainer;                //视图容器

    /**
     * The list is kept by reference, not copied, so later edits to it appear once the host list
     * view asks the adapter again; the inflater comes from the same context.
     */
    public AccountTransferZRZAdapter(Context context, List<Invest> data) {
        this.context = context;
        listContainer = LayoutInflater.from(context);    //创建视图容器并设置上下文
        listItems = data;
    }

    @Override
    public int getCount() {
        return listItems.size();    //返回数据数量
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
        // A null convertView means no recycled row is available. Only then is the layout inflated
        // and its children looked up, and the holder kept in the tag spares those findViewById
        // calls when the row is reused.
        if (convertView == null) {
            //获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.list_account_transfer_zrz_item, null);
            listItemView = new ListItemView();
            //获取控件对象
            listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
            listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
            listItemView.tvInvestAmount = (TextView) convertView.findViewById(R.id.list_invest_amount);
            listItemView.tvTransferValAmount = (TextView) convertView.findViewById(R.id.list_transfer_val_amount);
            listItemView.tvPercent = (TextView) convertView.findViewById(R.id.list_percent);
            listItemView.tvActual = (TextView) convertView.findViewById(R.id.list_actual);
            listItemView.tvInvestStatus = (TextView) convertView.findViewById(R.id.list_invest_status);
            //设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        Invest invest = listItems.get(position);
        //设置控件的并填充数据
        listItemView.tvLoanTitle.setText(invest.getLoanTitle());
        listItemView.tvInvestAmount.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));
        listItemView.tvTransferValAmount.setText("￥" + StringUtil.toMoney(invest.getTransferValAmount()));
        listItemView.tvPercent.setText(invest.getPercent() + "%");
        // The shown amount scales the transfer value by the share of the investment being
        // transferred, and the division runs before the multiplication. With decimal amounts of
        // 500 transferred, 1000 invested and 1200 value, it is 500 / 1000 × 1200 = 600.
        listItemView.tvActual.setText("￥" + StringUtil.toMoney(invest.getTransferAmount() / invest.getInvestAmount() * invest.getTransferValAmount()));
        listItemView.tvInvestStatus.setText(invest.getInvestStatus());
        //返回ListItemView
        return convertView;
    }

    static class ListItemView {        //自定义控件集合
        public LinearLayout rlInvestLayout;
        public TextView tvLoanTitle;
        public TextView tvInvestAmount;
        public TextView tvTransferValAmount;
        public TextView tvPercent;
        public TextView tvActual;
        public TextView tvInvestStatus;
    }
}
