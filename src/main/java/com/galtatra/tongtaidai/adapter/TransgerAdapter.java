/*
 * Shows a list of transfer investments in list_transfer_item rows: title, amount, remaining limit,
 * accepted rate and a donut progress of how much of the transfer is taken. Views are found once
 * per inflated row and kept in an ItemViews tag, so recycled rows skip the lookups. Data is bound
 * on every call, whether the row is new or recycled. A tap on the row starts
 * TransferDetailActivity with the invest id in the "transgerId" extra.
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
import com.galtatra.tongtaidai.activity.TransferDetailActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Invest;
import com.galtatra.widget.DonutProgress;

import java.util.List;

/**
 * 项目列表
 */
public class TransgerAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<Invest> listItems;
	static class ItemViews {
		public LinearLayout loanLayout;
		public TextView loanTitle;
		public ImageView loanType;
		public TextView loanAmount;
		public TextView loanTime;
		public TextView inRateName;
		public TextView monthinRate;
		public DonutProgress progress;
		public LinearLayout floatinRateLayout;
	}
	public TransgerAdapter(Context context, List<Invest> data) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.listItems = data;
	}
	
	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers cannot fetch rows through getItem; getView reads listItems directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// After the branch below, itemView always points at the holder of the row being shown.
		ItemViews itemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.list_transfer_item, null);
			itemView = new ItemViews();
			itemView.loanLayout = (LinearLayout)convertView.findViewById(R.id.loanLayout);
			itemView.floatinRateLayout = (LinearLayout)convertView.findViewById(R.id.floatinRateLayout);
			itemView.loanTitle = (TextView)convertView.findViewById(R.id.loanTitle);
			itemView.loanType = (ImageView)convertView.findViewById(R.id.loanType);
			itemView.loanAmount = (TextView)convertView.findViewById(R.id.loanAmount);
			itemView.loanTime = (TextView)convertView.findViewById(R.id.loanTime);
			itemView.monthinRate = (TextView)convertView.findViewById(R.id.monthinRate);
			itemView.progress =  (DonutProgress)convertView.findViewById(R.id.donut_progress);
			itemView.inRateName = (TextView)convertView.findViewById(R.id.inRateName);
			convertView.setTag(itemView);
		}else {
			itemView = (ItemViews)convertView.getTag();
		}
		// Binding happens outside the branch so that a recycled row is overwritten with the
		// current position's data.
		final Invest invest = listItems.get(position);
		itemView.loanTitle.setText(invest.getLoanTitle());
		// The amount is formatted by StringUtil.toMoney after a fixed prefix character.
		itemView.loanAmount.setText("\uffe5" + StringUtil.toMoney(invest.getInvestAmount()));
		itemView.loanTime.setText(invest.getTransferStillLimit()+"");
		itemView.monthinRate.setText(invest.getAccptRate()+"%");
		// Share taken in percent, for example transferMoney 1000 and transferValAmount 250 give
		// (1000-250)/1000*100 = 75. A transferMoney of 0 makes this NaN or infinite, and intValue
		// turns NaN into 0.
		Double progress = (invest.getTransferMoney()-invest.getTransferValAmount())/invest.getTransferMoney() * 100;
		itemView.progress.setProgress(progress.intValue());
		// The donut gets the whole-number part as its progress and the formatted double as its
		// prefix text.
		itemView.progress.setPrefixText(StringUtil.douFormat(progress));
		// A listener is set on each bind, so the captured invest always matches the row shown.
		itemView.loanLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TransferDetailActivity.class);
				Bundle data = new Bundle();
				data.putString("transgerId", invest.getId());
				intent.putExtras(data);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
}
