/*
 * Shows a downloaded advertisement image on startup, then moves on after two seconds or when the
 * next button is tapped. onResume posts message 5 with a 2000 ms delay and onPause removes it, so
 * the countdown restarts each time the screen comes back into view. Tapping a linked image cancels
 * the countdown and opens the content page. gotoNextPage picks the destination from the stored
 * version name and the login state, then finishes this activity.
 */
package com.welberel.financing.splash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.domain.Advertisement;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.AsyncImageLoader;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;

/**
 * 广告页
 */
public class AdvertisementActivity extends Activity implements View.OnClickListener {
	@InjectView(R.id.iv_advertisement_imageView)
	ImageView imageview;
	@InjectView(R.id.tv_advertisement_next)
	TextView tv_next;

	private Advertisement advertisement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);
		ButterKnife.inject(this);
		loadImage();
		setListeners();
	}

	/**
	 * View.setBackground needs API 16.
	 */
	@TargetApi(16)
	private void loadImage() {
		final String iconUrl = getIntent().getStringExtra("iconUrl");
		// This may be null when the launching intent carries no advertisement; onClick checks for
		// that.
		advertisement = getIntent().getParcelableExtra("advertisement");
		AsyncImageLoader loader = new AsyncImageLoader(getApplicationContext());
		loader.setCacheEnabled(true);
		loader.setCacheDir(getCacheDir().getAbsolutePath());
		loader.loadImage(iconUrl, true, new AsyncImageLoader.ImageCallback() {
			@Override
			public void onImageLoaded(Bitmap bitmap, String url) {
				// The next button stays hidden until an image actually loads.
				if (bitmap != null) {
					BitmapDrawable ControlFrameBackGroundBd = new BitmapDrawable(getApplicationContext().getResources(), bitmap);
					imageview.setBackground(ControlFrameBackGroundBd);
					tv_next.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void setListeners() {
		imageview.setOnClickListener(this);
		tv_next.setOnClickListener(this);
	}

	private void gotoNextPage() {
		Intent gotoIntent = null;
		// A stored version equal to the running app's marks a returning user, who is routed by
		// login state. A new or changed version is stored first, and the welcome pages are shown.
		if (((String) Preference.getInstance().get("versionName", "")).equals(CommonUtil.getVersionName(this))) {
			if (Preference.getInstance().isLoggedIn()) { // 已登录
				gotoIntent = new Intent(AdvertisementActivity.this, MainActivity.class);
			} else { // 未登录
				gotoIntent = new Intent(AdvertisementActivity.this, MainNoLoginActivity.class);
			}
		} else { // 保存版本名
			Preference.getInstance().put("versionName", CommonUtil.getVersionName(this));
			gotoIntent = new Intent(AdvertisementActivity.this, WelcomeActivity.class);
		}
		startActivity(gotoIntent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_advertisement_imageView:
			// Type 3 ads ignore the tap, and the countdown keeps running.
			if (advertisement != null && advertisement.getType() != 3) {
				handler.removeMessages(5);
				Intent intent = new Intent(AdvertisementActivity.this, StaticHelpContentActivity.class);
				intent.putExtra("url_name", advertisement.getUrlName());
				intent.putExtra("url_content", advertisement.getUrlContent());
				intent.putExtra("cookieFlag", getIntent().getIntExtra("cookieFlag", 0));
				startActivity(intent);
			}
			break;
		case R.id.tv_advertisement_next:
			// Cancelling first stops the timer from firing a second gotoNextPage after this one.
			handler.removeMessages(5);
			gotoNextPage();
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 5:
				gotoNextPage();
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the content page reaches this point again, so the 2 s wait starts over.
		handler.sendEmptyMessageDelayed(5, 2000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeMessages(5);
	}
}
