/*
 * Activity-centre screen with two swipeable pages in a ViewPager: a lottery page with a
 * pull-to-refresh list of shared red packets, and a page for claiming interest-rate cards. Both
 * page views are inflated in bindViews and handed to ViewPagerAdapter in initData. The red-packet
 * list is fetched ten rows per page through requestShareDetailPage: startGestureVerify reloads
 * from page 1, registerHomeKeyReceiver fetches the next page, and onResume also reloads. The
 * lottery, rate-card and list requests each carry HanYaApplication.activityId and send the reply
 * to their own callback class, which is given this activity.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.RateCardAdapter;
import com.welberel.financing.adapter.RedPacketAdapter;
import com.welberel.financing.adapter.ViewPagerAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.MoreAcItem;
import com.welberel.financing.entity.member.JiaXiKaEnstityVo;
import com.welberel.financing.entity.member.LuckyInfoEntityVo;
import com.welberel.financing.entity.member.MoreAcListEntityVo;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.view.ListRefreshListener;
import com.welberel.financing.view.RefreshListView;
import com.welberel.financing.view.SharePopup;
import com.welberel.financing.weight.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ListRefreshListener {
	@Override
	protected void bindViews() {
		LayoutInflater mLi = LayoutInflater.from(this);
		// Both pages are inflated without a parent, so their child views are looked up on
		// rewardView and rateCardView rather than on the activity.
		rewardView = mLi.inflate(R.layout.activity_gengduohuodongcj, null);
		rateCardView = mLi.inflate(R.layout.activity_invest_jxk, null);
		// 获取组件页面对象
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		refreshList = (RefreshListView) rewardView.findViewById(R.id.xl_gengduohuodong); // 红包列表
		// This activity is the list's refresh listener; its two ListRefreshListener methods either
		// reset or advance pageNumber.
		refreshList.setOnRefreshListener(this);

		mAdapter = new RedPacketAdapter(currentActivity);
		rateAdapter = new RateCardAdapter(currentActivity);

		refreshList.setAdapter(mAdapter); // 设置适配器
		drawButton = (Button) rewardView.findViewById(R.id.bt_gdhb_djcj); // 点击抽奖

		cancelText = (TextView) rewardView.findViewById(R.id.bt_gdhdx_cha); // 中奖信息关闭按钮
		remainingText = (TextView) rewardView.findViewById(R.id.tv_gdhd_kcy);
		tipText = (TextView) rewardView.findViewById(R.id.tv_gdhd_tishi);
		showText = (TextView) rewardView.findViewById(R.id.show_tv);

		claimButton1 = (Button) rateCardView.findViewById(R.id.ll_ljlq1);
		claimButton2 = (Button) rateCardView.findViewById(R.id.ll_ljlq2);
		personNumText = (TextView) rateCardView.findViewById(R.id.person_num);
		// remainingText is reassigned here, so after bindViews it refers to the view in
		// rateCardView, not the one found in rewardView above.
		remainingText = (TextView) rateCardView.findViewById(R.id.tv_gdhd_kcy);
		rateListView = (ListView) rateCardView.findViewById(R.id.lv_jxkliebiao);

		// titlebar对象
		rankRadioGroup = (RadioGroup) findViewById(R.id.radiogroup_paihangbang);
		leftRankRadio = (RadioButton) findViewById(R.id.rbt_phb_rleft);
		rightRankRadio = (RadioButton) findViewById(R.id.rbt_phb_right);

		leftTitleLayout = (RelativeLayout) findViewById(R.id.re_title_left);
		rightImageButton = (ImageView) findViewById(R.id.imgBt_right);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_zaitoujine);
	}

	@Override
	protected void initData() {
		// Starts on the left, red-packet tab; the share button reads this to choose what to share.
		selectedTab = "rbt_phb_rleft";
		// 初始不可点
		drawButton.setEnabled(false);
		leftRankRadio.setText("抽奖领红包");
		rightRankRadio.setText("投资加息卡");
		// 获取对应的View
		pageViews.add(rewardView);
		// Order sets page index: 0 is the lottery page and 1 is the rate-card page.
		pageViews.add(rateCardView);

		// 将View加入适配器
		mPagerAdapter = new ViewPagerAdapter(pageViews);
		// 绑定监听器
		mViewPager.setOnPageChangeListener(this);
		// 添加页面
		mViewPager.setAdapter(mPagerAdapter);
	}

	@Override
	protected void bindListeners() {
		drawButton.setOnClickListener(this);
		leftRankRadio.setOnClickListener(this);
		rightRankRadio.setOnClickListener(this);
		rightImageButton.setOnClickListener(this);
		claimButton1.setOnClickListener(this);
		claimButton2.setOnClickListener(this);
		leftTitleLayout.setOnClickListener(this);
		rankRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.re_title_left :
				ActiveCenterActivity.this.finish();
				break;
			case R.id.bt_gdhb_djcj :
				// The draw button sends the lottery request directly, though initData starts it
				// disabled.
				initPage();
				break;
			case R.id.ll_ljlq1 :
				// checkNetwork returning 0 stops the claim before any dialog or request.
				if (AppFormats.checkNetwork(currentActivity) == 0) {
					break;
				}
				// When addRateNum is "0", the user is asked to share shareCountNeeded more red
				// packets instead of claiming; any other value, or no rate-card info yet, goes
				// straight to loadRateCard.
				if (rateCardInfo != null && rateCardInfo.addRateNum != null && "0".equals(rateCardInfo.addRateNum)) {
					dialog = new DialogBuilder(currentActivity).setTitle("提示").setMessage("再分享" + shareCountNeeded + "个红包即可获取加息卡,马上去分享红包").setNegativeButton("取消", new CancelClickListener(ActiveCenterActivity.this)).setPositiveButton("确定", new ConfirmClickListener(ActiveCenterActivity.this)).create();
					dialog.setCancelable(true);
					dialog.show();
					break;
				}
				loadRateCard();
				break;
			case R.id.ll_ljlq2 :
				if (AppFormats.checkNetwork(currentActivity) == 0) {
					break;
				}
				if (rateCardInfo != null && rateCardInfo.addRateNum != null && "0".equals(rateCardInfo.addRateNum)) {
					// Same check as the first claim button, but with its own pair of dialog
					// listener classes.
					dialog = new DialogBuilder(currentActivity).setTitle("提示").setMessage("再分享" + shareCountNeeded + "个红包即可获取加息卡,马上去分享红包").setNegativeButton("取消", new CancelClickListener2(ActiveCenterActivity.this)).setPositiveButton("确定", new ConfirmClickListener2(ActiveCenterActivity.this)).create();
					dialog.setCancelable(true);
					dialog.show();
					break;
				}
				loadRateCard();
				break;
			case R.id.imgBt_right :
				// The left tab shares red packets; the right tab shares rate cards with the
				// collected shareIds, or with an empty string when the buffer is empty.
				if (selectedTab.equals("rbt_phb_rleft")) {
					new SharePopup(this, rightImageButton, "hongbao");
				} else if (selectedTab.equals("rbt_phb_right")) {
					// A null shareIds returns before super.onClick, so nothing is shared.
					if (shareIds == null) {
						return;
					}
					if (shareIds.length() > 0) {
						new SharePopup(this, rightImageButton, "jiaxika", shareIds.toString());
						break;
					}
					new SharePopup(this, rightImageButton, "jiaxika", "");
				}
				break;
			default :
				break;
		}
		super.onClick(v);
	}

	/**
	 * Sends the draw request for the current activityId; DrawLotteryCallback handles the outcome.
	 */
	private void initPage() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "drawbonus_Lottery");
			transData.put("activityId", HanYaApplication.activityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params, new DrawLotteryCallback(this));
	}

	@Override
	protected void onActivityResultOk() {
	}

	@Override
	protected void onTitleRightClick() {

	}

	/**
	 * Requests one page of ten share entries, so pageNumber must be set first; listCallback
	 * handles every page.
	 */
	protected void requestShareDetailPage() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "drawbonus_activityshareDetail");
			transData.put("activityId", HanYaApplication.activityId);
			transData.put("pageSize", 10);
			transData.put("pageNumber",pageNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params, listCallback);
	}

	/**
	 * Starts at 0, but refresh and onResume set it to 1 before requesting, and load-more
	 * increments it; e.g. after onResume and two load-mores it is 3.
	 */
	private int pageNumber = 0;

	/**
	 * One callback instance serves refresh, load-more and resume requests alike.
	 */
	BaseActivity.ResultCallback<HashMap<String, Object>> listCallback = new ActiveListCallback(this);

	@Override
	public void startGestureVerify() {
		mAdapter.clear();
		pageNumber = 1;
		requestShareDetailPage();
	}

	@Override
	public void registerHomeKeyReceiver() {
		// Advances one page and requests it through the same callback, without clearing the
		// adapter.
		pageNumber++;
		requestShareDetailPage();
	}

	/**
	 * Asks how many add-rate cards apply to this activity; AddRateCallback handles the reply.
	 */
	final void requestAddRate() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "drawbonus_addRateNum");
			transData.put("activityId", HanYaApplication.activityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params, new AddRateCallback(this));
	}

	/**
	 * Fetches the rate-card list for the current activityId; RateListCallback handles the reply.
	 */
	final void loadRateList() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "drawbonus_getRateList");
			transData.put("activityId", HanYaApplication.activityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params, new RateListCallback(this));
	}

	/**
	 * Claim request for a rate card; isDebug is always sent as "0".
	 */
	private void loadRateCard() {
		ApiRequest params = new ApiRequest();
		params.context = currentActivity;
		JSONObject transData = new JSONObject();
		try {
			transData.put("transNo", "drawbonus_getRateCard");
			transData.put("activityId", HanYaApplication.activityId);
			transData.put("isDebug", "0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.data = transData;
		params.parser = new EntityParser(BackResultEntity.class);
		requestData(3, params, new RateCardCallback(this));
	}

	ViewPager mViewPager;
	private ViewPagerAdapter mPagerAdapter;
	private View rewardView;
	private View rateCardView;
	/** 顶部tab相关 */
	private RadioGroup rankRadioGroup;
	RadioButton leftRankRadio;
	RadioButton rightRankRadio;
	private RelativeLayout leftTitleLayout;
	// 抽奖按钮
	Button drawButton;
	// 关闭按钮
	TextView cancelText;
	TextView remainingText;
	TextView tipText;
	TextView showText;
	MoreAcListEntityVo moreAcList;
	LuckyInfoEntityVo luckyInfo;
	Button claimButton1;
	Button claimButton2;
	TextView personNumText;
	private ImageView rightImageButton;
	private RefreshListView refreshList;
	// 适配器
	RedPacketAdapter mAdapter;
	RateCardAdapter rateAdapter;
	ListView rateListView;
	/**
	 * Ids used for the rate-card share; when null, the share button on the right tab does nothing.
	 */
	StringBuffer shareIds;
	ArrayList<MoreAcItem> items;
	int itemCount;
	int totalCount;
	// 需要分享的条目数量
	String shareCountNeeded;
	private ArrayList<View> pageViews = new ArrayList<View>();
	protected Dialog dialog = null;
	Double bonusRate2 = 0.0;
	public String bonusText = "";
	ArrayList<MoreAcItem> moreItems = new ArrayList<MoreAcItem>();
	String selectedTab = "";
	JiaXiKaEnstityVo rateCardInfo;

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Every return to the foreground, including the first showing, clears the red-packet list
		// and reloads page 1.
		this.mAdapter.clear();
		pageNumber = 1;
		requestShareDetailPage();
		super.onResume();
	}

	/**
	 * Ends both the pull-down and the load-more indicators, so it fits after either kind of list
	 * request.
	 */
	final void refreshRewardList() {
		refreshList.stopRefresh();
		refreshList.stopLoadMore();
	}
}
