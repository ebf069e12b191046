/*
 * Shows a paged list of bid plans under an auto-scrolling image banner. bindViews adds the banner
 * as a list header above a BidPlanAdapter. initPage posts an investList request for page
 * startIndex, 10 rows per page, and InvestListCallback receives the result. The banner has two
 * more pages than image URLs, and onPageSelected jumps from either end to its real counterpart so
 * swiping wraps around. AutoScrollHandler advances the banner with delayed messages of what 0;
 * onPause removes them, and onResume reschedules them and reloads page 1.
 */
package com.welberel.financing.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welberel.financing.R;
import com.welberel.financing.adapter.BidPlanAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.FinancialBidPlanVO;
import com.welberel.financing.entity.member.InvestListVo;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.view.RefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:投资列表
 */
public class InvestListActivity<InvestItem> extends BaseXLlistActivity implements ViewPager.OnPageChangeListener{

	private View bannerView;
	private ViewPager bannerPager;
	private ArrayList<View> bannerViews;
	private View bannerItem;
	/**
	 * Starts at 1 because page 0 is the wrap-around copy of the last image.
	 */
	private int bannerIndex = 1;
	private List<String> bannerUrls = new ArrayList<String>();
	
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	BidPlanAdapter adapter;
	InvestListVo investListVo;
	ArrayList<FinancialBidPlanVO> bidPlanItems;
	
	ArrayList<FinancialBidPlanVO> bidPlanList = new ArrayList<FinancialBidPlanVO>();
	private String investState = "-1";
	
	/**
	 * One callback, bound to this activity when the field is initialised, is shared by every
	 * initPage request.
	 */
	ResultCallback<HashMap<String, Object>> listCallback = new InvestListCallback(this);
	
	/**
	 * Built with the no-argument Handler constructor, so its messages run on the looper of the
	 * thread that constructs the activity.
	 */
	InvestListActivity<InvestItem>.AutoScrollHandler autoScrollHandler = new InvestListActivity.AutoScrollHandler();
	
	@Override
	public void startGestureVerify() {
		// Restarts at the first page; registerHomeKeyReceiver below moves on to the next page
		// instead.
		startIndex =1;
		initPage();
	}

	@Override
	public void registerHomeKeyReceiver() {
		startIndex++;
		initPage();
	}

	@Override
	protected void bindViews() {
		listView = (RefreshListView)findViewById(R.id.lv_touziliebiao);
		listView.setOnRefreshListener(this);
		initImageLoader();
		initBanner();
		// scheduleAutoScroll removes any pending tick first, so this call and the one in onResume
		// leave a single pending tick.
		autoScrollHandler.scheduleAutoScroll(4000);
		
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(bannerView);
		adapter = new BidPlanAdapter(currentActivity, app);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_touziliebiao);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_title_right:
			onTitleRightClick();
			break;
		case R.id.re_title_left:
			// Appending "" turns a null stored value into the text "null", which counts as
			// non-empty. When a value is stored and no MainActivity is registered, MainActivity is
			// opened on a cleared stack instead of just finishing.
			if(!"".equals(AppFormats.getStoredValue(currentActivity)+"") && HanYaApplication.mainActivity == null){
				openPageAndClearStack(MainActivity.class);
			}else{
				finish();
			}
			break;
		}
	}

	@Override
	protected void initData() {
		setTitleWithRightText("投资列表", "排行榜");
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void onActivityResultOk() {
		// After a successful result the list restarts at page 1.
		investState = "0";
		startIndex = 1;
		initPage();
	}

	@Override
	protected void onTitleRightClick() {
			openPage(RankActivity.class);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removes the pending auto-scroll tick, which always uses what 0, so the banner stops
		// advancing while paused.
		autoScrollHandler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		autoScrollHandler.scheduleAutoScroll(4000);
		startIndex = 1;
		initPage();
	}

	/**
	 * 加载投资列表
	 */
	public void initPage(){
		ApiRequest request = new ApiRequest();
		request.context =currentActivity;
		JSONObject params =new JSONObject();
		try {
			params.put("transNo", "investList");
			// pageSize is fixed at 10, so startIndex 3 asks for rows 21 to 30.
			params.put("pageSize", 10);
			params.put("pageNumber", startIndex);
		} catch (JSONException e) {
			// A failed put is only logged, and the request is still sent with the keys added so
			// far.
			e.printStackTrace();
		}
		request.params=params;
		request.parser=new EntityParser(BackResultEntity.class);
		requestData(3, request, listCallback);

	}
	
	/**
	 * 初始化图片加载控件
	 */
	private void initImageLoader(){
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.banner2)//设置图片下载期间显示的图片
		.showImageOnFail(R.drawable.banner2)//设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory()//设置缓存
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)// 设置图片的拉伸方式(全屏)
		.build();//构建完成
	}
	
	/**
	 * @Description:载入广告图资源
	 */
	public void loadBannerUrls() {
		//获取当前时间
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		// java.sql.Date is a subclass of java.util.Date, so SimpleDateFormat accepts it. The
		// second-precision stamp gives new URLs on each call.
		String newDate=sf.format(new Date(System.currentTimeMillis())); //加一个时间戳防止缓存
		// URLs are appended without clearing the list. initBanner derives its page count from the
		// list's size, so this runs only once, from initBanner.
		bannerUrls.add("http://apps.lending.example/img/banner1.jpg?newDate="+newDate);
		bannerUrls.add("http://apps.lending.example/img/banner2.jpg?newDate="+newDate);
		bannerUrls.add("http://apps.lending.example/img/banner3.jpg?newDate="+newDate);
		bannerUrls.add("http://apps.lending.example/img/banner4.jpg?newDate="+newDate);
	}
	
	/**
	 * @Description:初始化banner控件
	 */
	private void initBanner() {
		bannerView=View.inflate(this, R.layout.layout_viewpager, null);
		bannerPager=(ViewPager) bannerView.findViewById(R.id.viewPager);
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		double d=1.88;
		// The height is the screen width divided by 1.88 and truncated: a 1080 px wide screen
		// gives 574 px.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(width/d));
		bannerPager.setLayoutParams(layoutParams);
		bannerViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		
		loadBannerUrls();
		
		// 首尾各多一页，用于循环滚动
		int size = bannerUrls.size();
		// With four URLs this makes six pages: 0 and 5 are the wrap-around copies and 1 to 4 are
		// the real images.
		for (int i = 0; i < size+2; i++) {
			bannerItem = inflater.inflate(R.layout.view1, null);
			bannerViews.add(bannerItem);
		}
		bannerPager.setAdapter(new BannerPagerAdapter());
		// Opens on the first real image rather than on the wrap-around copy at 0.
		bannerPager.setCurrentItem(1);
		bannerPager.setOnPageChangeListener(this);
	}
	
	@Override
	public void onPageSelected(int i) {
		// With four URLs, selecting page 0 maps to 4 and page 5 maps to 1. The setCurrentItem
		// below, without smooth scrolling, then swaps to that page so the jump is not animated.
		if (i == 0) {// 首位之前，跳转到末尾（N）
			i = bannerUrls.size();
		} else if (i == bannerUrls.size() + 1) {// 末位之后，跳转到首位（1）
			i = 1;
		}
		if (i != i) {
			bannerIndex = i;
		} else {
			bannerIndex = i;
		}
		bannerPager.setCurrentItem(bannerIndex, false);
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	
	/**
	 * banner控件的adapter适配器
	 */
	class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bannerViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are keyed by the view itself because instantiateItem returns the view it adds.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(bannerViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(bannerViews.get(position));
			
			if(bannerViews.get(position) !=null){
				// Page p shows URL p-1, except at the ends. With four URLs, page 0 shows URL 3 and
				// page 5 shows URL 0, matching the real pages that onPageSelected jumps to.
				if(position==0){
					imageLoader.displayImage(bannerUrls.get(bannerUrls.size()-1), (ImageView)bannerViews.get(position),displayOptions);
				}else if(position ==bannerViews.size()-1){
					imageLoader.displayImage(bannerUrls.get(0), (ImageView)bannerViews.get(position),displayOptions);
				}else{
					imageLoader.displayImage(bannerUrls.get(position-1), (ImageView)bannerViews.get(position),displayOptions);
				}
				
				// A new listener instance is attached each time the page is instantiated.
				bannerViews.get(position).setOnClickListener(new BannerClickListener(this));
			}
			return bannerViews.get(position);
		}

	}
	
	/**
	 * @Description:自动轮播Banner
	 */
	class AutoScrollHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// The first tick waits 4 seconds after scheduling, and each later tick waits 3.
			// setCurrentItem reports the selection to onPageSelected, which rewrites bannerIndex,
			// so the step below counts from the page actually shown. Reaching the copy at 5 maps
			// back to 1, so the next tick targets 2.
			bannerPager.setCurrentItem(bannerIndex);
			autoScrollHandler.scheduleAutoScroll(3000);
			if (bannerIndex >= bannerViews.size()) {
				bannerIndex = 1;
			} else {
				bannerIndex = bannerIndex + 1;
			}
		}

		public void scheduleAutoScroll(long delayInMills) {
			// Removing what 0 first keeps at most one tick pending, so calls from bindViews,
			// onResume and handleMessage do not stack timers.
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayInMills);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back repeats the same decision as the title's left button. The method returns false for
		// every key and never calls super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!"".equals(AppFormats.getStoredValue(currentActivity)+"") && HanYaApplication.mainActivity == null){
				openPageAndClearStack(MainActivity.class);
			}else{
				finish();
			}
		}
		return false;
	}

	@Override
	protected void loadPage(boolean isRefresh, int pageNumber,
			int totalYieldState) {
		
	}
}
