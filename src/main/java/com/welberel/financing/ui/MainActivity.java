/*
 * Runs the app's main screen: three inflated pages (home earnings, my account, sign-in red packet)
 * sit in a ViewPager with a RadioGroup tab bar. Clicks from all three pages go through one onClick
 * switch on view id, which either opens another activity or sends a server request. Each request
 * is a JSON body carrying a transNo, and its reply goes to a dedicated callback object holding
 * this activity. Fields such as earningInfo, accountInfo, signStatus, chargeType and redPacketType
 * are shared between click branches and requests. A new avatar chains activity results: camera (1)
 * or gallery (2), then crop (3), then a saved JPEG uploaded on a new thread. Share results arrive
 * through the PlatformActionListener methods and are posted to handleMessage.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import com.welberel.financing.R;
import com.welberel.financing.common.CacheDirs;
import com.welberel.financing.adapter.ViewPagerAdapter;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.MyAccountEntity;
import com.welberel.financing.entity.member.HasBindCardVo;
import com.welberel.financing.entity.member.MyAccountEntityVo;
import com.welberel.financing.entity.member.PersonAccoutEarningEntityVo;
import com.welberel.financing.entity.member.SignTodayVo;
import com.welberel.financing.ui.transaction.TransactionRecordActivity;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.AppManager;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.HanYaApplication;
import com.welberel.financing.util.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面(APP首页)
 */
 public class MainActivity extends BaseActivity implements Handler.Callback, ViewPager.OnPageChangeListener, PlatformActionListener {  
	 
	 private ViewPagerAdapter pagerAdapter;

	 /**
	  * Ordered page list: index 0 is home, 1 is account, 2 is red packet. The setCurrentItem(1)
	  * and setCurrentItem(2) calls in initData depend on this order.
	  */
	 private ArrayList<View> pageViews;

    private View homeView, accountView, redPacketView;
    
    ViewPager viewPager;
    
    private RadioGroup mainRadioGroup;
    
    private TimePicker timePicker;
    
    /**
     * Read from the "fromwhere" extra in initData. "SingActivity_zh" selects page 1,
     * "SingActivity" selects page 2, and any other value, null included, leaves the pager on page
     * 0.
     */
    String fromWhere;
    // 流动收益第一个界面
    private Button investListButton, liquidButton;
    
    TextView yieldText, //收益率
             incomeText,//公司资讯消息
             totalInvestText,//总计投资额
             dayEarningText,//昨日收益额
             accountNameText,
             accountMoneyText,//账户金额,
             totalEarningText, highYieldText,yieldRateText;

    protected TextView rightTitleText;//右侧标题

    private TextView helpText;

	ImageView dotView, peakImage,  noWifiImage;

	private ImageView errorImage;

	/**
	 * 无收益图片布局
	 */
	LinearLayout noYieldLayout;
	/**
	 * 低收益图片布局
	 */
	LinearLayout lowYieldLayout;
	/**
	 * 高收益图片布局
	 */	
	LinearLayout highYieldLayout;
	
	
	RoundImageView avatarImage;
		
	private RelativeLayout imageRightLayout;
	
	RadioButton leftRadio;
	
	RadioButton rightRadio;
	
	RadioButton rightNewRadio;
		
    String timeGreeting ;
    
    private LinearLayout  rechargeLayout, withdrawLayout, transactionRecordLayout,
    							passwordLayout, bankCardLayout,
    							settingsLayout;
    
    TextView redPacketInviteText,redPacketRenText;
    
    TextView totalRewardText,rewardText;
    
    ImageView redPacketAvatar;
    
    private LinearLayout moreLayout;
    
    ImageView signedImage, questionImage;
    
    private ImageView signRecordImage;

	RelativeLayout earningDetailLayout,signInLayout,noticeLayout,smartTimingLayout;
	
	private int currentHour;
    
    private LinearLayout totalInvestLayout,dayEarningLayout,totalEarningLayout;

	HasBindCardVo bindCardInfo;

    /**
     * Time of the last back press that showed the exit toast. The starting value 0 makes the first
     * press differ by far more than 2000 ms, so that press only shows the toast.
     */
    private long lastBackPressTime = 0;
    
    protected Dialog dialog = null;

    /**
     * Compared in onActivityResultOk to choose which request to repeat. The empty default matches
     * no branch, so nothing is reloaded.
     */
    String pendingAction = "";
    
    /**
     * Groups thousands and keeps two decimals, e.g. 1234.5 becomes "1,234.50" and 0 becomes
     * "0.00".
     */
    DecimalFormat moneyFormat = new DecimalFormat("###,##0.00"); // 币值格式化, 2位小数
    
    String registrationDate; // 注册日期
    
    /**
     * Records which of the recharge, withdraw or bank card entries started the current
     * checkBindCard request: "chongzhi", "tixian" or "yinhangka".
     */
    String chargeType ="";
    
    AnimationDrawable loadingAnimation;
    
    int viewState;
    
    int tabIndex;
    
    MyAccountEntityVo accountVo;
    
    PersonAccoutEarningEntityVo earningInfo;
    
    MyAccountEntity accountInfo;
    
    Intent pickIntent ;
        
	CharSequence[] photoOptions = { "手机拍照" };

	/**
	 * Set by takePhoto, or taken from the returned Intent in handleActivityResult, and then handed
	 * to cropImage.
	 */
	private Uri photoUri;
	
	/**
	 * Sent as the "type" field by requestRedPacket and read at call time, so it must be set before
	 * each call. Taps use 1 and a successful share uses 7.
	 */
	private int redPacketType = 1;
	
	 SignTodayVo signToday;
	
	public String websiteUrl = "http://www.company.example/";
	
	// 签到资格：1表示可签到
	 int signStatus = 0;
	 
	 /**
	  * Compared with "samsung" in takePhoto and again for request code 1 in handleActivityResult.
	  * The two checks must stay in step: for that brand no output URI is supplied, and the photo
	  * URI is read from the returned data.
	  */
	 private String deviceBrand = Build.BRAND;
	 
	 /**
	  * Passed unchanged to AccountDetailActivity as "picPath". It stays empty unless set
	  * elsewhere.
	  */
	 String picPath = "";

	protected Dialog shareDialog = null;
	
	 /**
	  * Single dispatcher for every view registered with this in bindListeners, chosen by view id.
	  * Ids with no case are ignored.
	  */
	 @Override  
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId()) {
		// 充值
		case R.id.tv_chongzhi:
			// Recharge, withdraw and bank card all run the same bind-card check; only chargeType
			// tells them apart.
			chargeType = "chongzhi";
			checkBindCard();
			break;
		// 提现
		case R.id.tv_tixian:
			chargeType = "tixian";
			checkBindCard();
			break;
		    // 银行卡
			case R.id.tv_yhk:
			chargeType = "yinhangka";
			checkBindCard();
			break;
		// 交易记录
		case R.id.tv_jyjl:
			openPage(TransactionRecordActivity.class);
			break;
		// 密码管理
		case R.id.tv_mmgl:
			openPage(PasswordManagerActivity.class);
			break;
		// 更多设置
		case R.id.tv_more:
			openPage(SetActivity.class);
			break;
		case R.id.image_right_rel:
			 intent = new Intent(MainActivity.this, AccountDetailActivity.class);
			 intent.putExtra("picPath", picPath);
			 startActivity(intent);
			break;
		// 账户详情
		case R.id.ll_account_xiangqing:
			
			  intent = new Intent(MainActivity.this,
						AccountDetailActivity.class);
			  intent.putExtra("registrationdate", accountInfo.registrationDate);
              intent.putExtra("bankcardnumber", accountInfo.bankCardNumber);
                
              intent.putExtra("picPath", picPath);
              startActivity(intent);            

			break;
		// 一周免签
		case R.id.ll_yizhouqinadao:
			// Only signStatus 1 opens the share dialog. Otherwise the message is built from
			// investAmount, e.g. "5000" gives "在投金额5000元以上才能签到", and the empty default gives
			// "在投金额元以上才能签到".
			if (signStatus == 1) {
				showShareDialog();
			} else {
				showMessage("在投金额"+investAmount+"元以上才能签到");
			}

			break;

		case R.id.tv_hongbao_qiandaojilu:
			openPage(SignRecordActivity.class);
			break;

		case R.id.tv_hongbao_jiangli:
			// The reward text and the red packet avatar both claim with type 1, the tap type; 7 is
			// kept for the share path in handleMessage.
			redPacketType = 1;
			requestRedPacket();
			break;
		case R.id.bt_dlsy_ssbx:
			openPage(InvestingLiquidActivity.class);
			break;
		// 累计投资
		case R.id.bt_dlsy_ljtz:
			openPage(InvestListActivity.class);
			break;
		// 当前累计投资
		case R.id.ln_dlsy_ztje:
			// accountIsOpen is compared as text, so a numeric or string value both work, and null
			// becomes "null". The tap does nothing when the value is "1" or earningInfo is not
			// set yet.
			if(null != earningInfo && !"1".equals(earningInfo.accountIsOpen+"")){
				intent = new Intent(MainActivity.this,InvestMoneyActivity.class);
				intent.putExtra("tyj", "tyj");
				startActivity(intent);
			}
			break;
		// 当日收益
		case R.id.ln_dlsy_zrje:
			if(null != earningInfo && !"1".equals(earningInfo.accountIsOpen+"")){
				openPage(EarningRecordActivity.class);
			}
			break;
		// 累计收益
		case R.id.ln_dlsy_ljje:
			if(null != earningInfo && !"1".equals(earningInfo.accountIsOpen+"")){
				openPage(MonthStaticsListActivity.class);
			}
			break;
		// 昨日收益金额收益记录
		case R.id.ln_dlsy_syjl:
			openPage(EarningDetailActivity.class);
			break;
		case R.id.tv_zy_jg:
			 intent = new Intent(MainActivity.this,HelpContentActivity.class);
			 intent.putExtra("url","http://apps.company.example/helpcenter/help4.html");
			 startActivity(intent);
			break;
		// 关闭公告栏
		case R.id.img_error:
			noticeLayout.setVisibility(View.INVISIBLE);

			break;
		// 公告栏
		case R.id.notice:
          // The notice URL comes from earningInfo, so the tap is ignored until the earnings reply
          // has filled it.
          if (null == earningInfo) break;
          intent = new Intent(this,NoticeActivity.class);
		  intent.putExtra("noticeUrl", earningInfo.lsgg_filename);				
		  startActivity(intent);			

			break;
		// 对话框确认
		case R.id.btn_sure:
			// dialogType is not declared in this class. Only "1" is handled; there the bank card
			// screen opens only when accountVo exists, and the share dialog is dismissed either
			// way.
			if ("1".equals(dialogType)) {
				if (null != accountVo) {
					intent = new Intent(this,
							BoundBankCardActivity.class);
					intent.putExtra("flag", "yinhangka");
					intent.putExtra("cardnumber", accountVo.pageParams.cardCode);
					intent.putExtra("registrationdate",registrationDate);
					intent.putExtra("memberName", accountVo.pageParams.memberName);
					startActivity(intent);
				}
				shareDialog.dismiss();
			}
						
			break;
		// 红包头像
		case R.id.tv_hongbao_touxiang:
			redPacketType = 1; // 抢红包的类型
			requestRedPacket();
			break;
			// 我的账户头部右边头像(修改)
		case R.id.im_account_touxiang:
			// The popup constructor shows itself at once, anchored to the bottom of avatarImage,
			// so no reference needs keeping.
			new TakePhotoPopup(this, avatarImage);
			break;
		
		// 发现更多
	    case R.id.ll_hongbao_gengduo:
            
        	openPage(ActiveCenterActivity.class);
        	
        	break;
		}

	}

	// 初始化页面控件
	 @Override
	protected void bindViews()
	{
		// The three pages are inflated with no parent and join the window only through the pager
		// adapter. Their children are therefore looked up on each page's own root, not on the
		// activity.
		LayoutInflater mLi = LayoutInflater.from(this);

		 // 登录首页
		 homeView = mLi.inflate(R.layout.layout_denglushouye, null);
		 // 我的账户
		 accountView = mLi.inflate(R.layout.layout_wodezhanghu, null); 
		 // 签到红包
		 redPacketView = mLi
				.inflate(R.layout.activity_qiandao_hongbao, null);

		viewPager = (ViewPager)findViewById(R.id.viewpager);
		mainRadioGroup = (RadioGroup)findViewById(R.id.radiogroup_main);
		leftRadio = (RadioButton)findViewById(R.id.radio_main_left);
		//中间的单选选项
		rightRadio = (RadioButton)findViewById(R.id.radio_main_right);
		//右边的单选选项
		rightNewRadio = (RadioButton)findViewById(R.id.radio_main_right_new);
		
		investListButton = (Button)homeView.findViewById(R.id.bt_dlsy_ljtz);
		liquidButton = (Button) homeView.findViewById(R.id.bt_dlsy_ssbx);
		yieldText = (TextView) homeView.findViewById(R.id.tv_dlsy_syl);
		incomeText = (TextView) homeView.findViewById(R.id.tv_dlsy_gsy);
		errorImage = (ImageView) homeView.findViewById(R.id.img_error);
		totalInvestText = (TextView) homeView.findViewById(R.id.tv_dlsy_ztje);
		dayEarningText = (TextView) homeView.findViewById(R.id.tv_dlsy_zrsy);
		helpText = (TextView) homeView.findViewById(R.id.tv_zy_jg);
		totalEarningText = (TextView) homeView.findViewById(R.id.tv_dlsy_ljsy);
		// titleRightIcon, titleLeftLayout and titleRightLayout are not declared in this class;
		// they are taken from the home page layout.
		titleRightIcon = (ImageView) homeView.findViewById(R.id.title_right_icon);
		noticeLayout = (RelativeLayout) homeView.findViewById(R.id.notice);
		rightTitleText = (TextView) homeView.findViewById(R.id.tv_title_right);//右上角按钮
		// Unlike its neighbours, this lookup uses the activity's own content view from
		// activity_main_notitle.
		dotView = (ImageView) findViewById(R.id.textview_dian);
		titleLeftLayout = (RelativeLayout) homeView.findViewById(R.id.re_title_left);
		titleRightLayout = (RelativeLayout) homeView.findViewById(R.id.re_title_right);
		earningDetailLayout = (RelativeLayout) homeView.findViewById(R.id.ln_dlsy_syjl);
		smartTimingLayout = (RelativeLayout) homeView.findViewById(R.id.ln_dlsy_sjtj);
		totalInvestLayout = (LinearLayout) homeView.findViewById(R.id.ln_dlsy_ztje);
		dayEarningLayout = (LinearLayout) homeView.findViewById(R.id.ln_dlsy_zrje);
		totalEarningLayout = (LinearLayout) homeView.findViewById(R.id.ln_dlsy_ljje);
		
		lowYieldLayout = (LinearLayout) homeView.findViewById(R.id.ll_shouyilv_low);
		highYieldLayout = (LinearLayout) homeView.findViewById(R.id.ll_shouyilv_high);
		noYieldLayout = (LinearLayout) homeView.findViewById(R.id.ll_shouyilv_no);
		
		peakImage = (ImageView) homeView.findViewById(R.id.img_yuedian);
		highYieldText = (TextView) homeView.findViewById(R.id.tv_gaoshouyi);
		yieldRateText = (TextView) homeView.findViewById(R.id.t_dlsy_syl);
		noWifiImage = (ImageView) homeView.findViewById(R.id.img_no_wifi);
		
		accountNameText = (TextView) accountView.findViewById(R.id.tv_account_xingming);
		accountMoneyText = (TextView) accountView.findViewById(R.id.tv_account_money);
		avatarImage = (RoundImageView) accountView
				.findViewById(R.id.im_account_touxiang);

		rechargeLayout = (LinearLayout) accountView
				.findViewById(R.id.tv_chongzhi);
		withdrawLayout = (LinearLayout) accountView.findViewById(R.id.tv_tixian);
		bankCardLayout = (LinearLayout) accountView.findViewById(R.id.tv_yhk);
		transactionRecordLayout = (LinearLayout) accountView
				.findViewById(R.id.tv_jyjl);
		passwordLayout = (LinearLayout) accountView.findViewById(R.id.tv_mmgl);
		settingsLayout = (LinearLayout) accountView.findViewById(R.id.tv_more);
		imageRightLayout = (RelativeLayout) accountView
				.findViewById(R.id.image_right_rel);
		timePicker = (TimePicker)accountView.findViewById(R.id.time);
		
		try
		{
			// A TimePicker starts at the current time, so its hour gives the greeting. If
			// getTimeGreeting throws, timeGreeting stays null.
			currentHour = timePicker.getCurrentHour();
			timeGreeting = AppFormats.getTimeGreeting(this,currentHour);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}

		redPacketInviteText = (TextView) redPacketView
				.findViewById(R.id.tv_hongbao_yq); // 累计邀请
        totalRewardText = (TextView) redPacketView
                .findViewById(R.id.tv_hongbao_zongjiangjin); // 总奖金
		redPacketRenText = (TextView) redPacketView.findViewById(R.id.tv_hongbao_ren);

		moreLayout = (LinearLayout) redPacketView.findViewById(R.id.ll_hongbao_gengduo); // 发现更多
		signInLayout = (RelativeLayout) redPacketView.findViewById(R.id.ll_yizhouqinadao); // 一周免签						
    
		rewardText = (TextView) redPacketView
				.findViewById(R.id.tv_hongbao_jiangli); // 红包奖励
		redPacketAvatar = (ImageView) redPacketView
				.findViewById(R.id.tv_hongbao_touxiang); // 红包头像
		signedImage = (ImageView) redPacketView
				.findViewById(R.id.img_yizhouqiandao); // 已周签到
		
        questionImage = (ImageView) redPacketView
            .findViewById(R.id.tv_hongbao_yiwen);
        
        signRecordImage = (ImageView) redPacketView
                .findViewById(R.id.tv_hongbao_qiandaojilu);
                
        // Created empty here and filled in initData, so initData must run after bindViews.
        pageViews = new ArrayList<View>();

	}

	 @Override
	protected void setupLayout()
	{
		setContentView(R.layout.activity_main_notitle);
	}

	 @Override
	protected void initData()
	{
		// onResume reads this flag to decide between playing the notice animation and hiding the
		// notice bar.
		saveBoolean("animation_flag", true);
		fromWhere = getIntent().getStringExtra("fromwhere");
		registrationDate = getIntent().getStringExtra("registrationdate");

		pageViews.add(homeView);

		pageViews.add(accountView);

		pageViews.add(redPacketView);
		
		avatarImage.setClickable(true);

		// The adapter gets the pages in the order home, account, red packet.
		pagerAdapter = new ViewPagerAdapter(pageViews);

		viewPager.setOnPageChangeListener(this);

		viewPager.setAdapter(pagerAdapter);

		
		// 手势验证
		if (HanYaApplication.gestureLockEnabled && HanYaApplication.gestureVerifyPending) {
			// The pending flag is cleared before launching, so one pending request opens the
			// verification screen only once. FLAG_ACTIVITY_SINGLE_TOP reuses it if it is already
			// on top.
			HanYaApplication.gestureVerifyPending = false;
			Intent intent = new Intent();
			intent.setClass(this, GestureVerifyActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		
		// The tab radio and the pager page are set together so the tab bar and the visible page
		// agree.
		if("SingActivity_zh".equals(fromWhere)){
			rightRadio.setChecked(true);

			viewPager.setCurrentItem(1);
		}else if("SingActivity".equals(fromWhere)){
			//右边的签到红包
			rightNewRadio.setChecked(true);
			viewPager.setCurrentItem(2);
		}
	}

	 @Override
	protected void onResume() {
		// Earnings are requested on every resume, so the figures refresh after any screen opened
		// from here returns.
		super.onResume();

		// 获取收益数据
		loadEarningInfo();
		
		// 公告栏动画
		if (getBoolPref("animation_flag"))
		{
			// 下面资讯公告播放动画
			AnimationSet bulletAnimationSet = new AnimationSet(true);// 共用插值器
			// The screen width fixes the start point of the scrolling notice text.
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;

			// The text moves from x = screenWidth - 450 to x = -textWidth. For a 1080 px screen
			// and 600 px text it starts at 630 and ends at -600, moving 1230 px over 5000 ms.
			// Before layout getWidth() is 0, so it then stops at 0.
			TranslateAnimation incomeAnimation = new TranslateAnimation(
			                                                            Animation.ABSOLUTE, screenWidth - 450, Animation.ABSOLUTE, -incomeText.getWidth(), Animation.ABSOLUTE, 0,
			                                                            Animation.ABSOLUTE, 0);
			AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
			incomeAnimation.setDuration(5000);
			bulletAnimationSet.addAnimation(incomeAnimation);
			bulletAnimationSet.addAnimation(alphaAnim);
			bulletAnimationSet.setFillAfter(false);
			bulletAnimationSet.setFillBefore(false);
			bulletAnimationSet.setRepeatCount(3);// 动画执行次数

			// The end listener is attached to the translate part, not to the whole set.
			incomeAnimation.setAnimationListener(new AnimationEndListener(this));
			incomeText.startAnimation(bulletAnimationSet);
		}
		else
		{
			// GONE removes the notice bar from layout, while the close button in onClick uses
			// INVISIBLE, which keeps its space.
			noticeLayout.setVisibility(View.GONE);
		}
	}

	 /**
	  * Every view here reports to onClick, except questionImage and the radio group, which have
	  * their own listener objects.
	  */
	 @Override
	protected void bindListeners()
	{
		 // 登录首页
		 investListButton.setOnClickListener(this);
		 liquidButton.setOnClickListener(this);
		 // 我的账户
		 rechargeLayout.setOnClickListener(this);
		 withdrawLayout.setOnClickListener(this);
		 transactionRecordLayout.setOnClickListener(this);
		 passwordLayout.setOnClickListener(this);
		 bankCardLayout.setOnClickListener(this);
		 settingsLayout.setOnClickListener(this);
		 signInLayout.setOnClickListener(this);
         imageRightLayout.setOnClickListener(this);
         earningDetailLayout.setOnClickListener(this);
         helpText.setOnClickListener(this);
         avatarImage.setOnClickListener(this);
         redPacketAvatar.setOnClickListener(this);
         moreLayout.setOnClickListener(this);
         rewardText.setOnClickListener(this);
         errorImage.setOnClickListener(this);
         noticeLayout.setOnClickListener(this);
         totalInvestLayout.setOnClickListener(this);
         dayEarningLayout.setOnClickListener(this);
         totalEarningLayout.setOnClickListener(this);
         signRecordImage.setOnClickListener(this);
         // Clicks on the question icon go to QuestionClickListener, not to onClick.
         questionImage.setOnClickListener(new QuestionClickListener(this));

		mainRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
	}
	
	@Override
	protected void onActivityResultOk()
	{
        // Each pendingAction value repeats one request: "toInvest" reloads earnings,
        // "myAccountInfo" the account, "chongzhi" the bind-card check, "RedPacketInfo" the sign-in
        // info and "SignCommit" the red packet claim.
        if(pendingAction.equals("toInvest")){
          loadEarningInfo();
        }
        else if(pendingAction.equals("myAccountInfo")){
            loadAccountInfo();
        }
        else if ("chongzhi".equals(pendingAction))
        {
            checkBindCard();
        }else if(pendingAction.equals("RedPacketInfo")){
            requestSignInfo();
        }else if(pendingAction.equals("SignCommit")){
            requestRedPacket();
        }
	}

	@Override
	protected void loadData()
	{
	}

	//导航到充值页
	final void openRecharge(){
	    // Does nothing while accountInfo is null; otherwise it forwards the account's money, card,
	    // bank and registration fields to the recharge screen.
	    if(null != accountInfo){
	        Intent intent = new Intent(MainActivity.this,AccountRechargeActivity.class);
	        intent.putExtra("availableinvestmoney", accountInfo.availableInvestMoney);
	        intent.putExtra("cardnumber", accountInfo.memberName);
	        intent.putExtra("bankcardnumber", accountInfo.bankCardNumber);
	        intent.putExtra("bankname", accountInfo.bankName);
	        intent.putExtra("uname", accountInfo.memberName);
	        intent.putExtra("registrationdate", accountInfo.registrationDate);
	        intent.putExtra("fromWhere", "chongzhi");
	        startActivity(intent);
	    }
	}
	
	 private void showShareDialog(){
	     
         // The dialog's buttons report to shareClickListener; the returned dialog is kept so the
         // btn_sure branch can dismiss it.
         shareDialog = DialogUtil.showDialog(this, shareClickListener , "朋友圈", "", "签到分享即可一周免签", "签到并分享至微信朋友圈，本周即可免签到，天天领红包");
     }
	
	 final void openLiquid(){
	     // Like openRecharge, this opens nothing until accountInfo is set; it also forwards
	     // branch, province and city ids.
	     if(null != accountInfo){
           Intent intent = new Intent(MainActivity.this,AccountLiquidActivity.class);
           intent.putExtra("availableInvestMoney", accountInfo.availableInvestMoney);
           intent.putExtra("bankcardnumber", accountInfo.bankCardNumber);
           intent.putExtra("bankname", accountInfo.bankName);
           intent.putExtra("subbranchbank", accountInfo.subbranchbank);
           intent.putExtra("provinceId", accountInfo.provinceId);
           intent.putExtra("cityId", accountInfo.cityId);
           startActivity(intent);
	     }
	}
	
	 final void openRechargeDirect(){
	    // Opens recharge with no extras, unlike openRecharge.
	    startActivity(new Intent(this, AccountRechargeActivity.class));
	}
	
	 final void loadAccountInfo(){
        // 获取用户信息
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = this;
        JSONObject json = new JSONObject();
        try {
            // put with a constant key and a String value cannot hit the null-key or
            // non-finite-number cases that make org.json throw, so the catch does not run here.
            json.put("transNo", "memberservice_myAccountDetail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = json;
        apiRequest.parser = new EntityParser(BackResultEntity.class);
        requestData(3, apiRequest, new AccountDetailCallback(this));
	}
	
	 final void requestSignInfo(){
       // 获取签到信息
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = this;
        JSONObject json = new JSONObject();
        try {
            json.put("transNo", "signShouYeInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = json;
        apiRequest.parser = new EntityParser(BackResultEntity.class);
        requestData(3, apiRequest, new SignHomeCallback(this));
    }
	
	private void requestRedPacket() {

		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = this;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "signLingRedPack");
			// The type is read from the field at call time, e.g. 1 after a tap and 7 after a
			// successful share.
			json.put("type", redPacketType);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.params = json;
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		requestData(3, apiRequest,
				new SignRedPacketCallback(this));
	}

	final void loadEarningInfo() {
		// 请求参数
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = this;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "memberservice_memberIncome");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.params = json;
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		requestData(3, apiRequest,
				new EarningCallback(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Two back presses within 2000 ms exit. A press at t=10000 shows the toast and stores
		// 10000; a press at 11500 differs by 1500, so the app exits; a press at 12500 would differ
		// by 2500 and show the toast again.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// exitApp runs first, then System.exit(0) ends the process.
				AppManager.getInstance().exitApp((Context) this);
				System.exit(0);
			}
			// Returning true consumes the key, so the default back handling never finishes the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 判断用户是否已绑定银行卡
	 */
	private void checkBindCard() {
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = this;
		JSONObject json = new JSONObject();
		try {
			json.put("transNo", "isBindBankCard");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.params = json;
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		// The reply goes to BindCardCallback; chargeType tells which of the three entries made
		// this request.
		requestData(3, apiRequest, new BindCardCallback(
				this));
	}

	/**
	 * 拍照
	 */
	 final void takePhoto() {
		String status = Environment.getExternalStorageState();
		// Without mounted external storage no capture is started, only a toast.
		if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			if(!deviceBrand.equals("samsung")){
				ContentValues values = new ContentValues();
				// An empty MediaStore row is inserted and its URI given as EXTRA_OUTPUT, so the
				// camera writes there. handleActivityResult then reuses photoUri, because data may
				// be empty in this mode.
				photoUri = getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			}
			// Request code 1 marks the camera in handleActivityResult.
			startActivityForResult(intent, 1);

		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 从相册中获取
	 */
	 final void pickPhoto() {

		pickIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 2 marks the gallery pick; the chosen image's URI returns in the result
		// Intent.
		startActivityForResult(pickIntent, 2);

	}

	/**
	 * 弹出照片选择框
	 */
	public class TakePhotoPopup extends PopupWindow {

		/**
		 * The constructor does all the work: inflate, animate, size to the full parent, show at
		 * the bottom and wire the three buttons. mContext is not read.
		 */
		public TakePhotoPopup(Context mContext, View parent) {

			View view = View
					.inflate(MainActivity.this,
							R.layout.dialog_takephoto_layout, null);

			view.startAnimation(AnimationUtils.loadAnimation(
			                                                 MainActivity.this, R.anim.fade_ins));

			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.line_popup);

			ll_popup.startAnimation(AnimationUtils.loadAnimation(
			                                                     MainActivity.this, R.anim.push_bottom_in_2));

			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

			// PopupWindow needs a background for outside touches and the back key to dismiss it.
			setBackgroundDrawable(new BitmapDrawable());

			setFocusable(true);

			setOutsideTouchable(true);

			setContentView(view);

			showAtLocation(parent, Gravity.BOTTOM, 0, 0);

			update();

			TextView tv_calmera = (TextView) view
					.findViewById(R.id.takpe_tv);

			TextView tv_pictures = (TextView) view
					.findViewById(R.id.select_tv);

			TextView tv_cancle = (TextView) view
					.findViewById(R.id.btn_cancel);

			tv_calmera.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 启动相机
					takePhoto();
					// The camera or gallery activity is started first, then the popup is closed.
					dismiss();
				}

			});

			tv_pictures.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 从相册中获取
					pickPhoto();
					dismiss();

				}
			});

			tv_cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dismiss();
				}

			});

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// -1 is Activity.RESULT_OK; cancelled or failed results skip handling but still reach
		// super.
		if (resultCode == -1) {
			handleActivityResult(requestCode,data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

 

	private void handleActivityResult(final int requestCode, final Intent data) {
	      // Codes 1 and 2 both lead to cropImage, whose result returns as code 3 and is saved and
	      // uploaded.
	      switch(requestCode)
	      {
	      case 2:
	        // 相册
	        if(data == null){
	          Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
	          return;
	        }else{
	          photoUri = data.getData();
	        }
	        if(photoUri == null){
	          Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
	          return;
	        }
	        cropImage(photoUri);// 剪切图片
	        break;
	      case 1:
	        // 相机
	        if(deviceBrand.equals("samsung")){
	          // For this brand no output URI was given in takePhoto, so the photo URI comes from
	          // the returned Intent.
	          photoUri = data.getData();
	        }
	        if(photoUri == null){
	          Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
	          return;
	        }
	        cropImage(photoUri);//剪切图片
	        break;
	      case 3:
	        // The crop result carries the bitmap in the "data" extra because cropImage asks for
	        // return-data.
	        Bundle extras = data.getExtras();
	        if(extras!=null){
	          Bitmap head = (Bitmap)extras.getParcelable("data");
	          // The pattern gives ten digits: month, day, 12-hour hour, minute and second. Crops
	          // made twelve hours apart at the same minute and second therefore get the same name,
	          // and the older file is deleted first.
	          String timeStamp = new SimpleDateFormat("MMddhhmmss")
	            .format(new Date());
	          String imageName = "hy"+ timeStamp + ".jpg";
	          File file = new File(CacheDirs.getImageDir(this), imageName);
	          if(file.exists()) file.delete();
	          try
	          {
	            file.createNewFile();
	          }
	          catch (IOException e)
	          {
	            e.printStackTrace();
	          }
	          try
	          {
	            FileOutputStream fos = new FileOutputStream(file);
	            // Quality 100 writes the JPEG with the least compression loss.
	            head.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	          }
	          catch (FileNotFoundException e)
	          {
	            e.printStackTrace();
	          }
	          // The bitmap is recycled after writing and must not be used again.
	          head.recycle();
	          // The second argument is not read by uploadAvatar.
	          uploadAvatar(file, "icon");
	        }
	        break;
	      default:
	        break;
	      }
	    }
	
	 private void uploadAvatar(File file,String filePath) {
		
		// The upload runs in AvatarUploadTask on a new thread, off the UI thread.
		new Thread(new AvatarUploadTask(this, file)).start();
	}

	 /**
	  * 剪切图片
	  * 
	  * @param uri
	  */
	 private void cropImage(Uri uri) {
		 // Asks for a square 1:1 crop scaled to 300x300, returned as a bitmap in the result's
		 // "data" extra. Request code 3 routes it to the save-and-upload branch.
		 Intent intent = new Intent("com.android.camera.action.CROP");
		 intent.setDataAndType(uri, "image/*");
		 intent.putExtra("crop", "true");
		 // aspectX aspectY 是宽高的比例
		 intent.putExtra("aspectX", 1);
		 intent.putExtra("aspectY", 1);
		 // outputX outputY 是裁剪图片宽高
		 intent.putExtra("outputX", 300);
		 intent.putExtra("outputY", 300);
		 intent.putExtra("return-data", true);
		 startActivityForResult(intent, 3);
	 }

	 /**
	  * Appears only in the message shown when signStatus is not 1.
	  */
	 String investAmount = "";

	 /**
	  * These listeners are built during field setup and each gets this activity.
	  */
	 View.OnClickListener defaultClickListener = new DefaultClickListener(this);  		

	View.OnClickListener redPacketClickListener = new RedPacketClickListener(this);

	// 分享
	View.OnClickListener shareClickListener = new ShareClickListener(this);  


	private void showNotification(long delayTime, String text) {
		try {
			Context context = getApplicationContext();
			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// A fixed id: 2147483647 / 13 = 165191049, plus 1 gives 165191050. Cancelling it first
			// means a new notification replaces the previous one.
			final int id = Integer.MAX_VALUE / 13 + 1;
			nm.cancel(id);
			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.ic_launcher, text, when);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
			notification.setLatestEventInfo(context, "sharesdk test", text, contentIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);
			
			// With a positive delay, a what=3 message carrying the manager and id is posted, and
			// handleMessage cancels the notification after it; e.g. 2000 ms.
			if(delayTime > 0) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, delayTime, this);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Share success is posted as what=2 with arg1=1 and the action in arg2; handleMessage then
	 * claims a type 7 red packet.
	 */
	public void onComplete(Platform platform, int action, HashMap<String, Object> res)
	{
		
		// 成功后要做的工作
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Failure uses arg1=2 and puts the Throwable in obj, so handleMessage can choose a message by
	 * its class name.
	 */
	public void onError(Platform platform, int action, Throwable t)
	{
		t.printStackTrace();

		// 失败时处理
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Cancel uses arg1=3 and shows a toast.
	 */
	public void onCancel(Platform platform, int action)
	{
		// 取消时要做的工作
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}


	/**
	 * No work is done on page events, so nothing here moves the radio tabs when the user swipes.
	 */
	public void onPageScrollStateChanged(int page)
	{
	}


	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}


	public void onPageSelected(int position)
	{
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// what 1 shows obj as a toast, what 2 handles a share result by arg1, and what 3 cancels
		// the notification id in arg1. Other values are ignored.
		switch(msg.what)
		{
		case 1:
			showToast(String.valueOf(msg.obj), 0);
			break;

		case 2: {
			switch (msg.arg1) {
				case 1: {// 成功
					// A successful share claims a red packet of type 7, the type kept for sharing.
					redPacketType = 7;
					requestRedPacket();
				}
				break;
	
				case 2: { // 失败
					// Errors are matched by simple class name, so none of these exception classes
					// is referenced directly. A missing-client case gets a notification that
					// clears after 2000 ms; any other error gets a toast.
					String expName = msg.obj.getClass().getSimpleName();
					if("WechatClientNotExistException".equals(expName)||"WechatTimelineNotSupportedException".equals(expName)){
						this.showNotification(2000, getString(R.string.wechat_client_inavailable));
							}else if("GooglePlusClientNotExistException".equals(expName)){
						this.showNotification(2000, getString(R.string.google_plus_client_inavailable));
							}else if("QQClientNotExistException".equals(expName)){
						this.showNotification(2000, getString(R.string.qq_client_inavailable));
							}else{
						showToast("分享失败", 0);
							}
				}
				break;
	
				case 3: {// 取消
					showToast("分享取消", 0);
				}
				break;			        
			}
		}
		break;

		case 3: {
			NotificationManager nm = (NotificationManager)msg.obj;
			// obj is the NotificationManager posted by showNotification; a null obj does nothing.
			if(nm != null) {
				nm.cancel(msg.arg1);
			}
		}
		break;
		}
		// Always returns false, whatever the message.
		return false;
	}

}
