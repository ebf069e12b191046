/*
 * Runs the account tab: it shows the balance, name, level and avatar, opens the account
 * sub-screens, offers customer service, and lets the user change the avatar. onCreateView injects
 * the views, binds every clickable view to onClick, builds two interactors with this fragment as
 * their view, and asks for a summary. JSON replies arrive in the overridden view methods.
 * showAccount wraps the reply in accountInfo, redraws through updateAccountViews, and may cache
 * it. Recharge, withdrawal and bank card clicks first store pendingAction and query the signing
 * state; showSignInfo then either opens the chosen screen or asks the user to open or bind an
 * account. Request codes 1, 2 and 3 in onActivityResult carry the avatar from camera or gallery
 * through a crop step to an upload.
 */
package com.welberel.financing.main.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.activity.UdeskChatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.AccountInfo;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.HXCache;
import com.welberel.financing.global.utils.ImageUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MYDepositoryAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.account.accountdetail.AccountDetailActivity;
import com.welberel.financing.main.account.accountdetail.AccountDetailInteractor;
import com.welberel.financing.main.account.accountdetail.AcountDetailView;
import com.welberel.financing.main.account.accountdetail.RoundImageView;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.account.liquid.LiquidActivity;
import com.welberel.financing.main.account.more.MoreActivity;
import com.welberel.financing.main.account.passwordmanager.PasswordManagerActivity;
import com.welberel.financing.main.account.rankcard.MyBankCardActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.account.recharge.RechargeActivity;
import com.welberel.financing.main.account.trandrecord.TradeRecorderActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * I am account fragment
 */
public class AccountFrament extends AppFragment implements View.OnClickListener,AcountView,AcountDetailView {

	@InjectView(R.id.rl_customer_service)
	RelativeLayout rl_customerService;//联系客服
	@InjectView(R.id.im_account_touxiang)
	RoundImageView headImg;
	@InjectView(R.id.ll_recharge)
	LinearLayout ll_recharge;
	@InjectView(R.id.ll_liquid)
	LinearLayout ll_liquid;
	@InjectView(R.id.ll_bankCard)
	LinearLayout ll_bankCard;
	@InjectView(R.id.ll_tradeRecoder)
	LinearLayout ll_tradeRecoder;
	@InjectView(R.id.ll_passwordManager)
	LinearLayout ll_passwordManager;
	@InjectView(R.id.ll_more)
	LinearLayout ll_more;
	@InjectView(R.id.image_right_rel)
	RelativeLayout image_right_rel;
	@InjectView(R.id.tv_account_name)
	TextView tv_account_name;
	@InjectView(R.id.tv_account_money)
	TextView tv_account_money;
	@InjectView(R.id.tv_account_time)
	TextView tv_account_time;
	@InjectView(R.id.img_haixiang_day)
	ImageView img_haixiang_day;
	@InjectView(R.id.tv_level)
	TextView tv_level;// 等级
	@InjectView(R.id.view_customer_notice)
	View view_customer_notice;

	/**
	 * Built on the first call to showCustomerServicePopup and reused after that; only its
	 * listeners and animations are set again on each call.
	 */
	PopupWindow popupWindow;
	/**
	 * One Intent serves every navigation; each use sets the target class before startActivity, and
	 * any extras put on it stay for later launches.
	 */
	Intent intent;
	/**
	 * Set by onClick to "recharge", "liquid" or "myBankCard" just before querySignInfo;
	 * showSignInfo reads it to decide which screen to open.
	 */
	private String pendingAction;
	MainActivity mainActivity;
	/**
	 * Source image for cropImage; for request code 1 it is replaced from the result data only on
	 * devices whose brand is "samsung", otherwise the value already held is used.
	 */
	private Uri imageUri;
	private String brand = Build.BRAND;
	/**
	 * Text that updateAccountViews puts in front of the user's name; it comes from
	 * CommonUtil.getGreeting for the current hour.
	 */
	private String greeting;


	SignInfoQuery signInfoQuery;
	AccountInteractor accountInteractor;
	AccountDetailInteractor accountDetailInteractor;
	/**
	 * Null until the first showAccount; showAchievement, the ll_more click, setModifyHead and
	 * openCustomerChat check it before use.
	 */
	AccountInfo accountInfo;
	View customerServiceView;
	/**
	 * The four halves of the breathing effect on the avatar; playAchieveAnimation checks whether
	 * any of them is running before it builds new ones.
	 */
	ObjectAnimator scaleXShrink, scaleYShrink, scaleXGrow,
			scaleYGrow;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ButterKnife.inject must run before bindClickListeners, because the listeners are set on
		// the injected fields; both interactors must exist before loadData uses accountInteractor.
		View view = inflater.inflate(R.layout.fragment_my_account, container,
				false);
		ButterKnife.inject(this, view);
		intent = new Intent();
		bindClickListeners();
		accountInteractor = new AccountInteractor(this, this);
		accountDetailInteractor = new AccountDetailInteractor(this, this);
		loadData();
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a MainActivity; any other host throws
		// ClassCastException here.
		mainActivity = (MainActivity) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only while the fragment is visible; a hidden tab is refreshed later by
		// onHiddenChanged when it is shown.
		if (!isHidden()) {
			refreshAccount(false);
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads the account each time the tab becomes visible again.
		if(!hidden){
			refreshAccount(false);
		}
		// The unread-message dot follows the customer chat's unread count on every show or hide,
		// so a count of 0 hides it.
		if (UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount() > 0) {
			view_customer_notice.setVisibility(View.VISIBLE);
		} else {
			view_customer_notice.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新账户信息
	 */
	public void refreshAccount(boolean isPush){
		// Every caller shown here passes false for isPush; the flag goes straight through to the
		// interactor.
		accountInteractor.loadAccount(isPush);
	}

	public void loadData() {
		// Runs once, from onCreateView, whereas refreshAccount runs on every resume and every time
		// the tab is shown.
		accountInteractor.loadAccountSummary();
	}

	/**
	 * All nine views share this fragment as their listener, and onClick tells them apart by id.
	 */
	void bindClickListeners() {
		ll_recharge.setOnClickListener(this);
		ll_liquid.setOnClickListener(this);
		ll_bankCard.setOnClickListener(this);
		ll_tradeRecoder.setOnClickListener(this);
		ll_passwordManager.setOnClickListener(this);
		ll_more.setOnClickListener(this);
		image_right_rel.setOnClickListener(this);
		headImg.setOnClickListener(this);
		rl_customerService.setOnClickListener(this);
	}

	/**
	 * 更新账户信息
	 */
	public void updateAccountViews(){

		final String accountMoney;
		final String name;
		final String imgPath;
		final String accountDate;
		final String phone;
		final String icon;
		final String content;
		final String cardCode ;

		// Null fields become "", so the checks below can use isEmpty and equals("") without null
		// tests.
		accountMoney = accountInfo.getAccountMoney() == null ? ""
				: accountInfo.getAccountMoney();
		name = accountInfo.getName() == null ? ""
				: accountInfo.getName();
		imgPath = accountInfo.getImgPath() == null ? ""
				: accountInfo.getImgPath();
		accountDate = accountInfo.getAccountDate() == null ? ""
				: accountInfo.getAccountDate();
		phone = accountInfo.getPhone() == null ? ""
				: accountInfo.getPhone();
		icon = accountInfo.getIcon() == null ? ""
				: accountInfo.getIcon();
		content = accountInfo.getContent() == null ? ""
				: accountInfo.getContent();

		// The saved card code is replaced with accountInfo.getIdCard() only when nothing is saved
		// or the trimmed value has 10 characters or fewer; a stored value of "" is always
		// replaced.
		cardCode =(String)Preference.getInstance().get("cardCode", "");
		if( cardCode == null || cardCode.trim().length() <= 10){
			Preference.getInstance().put("cardCode", accountInfo.getIdCard());
		}

		// Only an 11-character phone string gives its last four characters, taken by substring(7,
		// 11); other lengths leave currentPhoneNumLeft4 unchanged.
		if (phone.length() == 11) {
			WalrusApplication.currentPhoneNumLeft4 = phone.substring(7, 11);
		}

		// The breathing effect starts only when the server sets the flag; otherwise the running
		// loop is allowed to end.
		if (accountInfo.isAnimationEffect()) {
			playAchieveAnimation(headImg);
		} else {
			stopAchieveAnimation();
		}

		// With no image path no request is made, and the avatar keeps whatever it already shows; a
		// failed load falls back to head_logo.
		if (!TextUtils.isEmpty(imgPath)) {
			Glide.with(mainActivity).load(imgPath)
					.asBitmap()
					.error(R.drawable.head_logo).into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
					headImg.setImageBitmap(bitmap);
				}
				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					super.onLoadFailed(e, errorDrawable);
					headImg.setImageDrawable(errorDrawable);
				}
			});
		}

		tv_level.setText(accountInfo.getLevelName());

		// 生日礼物
		if (accountInfo.isBirthFrame()) {
			// Each account load that has the birthday flag set asks MainActivity to show the gift.
			mainActivity.showBirthdayGift(accountInfo.getId());
		}
		// The achievement dialog is raised through the host activity for each load that reports a
		// finished task.
		if(null != accountInfo && accountInfo.isTaskFinish()){
			//展示成就任务弹框

			((MainActivity) getActivity()).showAchieveDialog(accountInfo.getTask());
		}

		// A non-empty content string takes the place of the name line, with its optional icon.
		// Without it, the line shows the greeting plus the name, or the fixed title "我的账户" when
		// there is no name.
		if (!"".equals(content)) {
			tv_account_name.setText(content);
			if (!"".equals(icon)) {
				img_haixiang_day.setVisibility(View.VISIBLE);
				Glide.with(mainActivity).load(icon).into(img_haixiang_day);
			} else {
				img_haixiang_day.setVisibility(View.GONE);
			}
		} else {
			img_haixiang_day.setVisibility(View.GONE);
			if (TextUtils.isEmpty(name)){
				tv_account_name.setText("我的账户");
			}else {
				// A new TimePicker supplies the current hour, 0 to 23, from which
				// CommonUtil.getGreeting picks the greeting.
				int hour = new TimePicker(mainActivity).getCurrentHour();

				try {
					greeting = CommonUtil.getGreeting(mainActivity,hour);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				tv_account_name.setText(greeting + name);
			}
		}
		// 总金额
		try {
			// Formats the balance with grouping and two decimals, so "1234567.5" becomes
			// "1,234,567.50"; an empty or non-numeric value throws NumberFormatException, which is
			// caught, and the previous text stays.
			tv_account_money.setText(CommonUtil.createDecimalFormat("###,##0.00")
					.format(Double.parseDouble(accountMoney)));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		tv_account_time.setText(accountDate);
	}
	@Override
	public void showAccount(final JSONObject object) {
		// A fresh AccountInfo replaces the old one on every reply. Only a successful reply redraws
		// the views and may be cached; a failed one shows its message in a dialog.
		accountInfo = new AccountInfo(object);
		if (accountInfo.isSuccess()) {
			updateAccountViews();
			cacheAccountInfo(accountInfo,object);
		}else{
			new MYAlertDialog(mainActivity, 4,"提示",accountInfo.getMessage(),"","确定").show();
		}
	}

	/**
	 * 缓存我的账户请求结果
	 */
	private void cacheAccountInfo(AccountInfo accountInfo,final JSONObject object){
		// A reply is cached only when it has neither the birthday flag nor a finished task. The
		// write runs on a new thread so it stays off the UI thread, and the application context is
		// taken before the thread starts.
		if(!accountInfo.isBirthFrame() && !accountInfo.isTaskFinish()){
			//只在没有生日和成就弹框时缓存
			final Context appContext = getActivity().getApplicationContext();
			new Thread(new Runnable() {
				@Override
				public void run() {
					HXCache.getInstance(appContext).put("MyAccountV",object);
					DebugUtil.logError("MyAccountV has been cached");
				}
			}).start();
		}

	}

	@Override
	public void setModifyHead(JSONObject result) {
		// An empty path leaves the avatar alone. Otherwise the avatar is loaded and the path is
		// stored in accountInfo, so later screens that are handed accountInfo get the new path.
		String path = result.optString("path");
		if(!TextUtils.isEmpty(path)){
			Glide.with(mainActivity).load(path).into(headImg);
			if(accountInfo != null){
				accountInfo.setImgPath(path);
			}
		}
	}


	@Override
	public void showServicePhone(JSONObject object) {
		// State "10000" means success. The hotline is stored under "hotline", so later calls to
		// callCustomerService open the popup without a request; any other state shows the server
		// message.
		String data_state = object.optString("state");
		String data_message = object.optString("message");

		if ("10000".equals(data_state)) {
			String phone = object.optString("serviceTelephone");
			if (!TextUtils.isEmpty(phone)) {
				showCustomerServicePopup(phone);
				Preference.getInstance().put("hotline", phone);
			}
		} else {
			new MYAlertDialog(getActivity(), 4, "提示", data_message, "", "确定").show();
		}
	}

	@Override
	public void showSignInfo(JSONObject object) {
		// An empty bank card number leads to showOpenAccountDialog, and the
		// empty-depository-account case gets the open-account wording. Otherwise pendingAction
		// chooses the screen. A reply that is neither success nor failure does nothing.
		signInfoQuery = new SignInfoQuery(object);
		if(signInfoQuery.isSuccess()) {
			if (signInfoQuery.getBankCardNumber().length() == 0){
				showOpenAccountDialog(
						TextUtils.isEmpty(signInfoQuery.getDepositoryAccount()));
			} else{
				if(pendingAction.equals("recharge")){
					intent.setClass(mainActivity, RechargeActivity.class);
					startActivity(intent);

				}else if(pendingAction.equals("liquid")){
					intent.setClass(mainActivity, LiquidActivity.class);
					startActivity(intent);
				}else if(pendingAction.equals("myBankCard")){
					intent.setClass(mainActivity, MyBankCardActivity.class);
					intent.putExtra("fromWhere", "AccountFrament");
					startActivity(intent);
				}
			}
		}else if(signInfoQuery.isFailure()){
			new MYAlertDialog(mainActivity, 4,"提示",signInfoQuery.getMessage(),"","确定").show();
		}
	}

	@Override
	public void onClick(View v) {
		// Recharge, liquid and bank card go through querySignInfo and showSignInfo before any
		// screen opens; the other items start their activity directly.
		switch (v.getId()) {
			case R.id.rl_customer_service:
				callCustomerService();
				break;
			case  R.id.image_right_rel:
				intent.setClass(mainActivity, AccountDetailActivity.class);
				// Puts the current accountInfo, null before the first load, on the shared intent
				// for the detail screen.
				intent.putExtra("accountInfo", accountInfo);
				startActivity(intent);
				break;
			case  R.id.im_account_touxiang:
				showAchievement();
				break;
			case R.id.ll_recharge:
				UmengUtils.recordEvent(getActivity(), "041");
				pendingAction = "recharge";
				accountInteractor.querySignInfo();
				break;
			case R.id.ll_liquid:
				UmengUtils.recordEvent(getActivity(), "042");
				pendingAction = "liquid";
				accountInteractor.querySignInfo();
				break;
			case R.id.ll_bankCard:
				pendingAction = "myBankCard";
				accountInteractor.querySignInfo();
				UmengUtils.recordEvent(getActivity(), "043");
				break;
			case R.id.ll_tradeRecoder:
				UmengUtils.recordEvent(getActivity(), "044");
				intent.setClass(mainActivity, TradeRecorderActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_passwordManager:
				UmengUtils.recordEvent(getActivity(), "045");
				intent.setClass(mainActivity, PasswordManagerActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_more:
				UmengUtils.recordEvent(getActivity(), "046");
				intent.setClass(mainActivity, MoreActivity.class);
				if(accountInfo!= null){
					intent.putExtra("accountInfo", accountInfo);
				}
				startActivity(intent);
				break;
		}
	}


	/**
	 * Confirm dismisses the dialog and opens BoundBankCardActivity with the latest signInfoQuery
	 * and flag "recharge", whatever pendingAction holds; cancel only dismisses. The flag only
	 * changes the title and message.
	 */
	private void showOpenAccountDialog(boolean isNewRegister) {
		MYDepositoryAlertDialog dialog = new MYDepositoryAlertDialog(mainActivity){
			@Override
			public void onCancel() {
				super.dismiss();
			}

			@Override
			public void onConfirm() {
				//去绑定银行卡
				if (this.isShowing()) {
					this.dismiss();
				}
				Intent intent = new Intent(AccountFrament.this.mContext, BoundBankCardActivity.class);
				intent.putExtra("signInfoQuery", AccountFrament.this.signInfoQuery);
				intent.putExtra("flag", "recharge");
				AccountFrament.this.startActivity(intent);
			}
		};
		dialog.show();
		dialog.updateYesText("确定");
		if (isNewRegister) {
			dialog.updateTitle("开通存管账户");
			dialog.updateMessage("为了您的资金安全，请先开通资金存管账户");
		}else{
			dialog.updateTitle("绑定银行卡");
			dialog.updateMessage("如需交易,请先绑定1张银行卡至存管账户");
		}
	}

	/**
	 *打开成就页面
	 */
	private void showAchievement() {
		// Does nothing until the account has loaded once.
		if(accountInfo != null){
			UmengUtils.recordEvent(getActivity(), "120");
			intent.setClass(mainActivity, AchieveActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * A stored hotline opens the popup at once; with none stored, loadServicePhone is called and
	 * showServicePhone opens the popup when the reply arrives.
	 */
	public void callCustomerService() {
		String hotline = (String)Preference.getInstance().get("hotline", "");
		if(TextUtils.isEmpty(hotline)){
			accountInteractor.loadServicePhone();
		}else {
			showCustomerServicePopup(hotline);
		}
	}

	/**
	 * The popup view and window are built once, but both click listeners are set again on each
	 * call, so they always use the phone passed this time.
	 */
	private void showCustomerServicePopup(final String phone) {
		if (customerServiceView == null) {
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			customerServiceView = inflater.inflate(
					R.layout.pop_customer_service, null);
		}
		LinearLayout layout_udesk = (LinearLayout) customerServiceView
				.findViewById(R.id.ll_custom_service_udesk);
		LinearLayout layout_phone = (LinearLayout) customerServiceView
				.findViewById(R.id.ll_custom_service_phone);

		if (popupWindow == null) {
			popupWindow = new PopupWindow(customerServiceView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		ColorDrawable background = new ColorDrawable(0xB2000000);
		popupWindow.setBackgroundDrawable(background);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setAnimationStyle(R.style.popwinow_anim_style);
		layout_udesk.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				openCustomerChat();
				popupWindow.dismiss();
			}
		});
		// Hyphens are removed for dialing, so "400-123-4567" is dialed as "4001234567", while the
		// dialog still shows the phone as given.
		final String digits = phone.replaceAll("-","");
		layout_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The phone is dialed only when the user confirms in this dialog; the popup closes
				// as soon as the dialog opens.
				final MYAlertDialog builder = new MYAlertDialog(
						mContext, 64, "",
						phone, "取消", "呼叫") {
					@Override
					public void onConfirm() {
						super.onConfirm();
						//友盟记录客服电话调用次数
						dialPhone(digits);
					}
				};
				builder.setCancelOnTouchOutside(true);
				builder.show();
				popupWindow.dismiss();
			}
		});

		popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),Gravity.BOTTOM,0,0);

		// The two rows move by different distances and durations (24 over 250 and 250 ms, 35 over
		// 400 and 350 ms), so they do not move in step.
		animateSlide(layout_phone, 24, 250, 250);
		animateSlide(layout_udesk,35,400,350);
		/**
		 * 设置背景色虚化
		 */
		final WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
		attributes.alpha = 0.7f;
		final Window window = getActivity().getWindow();
		window.setAttributes(attributes);


		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
			@Override
			public void onDismiss() {
				attributes.alpha = 1f;
				window.setAttributes(attributes);
			}
		});
	}

	/**
	 * ACTION_CALL places the call directly instead of opening the dialer; the "0100" event is
	 * recorded first.
	 */
	private void dialPhone(String digits){
		UmengUtils.recordEvent(getActivity(),"0100");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + digits));
		startActivity(intent);
	}

	/**
	 * oa3 moves the layout up by value pixels over time1 ms, and its end listener then starts oa1
	 * to bring it back over time2 ms. Each end listener removes its own listeners, so each call
	 * runs the rise and fall once.
	 */
	private void animateSlide(final LinearLayout layout,final float value,final int time1,final int time2) {
		final ObjectAnimator oa1 = ObjectAnimator.ofFloat(layout,
				"translationY", -value,0);
		final ObjectAnimator oa3 = ObjectAnimator.ofFloat(layout,
				"translationY", 0,-value);
		oa3.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				oa1.setDuration(time2).start();
				oa3.removeAllListeners();
				oa3.cancel();
			}
		});
		oa1.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				oa1.removeAllListeners();
				oa1.cancel();
			}
		});
		oa3.setDuration(time1).start();
	}




	/*******************************************************************************************
	 * 下面是关于修改头像的各种逻辑
	 *******************************************************************************************/


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 仅处理成功返回的结果
		if (resultCode == Activity.RESULT_OK) {
			// Only RESULT_OK results reach handlePickResult; super.onActivityResult is still
			// called for every result.
			handlePickResult(requestCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Request code 2 takes the gallery Uri from data, code 1 crops imageUri, and code 3 receives
	 * the cropped bitmap. Codes 1 and 2 both lead to cropImage, whose result comes back here as
	 * code 3.
	 */
	private void handlePickResult(int requestCode, Intent data){
		if (requestCode == 2) {
			if (data == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}

			imageUri = data.getData();
			if (imageUri == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			cropImage(imageUri);
		}
		// 如果是我要启动系统的拍照程序
		if (requestCode == 1) {
			if (brand.equals("samsung")) {
				imageUri = data.getData();
			}
			if (imageUri == null) {
				Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			cropImage(imageUri);
		}

		// 如果是裁剪出来的
		if (requestCode == 3) {
			Bundle extras = data.getExtras();
			if (extras != null) {

				Bitmap photo = extras.getParcelable("data");
				if (photo == null) {
					Toast.makeText(getActivity(), "选择图片文件出错", Toast.LENGTH_LONG).show();
					return;
				}

				// The file name is "hy" plus month, day, 12-hour hour, minute and second; a file
				// of the same name is deleted and created again.
				String currentTime = new SimpleDateFormat("MMddhhmmss")
						.format(new Date());
				String fileName = "hy" + currentTime + ".jpg";
				File file = new File(CacheStorage.getCacheDirectory(mContext), fileName);
				if (file.exists()) {
					file.delete();
				}

				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					assert photo != null;
					// Writes the bitmap as JPEG at quality 100, then loads the avatar from the
					// saved file.
					photo.compress(Bitmap.CompressFormat.JPEG, 100,
							new FileOutputStream(file));

					headImg.setImageBitmap(ImageUtil.loadBitmap(file
							.getAbsolutePath()));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// The bitmap is recycled after it has been written and displayed; the file is then
				// uploaded.
				photo.recycle();
				uploadHeadImg(file);
			}
		}
	}

	/**
	 * Wraps the single file in an array for the interactor's upload call.
	 */
	public void uploadHeadImg(File file){
		File[] files = {file};
		accountDetailInteractor.uploadHeadImg(files);
	}


	/**
	 * 裁剪图像
	 *
	 * @param uri 裁剪源图片
	 */
	private void cropImage(Uri uri) {
		// Asks for a square 300 by 300 crop returned as a bitmap in the "data" extra, which
		// handlePickResult reads under request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}


	@Override
	public void setUploadHeadImgSuccess(JSONObject object) {
		// The new avatar URL is read from data.path. The account is refreshed whenever the object
		// is non-null, even when no path came back.
		if( object != null){
			JSONObject data = object.optJSONObject("data");
			String path = data != null ? data.optString("path","") : "";
			if(path != null && !path.equals("")){
				Glide.with(getActivity()).load(path)
						.into(headImg);
			}
			refreshAccount(false);
		}
	}

	/**
	 * 呼吸动画
	 */
	private void playAchieveAnimation(View view) {
		// Any one of the four animators still running counts as playing, so a reload does not
		// start a second loop.
		boolean isAnimationPlaying = false;
		if (scaleXShrink != null && scaleXShrink.isRunning()) {
			isAnimationPlaying = true;
		}
		if (scaleXGrow != null && scaleXGrow.isRunning()) {
			isAnimationPlaying = true;
		}
		if (scaleYShrink != null && scaleYShrink.isRunning()) {
			isAnimationPlaying = true;
		}
		if (scaleYGrow != null && scaleYGrow.isRunning()) {
			isAnimationPlaying = true;
		}
		if (!isAnimationPlaying) {
			// Each half scales between 1.04 and 0.97 in 700 ms. Only the X animators have
			// listeners: the end of the X shrink starts both grow animators, and the end of the X
			// grow starts both shrink animators, so the loop repeats.
			float SCALE_MAX = 1.04f;
			float SCALE_MIN = 0.97f;
			scaleXShrink = ObjectAnimator.ofFloat(view, "scaleX",
					SCALE_MAX, SCALE_MIN);
			scaleYShrink = ObjectAnimator.ofFloat(view, "scaleY",
					SCALE_MAX, SCALE_MIN);
			scaleXGrow = ObjectAnimator.ofFloat(view, "scaleX",
					SCALE_MIN, SCALE_MAX);
			scaleYGrow = ObjectAnimator.ofFloat(view, "scaleY",
					SCALE_MIN, SCALE_MAX);
			scaleXShrink.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					scaleXGrow.setDuration(700).start();
					scaleYGrow.setDuration(700).start();
				}
			});
			scaleXGrow.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					scaleXShrink.setDuration(700).start();
					scaleYShrink.setDuration(700).start();
				}
			});
			scaleXShrink.setDuration(700).start();
			scaleYShrink.setDuration(700).start();
		} else {
			DebugUtil.logError("playAchieveAnimatino 不再重复播放");
		}
	}


	/**
	 * 停止动效
	 */
	private void stopAchieveAnimation() {
		// Removing the listeners lets the current half finish without starting the next one, so
		// the avatar stops at whichever scale that half ends on.
		if (scaleXShrink != null && scaleXGrow != null) {
			scaleXShrink.removeAllListeners();
			scaleXGrow.removeAllListeners();
		}
	}

	private void openCustomerChat(){
		UmengUtils.recordEvent(getActivity(),"0100");
		// The token is the MD5 of the phone, or null when there is no phone. The nickname is
		// "SDK用户_" plus name, "_" and phone, or "SDK用户_" plus phone when there is no name. The
		// info is sent before UdeskChatActivity is started on the shared intent.
		if (null != accountInfo) {
			String sdkToken = null;
			String nickName = "";
			if(!TextUtils.isEmpty(accountInfo.getPhone())){
				sdkToken = CommonUtil.md5(accountInfo.getPhone());
			}

			if (!TextUtils.isEmpty(accountInfo.getName())) {
				nickName = "SDK用户_" + accountInfo.getName() + "_" + accountInfo.getPhone();
			}else{
				nickName = "SDK用户_" + accountInfo.getPhone();
			}
			Map<String, String> info = new HashMap<String, String>();
			info.put("sdk_token", sdkToken);
			info.put("nick_name", nickName);
			info.put("email", null);//用户的邮箱
			info.put("cellphone", accountInfo.getPhone());//用户的电话
			info.put("description", "这填写的是描述信息");

			//上传个人信息
			UdeskSDKManager.getInstance().setUserInfo(mContext, sdkToken, info);
			UdeskSDKManager.getInstance().setCustomerUrl(accountInfo.getImgPath());
			//进入聊天界面
			intent.setClass(mContext, UdeskChatActivity.class);
			startActivity(intent);

		} else {
			// Before the account has loaded there is no user info, so the user is told to retry or
			// call instead.
			MyToast.showToast(getContext(),"正在维护，请稍候重试或拨打客服电话");
		}
	}

}
