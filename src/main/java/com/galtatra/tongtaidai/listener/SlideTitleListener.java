/*
 * Click handler bound to one page index; clicking the title view moves the given ViewPager to that
 * page.
 */
package com.galtatra.tongtaidai.listener;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 点击标题切换到对应的页
 */
public class SlideTitleListener implements View.OnClickListener {

	private int index;
	private ViewPager viewPager;

	public SlideTitleListener(int index, ViewPager viewPager) {
		this.index = index;
		this.viewPager = viewPager;
	}

	@Override
	public void onClick(View v) {
		viewPager.setCurrentItem(index);
	}
}
