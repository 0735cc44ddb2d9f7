/*
 * Lists repayment instalments and lets the user repay those whose status text is 可还款. getView
 * binds each Repay to a recycled or newly inflated row and attaches a click listener only to
 * repayable rows. A tap goes to initRepay, which asks for confirmation and then posts the
 * repayment through HttpHelper. The adapter owns one ProgressDialog, shown while the request runs
 * and hidden when it ends either way. It also holds the screen's pull-to-refresh list, so it can
 * end that list's refreshing state after a reply reaches onSuccess.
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
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Repay;
import com.galtatra.tongtaidai.model.Result;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

/**
 * 资产
 * 【还款管理】待还款
 *
 */
public class AccountRepayAdapter extends BaseAdapter {
	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;// 运行上下文
	private List<Repay> listItems;// 数据集合
	private LayoutInflater listContainer;// 视图容器
	private PullToRefreshListView mPullRefreshListView;// 下拉刷新视图
	private ProgressDialog progressDialog;// 对话框

	/**
	 * 实例化Adapter
	 * @param context
	 * @param data
	 * @param mPullRefreshListView
	 */
	public AccountRepayAdapter(Context context, List<Repay> data, PullToRefreshListView mPullRefreshListView) {
		// The ProgressDialog is made once here with the same context and is reused for every
		// repayment request.
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		listItems = data;
		this.mPullRefreshListView = mPullRefreshListView;
		progressDialog = new ProgressDialog(context);
	}

	/**
	 * The row count tracks the caller's list, which is kept by reference.
	 */
	public int getCount() {
		return listItems.size();
	}
	
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 生成列表项视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		ListItemView listItemView = null;
		// New rows are inflated and their widgets cached in a tag; recycled rows return the cached
		// widgets.
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.list_account_repay_item, null);
			// 获取控件对象
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = (LinearLayout) convertView.findViewById(R.id.list_invest_layout);
			listItemView.tvLoanTitle = (TextView) convertView.findViewById(R.id.list_loan_title);
			listItemView.tvCurrentPricipal = (TextView) convertView.findViewById(R.id.list_current_pricipal);
			listItemView.tvCurrentInterest = (TextView) convertView.findViewById(R.id.list_current_interest);
			listItemView.tvApplyStatus = (TextView) convertView.findViewById(R.id.list_apply_status);
			listItemView.tvPlanDate = (TextView) convertView.findViewById(R.id.list_plan_date);
			listItemView.tvRealityDate = (TextView) convertView.findViewById(R.id.list_reality_date);
			listItemView.tvLatePenalty = (TextView) convertView.findViewById(R.id.list_late_penalty);
			listItemView.tvOverdueInterest = (TextView) convertView.findViewById(R.id.list_overdue_interest);
			
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// Declared final so the click listener below can capture this row's instalment.
		final Repay repay = listItems.get(position);
		
		// 设置文字
		listItemView.tvLoanTitle.setText(repay.getLoanTitle());
		listItemView.tvCurrentPricipal.setText("￥" + StringUtil.toMoney(repay.getCurrentShouldAlsoPricipal()));
		listItemView.tvCurrentInterest.setText("￥" + StringUtil.toMoney(repay.getCurrentShouldAlsoInterest()));
		listItemView.tvPlanDate.setText(repay.getPlanReimbursementDateStr());
		// A null actual repayment date shows as a dash placeholder.
		listItemView.tvRealityDate.setText((repay.getRealityReimbursementDateStr() == null) ? "——" : repay.getRealityReimbursementDateStr());
		listItemView.tvOverdueInterest.setText("￥" + StringUtil.toMoney(repay.getOverdueInterest()));
		listItemView.tvLatePenalty.setText("￥" + StringUtil.toMoney(repay.getLatePenalty()));
		listItemView.tvApplyStatus.setText(repay.getRepayStatus());
		
		// Calling equals on the constant keeps a null status on the non-repayable branch.
		if ("可还款".equals(repay.getRepayStatus()))
		{
			// 对该条目添加点击事件
			listItemView.rlInvestLayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {
					initRepay(repay);
				}

			});
		}
		else
		{
			// Rows are recycled, so a row that was once repayable may still carry its old
			// listener. Marking it not clickable stops taps on it from starting a repayment, and
			// setOnClickListener on the other branch makes a row clickable again.
			listItemView.rlInvestLayout.setClickable(false);
		}
		
		return convertView;
	}

	/**
	 * 确认后提交还款
	 * @param repay
	 */
	private void initRepay(final Repay repay) {
		// Nothing is sent unless the user presses the positive button; the negative button has no
		// listener and only closes the dialog.
		new AlertDialog.Builder(context)
		.setTitle("确定还款")
		.setMessage("确定对该项目进行还款么？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int which) {
				// The request carries the instalment id and its planned repayment date string as
				// time.
				RequestParams params = new RequestParams();
				params.add("repayId", repay.getId());
				params.add("time", repay.getPlanReimbursementDateStr());
				
				HttpHelper.post(context, "https://www.lending-platform.example/mobile/loan_repay.action", params, new TextHttpResponseHandler(){

					
					@Override
					public void onStart() {
						// onStart runs before the request is sent, so the progress message is
						// shown while the request is in flight.
						progressDialog.setMessage("正在向服务器提交数据");
					    progressDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						// The parse exception is caught and dropped, so a body that fails to parse
						// leaves result null, and the user then sees the generic failure text.
						Result result = null;
			        	try{
			        		result = JSON.parseObject(responseString, Result.class);
			        	}catch(Exception e){}
						// The server marks success with a result of "1"; any other value shows the
						// server's own message instead.
						if (result != null && "1".equals(result.getResult()))
						{
							UIHelper.ToastMessage(context, "还款成功");
						}
						else
						{
							UIHelper.ToastMessage(context, result != null ? result.getMessage() : "还款失败");
						}
						// Ends the pull-to-refresh animation after every reply that reaches
						// onSuccess, whether or not the repayment went through.
						mPullRefreshListView.setRefreshing(false);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						// Transport or HTTP errors show the throwable's text; the pull-to-refresh
						// state is left as it was.
						UIHelper.ToastError(context, throwable.toString());
					}
					
				});
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * 控件视图集合
	 *
	 */
	static class ListItemView { // 自定义控件集合
		public LinearLayout rlInvestLayout;
		public TextView tvLoanTitle;
		public TextView tvCurrentPricipal;
		public TextView tvCurrentInterest;
		public TextView tvApplyStatus;
		public TextView tvPlanDate;
		public TextView tvRealityDate;
		public TextView tvOverdueInterest;
		public TextView tvLatePenalty;
	}
}
