/*
 * A WebView that classifies each scroll change as reaching the bottom, at the top, or in between,
 * and forwards it to OnScrollChangeListener. scrollListener is used without a null check, so it
 * must be set before the page scrolls.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class TransparentTitleWebView extends WebView {
	public OnScrollChangeListener scrollListener;
	
	public TransparentTitleWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TransparentTitleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransparentTitleWebView(Context context) {
		super(context);
	}
	
	/**
	 * 当WebView滚动时调用该方法，判断webview是滚动到底部、顶部还是正在滚动，并通知监听器。
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The rendered content height is the content height times the scale. Example: content 1000
		// at scale 2 is 2000; height 800 with scrollY 1200 differs by 0, so this counts as the
		// bottom. Bottom is tested first, so it wins even when scrollY is 0.
		if (Math.abs((getContentHeight() * getScale()) - (getHeight() + getScrollY())) < 1f) {
			scrollListener.onScrollBottom(l, t, oldl, oldt);
		} else if(getScrollY() == 0){
			scrollListener.onScrollTop(l, t, oldl, oldt);
		}else{
			scrollListener.onScrolling(l, t, oldl, oldt);
		}
	}

	public void setOnScrollChangeListener(OnScrollChangeListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface OnScrollChangeListener {
		void onScrollBottom(int l, int t, int oldl, int oldt);
		void onScrollTop(int l, int t, int oldl, int oldt);
		void onScrolling(int l, int t, int oldl, int oldt);
	}

}
