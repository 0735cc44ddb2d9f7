/*
 * Shows the user's investments as list rows and lets a row whose status is 可撤资 (withdrawable)
 * start a withdrawal. getView binds each Invest to a cached ListItemView. For withdrawable rows it
 * sets a click handler that opens a confirmation dialog through initWithdraw. The dialog's
 * positive button posts the logged-in user id and the investment id to the server. The response
 * handler uses one shared progress dialog, shows a toast with the outcome, and on success puts the
 * pull-to-refresh list given at construction into its refreshing state.
 */
package com.galtatra.tongtaidai.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseApplication;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Invest;
import com.galtatra.tongtaidai.model.Result;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

/**
 * 账户管理-投资Adapter
 */
public class AccountInvestTBZAdapter extends BaseAdapter {
    public final static int TRANSGER_SHOUKUANZHONG = 1;// 交易状态：收款中

    private Context context;// 运行上下文
    private LayoutInflater listContainer;// 视图容器

    /**
     * The list this adapter feeds; it is only touched after a withdrawal succeeds.
     */
    private PullToRefreshListView mPullRefreshListView;
    /**
     * The caller's own list, not a copy, so getView sees whatever it holds when a row is drawn; a
     * null list fails in getCount.
     */
    private List<Invest> listItems;// 数据集合
    /**
     * Created once and reused for every withdrawal request; onStart shows it and both result
     * callbacks hide it.
     */
    private ProgressDialog progressDialog;

    public AccountInvestTBZAdapter(Context context, List<Invest> data, PullToRefreshListView pullToRefreshListView) {
        this.context = context;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        listItems = data;
        mPullRefreshListView = pullToRefreshListView;
        progressDialog = new ProgressDialog(context);
    }

    /**
     * The row count is the list size, so an empty list shows no rows.
     */
    public int getCount() {
        return listItems.size();
    }

    /**
     * Returns null for every position; getView reads listItems by index instead.
     */
    public Object getItem(int arg0) {
        return null;
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * ListView Item设置
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ListItemView listItemView = null;

        // Views are inflated and looked up only for a new row; a recycled row gets its
        // ListItemView back from the tag, which skips one findViewById per field.
        if (convertView == null) {
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.list_account_invest_tbz_item, null);

            listItemView = new ListItemView();
            // 获取控件对象
            listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
            listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
            listItemView.tvRealName = (TextView) convertView.findViewById(R.id.list_real_name);
            listItemView.tvAnnualYield = (TextView) convertView.findViewById(R.id.list_annual_yield);
            listItemView.tvInvestAmount = (TextView) convertView.findViewById(R.id.list_invest_amount);
            listItemView.tvInvestAmountYield = (TextView) convertView.findViewById(R.id.list_invest_amount_yield);
            listItemView.tvLoanStatus = (TextView) convertView.findViewById(R.id.list_loan_status);

            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        // 设置文字
        final Invest invest = listItems.get(position);
        listItemView.tvLoanTitle.setText(invest.getLoanTitle());
        listItemView.tvRealName.setText(invest.getRealName());
        // Yield gets a percent sign, and both money values go through StringUtil.toMoney with a ¥
        // prefix.
        listItemView.tvAnnualYield.setText(invest.getAnnualYield() + "%");
        listItemView.tvInvestAmount.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));
        listItemView.tvInvestAmountYield.setText("￥"
                + StringUtil.toMoney(invest.getProspectiveEarnings()));
        listItemView.tvLoanStatus.setText(invest.getLoanStatus());

        // Only the exact status text 可撤资 gets a click handler; any other status, null included,
        // falls to the else branch.
        if ("可撤资".equals(invest.getLoanStatus())) {
            listItemView.rlInvestLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    initWithdraw(invest);
                }
            });
        } else {
            // A recycled row may still hold the listener of an earlier withdrawable item, so
            // turning clickable off keeps taps from reaching it.
            listItemView.rlInvestLayout.setClickable(false);
        }

        return convertView;
    }

    /**
     * 初始化撤资
     *
     * @param invest
     */
    private void initWithdraw(final Invest invest) {
        // Nothing is sent until the user confirms; the negative button has no listener, so it only
        // closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("确认撤资")
                .setMessage("确定对该项目进行撤资么？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestParams params = new RequestParams();
                        // The user id comes from the application object, so the context's
                        // application must be a BaseApplication or this cast throws.
                        params.add("userId", ((BaseApplication) context.getApplicationContext()).getLoginUid());
                        params.add("id", invest.getId());

                        // The handler below reacts to the request's start, success and failure.
                        HttpHelper.post(context, "https://www.lending-site.example/mobile/investWithdraw.action", params, new TextHttpResponseHandler() {
                            @Override
                            public void onStart() {
                                // The dialog stays up from here until onSuccess or onFailure hides
                                // it.
                                progressDialog.setMessage("正在向服务器提交数据");
                                progressDialog.show();
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String s) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.hide();
                                }
                                Result res = null;
                                // A body that cannot be parsed leaves res null, which is shown
                                // as a failed withdrawal.
                                try {
                                    res = JSON.parseObject(s, Result.class);
                                } catch (Exception e) {
                                }
                                // Only a result field equal to "1" counts as success; any other
                                // parsed reply shows the message the server sent.
                                if (res != null && "1".equals(res.getResult())) {
                                    UIHelper.ToastMessage(context, "撤资成功");
                                    // The false argument starts the refreshing state without
                                    // scrolling the list to its header.
                                    mPullRefreshListView.setRefreshing(false);
                                } else if (res != null) {
                                    UIHelper.ToastMessage(context, res.getMessage());
                                } else {
                                    UIHelper.ToastMessage(context, "撤资失败");
                                }
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.hide();
                                }
                                // Failures are shown as the throwable's text, not the response
                                // body.
                                UIHelper.ToastError(context, throwable.toString());

                            }
                        });


                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Holds a row's views after the first lookup; it is stored in the row's tag and reused when
     * the row is recycled.
     */
    static class ListItemView { // 自定义控件集合
        public LinearLayout rlInvestLayout;
        public TextView tvLoanTitle;
        public TextView tvRealName;
        public TextView tvAnnualYield;
        public TextView tvInvestAmount;
        public TextView tvInvestAmountYield;
        public TextView tvLoanStatus;
    }

}
