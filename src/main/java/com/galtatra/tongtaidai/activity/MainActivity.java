/*
 * Hosts the four bottom tabs and swaps one of four fragments into the container. marker holds the
 * selected tab as 1 to 4. Each tab click resets only the previously selected icon to its normal
 * image, sets the clicked icon to its hover image, and replaces the container with
 * fragments.get(marker - 1). The fragment instances are created once in initView and reused on
 * every switch, so initView must run before initTab. A second back press within two seconds calls
 * logoutBackup and exits the app through AppManager.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseFragmentActivity;
import com.galtatra.tongtaidai.common.AppManager;
import com.galtatra.tongtaidai.common.UpdateManager;
import com.galtatra.tongtaidai.fragment.InvestFragment;
import com.galtatra.tongtaidai.fragment.LoanFragment;
import com.galtatra.tongtaidai.fragment.PersonFragment;
import com.galtatra.tongtaidai.fragment.TransferFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private Context context;

	private LinearLayout tab_one;
	private LinearLayout tab_two;
	private LinearLayout tab_three;
	private LinearLayout tab_four;

	private ImageView ic_tab_one;
	private ImageView ic_tab_two;
	private ImageView ic_tab_three;
	private ImageView ic_tab_four;

	private FrameLayout container;

	/**
	 * This is a 1-based index of the selected tab; fragment lookups subtract 1, so marker 1
	 * selects fragments[0], the invest fragment.
	 */
	private int marker;

	/**
	 * The order must match the tabs: indexes 0 to 3 hold invest, loan, transfer and person for
	 * tab_one to tab_four.
	 */
	private List<Fragment> fragments;

	private LayoutInflater mInflater;

	private FragmentManager manager;
	
	/**
	 * Holds the time of the last back press that showed the exit hint; it starts at 0, so the
	 * first press always shows the hint.
	 */
	private long mExitTime;
	
	public static boolean isForeground = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		initView();

		initTab();
	}

	private void initView() {
		this.context = this;

		mInflater = LayoutInflater.from(context);

		tab_one = (LinearLayout) findViewById(R.id.tab_one);
		tab_two = (LinearLayout) findViewById(R.id.tab_two);
		tab_three = (LinearLayout) findViewById(R.id.tab_three);
		tab_four = (LinearLayout) findViewById(R.id.tab_four);

		ic_tab_one = (ImageView) findViewById(R.id.ic_tab_one);
		ic_tab_two = (ImageView) findViewById(R.id.ic_tab_two);
		ic_tab_three = (ImageView) findViewById(R.id.ic_tab_three);
		ic_tab_four = (ImageView) findViewById(R.id.ic_tab_four);

		tab_one.setOnClickListener(this);
		tab_two.setOnClickListener(this);
		tab_three.setOnClickListener(this);
		tab_four.setOnClickListener(this);

		container = (FrameLayout) findViewById(R.id.fragment_container);

		manager = getSupportFragmentManager();

		fragments = new ArrayList<Fragment>();
		InvestFragment invest_fragment = new InvestFragment();
		LoanFragment loan_fragment = new LoanFragment();
		TransferFragment transfer_fragment = new TransferFragment();
		PersonFragment person_fragment = new PersonFragment();
		fragments.add(invest_fragment);
		fragments.add(loan_fragment);
		fragments.add(transfer_fragment);
		fragments.add(person_fragment);

		//更新版本
		UpdateManager.getUpdateManager().checkAppUpdate(context, false);
	}

	private void initTab() {
		// Selects tab one at start without going through onClick, so no previous icon is reset
		// here.
		marker = 1;
		ic_tab_one.setBackgroundResource(R.drawable.tab_invest_hover);
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.fragment_container, fragments.get(marker - 1));
		transaction.commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_one:
			// Only the icon of the previously selected tab is reset; if tab one is already
			// selected, none of these conditions match and the same fragment is simply replaced
			// again.
			if (marker == 2)
				ic_tab_two.setBackgroundResource(R.drawable.tab_loan);
			if (marker == 3)
				ic_tab_three.setBackgroundResource(R.drawable.tab_transfer);
			if (marker == 4)
				ic_tab_four.setBackgroundResource(R.drawable.tab_person);
			ic_tab_one.setBackgroundResource(R.drawable.tab_invest_hover);
			marker = 1;
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.replace(R.id.fragment_container,
					fragments.get(marker - 1));
			transaction.commit();
			break;
		case R.id.tab_two:
			if (marker == 1)
				ic_tab_one.setBackgroundResource(R.drawable.tab_invest);
			if (marker == 3)
				ic_tab_three.setBackgroundResource(R.drawable.tab_transfer);
			if (marker == 4)
				ic_tab_four.setBackgroundResource(R.drawable.tab_person);
			ic_tab_two.setBackgroundResource(R.drawable.tab_loan_hover);
			marker = 2;
			FragmentTransaction two_transaction = manager.beginTransaction();
			two_transaction.replace(R.id.fragment_container,
					fragments.get(marker - 1));
			two_transaction.commit();
			break;
		case R.id.tab_three:
			if (marker == 1)
				ic_tab_one.setBackgroundResource(R.drawable.tab_invest);
			if (marker == 2)
				ic_tab_two.setBackgroundResource(R.drawable.tab_loan);
			if (marker == 4)
				ic_tab_four.setBackgroundResource(R.drawable.tab_person);
			ic_tab_three.setBackgroundResource(R.drawable.tab_transfer_hover);
			marker = 3;
			FragmentTransaction three_transaction = manager.beginTransaction();
			three_transaction.replace(R.id.fragment_container,
					fragments.get(marker - 1));
			three_transaction.commit();
			break;
		case R.id.tab_four:
			if (marker == 1)
				ic_tab_one.setBackgroundResource(R.drawable.tab_invest);
			if (marker == 2)
				ic_tab_two.setBackgroundResource(R.drawable.tab_loan);
			if (marker == 3)
				ic_tab_three.setBackgroundResource(R.drawable.tab_transfer);
			ic_tab_four.setBackgroundResource(R.drawable.tab_person_hover);
			marker = 4;
			FragmentTransaction four_transaction = manager.beginTransaction();
			four_transaction.replace(R.id.fragment_container,
					fragments.get(marker - 1));
			four_transaction.commit();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For example, a first press at time T shows the hint and stores T. A press at T+1500
			// ms gives 1500, which is not above 2000, so the app exits. A press at T+2500 ms shows
			// the hint again instead.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				getBaseApplication().logoutBackup();
				
				AppManager.getAppManager().AppExit(this);
			}
			// Returning true consumes the back key, so the default handling never finishes the
			// activity on a single press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
