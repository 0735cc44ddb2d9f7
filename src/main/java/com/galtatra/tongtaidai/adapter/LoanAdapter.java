/*
 * Shows Loan records as rows of list_loan_item with title, money-formatted amount, term with its
 * unit label, annual yield and a donut progress ring. getView inflates the row and caches its
 * child views in an ItemViews tag only for new rows. It rebinds every shown field from the Loan at
 * the position on each call and gives the row's loanLayout a click handler that opens
 * InvestDetailActivity for that loan.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.InvestDetailActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.widget.DonutProgress;

import java.util.List;

/**
 * 理财首页 热门推荐列表 列表适配器
 */
public class LoanAdapter extends BaseAdapter {

    private Context context;                        //运行上下文
    private List<Loan> loans;    //数据集合
    private LayoutInflater inflater;                //视图容器

    public LoanAdapter(Context context, List<Loan> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loans = data;
    }

    @Override
    public int getCount() {
        return loans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * position and loan are final so the anonymous click listener can capture them.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViews itemView = null;
        if (convertView == null) {
            //获取list_item布局文件的视图
            convertView = inflater.inflate(R.layout.list_loan_item, null);
            itemView = new ItemViews();

            //获取控件对象
            itemView.loanLayout = (LinearLayout) convertView.findViewById(R.id.loanLayout);
            itemView.floatinRateLayout = (LinearLayout) convertView.findViewById(R.id.floatinRateLayout);
            itemView.loanTitle = (TextView) convertView.findViewById(R.id.loanTitle);
            itemView.loanType = (ImageView) convertView.findViewById(R.id.loanType);
            itemView.loanAmount = (TextView) convertView.findViewById(R.id.loanAmount);
            itemView.loanTime = (TextView) convertView.findViewById(R.id.loanTime);
            itemView.monthinRate = (TextView) convertView.findViewById(R.id.monthinRate);
            itemView.progress = (DonutProgress) convertView.findViewById(R.id.donut_progress);
            itemView.inRateName = (TextView) convertView.findViewById(R.id.inRateName);
            //设置控件集到convertView
            convertView.setTag(itemView);
        } else {
            itemView = (ItemViews) convertView.getTag();
        }
        final Loan loan = loans.get(position);
        itemView.loanTitle.setText(loan.getLoanTitle());
        itemView.loanAmount.setText("￥" + StringUtil.toMoney(loan.getLoanAmount()));
        // The term value and its unit label are joined directly, with no separator between them.
        itemView.loanTime.setText(loan.getLoanTimeLimit() + loan.getDeadlineUnitLabel());
        itemView.monthinRate.setText(loan.getAnnualYield() + "%");
        // The ring takes an int, so intValue drops the fraction: a progress rate of 45.7 draws as
        // 45, while the prefix text shows the rate as formatted by StringUtil.douFormat.
        itemView.progress.setProgress(loan.getProgressRate().intValue());
        itemView.progress.setPrefixText(StringUtil.douFormat(loan.getProgressRate()));
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a recycled row opens the loan now at its position rather than an earlier one.
        itemView.loanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvestDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives the loan's id under the extra key loanId, and that
                // key must match the one InvestDetailActivity reads.
                bundle.putString("loanId", loan.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //返回ListItemView
        return convertView;
    }

    static class ItemViews {
        //自定义控件集合
        public LinearLayout loanLayout;        //借款布局
        public LinearLayout floatinRateLayout;        //浮动利率布局
        public TextView loanTitle;            //借款标题
        public ImageView loanType;            //借款类型
        public TextView loanAmount;            //借款金额
        public TextView loanTime;                //借款时间
        public TextView monthinRate;            //年化收益率
        public DonutProgress progress;        //进度条
        public TextView inRateName;
    }

}
