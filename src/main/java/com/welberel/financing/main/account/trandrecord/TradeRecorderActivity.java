/*
 * Shows a screen with six text tabs over a pager of six RecordAllFragment pages, and an underline
 * that follows the selected page. onCreate binds the views, then initView measures the screen,
 * builds the tabs and installs the pager. The inner page-change listener keeps currentPosition,
 * fromX, lineX and scrolling in step, moving the underline during drags and snapping it on
 * selection, while tab clicks jump the pager directly. A toggle shows or hides the horizontal tab
 * strip and, while it is shown, makes the pager swallow touches.
 */
package com.welberel.financing.main.account.trandrecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.main.MyFragmentPagerAdapter;
import com.welberel.financing.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TradeRecorderActivity extends AppActivity implements View.OnClickListener {


	@InjectView(R.id.imgBt_back)
	LinearLayout imgBt_back;
	@InjectView(R.id.line_back)
	LinearLayout line_back;
	@InjectView(R.id.img_show_iv)
	ImageView img_show_iv;
	@InjectView(R.id.horizontalScrollView)
	HorizontalScrollView mHorizontalScrollView;
	@InjectView(R.id.pager)
	ViewPager pager;
	@InjectView(R.id.hsv_content)
	LinearLayout mLinearLayout;
	/**
	 * Not injected: createTabs reassigns it for each tab, so after the loop it holds the last
	 * tab's TextView, whose paint onResume uses for measuring.
	 */
	TextView tabView;

	@InjectView(R.id.line)
	View line;

	protected int itemWidth;
	private int screenWidth;
	private List<TextView> tabTitles;

	/**
	 * Width per tab used to place the underline; for a 1080-pixel screen, (int)(180.0 + 0.5) =
	 * 180.
	 */
	private int tabWidth;
	private int lineX;
	/**
	 * While true, onPageScrolled stops moving the underline; it is cleared in state 1 and set in
	 * state 2 of onPageScrollStateChanged.
	 */
	private boolean scrolling;
	private int currentPosition;
	int tabCount = 0;
	private int fromX;

	/**
	 * Starts odd so that the first toggleTabs call, raising it to 2, shows the strip.
	 */
	int toggleCount=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traderecoder);
		ButterKnife.inject(this);
		initView();
	}


	void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int currentWidth = dm.widthPixels;
		this.screenWidth = currentWidth;
		this.itemWidth = (int) (screenWidth / 7.0);
		this.tabWidth = (int) (screenWidth / 6.0 + 0.5);
        line.setBackgroundResource(R.color.red);

		imgBt_back.setOnClickListener(this);
		line_back.setOnClickListener(this);
		pager.setOnClickListener(this);

		setPagerScrollable(true);

		createTabs();
		setupPager();
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs after onCreate, so tabCount is already 6 and tabView is set; the underline is given
		// the width of a two-character sample and centred in the first tab slot. With screenWidth
		// 1080 and a measured 52, x = (1080 / 6 - 52) / 2 = 64, where 1080 / 6 is integer
		// division.
		float measureText = tabView.getPaint().measureText("宽度");
		ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
		layoutParams.width = (int) measureText;
		float positionX = (screenWidth / tabCount - measureText) / 2.0f ;
		line.setX(positionX);
	}


		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imgBt_back:
				this.finish();
				break;
			case R.id.line_back:
				toggleTabs();
				break;

			default:
				break;
			}
		}


  /**
   * Alternates between showing the tab strip, rotating img_show_iv from 0 to 45 degrees and
   * blocking pager touches, and hiding it, rotating back and allowing touches; setFillAfter holds
   * the icon at its end angle after the 50 ms animation.
   */
  void toggleTabs()
  {
      RotateAnimation mShowAnim = new RotateAnimation(0,45f,
              Animation.RELATIVE_TO_SELF,0.5f,
              Animation.RELATIVE_TO_SELF,0.5f);
      mShowAnim.setDuration(50);
      mShowAnim.setFillAfter(true);

      RotateAnimation mHideAnim = new RotateAnimation(45f,0,
              Animation.RELATIVE_TO_SELF,0.5f,
              Animation.RELATIVE_TO_SELF,0.5f);
      mHideAnim.setDuration(50);
      mHideAnim.setFillAfter(true);


      toggleCount++;
      if(toggleCount%2==0)
      {
          img_show_iv.startAnimation(mShowAnim);
          mHorizontalScrollView.setVisibility(View.VISIBLE);
          setPagerScrollable(false);
      }
      else
      {
          mHorizontalScrollView.setVisibility(View.GONE);
          img_show_iv.startAnimation(mHideAnim);
          setPagerScrollable(true);
      }
  }


  // The listener's return value decides whether touches on the pager are consumed.
  private void setPagerScrollable(final boolean scrollable) {
      // Each call installs a new listener in place of the last; false makes every touch on the
      // pager consumed, true lets touches through, and initView starts with true.
      pager.setOnTouchListener(new View.OnTouchListener() {
          @Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
            return !scrollable;
          }
      });
  }

	private void createTabs() {
		String[] title = new String[] { "全部", "充值", "提现", "投资", "转让", "到期" };

		tabCount = title.length;
		tabTitles = new ArrayList<TextView>();
		for (int i = 0; i < title.length; i++) {
			RelativeLayout viewLayout = new RelativeLayout(this);
			tabView = new TextView(this);
			tabView.setTextColor(getResources().getColor(R.color.text_color_585858));
			viewLayout.setBackgroundResource(R.color.white);
			tabView.setText(title[i]);
			tabView.setTextSize(13);
			tabView.setGravity(Gravity.CENTER);

			tabTitles.add(tabView);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			viewLayout.addView(tabView, layoutParams);

			mLinearLayout.addView(viewLayout, (int) (screenWidth / title.length + 0.5f),
					ViewGroup.LayoutParams.MATCH_PARENT);
			viewLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast relies on the tag set just below, the tab index as an Integer,
					// which is in place before any click can happen.
					pager.setCurrentItem((Integer) v.getTag());
				}
			});
			viewLayout.setTag(i);
		}
	}


	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int position) {
		  	// fromX is made equal to the target, so the zero-duration animation with setFillAfter
		  	// simply places the underline at tabWidth * position.
		  	fromX = TradeRecorderActivity.this.tabWidth*position;
			TranslateAnimation translateAnimation = new TranslateAnimation(
                    fromX, TradeRecorderActivity.this.tabWidth*position, 0, 0);

			currentPosition = position;
			translateAnimation.setFillAfter(true);
			translateAnimation.setDuration(0);
			line.startAnimation(translateAnimation);

			// Scrolls the strip so the selected tab sits one tab in from the left edge: position 3
			// with tabWidth 180 gives 360.
			mHorizontalScrollView.smoothScrollTo((currentPosition - 1)
                    * tabWidth, 0);
			for (int j = 0; j < tabTitles.size(); j++) {
				tabTitles.get(j).setTextColor(
						getResources().getColor(R.color.text_color_585858));
			}
			tabTitles
					.get(position)
					.setTextColor(getResources().getColor(R.color.text_color_ff4657));

		}

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

			// The first branch runs when the reported position is the selected page, the second
			// when it is the page before it. With tabWidth 180, currentPosition 2 and offset 0.25,
			// the first gives 360 + 45 = 405 and the second 360 - 135 = 225; if neither holds,
			// lineX keeps its last value.
			if (!scrolling) {
				if (currentPosition == position) {
					lineX = (tabWidth * currentPosition)
							+ (int) (tabWidth * positionOffset);
				}
				if (currentPosition == position + 1) {
					lineX = (tabWidth * currentPosition)
							- (int) (tabWidth * (1 - positionOffset));
				}

				TranslateAnimation mTranslateAnimation = new TranslateAnimation(
						fromX, lineX, 0, 0);
				mTranslateAnimation.setFillAfter(true);
				mTranslateAnimation.setDuration(0);

				line.startAnimation(mTranslateAnimation);
				fromX = lineX;
			}

		}

        @Override
        public void onPageScrollStateChanged(int state) {
			// State 1 re-enables drag tracking in onPageScrolled; state 2 stops it and resets
			// fromX to the selected tab's left edge.
			if (state == 1) {
				scrolling = false;
			} else if (state == 2) {
				scrolling = true;
				fromX = currentPosition * tabWidth;
				// If the pager stayed on the same page, the underline is moved back from the last
				// drag offset to that tab in 1 ms, and lineX is reset to match.
				if (pager.getCurrentItem() == currentPosition) {
					line.clearAnimation();
					TranslateAnimation mTranslateAnimation = new TranslateAnimation(
							lineX, currentPosition * tabWidth, 0, 0);

					mTranslateAnimation.setFillAfter(true);
					mTranslateAnimation.setDuration(1);

					line.startAnimation(mTranslateAnimation);
					lineX = currentPosition * tabWidth;
				}
			}

		}
	}

	/**
	 * Builds six pages with arguments "0" to "5" in the same order as the tab titles, so tab
	 * index, page index and argument line up.
	 */
	private void setupPager() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		RecordAllFragment mRecordAllFragment = new RecordAllFragment("0");
		RecordAllFragment mRecordAllFragment1 = new RecordAllFragment("1");
		RecordAllFragment mRecordAllFragment2 = new RecordAllFragment("2");
		RecordAllFragment mRecordAllFragment3 = new RecordAllFragment("3");
		RecordAllFragment mRecordAllFragment4 = new RecordAllFragment("4");
		RecordAllFragment mRecordAllFragment5 = new RecordAllFragment("5");

		fragments.add(mRecordAllFragment);
		fragments.add(mRecordAllFragment1);
		fragments.add(mRecordAllFragment2);
		fragments.add(mRecordAllFragment3);
		fragments.add(mRecordAllFragment4);
		fragments.add(mRecordAllFragment5);

		MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		pager.setAdapter(myFragmentPagerAdapter);
		// The listener is attached before setCurrentItem(0), and tab 0 is coloured here directly
		// so it starts highlighted without relying on onPageSelected.
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		pager.setCurrentItem(0);
		pager.setOffscreenPageLimit(0);
		tabTitles.get(0).setTextColor(
				getResources().getColor(R.color.text_color_ff4657));
	}

}
