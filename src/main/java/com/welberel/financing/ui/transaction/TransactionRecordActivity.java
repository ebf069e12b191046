/*
 * Shows trade records in six pager tabs, each page a RecordAllFragment for trade type "0" to "5".
 * The tab row is built in code inside a horizontal scroll view, and tapping a tab selects its
 * page. An indicator view follows the pager through zero-length TranslateAnimations. lineStartX
 * and lineEndX hold its last pixel offsets, so each animation starts where the previous one ended.
 */
package com.welberel.financing.ui.transaction;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.ui.BaseActivity;
import com.welberel.financing.view.ViewPager;

import java.util.ArrayList;

public class TransactionRecordActivity extends BaseActivity {
	int initialTab = 1;
	
	private ViewPager viewPager;
	private View indicator;
	private int screenWidth;
	private int indicatorWidth;
	private int tabWidth;
	private int lineStartX;
	private int lineEndX;
	private int currentPage;
	/**
	 * Set by state 2 and cleared by state 1; while true, onPageScrolled leaves the indicator
	 * alone.
	 */
	private boolean isDragging;
	private LinearLayout backButton;
	private LinearLayout lineBack;
	HorizontalScrollView tabScroll;
	private LinearLayout tabContainer;
	private ArrayList<Fragment> fragments;
	ImageView showImage;

	@Override
	protected void initData() {

	}

	@Override
	protected void bindViews() {
		backButton = (LinearLayout) findViewById(R.id.imgBt_back);
		lineBack = (LinearLayout) findViewById(R.id.line_back);
		showImage = (ImageView) findViewById(R.id.show_iv);
	}


	@Override
	protected void bindListeners() {
		lineBack.setOnClickListener(new LineBackClickListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	@Override
	protected void onTitleRightClick() {

	}

	/**
	 * Position i holds the fragment for tradeType i, matching the tab names' order.
	 */
	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		Fragment all = new RecordAllFragment("0");
		Fragment recharge = new RecordAllFragment("1");
		Fragment deposit = new RecordAllFragment("2");
		Fragment freeze = new RecordAllFragment("3");
		Fragment windup = new RecordAllFragment("4");
		Fragment earnings = new RecordAllFragment("5");
		fragments.add(all);
		fragments.add(recharge);
		fragments.add(deposit);
		fragments.add(freeze);
		fragments.add(windup);
		fragments.add(earnings);
		MyFragmentPagerAdapter adapter2 = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter2);
		adapter2.setFragments(fragments);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(0);
	}

	private void setTouchEnabled(boolean enabled) {
		viewPager.setOnTouchListener(new TabTouchListener(this, enabled));
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.transactionrecord);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		tabScroll = (HorizontalScrollView) findViewById(R.id.hsv_view);
		tabContainer = (LinearLayout) findViewById(R.id.hsv_content);
		indicator = findViewById(R.id.img1);
		// Widths are rounded to the nearest pixel: on a 1080-pixel screen the indicator is 120
		// wide and a tab 180.
		indicatorWidth = (int) (screenWidth / 9.0 + 0.5);
		tabWidth = (int) (screenWidth / 6.0 + 0.5);
		indicator.getLayoutParams().width = indicatorWidth;
		indicator.setPadding(5, 0, 0, 0);
		viewPager = (ViewPager) findViewById(R.id.pager);
		setTouchEnabled(true);
		// The tab row needs tabContainer and screenWidth from above, and it is built before the
		// fragments reach the pager.
		startGestureVerify();
		initFragments();
	}

	@Override
	protected void onActivityResultOk() {
			
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// Start and end are both the selected tab's offset, so the indicator jumps there, and
			// fillAfter holds it after the zero duration.
			lineStartX = tabWidth * position;
			Animation animation = new TranslateAnimation(lineStartX, tabWidth * position, 0, 0);
			currentPage = position;
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(0);
				indicator.startAnimation(animation);
				// Scrolls so the selected tab sits second from the left: page 3 with 180-pixel
				// tabs goes to 360, while page 0's target of -180 is held at the left edge.
				tabScroll.smoothScrollTo((currentPage - 1) * tabWidth, 0);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Moves the indicator with the swipe. Moving forward from currentPage adds the offset,
			// and moving back, where position is one less, subtracts the remaining fraction. With
			// tabWidth 180 on page 2, offset 0.25 gives 360 + 45 = 405, and position 1 with offset
			// 0.75 gives 360 - 45 = 315.
			if(!isDragging){				
				if(currentPage == position){
					lineEndX= tabWidth*currentPage+(int) (tabWidth * positionOffset);
				}
				if(currentPage == position+1){
					lineEndX= tabWidth*currentPage-(int) (tabWidth * (1-positionOffset));
				}
				Animation animation = new TranslateAnimation(lineStartX, lineEndX, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(0);
				indicator.startAnimation(animation);
				tabScroll.invalidate();
				// The next frame's animation starts where this one ended.
				lineStartX=lineEndX;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 2 freezes onPageScrolled and resets lineStartX to the current tab. If the
			// pager is still on currentPage, the swipe did not change page, so the indicator
			// slides back from lineEndX to its tab in 1 ms.
			if (state == 1) {
				isDragging = false;
			}else if (state == 2) {
				isDragging = true;
				lineStartX = currentPage * tabWidth;
				if (viewPager.getCurrentItem() == currentPage) {
					indicator.clearAnimation();
					Animation animation = new TranslateAnimation(lineEndX, currentPage * tabWidth, 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					indicator.startAnimation(animation);
					tabScroll.invalidate();					
					
					lineEndX=currentPage*tabWidth;
				}
			}
		}
	}

	private void startGestureVerify() {
		// Each cell is tagged with its index so onClick can select the matching page; the activity
		// itself is the click listener.
		String[] names={"全部","充值","提现","投资","赎回","收益"};
		for(int i=0;i<6;i++){
			RelativeLayout re=new RelativeLayout(this);
			TextView tabTextView = new TextView(this);
			tabTextView.setTextColor(Color.WHITE);
			re.setBackgroundResource(R.color.color_ff4657);
			tabTextView.setText(names[i]);
			tabTextView.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			re.addView(tabTextView,lp);
			tabContainer.addView(re, (int) (screenWidth / 6 + 0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
			re.setOnClickListener(this);
			re.setTag(i);
		}
	}

	@Override
	public void onClick(View v) {
		// Every view routed through this listener must carry an Integer tag; the superclass then
		// handles the click as well.
		viewPager.setCurrentItem((Integer)v.getTag());
		super.onClick(v);
	}
}
