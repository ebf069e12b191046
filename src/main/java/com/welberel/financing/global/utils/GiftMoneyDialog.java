/*
 * Builds one of seven red-envelope style dialogs, chosen by the integer type given to the
 * constructor: onCreate reads type and calls one setup method that inflates a layout, binds views
 * and registers listeners. Callers store data through the chained setters before the first show,
 * because each setup method reads those fields only once, inside onCreate. Most button taps arrive
 * at onClick, which identifies the view by reference and calls the empty hooks onConfirm or
 * onClose, usually followed by dismiss. The rotating lights, the spinning pick button and the
 * loading circle are animations that end either by dismissing the dialog or by calling the
 * onLoadingEnd hook.
 */
package com.welberel.financing.global.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.main.account.accountdetail.RoundImageView;

public class GiftMoneyDialog extends AlertDialog implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	Context context;
	/**
	 * Selects the layout in onCreate (1 send, 2 simple pick, 3 pick with picker info, 4 searching,
	 * 5 search loaded, 6 character card, 7 system gift) and the window animation in show; any
	 * other value leaves the dialog without a content view.
	 */
	int type;
	/**
	 * Points at the background layout for types 1, 2 and 3; for types 2 and 3 it stays null when
	 * the required setter data was missing.
	 */
	public RelativeLayout rootLayout;
	float offsetX;
	float offsetY;
	// send
	RelativeLayout sendBackground;
	TextView sendButton;
	ImageView closeButton;
	RelativeLayout closeParent;

	// pick
	RelativeLayout pickBgLayout;
	RelativeLayout pickBgLayout2;
	RoundImageView headImage;
	TextView pickButton;
	TextView pickButton2;
	TextView pickerNameView;
	LinearLayout pickButton2Parent;

	TextView reloadView;

	RelativeLayout loadedLayout;
	ImageView pickClose;
	RelativeLayout closeLayout;
	String headUrl;
	String pickerName;

	RelativeLayout loadingLayout;
	ImageView loadingIcon;
	TextView loadingTipView;
	/**
	 * Default tip text, replaced through setLoadingTexts or setLoadingTip.
	 */
	String loadingTip = "红包君正整装待发";
	String chineseText;

	// 系统赠送
	public ImageView light1;
	ImageView light2;
	public HorizontalScrollView rootView;
	public ImageView pickImage;
	public ImageView pickBackground;
	public TextView titleView;
	public TextView contentView;
	String reloadingText;
	String titleText;
	String contentText;
	Drawable pickBackgroundDrawable;
	String pressedUrl;
	String normalUrl;
	String pickerHeadUrl;
	String pickerNameText;
	String pickerTipSecond;
	String pickerTipFirst;
	/**
	 * Holds the animator created by the latest startRotation call; onDismiss cancels it.
	 */
	ObjectAnimator rotationAnimator;

	public GiftMoneyDialog(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Type 7 stretches the window to the full screen width before its layout is set.
		if (7 == type) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.width = CommonUtil.getScreenWidth(getContext()
					.getApplicationContext());
			getWindow().setAttributes(attrs);
		}
		// A transparent window background lets the layout's own shape show without the default
		// dialog frame.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Outside touches do not cancel by default; the search and picker-info setups switch this
		// back on.
		setCanceledOnTouchOutside(false);
		switch (type) {
		case 1:
			setupSendDialog();
			break;
		case 2:
			setupPickDialogSimple();
			break;
		case 3:
			setupPickDialog();
			break;
		case 4:
			setupSearchDialog();
			// Type 4 starts the loading circle as soon as its views exist; show restarts it on
			// later shows.
			startLoadingAnimation();
			break;
		case 5:
			setupSearchLoaded();
			break;
		case 6:
			setupMiddleAutumnDialog();
			break;
		case 7:
			setupSysGiftDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置系统赠送通知
	 */
	public GiftMoneyDialog setTitleAndImage(String title, String content,
			Drawable drawable, String pressedUrl, String normalUrl) {
		// Read only in setupSysGiftDialog during onCreate, so these values must be set before the
		// first show; later calls do not update views that are already built.
		this.titleText = title;
		this.contentText = content;
		this.pickBackgroundDrawable = drawable;
		this.pressedUrl = pressedUrl;
		this.normalUrl = normalUrl;
		return this;
	}

	/**
	 * 设置简单的抢红包提示
	 */
	public GiftMoneyDialog setHeadAndName(String head, String name) {
		// Both values must be non-null before the first show, or setupPickDialogSimple sets no
		// content view.
		headUrl = head;
		pickerName = name;
		return this;
	}

	/**
	 * redbag pickdialog
	 */
	public GiftMoneyDialog setPickerInfo(String head, String pickName, String tipSecond, String tipFirst) {
		// pickName must be non-null before the first show, or setupPickDialog binds none of its
		// views.
		pickerHeadUrl = head;
		this.pickerNameText = pickName;
		this.pickerTipSecond = tipSecond;
		this.pickerTipFirst = tipFirst;
		return this;
	}

	public GiftMoneyDialog setLoadingTexts(String loadingTip, String reloading) {
		// The tip appears when the loading animation ends; the reload text is applied only by
		// setupSearchLoaded.
		this.loadingTip = loadingTip;
		this.reloadingText = reloading;
		return this;
	}

	@Override
	public void show() {
		// Types 1 to 3 get an enter and exit window animation; type 4 restarts the loading circle
		// once its icon has been bound.
		switch (type) {
		case 1:
		case 2:
		case 3:
			getWindow().setWindowAnimations(R.style.dialogWindowAnim);
			break;
		case 4:
			if (loadingIcon != null) {
				startLoadingAnimation();
			}
			break;
		default:
			break;
		}
		// The context must be an AppActivity, or the cast throws ClassCastException; the dialog is
		// shown only while that activity is not finishing.
		AppActivity actca = (AppActivity) this.context;
		if (actca != null && !actca.isFinishing())
			super.show();
	}

	/**
	 * 搜索中的转圈动画，结束后显示提示文字
	 */
	public void startLoadingAnimation() {
		// Duration 1000 ms with repeat count 1 runs the circle twice, so onAnimationEnd fires
		// about 2 s after the start. loadingIcon must already be bound, which happens only for
		// types 4 and 5.
		CircleAnimation circleAnimation = new CircleAnimation(50);
		circleAnimation.setDuration(1000);
		circleAnimation.setRepeatCount(1);
		circleAnimation.setInterpolator(new LinearInterpolator());
		circleAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The hook runs before the tip text is set, so text that the hook puts into
				// loadingTipView is replaced by loadingTip.
				onLoadingEnd();
				GiftMoneyDialog.this.loadingTipView.setText(GiftMoneyDialog.this.loadingTip);
			}
		});
		loadingIcon.startAnimation(circleAnimation);
	}

	public TextView getReloadView() {
		return reloadView;
	}

	public TextView getLoadingTipView() {
		return loadingTipView;
	}

	public void showLoadedState() {
		// Needs the views from setupSearchDialog; for any other type these fields are null and
		// this throws.
		loadingLayout.setVisibility(View.GONE);
		loadedLayout.setVisibility(View.VISIBLE);
		loadingIcon.clearAnimation();
	}

	public void showLoadingState() {
		// show comes first because the first show runs onCreate, which is where the search layouts
		// are bound.
		show();
		loadingLayout.setVisibility(View.VISIBLE);
		loadedLayout.setVisibility(View.GONE);
		startLoadingAnimation();
	}

	/**
	 * 系统赠送三色变钱
	 */
	private void setupSysGiftDialog() {
		// titleText, contentText and the image fields must already be set through
		// setTitleAndImage, because they are read here.
		setContentView(R.layout.dialog_haixiang_sys_giftmoney2);
		this.light1 = (ImageView) findViewById(R.id.iv_light1);
		this.light2 = (ImageView) findViewById(R.id.iv_light2);
		this.rootView = (HorizontalScrollView) findViewById(R.id.rl_rootview);
		this.pickImage = (ImageView) findViewById(R.id.iv_sys_giftmoney_pick);
		this.pickBackground = (ImageView) findViewById(R.id.iv_bg_sys_giftmoney_pick);
		this.titleView = (TextView) findViewById(R.id.tv_sys_title);
		this.contentView = (TextView) findViewById(R.id.tv_sys_content);
		titleView.setText(titleText);
		contentView.setText(contentText);
		if (pickBackgroundDrawable != null)
			pickBackground.setImageDrawable(pickBackgroundDrawable);
		// A state drawable is built only when both URLs are non-empty; otherwise pickImage keeps
		// the image from the layout.
		if (!TextUtils.isEmpty(pressedUrl) && !TextUtils.isEmpty(normalUrl)) {
			setPressableImage(pickImage, pressedUrl, normalUrl);
		}
		// In onClick, pickImage confirms and dismisses, light2 only dismisses, and pickBackground
		// does nothing.
		pickImage.setOnClickListener(this);
		pickBackground.setOnClickListener(this);
		light2.setOnClickListener(this);
		// The two lights turn in opposite directions at the same speed.
		startRotation(light1, true);
		startRotation(light2, false);
		// Registering this class lets onDismiss cancel the rotation; no other type registers it.
		setOnDismissListener(this);
	}

	/**
	 * 动态的添加pressedstate和normalstate
	 */
	public void setPressableImage(final ImageView imageView,
			final String pressedUrl, final String normalUrl) {

		// Both asynchronous Glide loads add their image to this one drawable, and each callback
		// sets it on the view again so the new state takes effect.
		final StateListDrawable stateDrawable = new StateListDrawable();
		// Loading through the application context ties the request to the application rather than
		// to the activity.
		Glide.with(context.getApplicationContext()).load(pressedUrl).dontAnimate().into(
				new SimpleTarget<GlideDrawable>() {
					
					@Override
					public void onResourceReady(GlideDrawable resource,
							GlideAnimation<? super GlideDrawable> glideAnimation) {
						// Added with state_pressed, so this image is selected while the view is
						// held down.
						stateDrawable.addState(new int[]{android.R.attr.state_pressed} ,resource);
						imageView.setImageDrawable(stateDrawable);
					}
				});
		Glide.with(context.getApplicationContext()).load(normalUrl).dontAnimate().into(
				new SimpleTarget<GlideDrawable>() {
					
					@Override
					public void onResourceReady(GlideDrawable resource,
							GlideAnimation<? super GlideDrawable> glideAnimation) {
						// An empty state set matches every state, so this image serves as the
						// normal image.
						stateDrawable.addState(new int[]{} ,resource);
						imageView.setImageDrawable(stateDrawable);
					}
				});
		// The still-empty drawable is set at once, so the view already holds the object that the
		// callbacks fill.
		imageView.setImageDrawable(stateDrawable);
	}

	/**
	 * 设置中秋红包的对话框
	 */
	private void setupMiddleAutumnDialog() {
		// Both buttons call their hook and then dismiss; chineseText is copied into the character
		// view.
		setContentView(R.layout.activity_giftmoney_middle_autumn_dialog);
		TextView long_result = (TextView) findViewById(R.id.gift_money_chinese_character);
		long_result.setText(chineseText);
		TextView tvtoMiddleAutumn = (TextView) findViewById(R.id.gift_money_tv_tomiddle_autumn);
		tvtoMiddleAutumn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GiftMoneyDialog.this.onClose();
				GiftMoneyDialog.this.dismiss();
			}
		});
		TextView tvtake = (TextView) findViewById(R.id.gift_money_tv_take_charactor);
		tvtake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GiftMoneyDialog.this.onConfirm();
				GiftMoneyDialog.this.dismiss();
			}
		});
	}

	private void setupSearchLoaded() {
		// Reuses the search layout and then switches straight to the loaded state, without running
		// the loading animation.
		setupSearchDialog();
		loadingTipView.setText(loadingTip);
		reloadView.setText(reloadingText);
		loadingLayout.setVisibility(View.GONE);
		loadedLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 预抢的红包
	 */
	private void setupSearchDialog() {
		setContentView(R.layout.activity_giftmoney_search_dialog);
		loadedLayout = (RelativeLayout) findViewById(R.id.giftmoney_search_loaded_alreay);
		loadedLayout.setVisibility(View.GONE);
		loadingLayout = (RelativeLayout) findViewById(R.id.giftmoney_search_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingIcon = (ImageView) findViewById(R.id.giftmoney_search_loading_icon);
		loadingTipView = (TextView) findViewById(R.id.search_loading_tip3);
		reloadView = (TextView) findViewById(R.id.giftmoney_reloading);
		// A reload tap calls onConfirm but does not dismiss, so a retry keeps the dialog open.
		reloadView.setOnClickListener(this);
		// Dialog.cancel also dismisses, so an outside touch reaches onClose through both listeners
		// below; an onClose override should tolerate repeated calls.
		setCanceledOnTouchOutside(true);
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				onClose();
			}
		});
		setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				onClose();

			}
		});
		closeLayout = (RelativeLayout) findViewById(R.id.giftmoney_search_close_parent);
		closeLayout.setOnClickListener(this);
	}

	/**
	 * 抢红包对话框
	 */
	private void setupPickDialog() {
		setContentView(R.layout.activity_giftmoney_pick_dialog);
		// Without picker info the layout shows its default contents with no listeners, and
		// rootLayout stays null.
		if (pickerNameText != null) {
			setCanceledOnTouchOutside(true);
			pickBgLayout = (RelativeLayout) findViewById(R.id.gift_money_pick_rela_bg);
			rootLayout = pickBgLayout;
			pickButton = (TextView) findViewById(R.id.gift_money_tv_pick);
			pickerNameView = (TextView) findViewById(R.id.gift_money_pick_dialog_name);
			pickButton2 = (TextView) findViewById(R.id.gift_money_tv_pick2);
			pickButton2Parent = (LinearLayout) findViewById(R.id.gift_money_tv_pick2_parent);
			TextView tip2 = (TextView) findViewById(R.id.gift_money_pick2_name_tip);
			TextView tip3 = (TextView) findViewById(R.id.gift_money_pick_name_tip);
			headImage = (RoundImageView) findViewById(R.id.gift_money_pick_head);
			if (pickerHeadUrl != null && pickerHeadUrl.length() > 0) {
				Glide.with(context).load(pickerHeadUrl).into(headImage);
			}
			pickClose = (ImageView) findViewById(R.id.gift_money_pick_iv_close);
			closeLayout = (RelativeLayout) findViewById(R.id.gift_money_pick_iv_close_rela);
			pickButton2.setTextColor(context.getResources().getColor(R.color.yellow_FFA412));
			tip3.setTextColor(context.getResources().getColor(R.color.white));
			// The second button and both tips become visible; the first pick button is made
			// INVISIBLE, so it still takes up layout space, and here picking confirms and
			// dismisses without a spin.
			pickButton2.setVisibility(View.VISIBLE);
			pickButton2Parent.setVisibility(View.VISIBLE);
			tip2.setVisibility(View.VISIBLE);
			tip3.setVisibility(View.VISIBLE);
			pickButton.setVisibility(View.INVISIBLE);
			tip2.setText(pickerTipSecond);
			tip3.setText(pickerTipFirst);
			pickerNameView.setText(pickerNameText);
			pickClose.setOnClickListener(this);
			closeLayout.setOnClickListener(this);
			pickButton2.setOnClickListener(this);
		}
	}

	/**
	 * 抢红包弹出简单对话框
	 */
	private void setupPickDialogSimple() {
		// Unlike type 3, no content view is set at all when either value is missing; here
		// pickButton starts startSpin.
		if (headUrl != null && pickerName != null) {
			setContentView(R.layout.activity_giftmoney_pick_dialog);
			pickBgLayout2 = (RelativeLayout) findViewById(R.id.gift_money_pick_rela_bg);
			rootLayout = pickBgLayout2;
			pickButton = (TextView) findViewById(R.id.gift_money_tv_pick);
			pickerNameView = (TextView) findViewById(R.id.gift_money_pick_dialog_name);
			headImage = (RoundImageView) findViewById(R.id.gift_money_pick_head);
			if (headUrl != null && headUrl.length() > 0)
				Glide.with(context).load(headUrl).into(headImage);
			pickClose = (ImageView) findViewById(R.id.gift_money_pick_iv_close);
			closeLayout = (RelativeLayout) findViewById(R.id.gift_money_pick_iv_close_rela);
			pickerNameView.setText(pickerName);
			pickButton.setOnClickListener(this);
			pickClose.setOnClickListener(this);
			closeLayout.setOnClickListener(this);
		}
	}

	private void setupSendDialog() {
		setContentView(R.layout.activity_giftmoney_send_dialog);
		sendBackground = (RelativeLayout) findViewById(R.id.gift_money_send_rela_bg);
		// closeParent, not closeButton, receives the listener, so taps on the close area come
		// through the parent.
		rootLayout = sendBackground;
		sendButton = (TextView) findViewById(R.id.gift_money_tv_send);
		closeButton = (ImageView) findViewById(R.id.gift_money_iv_close);
		closeParent = (RelativeLayout) findViewById(R.id.gift_money_iv_close_parent);

		sendButton.setOnClickListener(this);
		closeParent.setOnClickListener(this);
	}

	/**
	 * 抢红包是否取消
	 */
	public boolean stopRequested;
	/**
	 * 抢红包是否正在转动
	 */
	public boolean isSpinning;

	/**
	 * The flag is read when the first turn ends and on each repeat of the second animator, so the
	 * stop takes effect at the next full turn.
	 */
	public void requestStop() {
		this.stopRequested = true;
	}

	public void startSpin() {
		// A single 1000 ms Y-axis turn of pickButton. If no stop was requested when it ends, a
		// second animator repeats the turn 200 more times, which is 201 runs or about 201 s, and
		// the dialog dismisses when that animator ends.
		final PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat(
				"rotationY", 0, 360f);
		final ObjectAnimator launchAnimator = ObjectAnimator
				.ofPropertyValuesHolder(pickButton, pvh);
		launchAnimator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// isSpinning covers only the first one-second turn, because it is cleared here
				// while the second animator may still be running.
				isSpinning = false;
				if (stopRequested) {
					// 结束动画
					pickButton.clearAnimation();
					dismiss();
					animation.cancel();
				} else {
					final PropertyValuesHolder pvh = PropertyValuesHolder
							.ofFloat("rotationY", 0, 360f);
					final ObjectAnimator launchAnimator2 = ObjectAnimator
							.ofPropertyValuesHolder(pickButton, pvh);
					launchAnimator2.addListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationRepeat(Animator animation) {
							super.onAnimationRepeat(animation);
							if (stopRequested) {
								// 结束动画
								pickButton.clearAnimation();
								dismiss();
								launchAnimator2.cancel();
							}
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							pickButton.clearAnimation();
							dismiss();
						}
					});
					// Each repeat is a chance to honor requestStop, so after the first turn a stop
					// takes at most one second.
					launchAnimator2.setRepeatCount(200);
					launchAnimator2.setDuration(1000).start();
				}
			};
		});
		launchAnimator.setDuration(1000).start();
		isSpinning = true;
		// The button stays unclickable so that repeated taps cannot start overlapping spins;
		// nothing in this class clickable again.
		pickButton.setClickable(false);
	}

	private void startRotation(View v, boolean clockWise) {
		if (clockWise) {
			// 11700 ms per turn with repeat count 16 gives 17 turns, 198900 ms or about 199 s,
			// after which the end listener dismisses the dialog.
			rotationAnimator = ObjectAnimator.ofFloat(v, "rotation",
					new float[] { 0, 360 });
		} else {
			rotationAnimator = ObjectAnimator.ofFloat(v, "rotation",
					new float[] { 0, -360 });
		}
		rotationAnimator.setRepeatMode(Animation.INFINITE);
		rotationAnimator.setInterpolator(new LinearInterpolator());
		rotationAnimator.setDuration(11700);
		rotationAnimator.setRepeatCount(16);
		rotationAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				dismiss();
			}
		});
		rotationAnimator.start();
	}

	/**
	 * These three hooks do nothing in this class; the behavior comes from overriding them in a
	 * subclass.
	 */
	public void onClose() {

	}

	public void onLoadingEnd() {

	}

	public void onConfirm() {

	}

	public void resetAndDismiss() {
		// The null check lets this run for types that never created loadingIcon.
		if (loadingIcon != null)
			loadingIcon.clearAnimation();
		dismiss();
	}

	@Override
	public void onClick(final View view) {
		// 发红包
		if (view == sendButton) {

			onConfirm();
			dismiss();

		} else if (view == closeButton || view == closeLayout
				|| view == closeParent) {
			onClose();
			dismiss();
		} else if (view == pickClose) {
			onClose();
			dismiss();
		} else if (view == pickButton) {
			// Each new tap on the pick button records an event, clears any earlier stop request so
			// that an old request cannot end the new spin after one turn, and then starts the
			// spin.
			UmengUtils.recordEvent(context, "070");
			this.stopRequested = false;
			onConfirm();
			this.startSpin();

		} else if (view == pickButton2) {
			onConfirm();
			dismiss();
		} else if (view == reloadView) {
			// Confirms without dismissing, so the dialog stays up while the reload runs.
			onConfirm();
		} else if (view == pickImage) {
			onConfirm();
			this.dismiss();
		} else if (view == light2) {
			this.dismiss();
		} else if (view == this.pickBackground) {

		}
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public void setLoadingTip(String loadingTip) {
		this.loadingTip = loadingTip;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs only for type 7, the only type that registers this listener.
		if (rotationAnimator != null) {
			rotationAnimator.cancel();
		}
	}

}
