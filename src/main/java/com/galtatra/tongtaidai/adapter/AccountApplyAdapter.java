/*
 * Binds a list of Apply records to rows built from list_account_apply_item for a ListView. Each
 * row is inflated once, and its child views are cached in a ListItemView kept as the view tag;
 * recycled rows reuse that tag. getView formats the apply date and turns numeric type, status and
 * time-limit codes into fixed Chinese labels. It also shows the contact, the phone and the
 * money-formatted amount. The constructor keeps a reference to the caller's list, so getCount and
 * getView always read its current contents.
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
import com.galtatra.tongtaidai.model.Apply;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 我的申请列表
 * 
 */
public class AccountApplyAdapter extends BaseAdapter {

	public static final int TRANSGER_SHOUKUANZHONG = 1;

	private Context context;
	private LayoutInflater listContainer;
	private List<Apply> listItems;

	public AccountApplyAdapter(Context context, List<Apply> data) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);
		this.listItems = data;
	}

	public int getCount() {
		// The list must not be null, because size is called on it directly; an empty list gives a
		// ListView with no rows.
		return listItems.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A null convertView means no recycled row is available, so one is inflated and its views
		// are looked up once and stored in the tag. Otherwise the tag saved here earlier is
		// reused, which avoids calling findViewById on every bind.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.list_account_apply_item, null);
			listItemView = new ListItemView();
			listItemView.rlInvestLayout = ((LinearLayout) convertView.findViewById(R.id.list_invest_layout));
			listItemView.tvApplyTime = ((TextView) convertView.findViewById(R.id.list_apply_time));
			listItemView.tvApplyType = ((TextView) convertView.findViewById(R.id.list_apply_type));
			listItemView.tvApplyStatus = ((TextView) convertView.findViewById(R.id.list_apply_status));
			listItemView.tvLinkMan = ((TextView) convertView.findViewById(R.id.list_link_man));
			listItemView.tvPhoneNumber = ((TextView) convertView.findViewById(R.id.list_phone_number));
			listItemView.tvRongziMoney = ((TextView) convertView.findViewById(R.id.list_rongzi_money));
			listItemView.tvTimeLimit = ((TextView) convertView.findViewById(R.id.list_time_limit));
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		Apply apply = this.listItems.get(position);
        // A new formatter is built for every row, so no formatter state is shared between binds;
        // the pattern prints year, month and day with zero-padded fields.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		listItemView.tvApplyTime.setText(dateFormat.format(apply.getApplyTime()));

		int applyType = apply.getApplyType();
		// Codes 0 to 3 each pick a loan type label. Any other code leaves the text untouched, so a
		// recycled row keeps the type label of the item it showed before.
		switch (applyType) {
		case 0:
			listItemView.tvApplyType.setText("企业经营贷");
			break;
		case 1:
			listItemView.tvApplyType.setText("房屋抵押贷");
			break;
		case 2:
			listItemView.tvApplyType.setText("个人轻松贷");
			break;
		case 3:
			listItemView.tvApplyType.setText("担保贷");
			break;
		default:
			break;
		}

		int applyStatus = apply.getApplyStatus();
		// Status codes start at 1, not 0. As with the type, an unmatched code leaves the previous
		// row's status text in place.
		switch (applyStatus) {
		case 1:
			listItemView.tvApplyStatus.setText("待审核");
			break;
		case 2:
			listItemView.tvApplyStatus.setText("审核通过");
			break;
		case 3:
			listItemView.tvApplyStatus.setText("审核未通过");
			break;
		case 4:
			listItemView.tvApplyStatus.setText("该申请项目已发布");
			break;
		default:
			break;
		}

		// Appending "" turns a null value into the text "null" instead of passing null to setText.
		listItemView.tvLinkMan.setText(apply.getLinkMan() + "");
		listItemView.tvPhoneNumber.setText(apply.getPhoneNumber() + "");
		// The amount is formatted by StringUtil.toMoney and prefixed with a full-width currency
		// sign.
		listItemView.tvRongziMoney.setText("￥" + StringUtil.toMoney(apply.getRongziMoney()));

		int timeLimit = apply.getTimeLimit();
		// Time-limit codes run from 302 to 308; for example, 304 shows 1-3个月. Codes outside that
		// range leave the recycled row's earlier text.
		switch (timeLimit) {
		case 302:
			listItemView.tvTimeLimit.setText("15天以内");
			break;
		case 303:
			listItemView.tvTimeLimit.setText("15-30天");
			break;
		case 304:
			listItemView.tvTimeLimit.setText("1-3个月");
			break;
		case 305:
			listItemView.tvTimeLimit.setText("3-6个月");
			break;
		case 306:
			listItemView.tvTimeLimit.setText("6个月到一年");
			break;
		case 307:
			listItemView.tvTimeLimit.setText("一年以上");
			break;
		case 308:
			listItemView.tvTimeLimit.setText("其他期限");
			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Holds the looked-up child views of one row, so rebinding a recycled row needs no
	 * findViewById calls.
	 */
	static class ListItemView {
		public LinearLayout rlInvestLayout;
		public TextView tvApplyTime;
		public TextView tvApplyType;
		public TextView tvApplyStatus;
		public TextView tvLinkMan;
		public TextView tvPhoneNumber;
		public TextView tvRongziMoney;
		public TextView tvTimeLimit;
	}

}
