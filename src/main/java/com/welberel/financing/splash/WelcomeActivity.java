/*
 * Shows three onboarding pages in a ViewPager, with a row of indicator images that can also be
 * tapped to jump to a page. The current page's indicator is disabled and all others are enabled,
 * and currentIndex records which one is current. Swipes update it through onPageSelected and taps
 * through onClick. The last page's button, handled by IndexAdapter, leaves this screen.
 */
package com.welberel.financing.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.pref.Preference;

import java.util.ArrayList;

/**
 * 欢迎页
 */
public class WelcomeActivity extends AppActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	@InjectView(R.id.viewPager)
	ViewPager viewPager;
	@InjectView(R.id.ll)
	LinearLayout ll;

	private ArrayList<View> pages;
	private ImageView[] indicators;
	private int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		ButterKnife.inject(this);

		// get three page layout.
		LayoutInflater inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.what_new_two, null));
		pages.add(inflater.inflate(R.layout.what_new_three, null));
		pages.add(inflater.inflate(R.layout.what_new_four, null));

		// A limit of 2 keeps all three pages attached at once.
		viewPager.setOffscreenPageLimit(2);
		IndexAdapter adapter = new IndexAdapter(pages, this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		initIndicators();
		// 清除首页弹框时间
		Preference.getInstance().removeAndResetUser("nextRefreshTime");
		Preference.getInstance().removeAndResetUser("randomSearchGiftMoneyTips");
	}

	private void initIndicators() {
		indicators = new ImageView[pages.size()];
		for (int i = 0; i < pages.size(); i++) {
			// Assumes ll has at least one ImageView child per page, in page order. The tag stores
			// each indicator's page index for onClick.
			indicators[i] = (ImageView) ll.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setOnClickListener(this);
			indicators[i].setTag(i);
		}
		currentIndex = 0;
		indicators[currentIndex].setEnabled(false);
	}

	private void setCurrentPage(int position) {
		if (position < 0 || position >= pages.size()) {
			return;
		}
		viewPager.setCurrentItem(position);

	}

	/**
	 * 更新指示器
	 */
	private void updateIndicator(int position) {
		// Out-of-range or unchanged positions are ignored. A tap makes setCurrentItem fire
		// onPageSelected, so the second updateIndicator call in onClick does nothing.
		if (position < 0 || position > pages.size() - 1 || currentIndex == position) {
			return;
		}
		indicators[position].setEnabled(false);
		indicators[currentIndex].setEnabled(true);
		currentIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		updateIndicator(position);
	}

	@Override
	public void onClick(View v) {
		// onClick is registered only in initIndicators, so every view reaching here carries an
		// Integer tag.
		int position = (Integer) v.getTag();
		setCurrentPage(position);
		updateIndicator(position);
	}
}
