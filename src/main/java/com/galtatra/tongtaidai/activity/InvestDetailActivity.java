/*
 * Shows a project's details as three swipeable fragment pages under three tab labels, with a
 * sliding indicator image. initView must run before initSlide, because initSlide attaches
 * listeners to the tabs and the pager that initView looks up. Tapping a tab moves the pager
 * through SlideTitleListener. Every page change, by tap or by swipe, reaches
 * InvestOnPageChangeListener, which animates the indicator and updates currentIndex. The activity
 * also holds an InvestDetail that other code can set and read.
 */
package com.galtatra.tongtaidai.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.InvestFragmentPagerAdapter;
import com.galtatra.tongtaidai.base.BaseFragmentActivity;
import com.galtatra.tongtaidai.common.CommonUtils;
import com.galtatra.tongtaidai.fragment.BidRecordFragment;
import com.galtatra.tongtaidai.fragment.InvestRepayFragment;
import com.galtatra.tongtaidai.fragment.PrjDetailFragment;
import com.galtatra.tongtaidai.listener.SlideTitleListener;
import com.galtatra.tongtaidai.model.InvestDetail;

import java.util.ArrayList;
import java.util.List;

/*
 * 项目详情
 */
public class InvestDetailActivity extends BaseFragmentActivity {
	private InvestDetailActivity context;

	private List<Fragment> container;
	private InvestDetail investDetail;
	
	private ViewPager viewPager;//页卡内容
	private TextView prjDetail, bidRecord, personDetail; // 三个tab选项
	private ImageView naviBar; // 动画图片
	private int currentIndex; // 当前页卡编号
	private int offset; // 偏移量
	private int bmpW; // 导航点的宽
	private int span; // 每切换一页的移动距离
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_detail);
		initView();
		initSlide();
	}

	private void initView() {
		context = this;
		
		currentIndex = 0;
		// The order of the pages fixes the indexes used by the tab listeners and the indicator: 0
		// project detail, 1 bid records, 2 repayment.
		container = new ArrayList<>();
		PrjDetailFragment prj = new PrjDetailFragment();
		container.add(prj);
		BidRecordFragment record = new BidRecordFragment();
		container.add(record);
		InvestRepayFragment repay = new InvestRepayFragment();
		container.add(repay);
		
		prjDetail = (TextView) findViewById(R.id.prjDetail);
		bidRecord = (TextView) findViewById(R.id.bidRecord);
		personDetail = (TextView) findViewById(R.id.personDetail);
		naviBar = (ImageView) findViewById(R.id.naviBar);
		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		InvestFragmentPagerAdapter pagerAdapter = new InvestFragmentPagerAdapter(getSupportFragmentManager(), container);
		viewPager.setAdapter(pagerAdapter);
	}
	
	private void initSlide() {
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.slide_tab).getWidth();// 获取图片宽度
		// The indicator is centred in each third of the first getDimension value. For example,
		// with 1080 and a 60-pixel image, offset is (360 - 60) / 2 = 150 and span is 60 + 300 =
		// 360, one tab slot. Integer division drops any remainder, and an image wider than a third
		// gives a negative offset.
		offset = (CommonUtils.getDimension(context)[0] / 3 - bmpW) / 2;// 计算偏移量
		span = bmpW + offset * 2;
		Matrix matrix = new Matrix();
		// This shift places the image under the first tab, and later animations move it relative
		// to this position.
		matrix.postTranslate(offset, 0);
		naviBar.setImageMatrix(matrix);// 设置动画初始位置
		prjDetail.setOnClickListener(new SlideTitleListener(0, viewPager));
		bidRecord.setOnClickListener(new SlideTitleListener(1, viewPager));
		personDetail.setOnClickListener(new SlideTitleListener(2, viewPager));
		viewPager.setOnPageChangeListener(new InvestOnPageChangeListener());
	}
	
	/**
	 * 页面切换时将导航图片移动到对应的tab下
	 */
	public class InvestOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int pos) {
			// The start position uses currentIndex before it is updated, so moving from page 0 to
			// page 2 with span 360 translates from 0 to 720. setFillAfter keeps the image at the
			// end point, which is why the next animation starts from the previous page's position.
			Animation animation = new TranslateAnimation(currentIndex * span, span * pos, 0, 0);
			currentIndex = pos;
			animation.setFillAfter(true);
			animation.setDuration(500);
			naviBar.startAnimation(animation);
		}

	}

	/**
	 * investDetail stays null until this is called.
	 */
	public void setInvestDetail(InvestDetail investDetail) {
		this.investDetail = investDetail;
	}

	public InvestDetail getInvestDetail() {
		return investDetail;
	}
	
}
