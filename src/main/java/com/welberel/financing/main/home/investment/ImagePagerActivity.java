/*
 * Pages through images full-screen. The caller passes a URL array and a start index as intent
 * extras, and the adapter creates one ImageDetailFragment per URL. A text indicator shows the
 * 1-based page position and the page count, and is updated on every page change. On recreation,
 * the saved position replaces the intent's index. The close button finishes the activity.
 */
package com.welberel.financing.main.home.investment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.utils.HackyViewPager;

public class ImagePagerActivity extends FragmentActivity {


	/**
	 * These are the extra keys callers must use. RelatedDataActivity sends a String[] under the
	 * URL key and an int position under the index key.
	 */
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	private HackyViewPager pager;
	private TextView indicator;
	private TextView	closeButton;
	int imageIndex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);

		// Without the extra, the pager opens on the first page.
		imageIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

		String[] imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

		pager  = (HackyViewPager)findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		pager.setAdapter(adapter);

		indicator = (TextView)findViewById(R.id.indicator);

		closeButton = (TextView)findViewById(R.id.tv_detail_pager_close);

		// The indicator starts at position 1. Because the listener is registered before
		// setCurrentItem, opening on another page replaces this text through onPageSelected.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
		indicator.setText(text);
		// 更新下标
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// arg0 is zero-based, so selecting page index 2 shows position 3.
				CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, pager.getAdapter().getCount());
				indicator.setText(text);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		// A restored position overrides the intent's index, so after rotation the user stays on
		// the page they were viewing.
		if (savedInstanceState != null) {
			int pagerPosition = savedInstanceState.getInt(STATE_POSITION);
			imageIndex = pagerPosition;
		}

		pager.setCurrentItem(imageIndex);
		// 关闭页面
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private static final String STATE_POSITION = "STATE_POSITION";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This saves the position that onCreate reads back under STATE_POSITION.
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}

	/**
	 * Builds a fragment on demand for each position. FragmentStatePagerAdapter keeps only nearby
	 * pages alive and saves the state of the rest.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public String[] imageUrls;

		public ImagePagerAdapter(FragmentManager fm, String[] imageUrls) {
			super(fm);
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount() {
			// A missing URL extra gives a pager with zero pages rather than an exception here.
			return imageUrls == null ? 0 : imageUrls.length;
		}

		@Override
		public Fragment getItem(int position) {
			String url = imageUrls[position];
			return ImageDetailFragment.newInstance(url);
		}

	}
}
