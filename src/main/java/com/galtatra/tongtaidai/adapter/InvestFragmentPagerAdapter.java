/*
 * Serves a caller-built list of Fragments as pager pages. The page count is the list size and the
 * page at a position is the list entry at the same index, so list order is page order.
 */
package com.galtatra.tongtaidai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 投资详情—Fragment适配器
 */
public class InvestFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> container;

    /**
     * Fragment构造函数
     * @param fm
     * @param container Fragment容器
     */
    public InvestFragmentPagerAdapter(FragmentManager fm, List<Fragment> container) {
        super(fm);
        this.container = container;
    }

    @Override
    public Fragment getItem(int position) {
        return container.get(position);
    }

    @Override
    public int getCount() {
        return container.size();
    }
}
