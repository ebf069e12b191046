/*
 * Shows a swipeable set of images. The launching Intent supplies an array of image addresses under
 * image_urls and a start index under image_index, and ImagePagerAdapter creates one
 * ImageDetailFragment per address. The shown position survives recreation through STATE_POSITION,
 * which replaces the Intent's index when state is restored.
 */
package com.welberel.financing.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.ui.transaction.ImageDetailFragment;
import com.welberel.financing.util.HackyViewPager;

public class ImagePagerActivity extends FragmentActivity {
	private int currentPosition;
	HackyViewPager pager;
	TextView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		currentPosition = getIntent().getIntExtra("image_index", 0);
		String[] imageUrls = getIntent().getStringArrayExtra("image_urls");
		pager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		pager.setAdapter(adapter);
		indicator = (TextView) findViewById(R.id.indicator);
		// The indicator starts from page 1 of the adapter's count; after that,
		// ImagePagerPageListener, given this activity, receives page changes.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
		indicator.setText(text);
		pager.setOnPageChangeListener(new ImagePagerPageListener(this));
		// A saved position wins over the Intent's index, so recreating the activity, for example
		// on rotation, keeps the page the user was on.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		pager.setCurrentItem(currentPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

	private class ImagePagerAdapter extends FragmentStatePagerAdapter {
		public String[] imageUrls;

		public ImagePagerAdapter(FragmentManager fm, String[] imageUrls) {
			super(fm);
			this.imageUrls = imageUrls;
		}

		@Override
		public int getCount() {
			// A missing image_urls extra gives zero pages rather than a NullPointerException.
			return imageUrls == null ? 0 : imageUrls.length;
		}

		@Override
		public Fragment getItem(int position) {
			// The pager asks only for positions below getCount, so the index stays inside the
			// array.
			return ImageDetailFragment.newInstance(imageUrls[position]);
		}
	}
}
