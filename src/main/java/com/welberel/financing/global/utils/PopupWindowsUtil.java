/*
 * Full-screen popup overlays that build and show themselves inside their constructors. Each
 * constructor inflates its own layout, fills in any text it was given, fades the content in over
 * 400 ms, and shows the window at the bottom of the given parent. Two of the constructors also
 * give the content a blurred image background through setBlurredBackground. In all three, tapping
 * the close image fades the content out over 400 ms and dismisses the window only when that fade
 * ends.
 */
package com.welberel.financing.global.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.view.BlurUtil;

public class PopupWindowsUtil extends PopupWindow {
	/**
	 * Single-text variant: str goes into fastblur_tv, and the content sits over the blurred
	 * background.
	 */
	public PopupWindowsUtil(final Context mContext, View parent ,String str){
		final View view = View.inflate(mContext, R.layout.activity_rule_qiandao, null); 
		setBlurredBackground(mContext,view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		TextView tv = (TextView) view.findViewById(R.id.fastblur_tv);
		tv.setText(str);
		// The fade-in starts before showAtLocation runs, so the window appears while the 400 ms
		// fade from alpha 0 is still under way.
		ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(400)
		.start();
		this.setFocusable(true); 
		this.setOutsideTouchable(true); 
		this.setContentView(view);
		// With MATCH_PARENT width and height, Gravity.BOTTOM and zero offsets, the popup covers
		// the whole window that holds parent; parent only supplies that window.
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0); 
		this.update(); 
		ImageView close = (ImageView) view.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					// A new animator is built on each tap. Its end listener removes itself before
					// calling dismiss, so the popup closes only after the 400 ms fade-out
					// finishes.
					final ObjectAnimator animator = ObjectAnimator
							.ofFloat(view, "alpha", 1, 0);
					animator.addListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator arg0) {
							super.onAnimationEnd(arg0);

							animator.removeAllListeners();
							
							dismiss();
						}

					});
					animator.setDuration(400).start();
			}
		});
	}
	
	/**
	 * Decodes img_rule_bg, passes it through BlurUtil.blurBitmap with 25, and wraps the result in
	 * a drawable. The background is set through view.post, so it is applied later on the UI
	 * thread's queue rather than inside the constructor.
	 */
	private static void setBlurredBackground(Context context, final View view) {
		// 获取需要高斯模糊的图片
		Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.img_rule_bg);
		// 调用高斯模糊算法处理
		Bitmap bitmap = BlurUtil.blurBitmap(context, mBitmap, 25);
		// The one-argument BitmapDrawable constructor takes no Resources, so the bitmap is drawn
		// without density scaling.
		final Drawable bg = new BitmapDrawable(bitmap);
		view.post(new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				view.setBackgroundDrawable(bg);
			}
		});
	}

	/**
	 * No-text variant: loads activity_rule_active and runs both the fade_ins view animation and
	 * the alpha animator on the same view.
	 */
	public PopupWindowsUtil(final Activity mContext, View parent){
		final View view = View.inflate(mContext, R.layout.activity_rule_active, null); 
		Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.fade_ins);//加载动画资源文件
		view.startAnimation(animation); //开始动画
		setBlurredBackground(mContext,view);
		ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(400)
		.start();
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true); 
		this.setOutsideTouchable(true); 
		this.setContentView(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0); 
		this.update(); 
		ImageView close = (ImageView) view.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					final ObjectAnimator animator = ObjectAnimator
							.ofFloat(view, "alpha", 1, 0);
					animator.addListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator arg0) {
							super.onAnimationEnd(arg0);

							animator.removeAllListeners();
							
							dismiss();
						}

					});
					animator.setDuration(400).start();
			}
		});
	}
	
	/**
	 * Variant without a blurred background: str fills the text view and stre fills
	 * activiticenter_notice_title.
	 */
	public PopupWindowsUtil(Activity mContext, View parent,String str,String stre){
		final View view = View.inflate(mContext, R.layout.activity_rule_jiaxika, null); 
		TextView tv = (TextView) view.findViewById(R.id.text);
		TextView tv1 = (TextView) view.findViewById(R.id.activiticenter_notice_title);
		tv.setText(str);
		tv1.setText(stre);
		Animation animation = AnimationUtils.loadAnimation(mContext,
                R.anim.fade_ins);//加载动画资源文件
		view.startAnimation(animation); //开始动画
		ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(400)
		.start();
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true); 
		this.setOutsideTouchable(true); 
		this.setContentView(view);
		
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0); 
		this.update(); 
		ImageView close = (ImageView) view.findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					final ObjectAnimator animator = ObjectAnimator
							.ofFloat(view, "alpha", 1, 0);
					animator.addListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd(Animator arg0) {
							super.onAnimationEnd(arg0);

							animator.removeAllListeners();
							
							dismiss();
						}

					});
					animator.setDuration(400).start();
			}
		});
	}
	
}
