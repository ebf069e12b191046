/*
 * Runs a four-page intro carousel inside one screen. A horizontal swipe on the activity moves
 * pageIndex forward or back, and each move swaps in the matching pair of page images, replays
 * their fade and scale animations and repaints four indicator dots. On the last page comeView
 * appears with a click listener that leaves the intro.
 */
package com.welberel.financing.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {
	
	
	private ImageView lastView;
	private ImageView dot0;
	private ImageView dot1;
	private ImageView dot2;
	private ImageView dot3;
	private ImageView textView;
	private ImageView imageView;
	ImageView xiaoguoView;
	private RelativeLayout animLayout;
	protected Animation fadeAnim;
	protected Animation fadeAnim3;
	protected Animation scaleAnim;
	private TextView comeView;
	protected Animation slideAnim;
	/**
	 * Page images for imageView; its length, four, is the number of pages and the bound used to
	 * clamp pageIndex.
	 */
	private int[] openImageIds;
	/**
	 * Page images for textView, read at the same index as openImageIds, so both arrays must keep
	 * the same length.
	 */
	private int[] walkthroughImageIds;
	/**
	 * Finger-down and finger-up positions in pixels, compared in onTouchEvent to tell a swipe's
	 * direction.
	 */
	float downX=0;
	float upX=0;
	float downY=0;
	float upY=0;
	/**
	 * Page on screen, kept within 0 to 3 by the clamps in startGestureVerify and
	 * registerHomeKeyReceiver.
	 */
	int pageIndex = 0;
	/**
	 * Dots in page order, so dots.get(i) belongs to page i; updateDots reads indices 0 to 3.
	 */
	List<View> dots = new ArrayList<View>();
	List<View> pageViews = new ArrayList<View>();

	@Override
	protected void bindViews() {
	}


	@Override
	protected void bindListeners() {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void onTitleRightClick() {
		
	}
	private void initPage() {
		
		lastView = (ImageView) findViewById(R.id.imageview_last);
		imageView=(ImageView)findViewById(R.id.image_view);
		xiaoguoView = (ImageView) findViewById(R.id.xiaoguo_iv);
		dot0 = (ImageView) findViewById(R.id.view0_iv);
		dot1 = (ImageView) findViewById(R.id.view1_iv);
		dot2 = (ImageView) findViewById(R.id.view2_iv);
		dot3 = (ImageView) findViewById(R.id.view3_iv);
		textView=(ImageView)findViewById(R.id.text_view);
		animLayout = (RelativeLayout) findViewById(R.id.rel_donghua);
		
		comeView=(TextView)findViewById(R.id.come_tv);
		
		openImageIds = new int[] {
				R.drawable.open1,
				R.drawable.open2,
				R.drawable.open3,
				R.drawable.open4,
		};
		walkthroughImageIds=new int[]{
				R.drawable.walkthrough_1,
				R.drawable.walkthrough_2,
				R.drawable.walkthrough_3,
				R.drawable.walkthrough_4,
		};
		
		
		dots.add(dot0);dots.add(dot1); dots.add(dot2); dots.add(dot3);
		// Marks the dot of the starting page, page 0.
		dots.get(pageIndex).setBackgroundResource(R.drawable.doc_nomer);
		
		slideAnim = AnimationUtils.loadAnimation(this, R.anim.my_rel_donghua_action);
	}

	@Override
	protected void onStop() {
		clearAnimations();
		super.onStop();
	}

	/**
	 * Stops whatever animations are attached to textView, imageView and xiaoguoView.
	 */
	void clearAnimations() {
		textView.clearAnimation();
		imageView.clearAnimation();
		xiaoguoView.clearAnimation();
		textView.clearAnimation();
	}
	
	/**
	 * Leaves the dot at pageIndex with doc_nomer and the other three with doc_pread, for any index
	 * from 0 to 3. Four blocks repaint in turn, and the last block to touch a dot decides it. With
	 * pageIndex 2, the second block paints dot 3 doc_pread, and the fourth paints dots 0 and 1
	 * doc_pread and dot 2 doc_nomer.
	 */
	public void updateDots(int pageIndex) {
		if (pageIndex == 0) {
			dots.get(0).setBackgroundResource(R.drawable.doc_nomer);
		} else {
			dots.get(1).setBackgroundResource(R.drawable.doc_pread);
			dots.get(2).setBackgroundResource(R.drawable.doc_pread);
			dots.get(3).setBackgroundResource(R.drawable.doc_pread);
			if (pageIndex == 1) {
				dots.get(1).setBackgroundResource(R.drawable.doc_nomer);
			} else if (pageIndex == 2) {
				dots.get(2).setBackgroundResource(R.drawable.doc_nomer);
			} else if (pageIndex == 3) {
				dots.get(3).setBackgroundResource(R.drawable.doc_nomer);
			}
		}
		
		if(pageIndex == 1){
			dots.get(1).setBackgroundResource(R.drawable.doc_nomer);
		}else{
			dots.get(0).setBackgroundResource(R.drawable.doc_pread);
			dots.get(2).setBackgroundResource(R.drawable.doc_pread);
			dots.get(3).setBackgroundResource(R.drawable.doc_pread);
			if (pageIndex == 0) {
				dots.get(0).setBackgroundResource(R.drawable.doc_nomer);
			}
			if (pageIndex == 2) {
				dots.get(2).setBackgroundResource(R.drawable.doc_nomer);
			}
			if (pageIndex == 3) {
				dots.get(3).setBackgroundResource(R.drawable.doc_nomer);
			}
		}
		
		if(pageIndex == 2){
			dots.get(2).setBackgroundResource(R.drawable.doc_nomer);
		}else{
			dots.get(0).setBackgroundResource(R.drawable.doc_pread);
			dots.get(1).setBackgroundResource(R.drawable.doc_pread);
			dots.get(3).setBackgroundResource(R.drawable.doc_pread);
			if (pageIndex == 0) {
				dots.get(0).setBackgroundResource(R.drawable.doc_nomer);
			}else if (pageIndex == 1) {
				dots.get(1).setBackgroundResource(R.drawable.doc_nomer);
			}
			if (pageIndex == 3) {
				dots.get(3).setBackgroundResource(R.drawable.doc_nomer);
			}
		}
		
		if(pageIndex == 3){
			dots.get(3).setBackgroundResource(R.drawable.doc_nomer);
		}else{
			dots.get(0).setBackgroundResource(R.drawable.doc_pread);
			dots.get(1).setBackgroundResource(R.drawable.doc_pread);
			dots.get(2).setBackgroundResource(R.drawable.doc_pread);
			
			if (pageIndex == 0) {
				dots.get(0).setBackgroundResource(R.drawable.doc_nomer);
			}
			if (pageIndex == 1) {
				dots.get(1).setBackgroundResource(R.drawable.doc_nomer);
			}
			if (pageIndex == 2) {
				dots.get(2).setBackgroundResource(R.drawable.doc_nomer);
			}
		}
	}
	
	/**
	 * Advances one page on a leftward swipe. Past the last page nothing changes on screen: on page
	 * 3 the increment gives 4, which equals openImageIds.length, so pageIndex goes back to 3.
	 */
	public void startGestureVerify() {
		pageIndex++;
		if(pageIndex >= openImageIds.length) {
			pageIndex = openImageIds.length-1;
		} else {
			// Reaching index 3 shows comeView with its exit listener and clears old animations
			// before new ones are attached; earlier pages hide comeView.
			if (pageIndex == openImageIds.length - 1) {
				comeView.setVisibility(View.VISIBLE);
				comeView.setOnClickListener(new EnterClickListener(this));
				clearAnimations();
			}else{
				comeView.setVisibility(View.GONE);
			}
			textView.setImageResource(walkthroughImageIds[pageIndex]);
			imageView.setImageResource(openImageIds[pageIndex]);
			// Animations are loaded fresh on every turn, so each view replays its effect for the
			// new page.
			fadeAnim=AnimationUtils.loadAnimation(this, R.anim.my_alpha_action);
			fadeAnim3=AnimationUtils.loadAnimation(this, R.anim.my_alpha_action3);
			scaleAnim=AnimationUtils.loadAnimation(this, R.anim.alpha_scale_translate);
			textView.setAnimation(fadeAnim);
			imageView.setAnimation(fadeAnim3);
			xiaoguoView.setAnimation(scaleAnim);
			// If the loaded scale animation reports fillBefore, xiaoguoView is made visible and
			// keeps the animation's end state.
			if(scaleAnim.getFillBefore()){
				xiaoguoView.setVisibility(View.VISIBLE);
				scaleAnim.setFillAfter(true);
			}
			updateDots(pageIndex);
		}
	}


	/**
	 * Goes back one page on a rightward swipe. On page 0 the decrement gives -1, which is clamped
	 * back to 0 with no change on screen. Otherwise the earlier page's images, animations and dots
	 * are set as in startGestureVerify.
	 */
	public void registerHomeKeyReceiver() {
		pageIndex--;
		if(pageIndex < 0) {
			pageIndex = 0;
		} else {
			if (pageIndex == openImageIds.length - 1) {
				comeView.setVisibility(View.VISIBLE);
				clearAnimations();
			}else{
				comeView.setVisibility(View.GONE);
			}
			
			imageView.setImageResource(openImageIds[pageIndex]);
			textView.setImageResource(walkthroughImageIds[pageIndex]);
			fadeAnim=AnimationUtils.loadAnimation(this, R.anim.my_alpha_action);
			scaleAnim=AnimationUtils.loadAnimation(this, R.anim.alpha_scale_translate);
			fadeAnim3=AnimationUtils.loadAnimation(this, R.anim.my_alpha_action3);
			imageView.setAnimation(fadeAnim3);
			textView.setAnimation(fadeAnim);
			xiaoguoView.setAnimation(scaleAnim);
			if(scaleAnim.getFillBefore()){
				xiaoguoView.setVisibility(View.VISIBLE);
				scaleAnim.setFillAfter(true);
			}
			updateDots(pageIndex);
		}
	}
	
	 /**
	  * A swipe counts only when X moves more than 50 pixels between down and up; Y is recorded but
	  * not used. Down at 300 and up at 200 gives 100 and calls startGestureVerify. Down at 200 and
	  * up at 240 moves 40 and does nothing.
	  */
	 @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            downX = event.getX();
	            downY = event.getY();
	        }
	        if (event.getAction() == MotionEvent.ACTION_UP) {
	            upX = event.getX();
	            upY = event.getY();
	            if (downX - upX > 50) {
	            	startGestureVerify();
	            }else if (upX - downX >50)  {      	
	            	registerHomeKeyReceiver();
	            }  
	           
	            }
	        
	        return super.onTouchEvent(event);
	    }

	/**
	 * setContentView must come before initPage, whose lookups read the inflated layout.
	 */
	@Override
	protected void setupLayout() {
		setContentView(R.layout.welcome);
		initPage(); 
		
	}

	@Override
	protected void onActivityResultOk() {
		
	}
	
}
