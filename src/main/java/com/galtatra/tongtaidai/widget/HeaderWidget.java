/*
 * Builds a title bar from XML attributes. The constructor inflates the header layout into this
 * view, looks up the title and the two icons, and then reads the styled attributes to fill them
 * in. An icon is shown and made clickable only when its attribute names a resource. The left icon
 * finishes the hosting screen, and the right icon goes to the home screen. The title can be
 * replaced later through setTitle.
 */
package com.galtatra.tongtaidai.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.common.UIHelper;

public class HeaderWidget extends RelativeLayout {

	private TextView naviTv;
	private ImageView leftImg;
	private ImageView rightImg;
	/**
	 * Kept so the click handlers can cast it to Activity, so the widget must be created with an
	 * Activity context or a click throws ClassCastException.
	 */
	private Context context;

	public HeaderWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.widget_header, this);
		// initView must run before init, because init writes into the views that initView looks
		// up.
		initView();
		init(attrs);
	}

	private void initView() {
		leftImg = (ImageView) findViewById(R.id.leftImg);
		naviTv = (TextView) findViewById(R.id.naviTv);
		rightImg = (ImageView) findViewById(R.id.rightImg);
	}

	private void init(AttributeSet attrs) {
		TypedArray arrs = context.obtainStyledAttributes(attrs,
				R.styleable.HeaderWidget);
		// 标题
		String naviStr = arrs.getString(R.styleable.HeaderWidget_text);
		if (naviStr != null) {
			naviTv.setText(naviStr);
		}

		// 左侧图标，点击关闭当前页面
		int leftId = arrs.getResourceId(R.styleable.HeaderWidget_lefticon, -1);
		// -1 is the fallback given to getResourceId, so a missing lefticon leaves the image empty
		// and without a click listener.
		if (leftId != -1) {
			leftImg.setImageResource(leftId);
			leftImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity activity = (Activity) context;
					activity.finish();
				}
			});
		}

		// 右侧图标，点击返回首页
		int rightId = arrs
				.getResourceId(R.styleable.HeaderWidget_righticon, -1);
		if (rightId != -1) {
			rightImg.setImageResource(rightId);
			rightImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Activity activity = (Activity) context;
					UIHelper.showHome(activity);
				}
			});
		}
		// Hands the TypedArray back for reuse, so it must not be read after this point.
		arrs.recycle();
	}

	/**
	 * Overrides any title that came from the text attribute.
	 */
	public void setTitle(String naviStr) {
		naviTv.setText(naviStr);
	}

}
