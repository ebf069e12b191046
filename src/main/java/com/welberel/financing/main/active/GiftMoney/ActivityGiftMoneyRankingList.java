/*
 * Shows the red-envelope ranking list and runs the actions around it: paging the list, taking and
 * sharing envelopes, searching for envelopes under a cooldown countdown, and adding friends. User
 * actions build an entity and pass it to interactor18, and the interactor answers through the
 * GiftMoneyView callbacks, which parse the JSON and then update the adapter, open dialogs or start
 * other activities. A MyHandler runs delayed work on the main thread by message code: footer
 * refresh, next page, delayed take result, pick-dialog stop, search request and the countdown
 * tick. The search cooldown is an absolute time kept in Preference that isCanSearch compares with
 * the clock.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.GiftMoneyEntity;
import com.welberel.financing.global.domain.GiftMoneyRankEntity;
import com.welberel.financing.global.domain.GiftMoneyShareEntity;
import com.welberel.financing.global.domain.GiftMoneySysTakeEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.GiftMoneyDialog;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.sortcontact.MyContactActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.wxapi.OnShareListener;
import com.welberel.financing.wxapi.ShareUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢红包排行榜活动
 * 
 */
public class ActivityGiftMoneyRankingList extends AppActivity implements OnClickListener, OnTouchListener ,GiftMoneyView ,IWXAPIEventHandler{

	/**
	 * These fields are assigned by the generated injector during ButterKnife.inject in onCreate,
	 * so they are null before that call and after a reset.
	 */
	@InjectView(R.id.gift_money_list_footer_onscreen)
	RelativeLayout footerOnScreen ;		//总是显示的底部添加好友按钮
	@InjectView(R.id.gift_money_iv_mygift)
	ImageView myGift ;					//我的礼物
	@InjectView(R.id.gift_money_iv_mygift_text)
	TextView myGiftText ;
	@InjectView(R.id.gift_money_to_recentlist_img)
	ImageView toRecentlistImg ;			//最近的搜索记录ImageView
	@InjectView(R.id.gift_money_iv_add_friend)
	ImageView searchImg ;				//添加好友ImageView
	@InjectView(R.id.gift_money_iv_add_friend_text)
	TextView searchText ;				//添加好友TextView
	@InjectView(R.id.gift_money_tv_send)
	TextView tvSend ;
	@InjectView(R.id.giftmoney_footer_item_text)
	TextView footerText ;
	@InjectView(R.id.common_title_right_parent_rela)
	RelativeLayout titleImgRigthParent ;
	@InjectView(R.id.common_title_right_img)
	ImageView titleImgRigth ;
	@InjectView(R.id.gift_money_swipe_refresh)
	SwipeRefreshLayout swipe_refresh;
    @InjectView(R.id.gift_money_recyclerview)
    RecyclerView recyclerview;
    private GiftMoneyRankAdapter adapter;
  
    LinearLayoutManager layoutManager;
    /**
     * Updated from the layout manager on every scroll, then compared with the item count when
     * scrolling stops to tell whether the last row is on screen.
     */
    private int lastVisiblePosition = 0;
    
    /**
     * Created in onCreate with this activity as both context and view; every server request goes
     * through it, and its answers return through the set… callbacks below.
     */
    GiftMoneyInteractor interactor18 ;
    
    Random random ;
    
    /**
     * pickDialog is replaced on each showGiftMoneyPickDialog call, and messages 300 and 400 and
     * setGiftMoneyTake act on whichever instance is current; searchDialog is created once in
     * initViews.
     */
    GiftMoneyDialog pickDialog , searchDialog;			//搜索到红包的提示dialog
    /**
     * Created lazily by the first showCountDownDialog call and reused after that.
     */
    GiftMoneyDialog countDownDialog ;		//搜索红包的倒计时dialog
    
    /**
     * Sent as the page of the next rank request. After each response it becomes the adapter item
     * count minus one; a value of 0 makes updateList replace the rows instead of appending.
     */
    int currentPage = 0;
    int shareType = -1 ;			//分享的方式
    String noticeContent = "" ;		//文案字符串
    String shareText = "" ;
    String searchTips = "";		//每次搜索红包的文案
    
    /**
     * Cleared when a response carries no items; message 200 then requests nothing more until a
     * swipe refresh sets it back to true.
     */
    boolean hasMore = true ;
    
    /**
     * True while the chain of 600 messages is ticking; startTimer reads it so that it does not
     * post a second chain.
     */
    boolean timerRunning = false ;
    /**
     * Milliseconds since the epoch before which no search is allowed. The default of 0 allows the
     * first search at once.
     */
    long nextRefreshTime = 0l ;
    /**
     * In seconds; used as the countdown when more than 600 seconds remain before nextRefreshTime.
     */
    long refreshTime = 0l ;
    
	/**
	 * Window coordinates of the avatar tapped last, set in onItemClick; shareGiftMoney uses them
	 * to offset its dialog.
	 */
	float pickX ,pickY ;		//提示抢红包对话框的坐标
    StringBuilder timeText ;	//倒计时文字
    /**
     * Decremented by each 600 message; getFormatTime clamps it into 0..600 before formatting.
     */
    long countDownSeconds ;		//倒计时秒数
    
    /**
     * Both codes make onActivityResult reload the first page.
     */
    public final int REQUEST_CODE_CONTACKS = 302 ;
    public final int REQUEST_CODE_GIFT_MONEY_DETAIL = 303 ;
    
    /**
     * Built by the field initialiser, so it exists before onCreate posts to it; onDestroy empties
     * its queue.
     */
    MyHandler handler = new MyHandler(this) ;
    
    /**
     * Message codes: 100 footer refresh, 200 next page, 300 take result in msg.obj, 400
     * pick-dialog stop, 500 search request, 600 countdown tick.
     */
    class MyHandler extends Handler{

    	/**
    	 * Holds the activity weakly so a queued message does not keep it reachable; case 100 is
    	 * the only case that checks it.
    	 */
    	WeakReference<ActivityGiftMoneyRankingList> activityRef ;	
    	
    	MyHandler(ActivityGiftMoneyRankingList activity){
    		activityRef = new WeakReference<ActivityGiftMoneyRankingList>(activity) ;
    	}
    	
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:			//更新footer
				ActivityGiftMoneyRankingList activity = activityRef.get() ;
				if(activity != null){
					// Recomputes whether the in-list footer or the fixed footerOnScreen is shown,
					// then redraws the list so it shows the new footer state.
					updateFooter();
					adapter.notifyDataSetChanged();
				}
				break;
			case 200:			//刷新列表
				// Requests the page left in currentPage by setGiftMoneyRankList; once hasMore is
				// false this does nothing.
				if(hasMore){
					refreshGiftMoneyRankList(currentPage , true);
				}
				break;
			case 300:			//抢红包接口返回?
				
				// This message arrives 2 s after setGiftMoneyTake received the answer. The pick
				// dialog's animation stops before the result opens the detail page or the empty
				// dialog.
				if(pickDialog != null){
					pickDialog.requestStop();
				}
				
				JSONObject obj = (JSONObject) msg.obj ;
				doGiftMoneyTake(obj);
				
				break;
			case 400://取消
				if(pickDialog != null){
					pickDialog.requestStop();
				}
				break;
			case 500://搜索红包?
				
				// Posted by preSearchGiftMoney 500 ms after the search dialog enters its loading
				// state.
				searchGiftMoney();
				
				break;
				
			case 600://倒计时处理
				
				//循环发送此what信息
				countDownSeconds -- ;
				countDownDialog.getReloadView().setTextColor(getResources().getColor(R.color.text_color_a8a8a8));
				if(countDownSeconds <= 0l){
					countDownDialog.getReloadView().setTextColor(getResources().getColor(R.color.color_037AFF));
					countDownDialog.getReloadView().setText("立即寻找");
					stopTimer();
				}else{
					// Set on each tick so that a startTimer call made while the chain runs does
					// not start a second chain.
					timerRunning = true ;
					countDownDialog.getReloadView().setText(getFormatTime());
					sendEmptyMessageDelayed(600, 1000);
				}

				break;
			}
		}
    	
    }
    
    /**
     * True between showLoading and hideLoading; the scroll listener checks it before it asks for
     * the next page.
     */
    boolean loading = false;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giftmoney_ranklist);
		
		// Must run before initViews, which dereferences the bound views.
		ButterKnife.inject(this);
		interactor18 = new GiftMoneyInteractor(this, this);
		random = new Random() ;
		
		initViews();
		
		// The footer state is first computed 100 ms after creation; this message goes through a
		// new MyHandler, not the handler field.
		new MyHandler(this).sendEmptyMessageDelayed(100, 100);
		
		// Loads the first page with the loading indicator; the answer arrives in
		// setGiftMoneyRankList.
		refreshGiftMoneyRankList(0, true);
	}
	
	/**
	 * Adds a banner 150 pixels high at the top of the screen as a system overlay through the
	 * WindowManager. It slides down from -150 to 0 over 1 s, stays for 1.5 s, then slides back up
	 * over 1 s and is removed. The animation starts before addView, and it moves the view once the
	 * view is attached.
	 */
	public void showNotification(){
		
		final WindowManager wm = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE) ;
		final View view = getLayoutInflater().inflate(R.layout.activity_giftmoney_ranklist_footer_item, null) ;
				
		final ObjectAnimator alphaShow = ObjectAnimator.ofFloat(view,"translationY", -150.0f,0.0f);
		alphaShow.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				
				final ObjectAnimator alphaHide = ObjectAnimator.ofFloat(view,"translationY", 0.0f,-150.0f);
				alphaHide.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);	
						// Removing the view here ends the overlay together with the hide
						// animation; without this call the banner would stay on screen.
						wm.removeView(view);
						alphaHide.cancel();
					}
				});
				alphaHide.setDuration(1000).setStartDelay(1500);
				alphaHide.start();
				
				alphaShow.cancel();
			}
		});
		alphaShow.setDuration(1000).start();
			
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = 0;
		params.y = 0;
		params.width = WindowManager.LayoutParams.MATCH_PARENT ;
		params.height = 150;

		wm.addView(view, params);		
	}
	
	/**
	 * Sets touch listeners that swap the pressed images and click listeners that lead to onClick,
	 * then sets up the list. It also loads the notice text and the cooldown state that
	 * setSearchGiftmoney stores.
	 */
	private void initViews() {
		
		CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
		setupTitleWithRight(title,"红包排行榜",R.drawable.game_wenhao_normail, false, this);
		
		searchImg.setOnTouchListener(this);
		searchText.setOnTouchListener(this);
		searchImg.setOnClickListener(this);
		searchText.setOnClickListener(this);
		myGift.setOnClickListener(this);
		myGiftText.setOnClickListener(this);
		
		myGift.setOnTouchListener(this);
		myGiftText.setOnTouchListener(this);
		tvSend.setOnTouchListener(this);
		tvSend.setOnClickListener(this);
		myGift.setOnTouchListener(this);
		myGiftText.setOnTouchListener(this);
		titleImgRigthParent.setOnTouchListener(this);
		footerText.setOnTouchListener(this);
		footerText.setOnClickListener(this);
		footerOnScreen.setOnTouchListener(this);
		footerOnScreen.setOnClickListener(this);
		toRecentlistImg.setOnClickListener(this);
		
		initRecyclerView();
		
		//拿到公告文字
		noticeContent = getIntent().getStringExtra("noticeContent");
		
		//拿到下一次搜索红包的时机
		nextRefreshTime = (Long) Preference.getInstance().get("nextRefreshTime", 0l);
		// Without stored values, the next time is 0 so a search is allowed at once, refreshTime is
		// 600 seconds, and the tip falls back to the default string.
		refreshTime = (Long) Preference.getInstance().get("refreshTime", 600l);
		searchTips = (String) Preference.getInstance().get("randomSearchGiftMoneyTips", "红包被抢光了");
		
		DebugUtil.logError(searchTips);
		
		// onConfirm starts a new search only when the reload label reads 立即寻找. onClose cancels the
		// request in flight and puts the dialog back in its loaded state.
		searchDialog = new GiftMoneyDialog(this, 4) {
			public void onConfirm() {
				super.onConfirm();
				if("立即寻找".equals(searchDialog.getReloadView().getText().toString()))
					preSearchGiftMoney();
			};
			
			@Override
			public void onClose() {
				super.onClose();
				interactor18.cancel();
				showLoadedState();
			}
			
		};
		
	}
	
	/**
	 * 分享红包
	 */
	public void requsetShareContent(int type){
		GiftMoneyShareEntity entity = new GiftMoneyShareEntity(type) ;
		interactor18.shareGiftMoney(entity);
	}
	
	/**
	 * 刷新红包排行榜
	 */
	public void refreshGiftMoneyRankList(int page,boolean showLoading){
		// The page is stored first so that updateList, running in the callback, can tell a reload
		// (0) from an append.
		currentPage = page ;
		GiftMoneyRankEntity entity = new GiftMoneyRankEntity(currentPage) ;
		interactor18.loadRankList(entity, showLoading);
	}
	
	/**
	 * 发送红包
	 */
	public void sendGiftMoney(){
		// The answer arrives in setGiftMoneySend.
		GiftMoneyEntity entity = new GiftMoneyEntity(1, null) ;
		interactor18.requestGiftMoney(entity);
	}
	
	/**
	 * 系统随机搜索红包
	 */
	public void searchGiftMoney(){
		// The answer arrives in setSearchGiftmoney, which ignores it unless searchDialog is still
		// showing.
		GiftMoneyEntity entity = new GiftMoneyEntity(6) ;
		interactor18.requestGiftMoneyDelayed(entity);
	}
	
	/**
	 * 检查系统是否能够立即搜索红包
	 */
	public void preSearchGiftMoney(){
		// Enters the loading state before the 500 ms delay, so the dialog already shows the search
		// while message 500 is pending.
		searchDialog.showLoadingState();
		handler.sendEmptyMessageDelayed(500, 500);
	}
	
	/**
	 * 领取红包
	 */
	public void takeGiftMoney(String redId){
		// The answer arrives in setGiftMoneyTake.
		GiftMoneyEntity entity = new GiftMoneyEntity(2, redId) ;
		interactor18.takeGiftMoney(entity);
	}
	
	/**
	 * 删除好友
	 */
	public void deleteFriend(String memberId){
		// The caller removes the row right after this request; setDeleteFriend does nothing with
		// the answer.
		GiftMoneyEntity entity = new GiftMoneyEntity(5) ;
		entity.setMemberId(memberId);
		interactor18.useGiftMoney(entity);
	}
	
	private void initRecyclerView(){

		layoutManager = new LinearLayoutManager(this);  
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		swipe_refresh.setColorSchemeResources(R.color.color_037AFF, R.color.color_success,
			R.color.text_color_ff3747, R.color.text_color_acacac);
	
		// Pull to refresh resets paging: hasMore goes back to true and page 0 loads without the
		// loading dialog, with the swipe spinner shown instead; setGiftMoneyRankList stops the
		// spinner.
		swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		   @Override
		   public void onRefresh() {
			   hasMore = true ;
			   refreshGiftMoneyRankList(0, false);
		   }
		});		

		adapter = new GiftMoneyRankAdapter(this);
		adapter.updateItems(adapter.getItems(),true);
		adapter.setOnItemClickListener(new GiftMoneyRankAdapter.OnItemClickLitener(){
			@Override
			public void onDeleteClick(boolean self, String memberId,final int position) {
				// Tapping one's own row only shows a notice. For any other row, after the user
				// confirms, the delete request is sent and the row at position is removed at once.
				if(self){
					new MYAlertDialog(ActivityGiftMoneyRankingList.this,4,"提示","不能删除自己","","确定").show();
				}else{
					new MYAlertDialog(ActivityGiftMoneyRankingList.this,8,"提示","确认删除该好友吗?","取消","确定"){
						public void onConfirm() {
							super.onConfirm();
							deleteFriend(memberId);
							adapter.removeItem(position);
						};
					}.show();
				}
			}
			@Override
			public void onItemClick(String id,String headImg,ImageView mImageView,boolean isOpened) {
				
				int location[] = new int[2];   
		        // location receives x first, then y.
		        mImageView.getLocationInWindow(location);   //获取在当前窗口内的绝对坐标 
		            
		        pickX = location[0] ;
		        pickY = location[1] ;
				
				// The image tag holds the envelope id, and isSelected marks an envelope that can
				// still be taken. Selected and unopened opens the pick dialog, opened leads to the
				// detail page, and any other case shows the empty dialog.
				String redId = (String) mImageView.getTag();
				
				if(mImageView.isSelected() && !isOpened){
	            	
	            	//有红包，打开底部的提示dialog
	            	showGiftMoneyPickDialog(redId,id,headImg);

	            }else if(isOpened){
	            	
	            	//已经领取了，打开红包详情页面
	            	toActivityGiftMoneyDetail(true,redId);
	            }else{
	            	showGiftMoneyEmptyDialog(redId,id,headImg);
	            }
				
			}
			@Override
			public void onFooterClick(View v, int position) {
				// The footer row inside the list acts like the fixed footer by firing that
				// footer's click.
				footerOnScreen.performClick();
			}
		});
		
		recyclerview.setAdapter(adapter);
		recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener(){
			
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Next-page trigger. Example: with 21 items and the last visible index at 20, 20 +
				// 1 == 21, so message 200 is sent unless a request is loading.
				if (newState == RecyclerView.SCROLL_STATE_IDLE
	                    && lastVisiblePosition + 1 == adapter.getItemCount()) {
	                if (!loading) {
	                	handler.sendEmptyMessage(200);
	                }
	            }
			}
			
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				super.onScrolled(view, dx, dy);
				// Recorded on each scroll so that onScrollStateChanged can use it when the list
				// settles.
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
			}
			
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 微信发送红包分享，回调
	 */
	@Override
	public void onReq(BaseReq req) {

		// Both WeChat callbacks have only a default branch, so requests and responses are received
		// with no action taken.
		switch (req.getType()) {
		default:
			
			break;
		}
	}
	
	/**
	 * 微信分享红包回调
	 */
	@Override
	public void onResp(BaseResp resp) {
		switch(resp.errCode){
		default:
			break;
		}
	}
	
	/*---------------------------------------倒计时-----------------------------------------*/
	
	/**
	 * 开始计时
	 */
	public void startTimer(){
		// No message is posted while timerRunning is true; the first tick arrives one second
		// later.
		if(!timerRunning)
			handler.sendEmptyMessageDelayed(600, 1000);
	}
	
	/**
	 * 关闭计时
	 */
	public void stopTimer(){
		// Only the flag is cleared. The 600 handler also calls this when the count reaches 0, and
		// onDestroy removes any queued tick.
		timerRunning = false ;
	}
	
	/**
	 * 清空计时器信息
	 */
	public void clearCount(){
		stopTimer();
		countDownSeconds = 0l ;
	}
	
	/**
	 * 显示还剩下多少时间
	 */
	public void showCountDown(){
		// countDownSeconds is set before formatting because getFormatTime reads and clamps it.
		countDownSeconds = getCurrentInitCountDownTime();
		showCountDownDialog(getFormatTime());
	}
	
	/**
	 * 拿到这一个点所对应的倒计时
	 */
	public long getCurrentInitCountDownTime(){
		
		// Whole seconds left, truncated; for example 90 500 ms gives 90. More than 600 is replaced
		// by refreshTime, and a negative value passes through and getFormatTime turns it into 600.
		long nextTime = (nextRefreshTime - System.currentTimeMillis()) / 1000l ;
		
		nextTime= nextTime > 600l ? refreshTime : nextTime ;
		
		return nextTime ;
	}
	
	public boolean isCanSearch(){
		// Allowed once the stored time has been reached; the default of 0 allows a search
		// immediately.
		return nextRefreshTime - System.currentTimeMillis() <= 0;
	}
	
	/**
	 * 返回格式化的数据
	 */
	public String getFormatTime(){
		// One builder is reused across ticks and emptied first.
		if(timeText == null)
			timeText = new StringBuilder() ;
		
		timeText.delete(0, timeText.length()) ;
 		
		// Writes the clamp back to the field, so the display never exceeds 10:00.
		if(countDownSeconds < 0 || countDownSeconds > 600){
			countDownSeconds = 600l ;
		}	
		
		// Example: 125 seconds gives 2 and 5, so the text is 02:05后刷新; 600 seconds gives 10:00后刷新.
		long minuteCount = countDownSeconds / 60 ;
		long secondCount = countDownSeconds % 60 ;
		
		if(minuteCount < 10)
			timeText.append("0").append(minuteCount) ;
		else
			timeText.append(minuteCount) ;
		
		timeText.append(":") ;
		
		if(secondCount < 10)
			timeText.append("0").append(secondCount) ;
		else
			timeText.append(secondCount) ;
		
		timeText.append("后刷新") ;
		
		return timeText.toString() ;
	}
	
	/**------------------------------------------------------------------------------------
	 *  生命周期 
	 *------------------------------------------------------------------------------------- */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After clearCount, every queued message and runnable is dropped, so no tick, delayed take
		// result or search runs after destruction.
		clearCount();
		handler.removeCallbacksAndMessages(null);
	}

	/**------------------------------------------------------------------------------------
	 *  操作红包列表 
	 *------------------------------------------------------------------------------------- */
	
	/**
	 * 显示或隐藏footer
	 */
	public void updateFooter(){
		// Exactly one footer is visible. When the adapter reports its footer shown, the fixed
		// footerOnScreen is hidden and the list footer is enabled; otherwise the reverse applies.
		if(adapter.isFooterShown()){
			footerOnScreen.setVisibility(View.GONE);
			adapter.setFooterEnabled(true);
			
		}else{
			footerOnScreen.setVisibility(View.VISIBLE);
			adapter.setFooterEnabled(false);
		}
	}
	
	/**
	 * 更新View
	 */
	public void updateList(GiftMoneyRankEntity entity) {
		
		ArrayList<GiftMoneyRankEntity.Item> items = entity.getItems();
		
		// A non-empty page replaces the rows when currentPage is 0 and appends them otherwise, and
		// message 100 rechecks the footer 100 ms later. An empty or null list only clears hasMore.
		if(items != null && items.size() > 0){
			// append data
			adapter.updateItems(items, currentPage != 0 ? true : false);
			adapter.notifyDataSetChanged();
			
			handler.sendEmptyMessageDelayed(100, 100);
			
		}else{
			hasMore = false ;
		}
	}
	
	/**------------------------------------------------------------------------------------
	 *  点击事件 
	 *------------------------------------------------------------------------------------- */
	@Override
	public void onClick(View view) {
		
		// The switch has no return, so the if-chain below also runs, but the title ids match none
		// of its views.
		switch (view.getId()) {
		case R.id.common_title_right_parent_rela:
		case R.id.common_title_right_img:

			new PopupWindowsUtil(this, this.getWindow().getDecorView() , noticeContent, "抢红包活动规则");
			break;
		}
		
		if(view == tvSend){
			//点击抢红包
			if(isCanSearch()){
				preSearchGiftMoney();
			}else{
				showCountDown();
			}
			UmengUtils.recordEvent(this, "074");
		}else if(view == searchImg || view == searchText){
			//添加好友遍历列表
			requestRandomSearch();
		}else if(view == myGift || view == myGiftText){
			stopTimer();
			//我的红包
			UmengUtils.recordEvent(this, "072");
			Intent intent = new Intent(this, ActivityGiftMoneyOfMine.class);
			startActivity(intent);
		}else if(view == toRecentlistImg){
			//最近给我发红包的人
			startActivity(new Intent(this, ActivityGiftMoneyRecentList.class));
		}else if(view == footerOnScreen || view == footerText){
			//红包被哪些人抢了，底部动画的提示点击事件
			addNewFriend();
		}
	}
	
	/**
	 * 请求领取系统红包
	 */
	private void requestSysGiftMoney(){
		// The answer arrives in setTakeSysGiftmoney.
		interactor18.takeSysGiftMoney(new GiftMoneySysTakeEntity()) ;
	}
	
	public void downloadSysGiftmoneyBg(GiftMoneyEntity entity){
		// Nothing is shown when there is no background URL. Both Glide callbacks post to the UI
		// thread, and a failed load falls back to the bundled background image.
		if(!TextUtils.isEmpty(entity.getSysBackImg())){
		
        	Glide.with(this)
            .load(entity.getSysBackImg())
            .into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                	runOnUiThread(new Runnable(){
                		@Override
                		public void run() {
				        	showSysGiftMoneyDialog(entity,glideDrawable);
                		}
                	});
                }               
                
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                	super.onLoadFailed(e, errorDrawable);
                	
                	runOnUiThread(new Runnable(){
                		@Override
                		public void run() {
                	    	Drawable drawable = getResources().getDrawable(R.drawable.img_giftmoney_bg);
                	    	showSysGiftMoneyDialog(entity,drawable);
                		}
                	});
                	
                }
            });
		}
	}
	
	private void showSysGiftMoneyDialog(GiftMoneyEntity entity,Drawable background){
    	// Confirming requests the system envelope.
    	final GiftMoneyDialog dialog = new GiftMoneyDialog(this,7){
    		public void onConfirm() {
    			super.onConfirm();
    			requestSysGiftMoney();
    		};
        }.setTitleAndImage(entity.getSysTitle(), entity.getSysContent(), background,entity.getPlanIcon(),entity.getLightedIcon());
        
    	dialog.show();
    	
    	// getWidth stays 0 until the dialog has been laid out, so centring waits 20 ms after show.
    	// Example: content 1200 wide on a 1080 screen gives padding 60, and rootView scrolls 60 to
    	// the right.
    	handler.postDelayed(new Runnable(){
    		@Override
    		public void run() {
	    		int sw = CommonUtil.getScreenWidth(getApplicationContext());
	    		int padding = (dialog.contentView.getWidth() - sw) / 2 ;
	    		
	    		dialog.rootView.scrollTo(Math.abs(padding), 0);
	    		// Returning true consumes every touch on rootView, so the scrolled content stays
	    		// where it was put.
	    		dialog.rootView.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
    		}
    	}, 20);
	}
	
	private void showCountDownDialog(final String content){
		final String tips = searchTips ;
		
		// The countdown dialog is created once and reused. setLoadingTexts only runs on creation,
		// so the tips and button text are set again below on every show.
		if(countDownDialog == null)
			countDownDialog = new GiftMoneyDialog(this,5){
				public void onClear() {
					super.onConfirm();
					countDownDialog.getReloadView().setText("");
				};
			}.setLoadingTexts(tips, content);
	
		countDownDialog.show();
		// The listener is set again on each show and replaces the previous one. When the label
		// reads 立即寻找, it starts a search and dismisses the dialog; in either case the label is
		// cleared.
		countDownDialog.getReloadView().setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View view) {
    			if("立即寻找".equals(countDownDialog.getReloadView().getText().toString())){
        			preSearchGiftMoney();
        			countDownDialog.dismiss();
    			}
    			
    			countDownDialog.getReloadView().setText("");
    			
    			
    		}
    	});
		// Resets the text to grey with the current time; the 600 tick turns it blue when it
		// reaches 0.
		countDownDialog.getReloadView().setTextColor(getResources().getColor(R.color.text_color_a8a8a8));
		countDownDialog.getReloadView().setText(content);
		countDownDialog.getLoadingTipView().setText(tips);
    	startTimer();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes reload page 0 whatever the result code. Other codes, including the 100 used
		// by setTakeSysGiftmoney, do nothing.
		switch (requestCode) {
		case REQUEST_CODE_CONTACKS:
		case REQUEST_CODE_GIFT_MONEY_DETAIL:
			refreshGiftMoneyRankList(0 ,true);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 自定义的pop
	 *
	 */
	 public static  class MyPopupWindow extends PopupWindow{
		   /**
		    * A full-screen popup with phone, WeChat and cancel rows. The phone and WeChat hooks
		    * are empty here and addNewFriend overrides them; every row and the backdrop dismiss
		    * the popup.
		    */
		   public MyPopupWindow(Context context){
		    final View view = View.inflate(context, R.layout.activity_giftmoney_share_popwindow, null);
		    Animation fade_ins = AnimationUtils.loadAnimation(context, R.anim.fade_ins); 
		    view.startAnimation(fade_ins);		
		    LinearLayout line = (LinearLayout) view.findViewById(R.id.line_popup);
			Animation poahow = AnimationUtils.loadAnimation(context, R.anim.popwindow_open);
		    line.startAnimation(poahow);		
		    this.setWidth(LayoutParams.MATCH_PARENT);    
		    this.setHeight(LayoutParams.MATCH_PARENT);
		    this.setBackgroundDrawable(new BitmapDrawable());
		    this.setOutsideTouchable(true);
		    this.setFocusable(true);
		    this.setContentView(view);
		    this.update();
		    RelativeLayout phone = (RelativeLayout) view.findViewById(R.id.gift_money_add_friend_phone);
		    RelativeLayout weixin = (RelativeLayout) view.findViewById(R.id.gift_money_add_friend_weixin);
		    RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.gift_money_add_friend_cancel);
		    phone.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					onPhoneClick();					
					MyPopupWindow.this.dismiss();
					
				}
		    });
		    weixin.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					
					onWeixinClick();
					MyPopupWindow.this.dismiss();
					
				}
		    });
		    cancel.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {					
					MyPopupWindow.this.dismiss();				
				}
		    });
		    view.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {					
				 MyPopupWindow.this.dismiss();
				}
		    });
		   }
		   public  void onPhoneClick(){};
		   public  void onWeixinClick(){};
		   }
	/**
	 * 添加好友
	 */
	public void addNewFriend(){
		// WeChat sends a share request of type 1, handled in setGiftMoneyShare. Phone opens the
		// contacts page for a result, after which the list reloads.
		UmengUtils.recordEvent(this, "075");
	     
		 new MyPopupWindow(this){
	     public void onWeixinClick() {
	    	 super.onWeixinClick();
	     	requsetShareContent(1);
	     }
	     public void onPhoneClick() {
	    	 super.onPhoneClick();
			Intent intent = new Intent(ActivityGiftMoneyRankingList.this,MyContactActivity.class);
			startActivityForResult(intent, REQUEST_CODE_CONTACKS);
	     }
	   }.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
	
    /**
     * 寻找好友
     */
    private void requestRandomSearch(){
		// Sends a type 7 entity through interactor18; the answer comes back through the
		// interactor's callbacks.
		interactor18.sendGiftMoney(new GiftMoneyEntity(7)) ;
    }
    
    /**
     * 分享红包
     */
    public void shareGiftMoney(){
		UmengUtils.recordEvent(this, "071");
		
    	// The dialog is placed at the avatar tapped last; confirming sends the envelope, and
    	// setGiftMoneySend reports the result.
    	final GiftMoneyDialog dialog = new GiftMoneyDialog(this, 1){
			public void onConfirm() {
				super.onConfirm();
				sendGiftMoney();
			};
		};
        
        dialog.setOffsetX(pickX);
        dialog.setOffsetY(pickY);
        
        dialog.show();
    }
    
	/**
	 * 前往领取红包的详情界面
	 */
	public void toActivityGiftMoneyDetail(boolean isEmpty,String redId){
		Intent intent = new Intent(this,ActivityGiftMoneyDetail.class);
		// The detail page receives isEmpty and the envelope id; returning from it reloads page 0.
		intent.putExtra("isEmpty", isEmpty) ;
		intent.putExtra("id", redId) ;
		startActivityForResult(intent, REQUEST_CODE_GIFT_MONEY_DETAIL);
	}
	
	/**
	 * 显示已经被抢了的提示框
	 */
	public void showGiftMoneyEmptyDialog(GiftMoneyEntity entity){
		// The texts come from the take response; doGiftMoneyTake calls this overload.
		String senderName = entity.getSenderName() ;
        String headImg = entity.getHeadImg() ;
        String title = entity.getTips1();
		String content = entity.getTips2();
		
		final String redId = entity.getEnvelopeId();
		GiftMoneyDialog dialog = new GiftMoneyDialog(this, 3){
			public void onConfirm() {
				super.onConfirm();
				toActivityGiftMoneyDetail(true,redId);
			};
		}.setPickerInfo(headImg, senderName, content, title);
		dialog.show();
	}
	
	/**
	 * 显示已经被抢了的提示框
	 * @param name
	 * @param headImg
	 */
	public void showGiftMoneyEmptyDialog(final String redId,String name,String headImg){
		
		
		
		// This overload uses fixed texts and is called from a list tap on an envelope that cannot
		// be taken.
		GiftMoneyDialog dialog = new GiftMoneyDialog(this, 3){
			public void onConfirm() {
				super.onConfirm();
				toActivityGiftMoneyDetail(true,redId);
			};
		}.setPickerInfo(headImg, name, "好友越多，获得红包的机会越大哦~", "手慢了，红包被抢光了");
		dialog.show();
	}
	
	/**
	 * 显示可以领取红包的提示框
	 * @param name
	 * @param headImg
	 */
	public void showGiftMoneyPickDialog(final String redId,final String name,final String headImg){
		// Replaces any previous pickDialog; confirming requests the take.
		pickDialog = new GiftMoneyDialog(this, 2){
			public void onConfirm() {
				super.onConfirm();
				takeGiftMoney(redId);
			};
		}.setHeadAndName(headImg, name);
		pickDialog.show();
	}
	
	/**
	 * 重连
	 */
	@Override
	public void retry(String action,String url,String requestBody,String loadingFlag){
		// requestBody holds JSON text and loadingFlag holds a boolean string; Boolean.parseBoolean treats
		// only "true", in any case, as true. Invalid JSON is logged and the request is not
		// retried.
		super.retry(action, url, requestBody, loadingFlag);
		JSONObject object;
		try {
			object = new JSONObject(requestBody);
			boolean isEncode = Boolean.parseBoolean(loadingFlag);
			interactor18.request(action, url, object, isEncode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取抢红包排行
	 */
	@Override
	public void setGiftMoneyRankList(JSONObject obj) {
		
		// The spinner stops before parsing, so it stops even if parsing throws.
		if(swipe_refresh.isRefreshing()){
			swipe_refresh.setRefreshing(false);
		}

		// Built with the requested page before currentPage changes.
		GiftMoneyRankEntity rankEntity = new GiftMoneyRankEntity(currentPage);
		
		try {
			rankEntity.parseResponse(obj);
			updateList(rankEntity);
			
			String show = rankEntity.getTips();
			
			if(show != null && show.length() > 0){
				new MYAlertDialog(this,4, "提示", show, "", "确定").show();
			}
			
			// Must follow updateList, which reads currentPage to choose between replace and
			// append. Example: 21 items leave currentPage at 20 for the next request.
			currentPage = adapter.getItemCount() - 1 ;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 发送红包
	 */
	@Override
	public void setGiftMoneySend(JSONObject obj) {
		GiftMoneyEntity entity = new GiftMoneyEntity(1) ;
		try {
			entity.parseResponse(obj);
			// The server message is shown, and confirming it reloads page 0.
			new MYAlertDialog(this, 4, "提示", entity.getMessage(), "", "确定"){
				public void onConfirm() {
					super.onConfirm();
					
					refreshGiftMoneyRankList(0,true);
				};
			}.show();
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 领取红包
	 */
	@Override
	public void setGiftMoneyTake(JSONObject obj) {
		// A non-null answer is processed 2 s later through message 300; a null answer dismisses
		// the pick dialog at once.
		if(obj != null){
			Message msg = handler.obtainMessage() ;
			msg.obj = obj ;
			msg.what = 300 ;
			handler.sendMessageDelayed(msg, 2000);
		}else{
			if(pickDialog != null)
				pickDialog.dismiss();
		}
		
	}
	
	/**
	 * handler中进行数据的处理
	 */
	public void doGiftMoneyTake(JSONObject obj){
		GiftMoneyEntity entity = new GiftMoneyEntity(2) ;
		try {
			entity.parseResponse(obj);
			// A flagged answer opens the detail page; otherwise the empty dialog shows the
			// server's texts.
			if(entity.isFlagged()){
				toActivityGiftMoneyDetail(true, entity.getEnvelopeId());
			}else{
				showGiftMoneyEmptyDialog(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setGiftMoneyRecentList(JSONObject obj) {
		
	}

	@Override
	public void setUseGiftMoney(JSONObject obj) {

	}
	
	/**
	 * 根据tag获取分享类容
	 * @param tag
	 */
	@Override
	public void setGiftMoneyShare(int tag, JSONObject obj) {
		// Tag 1 carries the share content, and tags 2 and 4 show success; any other tag only
		// records shareType.
		shareType = tag ;
		switch(tag){
		case 1 :
			
			/**
			 * 1:第一步获取分享内容
			 * 发起分享请求
			 */
			
			GiftMoneyShareEntity entity = new GiftMoneyShareEntity(1);
			try {
				entity.parseResponse(obj);
				// The share code is kept in a field because the success callback sends it back in
				// the second request.
				shareText = entity.getShareCode() ;
				
				final ShareUtils shareUtils = ShareUtils.getInstance(getApplicationContext()) ;

				if(!shareUtils.isWeChatInstalled()){
					new MYAlertDialog(this, 8, "提示", "请安装微信客户端", "取消", "安装"){
						public void onConfirm() {
							super.onConfirm();
							shareUtils.installWeChat();
						};
					}.show();
				}else{
					shareUtils.share(entity.getShareInfo(),0);
					shareUtils.setShareListener(new OnShareListener(){

						/**
						 * 2:第二步调用分享成功接口
						 */
						@Override
						public void onShareSuccess() {
							GiftMoneyShareEntity entity = new GiftMoneyShareEntity(2) ;
							entity.setShareCode(shareText);
							interactor18.shareGiftMoney(entity);
						}

						@Override
						public void onShareFailed() {
							new MYAlertDialog(ActivityGiftMoneyRankingList.this,4,"提示","分享失败","","关闭").show();
						}});
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case 2:
		case 4:
			new MYAlertDialog(this,4,"提示","分享成功","","确定").show();
			break;
		}
	}

	@Override
	public void setGiftMoneyDetail(JSONObject obj) {
		
	}

	@Override
	public void setDeleteFriend(JSONObject obj) {
		
	}

	@Override
	public void setSearchGiftmoney(JSONObject obj) {
		// Answers that arrive after the dialog has closed are ignored.
		if(searchDialog.isShowing()){
			GiftMoneyEntity entity = new GiftMoneyEntity(6) ;
			try {
				entity.parseResponse(obj);
				
				searchTips = entity.getTips() ;
				
				// There are four outcomes: an activity envelope opens the pick dialog; a flag
				// without an envelope leaves the dialog loaded; a system envelope loads its
				// background; otherwise the cooldown is stored and the countdown shown.
				if(entity.isHasRed()){
					//拿到活动红包时
					if(entity.hasRedEnvelope()){
						searchDialog.resetAndDismiss();						//取消并隐藏dialog
						showGiftMoneyPickDialog(String.valueOf(entity.getRedEnvelopeId()),entity.getName(),entity.getHeaderImg());
					}else{
						searchDialog.showLoadedState();			//修改dialog状态
					}
				}else if(entity.isHasRedSecondary()){
					/**
					 *  拿到系统红包
					 */
					searchDialog.resetAndDismiss();
					downloadSysGiftmoneyBg(entity);
				}else{
					/**
					 * 包没拿到--〉更新 倒计时时间，更新文案
					 */
					long time = entity.getRefreshTime();
					
					//时间戳=当前时间+距离下次的秒数
					nextRefreshTime = System.currentTimeMillis() + 1000l * time ;
					
					// initViews reads these three values back.
					Preference.getInstance().put("nextRefreshTime",nextRefreshTime);
					Preference.getInstance().put("refreshTime",time);
					Preference.getInstance().put("randomSearchGiftMoneyTips",searchTips);
					
					DebugUtil.logError(searchTips);
					if(searchDialog != null){
						searchDialog.setLoadingTip(searchTips);
					}
					// The search dialog would stay on its searching state: the countdown shows
					// the tips and the time until the next search instead.
					searchDialog.resetAndDismiss();
					showCountDown();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setTakeSysGiftmoney(JSONObject obj) {
		GiftMoneySysTakeEntity entity = new GiftMoneySysTakeEntity() ;
		try {
			entity.parseResponse(obj);
			
			Intent intent = new Intent(this,ActivityGiftMoneyShow.class);
			intent.putExtra("data", entity);
			startActivityForResult(intent,100);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setPreSendGiftmoney(JSONObject obj) {
		// Only a state of 10000 opens the share dialog; optInt returns 0 when the key is missing,
		// so that case is ignored.
		int state = obj.optInt("state") ;
		if(state == 10000){
			shareGiftMoney();
		}
		
	}

	@Override
	public void setMyGiftMoney(JSONObject obj) {
		
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// ACTION_DOWN shows the pressed images and colours, and ACTION_UP restores the normal
		// ones.
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			if(view == searchImg || view == searchText){
				searchImg.setBackgroundResource(R.drawable.gift_money_main_add_press);
				searchText.setTextColor(getResources().getColor(R.color.text_color_848484_alpha)) ;
			}else if(view == myGift || view == myGiftText){
				myGift.setBackgroundResource(R.drawable.gift_money_main_mine_press);
				myGiftText.setTextColor(getResources().getColor(R.color.text_color_848484_alpha)) ;
			}else if(view == footerText || view == footerOnScreen){
				footerText.setTextColor(getResources().getColor(R.color.color_037AFF_alpha));
				toRecentlistImg.setBackgroundResource(R.drawable.giftmoney_bg_pressed_recent_search_pressed);
			}else if(view == titleImgRigthParent){
				titleImgRigth.setBackgroundResource(R.drawable.game_wenhao_pressed);
			}
			break;
		case MotionEvent.ACTION_UP:
			if(view == searchImg || view == searchText){
				searchImg.setBackgroundResource(R.drawable.gift_money_main_add);
				searchText.setTextColor(getResources().getColor(R.color.text_color_848484)) ;
			}else if(view == myGift || view == myGiftText){
				myGift.setBackgroundResource(R.drawable.gift_money_main_mine);
				myGiftText.setTextColor(getResources().getColor(R.color.text_color_848484)) ;
			}else if(view == footerText){
				toRecentlistImg.setBackgroundResource(R.drawable.giftmoney_footer_item_search);
				footerText.setTextColor(getResources().getColor(R.color.color_037AFF));
			}else if(view == titleImgRigthParent){
				titleImgRigth.setBackgroundResource(R.drawable.game_wenhao_normail);
			}
			break;
		}
		

		// Returning false lets the click listeners receive the event as well.
		return false;
	}

	@Override
	public void showLoading(String title, int duration) {
		// The flag is set before the base class shows the indicator.
		loading = true ;
		super.showLoading(title, duration);
	}
	
	@Override
	public void hideLoading(boolean isError) {
		loading = false ;
		
		// When a pick dialog exists, message 400 stops it 2 s later, the same delay used for
		// message 300.
		if(pickDialog != null){
			Message msg = handler.obtainMessage() ;
			msg.what = 400 ;
			handler.sendMessageDelayed(msg, 2000);
		}
		
		super.hideLoading(isError);
		
		// BaseInteractor passes false after a transport error: that closes the search dialog. After
		// an answer (true) the dialog stays open for setSearchGiftmoney to show the result.
		if(!isError){
			if(searchDialog.isShowing()){
				searchDialog.dismiss();
			}
		}
	}

	
}
