/*
 * Lists investments that are being repaid and lets the user file a debt-transfer request for those
 * whose status is 收款中. getView binds a new or recycled row through initData. Tapping an eligible
 * row builds payDialog, initDialogView wires its confirm and cancel buttons, and initHttp posts
 * the request. payDialog and progressDialog are fields shared by all rows, so the HTTP callbacks
 * act on whichever dialog was opened last. On success, setRefreshing is called on the
 * PullToRefreshListView passed in.
 */
package com.galtatra.tongtaidai.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseApplication;
import com.galtatra.tongtaidai.common.CommonUtils;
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
 * 项目回款中列表
 * 
 */
public class AccountInvestHKZAdapter extends BaseAdapter {

	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;
	private LayoutInflater listContainer;
	private List<Invest> listItems;

	/** 支付窗口 */
	private Dialog payDialog;
	/** 进度对话框 */
	private ProgressDialog progressDialog;
	private PullToRefreshListView mPullRefreshListView;

	public AccountInvestHKZAdapter(Context context, List<Invest> data, PullToRefreshListView mPullRefreshListView) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = data;
		// A single progress dialog is created once with the adapter's context and reused for every
		// request.
		progressDialog = new ProgressDialog(context);
		this.mPullRefreshListView = mPullRefreshListView;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Rows are inflated or recycled here, and all field binding is delegated to initData.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.list_account_invest_hkz_item, null);
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = ((LinearLayout) convertView.findViewById(R.id.list_invest_layout));
			listItemView.tvLoanTitle = ((TextView) convertView.findViewById(R.id.list_loan_title));
			listItemView.tvReceivableDate = ((TextView) convertView.findViewById(R.id.list_receivable_date));
			listItemView.tvAnnualYield = ((TextView) convertView.findViewById(R.id.list_annual_yield));
			listItemView.tvInvestAmount = ((TextView) convertView.findViewById(R.id.list_invest_amount));
			listItemView.tvInvestAmountYield = ((TextView) convertView.findViewById(R.id.list_invest_amount_yield));
			listItemView.tvLoanStatus = ((TextView) convertView.findViewById(R.id.list_loan_status));
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		final Invest invest = this.listItems.get(position);
		initData(listItemView, invest);

		return convertView;
	}

	private void initData(final ListItemView listItemView, final Invest invest) {
		listItemView.tvLoanTitle.setText(invest.getLoanTitle());
		listItemView.tvReceivableDate.setText(invest.getAccountsReceivableDateStr());
		// The yield is printed as is, followed by a percent sign; for example, 12.5 shows as
		// 12.5%.
		listItemView.tvAnnualYield.setText(invest.getAnnualYield() + "%");
		listItemView.tvInvestAmount.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));
		// Principal and interest are added before formatting; for example, 1000 plus 35 is
		// formatted as toMoney(1035).
		listItemView.tvInvestAmountYield.setText("￥"
				+ StringUtil.toMoney(invest.getCurrentReceivablePrincipal() + invest.getCurrentReceivableInterest()));

		// Only the exact status 收款中 makes a row transferable. Its label becomes 可转让 and a click
		// handler is attached, while any other status text is shown unchanged.
		if ("收款中".equals(invest.getInvestStatus())) {
			listItemView.tvLoanStatus.setText("可转让");
			listItemView.rlInvestLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// A fresh dialog layout is inflated on every tap, and payDialog is overwritten
					// with a new Dialog each time.
					View layout = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_add, null);

					payDialog = new Dialog(context, R.style.BaseDialogStyle);
					payDialog.setContentView(layout);

					Window window = payDialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					// The dialog width is 80% of the first value returned by
					// CommonUtils.getDimension. For example, 1080 gives 864.0, and the cast makes
					// it 864.
					double mWidth = CommonUtils.getDimension(context)[0] * 0.8;
					lp.width = (int) mWidth;
					window.setAttributes(lp);
					payDialog.show();

					initDialogView(listItemView, layout, invest);
				}
			});
		} else {
			listItemView.tvLoanStatus.setText(invest.getInvestStatus());
			listItemView.rlInvestLayout.setClickable(false);
		}

	}

	private void initDialogView(final ListItemView listItemView, View layout, final Invest invest) {
		TextView tvTransAmount = (TextView) layout.findViewById(R.id.transAmount);
		final EditText etPayAmount = (EditText) layout.findViewById(R.id.payAmount);
		final EditText etMinInvAmount = (EditText) layout.findViewById(R.id.minInvAmount);
		Button btnOk = (Button) layout.findViewById(R.id.payOk);
		Button btnCancel = (Button) layout.findViewById(R.id.payCancel);
		tvTransAmount.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));

		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Checks run in order: empty price, then empty minimum, then minimum against the
				// invested amount. The first failure shows a toast and leaves the dialog open.
				String payAmount = etPayAmount.getText().toString();
				String minInvAmount = etMinInvAmount.getText().toString();
				if(StringUtil.isEmpty(payAmount)){
					UIHelper.ToastMessage(context, "转让价格不能为空");
				} else if(StringUtil.isEmpty(minInvAmount)){
					UIHelper.ToastMessage(context, "最小受让金额不能为空");
				} else if(StringUtil.StringToDouble(minInvAmount) > invest.getInvestAmount()){
					UIHelper.ToastMessage(context, "最小受让金额不能大于转让金额");
				} else {
					// The invested amount goes to the server as a formatted money string, and the
					// user's price and minimum go as the raw text entered.
					initHttp(listItemView, invest.getId(), StringUtil.toMoney(invest.getInvestAmount()), payAmount, minInvAmount);
				}
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				payDialog.cancel();
			}
		});
	}

	private void initHttp(final ListItemView listItemView, String id, String investAmount, String transAmount,
			String minInvAmount) {
		// The same formatted invested amount fills both transferMoney and transferValAmount.
		// userId comes from the login uid, so the application context must be a BaseApplication or
		// the cast fails.
		RequestParams params = new RequestParams();
		params.add("pojo.id", id);
		params.add("pojo.transferMoney", investAmount);
		params.add("pojo.transferValAmount", investAmount);
		params.add("transAmount", transAmount);
		params.add("minInvAmount", minInvAmount);
		params.add("userId", ((BaseApplication)context.getApplicationContext()).getLoginUid());

		HttpHelper.post(context, "https://www.p2p-platform.example/mobile/addTransfer.action", params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				// payDialog is hidden rather than cancelled, so it can be shown again with the
				// user's entries if the request does not succeed.
				progressDialog.setMessage("正在向服务器提交数据");
				progressDialog.show();
				payDialog.hide();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				Result result = null;

				try {
					// A parse exception is swallowed and leaves result null, which is then handled
					// as a failed request.
					result = JSON.parseObject(responseString, Result.class);
				} catch (Exception e) {
				}

				// Only a result code of "1" counts as success: it shows a confirmation, dismisses
				// the dialog and calls setRefreshing on the list.
				if (result != null && "1".equals(result.getResult())) {
					UIHelper.ToastMessage(context, "债权转让申请成功");
					payDialog.cancel();
					//刷新页面
					mPullRefreshListView.setRefreshing(false);
				} else {
					// A null result shows a generic failure toast, and "0" shows the server's
					// message. Any other code shows no toast, but in every case the dialog returns
					// so the user can retry.
					if (result == null) {
						UIHelper.ToastMessage(context, "债权转让申请失败");
					} else if ("0".equals(result.getResult())) {
						UIHelper.ToastMessage(context, result.getMessage());
					}
					payDialog.show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// On a network or HTTP failure, the throwable's text is shown and the hidden
				// transfer dialog is brought back.
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(context, throwable.toString());
				payDialog.show();
			}
		});
	}

	/**
	 * Caches one row's child views as its tag, so initData can rebind recycled rows directly.
	 */
	static class ListItemView {
		public LinearLayout rlInvestLayout;
		public TextView tvLoanTitle;
		public TextView tvReceivableDate;
		public TextView tvAnnualYield;
		public TextView tvInvestAmount;
		public TextView tvInvestAmountYield;
		public TextView tvLoanStatus;
	}
}
