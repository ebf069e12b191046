/*
 * Shows a two-page help center. bindViews inflates an investment help page and an account help
 * page outside the activity's content view, and initData hands both to a ViewPagerAdapter so the
 * ViewPager swipes between them while a RadioGroup serves as tab headers. Each row on those pages
 * is a RelativeLayout whose click goes to onClick, which maps the row's view id to a help page
 * address and opens HelpContentActivity with it under the "url" extra. The steps depend on each
 * other: bindViews needs the layout from setupLayout, initData and bindListeners need the views
 * found in bindViews.
 */
package com.welberel.financing.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.welberel.financing.R;
import com.welberel.financing.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * Rows of the investment help page; each one opens a single help page when tapped.
	 */
	private RelativeLayout investHelp1, investHelp2, investHelp3, investHelp4, investHelp5, investHelp6, investHelp7;
	/**
	 * Rows of the account help page, found in accountPage rather than in the activity's own
	 * layout.
	 */
	private RelativeLayout accountHelp1, accountHelp2, accountHelp3, accountHelp4, accountHelp5, accountHelp6, accountHelp0, accountHelp7;
	RadioButton investTab, accountTab;
	ViewPager viewPager;
	private View investPage, accountPage;
	private ImageView rightImage;
	private RadioGroup tabGroup;
	/**
	 * Pages in swipe order: index 0 is the investment page and index 1 is the account page, filled
	 * once in initData.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ViewPagerAdapter pagerAdapter;

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_bangzhuzhongxin);
	}

	@Override
	protected void bindViews() {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Inflated with a null parent, so these are detached views that appear only through the
		// pager adapter built in initData.
		investPage = mInflater.inflate(R.layout.layout_bangzhuzhongxin_tzbz, null);
		accountPage = mInflater.inflate(R.layout.layout_bangzhuzhongxin_zhbz, null);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup_paihangbang);
		investTab = (RadioButton) findViewById(R.id.rbt_phb_rleft);
		accountTab = (RadioButton) findViewById(R.id.rbt_phb_right);
		// titleLeftLayout is inherited rather than declared here; binding it lets the title's left
		// area close this screen in onClick.
		titleLeftLayout = (RelativeLayout) findViewById(R.id.re_title_left);
		rightImage = (ImageView) findViewById(R.id.imgBt_right);
		// These lookups go through investPage and accountPage because the ids live in the inflated
		// page layouts; the activity's findViewById does not search detached views and would
		// return null.
		investHelp1 = (RelativeLayout) investPage.findViewById(R.id.rel_bzzx_tzbz1);
		investHelp2 = (RelativeLayout) investPage.findViewById(R.id.rel_bzzx_tzbz2);
		investHelp3 = (RelativeLayout) investPage.findViewById(R.id.rel_bzzx_tzbz3);
		investHelp4 = (RelativeLayout) investPage.findViewById(R.id.rel_bzzx_tzbz4);
		investHelp5 = (RelativeLayout) investPage.findViewById(R.id.rel_bzzx_tzbz5);
		investHelp6 = (RelativeLayout) investPage.findViewById(R.id.rel_bzzx_tzbz6);
		investHelp7 = (RelativeLayout) investPage.findViewById(R.id.rel_bzzx_tzbz7);
		accountHelp1 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz1);
		accountHelp2 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz2);
		accountHelp3 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz3);
		accountHelp4 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz4);
		accountHelp5 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz5);
		accountHelp6 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz6);
		accountHelp0 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz0);
		accountHelp7 = (RelativeLayout) accountPage.findViewById(R.id.rel_bzzx_zhbz7);
	}

	@Override
	protected void initData() {
		// The title bar's right image has no use on this screen, which matches the empty
		// onTitleRightClick.
		rightImage.setVisibility(View.GONE);
		investTab.setText("投资帮助");
		accountTab.setText("账户帮助");
		// The order of adding decides page order, so the investment page comes first and is shown
		// on opening.
		pageViews.add(investPage);
		pageViews.add(accountPage);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		// All three page callbacks below are empty, so swiping between pages triggers no work in
		// this class.
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void bindListeners() {
		// Every row and the back area share this activity as their listener, so onClick must tell
		// them apart by view id.
		investHelp1.setOnClickListener(this);
		investHelp2.setOnClickListener(this);
		investHelp3.setOnClickListener(this);
		investHelp4.setOnClickListener(this);
		investHelp5.setOnClickListener(this);
		investHelp6.setOnClickListener(this);
		investHelp7.setOnClickListener(this);
		accountHelp1.setOnClickListener(this);
		accountHelp2.setOnClickListener(this);
		accountHelp3.setOnClickListener(this);
		accountHelp4.setOnClickListener(this);
		accountHelp5.setOnClickListener(this);
		accountHelp6.setOnClickListener(this);
		accountHelp0.setOnClickListener(this);
		accountHelp7.setOnClickListener(this);
		titleLeftLayout.setOnClickListener(this);
		// Tab selection is handled by TabCheckListener, which is given this activity.
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		// One Intent is built for every click, but only the row cases start it; the back area and
		// unknown ids leave it unused.
		Intent intent = new Intent(this, HelpContentActivity.class);
		switch (v.getId()) {
		// The page each row opens does not follow row order on either page, so check this mapping
		// before reordering rows in the layouts.
		case R.id.rel_bzzx_tzbz1:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help1.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_tzbz2:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help2.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_tzbz3:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help4.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_tzbz4:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help3.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_tzbz5:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help5.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_tzbz6:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help6.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_tzbz7:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help7.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz0:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help9.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz7:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help16.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz1:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help14.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz2:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help13.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz3:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help17.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz4:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help15.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz5:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help8.html");
			startActivity(intent);
			break;
		case R.id.rel_bzzx_zhbz6:
			intent.putExtra("url", "http://apps.wealthapp.example/helpcenter/help12.html");
			startActivity(intent);
			break;
		// The back area closes the screen; finish() does not return early, so super.onClick below
		// still runs.
		case R.id.re_title_left:
			finish();
			break;
		default:
			break;
		}
		// Reached after every case above, so the base class's own onClick runs for each click here
		// as well.
		super.onClick(v);
	}

	/**
	 * Nothing is reloaded after a result on this screen.
	 */
	@Override
	protected void onActivityResultOk() {
	}

	@Override
	protected void onTitleRightClick() {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
	}
}
