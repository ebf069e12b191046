/*
 * Footer view for LoadMoreRecyclerView that inflates its layout, keeps its content, progress and
 * hint views, and maps a state code to what is shown. The pull distance is stored as the content
 * view's bottom margin, and its height switches between 0 when collapsed and wrap-content when
 * expanded.
 */
package com.welberel.financing.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;

public class RecyclerViewFooter extends LinearLayout {
	private View contentView;
	private View progressBar;
	private TextView hintView;
	// 当前 footer 状态，所有实例共用
	public static int state = 4;
	private Context context;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
	public final static int STATE_THE_END = 3;
	public final static int STATE_THE_END_PART = 4;

	public RecyclerViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setState(int state) {
		this.state = state;
		Log.e("tag","current_state-->"+this.state);

		// Every call hides both views and expands first, so each state turns on only what it
		// needs. A value outside 0 to 4 leaves an empty expanded footer.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);

		this.expand();
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (state == STATE_NORMAL) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}else if(state == STATE_THE_END){
			this.collapse();
		}else if(state == STATE_THE_END_PART){
			this.collapse();
		}
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored, so the margin never goes below 0.
		if (height < 0)
			return;
		// The content view's params must be the LinearLayout.LayoutParams type inherited here, or
		// the cast throws.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	public void collapse() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// Only the height changes; the bottom margin is kept.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public void expand() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 初始化
	 */
	private void initView(Context context) {
		this.context = context;
		// 初始化底部布局
		LinearLayout footerView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(footerView);
		footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		contentView = footerView.findViewById(R.id.xlistview_footer_content);
		progressBar = footerView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		// 默认隐藏footer
		collapse();
	}

}
