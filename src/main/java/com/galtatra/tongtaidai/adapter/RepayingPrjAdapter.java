/*
 * Binds one row per loan, using the list_repaying_prj layout, and makes each row's loanPrj area
 * open LoanRepayPlanActivity. A new row is inflated and its holder is stored as the view tag,
 * while a recycled row reuses that tag. Either way a click passes the shared rpplans field as the
 * "plan" extra.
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
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.tongtaidai.model.Rpmtplan;

import java.io.Serializable;
import java.util.List;

public class RepayingPrjAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Rpmtplan> rpplans;
	/**
	 * Row holder kept in the view tag; getView fills only loanPrj, and the other fields stay null.
	 */
	static class ItemViews {
		public TextView loanTitle;
		public TextView loanAmt;
		public TextView loanExpiry;
		public TextView rpmtType;
		public TextView loanRate;
		public TextView shdPlatFee;
		public LinearLayout loanPrj;
	}
	private List<Loan> loans;
	public RepayingPrjAdapter(Context context, List<Loan> loans) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.loans = loans;
	}

	@Override
	public int getCount() {
		// The row count follows the loans list given to the constructor, so that list must not be
		// null.
		return loans.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The shared field is reset on every bind, before any row is built or rebound.
		rpplans = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_repaying_prj, null);
			final ItemViews itemViews = new ItemViews();
			final Loan loan = loans.get(position);
			itemViews.loanPrj = (LinearLayout) convertView
					.findViewById(R.id.loanPrj);
			itemViews.loanPrj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, LoanRepayPlanActivity.class);
					// rpplans is read when the click happens, not when the row is bound, so every
					// row passes whatever the one adapter field holds at that moment.
					intent.putExtra("plan", (Serializable)rpplans);
					context.startActivity(intent);	
				}
			});
			convertView.setTag(itemViews);
		} else {
			// A recycled row gets a fresh listener, which replaces the one set for its earlier
			// position.
			ItemViews itemViews = (ItemViews) convertView.getTag();
			final Loan loan = loans.get(position);
			itemViews.loanPrj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, LoanRepayPlanActivity.class);
					intent.putExtra("plan", (Serializable)rpplans);
					context.startActivity(intent);	
				}
			});
		}
		return convertView;
	}
}
