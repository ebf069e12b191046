/*
 * Pages a fixed list of prebuilt views for a ViewPager and returns each view itself as the page
 * key, so isViewFromObject is a plain identity check. Only the last page gets a click handler, on
 * its start button. That handler opens the not-logged-in home screen and finishes the hosting
 * activity.
 */
package com.welberel.financing.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.main.home.MainNoLoginActivity;

import java.util.ArrayList;

public class IndexAdapter extends PagerAdapter {
	private ArrayList<View> views;
	private Activity activity;

	public IndexAdapter(ArrayList<View> pages, Activity activity) {
		this.views = pages;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (views != null) {
			return views.size();
		}
		return 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position), 0);
		if (position == views.size() - 1) {
			// findViewById searches the container, so the button is looked up only after this page
			// has been added to it.
			TextView iv_start_weibo = (TextView) container.findViewById(R.id.iv_start_weibo);
			iv_start_weibo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoMainActivity();
				}
			});
		}
		return views.get(position);
	}

	private void gotoMainActivity() {
		Intent intent = new Intent(activity, MainNoLoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
