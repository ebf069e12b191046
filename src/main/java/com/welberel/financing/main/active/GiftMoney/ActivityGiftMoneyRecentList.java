/*
 * Lists the gift-money envelopes sent most recently and lets the user grab or view one. onResume
 * and pull-to-refresh ask GiftMoneyInteractor for the list, and its onSuccess calls
 * setGiftMoneyRecentList, which fills the adapter or shows the empty note. Tapping an item opens a
 * pick dialog, the detail page or an envelope-gone dialog. Confirming the pick dialog sends a take
 * request, and its response is held 2000 ms through MyHandler before doGiftMoneyTake opens the
 * detail page or the envelope-gone dialog. pickDialog is the state shared by those callbacks,
 * hideLoading and the handler.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.GiftMoneyEntity;
import com.welberel.financing.global.domain.GiftMoneyRecentEntity;
import com.welberel.financing.global.utils.GiftMoneyDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 最新发的红包列表
 */
public class ActivityGiftMoneyRecentList extends AppActivity implements View.OnClickListener, GiftMoneyView {

    LinearLayoutManager layoutManager;
    private GiftMoneyRecentAdapter adapter;
    GiftMoneyInteractor interactor;
    @InjectView(R.id.gift_money_recent_topline)
    TextView topLine;
    @InjectView(R.id.gift_money_swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @InjectView(R.id.gift_money_recyclerview)
    RecyclerView recyclerview;
    private int lastScrollPosition = 0;
    @InjectView(R.id.note_sign_record_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tip1;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tip2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftmoney_recentlist);
        ButterKnife.inject(this);
        // Passes this as both the AppActivity and the GiftMoneyView, so the interactor shows
        // server messages on this screen and reports back through the callback methods below.
        interactor = new GiftMoneyInteractor(this,this);
        initViews();
    }

    /**
     * 初始化views
     */
    private void initViews(){
        setupTitle((CommonTitleLayout)findViewById(R.id.common_title),"谁在发红包");
        topLine.setVisibility(View.GONE);//默认隐藏
        initRecyclerView();
        tip1.setText("没有红包记录");
        tip2.setText("还没有红包，快去发一个吧");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the detail page, with the loading
        // indicator on; the pull-to-refresh path passes false instead.
        this.refreshGiftMoneyRecentList(true);//刷新 最近新发红包列表
    }

    public void refreshGiftMoneyRecentList(boolean refresh){
        GiftMoneyRecentEntity recentEntity = new GiftMoneyRecentEntity();
        interactor.loadRecentList(recentEntity, refresh);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化recyclerView
     * 设置滑动和点击事件的监听
     */
    private void initRecyclerView(){
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        //swipe refresh
        swipe_refresh.setColorSchemeResources(R.color.color_037AFF,R.color.color_success,
                R.color.text_color_ff3747, R.color.text_color_acacac);
        // The swipe spinner stays on until setGiftMoneyRecentList stops it, which happens for any
        // response routed there, even one that then fails to parse.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新 发红包列表
                refreshGiftMoneyRecentList(false);
            }
        });
        //adapter初始化
        adapter = new GiftMoneyRecentAdapter(this);
        //添加数据
        adapter.replaceItems(adapter.getItems());
        //item点击监听
        adapter.setOnItemClickListener(new GiftMoneyRecentAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(String accountNo,String headImg,ImageView iv_dk,boolean isOpend) {
                // The image's tag carries the envelope id. The branch order matters: selected and
                // not opened shows the pick dialog, opened goes to the detail page whatever the
                // selection, and not selected and not opened shows the envelope-gone dialog with
                // fixed texts.
                String envelopeId = (String)iv_dk.getTag();
                if(iv_dk.isSelected() && (!isOpend)){
                    showGiftMoneyPickDialog(envelopeId,accountNo,headImg);
                }else if(isOpend){
                    toActivityGiftMoneyDetail(true,envelopeId);
                }else{
                    showGiftMoneyEmptyDialog(envelopeId,accountNo,headImg);
                }
            }
        });
        //设置adapter
        recyclerview.setAdapter(adapter);
        //滚动监听
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastScrollPosition = layoutManager.findLastVisibleItemPosition();

            }
        });
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // Returns result code 200 along with the intent that started this screen; onBackKeyDown
        // below does the same for the other back path.
        setResult(200,getIntent());
        super.onBackPressed();
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackKeyDown() {
        setResult(200,getIntent());
        super.onBackKeyDown();
    }

    /**
     * 跳转到 红包详情页面
     * @param isOpen
     * @param envelopeId
     */
    public void toActivityGiftMoneyDetail(boolean isOpen, String envelopeId){
        Intent it = new Intent(this,ActivityGiftMoneyDetail.class);
        // The isOpen argument is stored under the key "isEmpty"; every call in this class passes
        // true.
        it.putExtra("isEmpty",isOpen);
        it.putExtra("id",envelopeId);
        startActivity(it);
    }

    public void showGiftMoneyEmptyDialog(final String envelopeId,String nickname,String headUrl){
        // The dialog is created with 3 and fixed texts; confirming runs the dialog's own onConfirm
        // first, then opens the detail page for the same envelope.
        GiftMoneyDialog giftMoneyEmptyDialogWindow = new GiftMoneyDialog(this,3){
            @Override
            public void onConfirm(){
                super.onConfirm();
                toActivityGiftMoneyDetail(true,envelopeId);
            }
        }.setPickerInfo(headUrl,nickname,"好友越多，获得红包的机会越大哦~","手慢了，红包被抢光了");
        giftMoneyEmptyDialogWindow.show();
    }

    public void takeGiftMoney(String envelopeId){
        //调用接口
        GiftMoneyEntity giftMoneyEntity = new GiftMoneyEntity(2,envelopeId);
        interactor.takeGiftMoney(giftMoneyEntity);
    }

    /**
     * Holds the last pick dialog so setGiftMoneyTake, hideLoading and MyHandler can stop or
     * dismiss it; it is never set back to null in this class.
     */
    GiftMoneyDialog pickDialog;
    public void showGiftMoneyPickDialog(final String envelopeId,String nickname,String headUrl){
        // The dialog is created with 2 and the sender's head image and name. Confirming calls the
        // dialog's own onConfirm and then starts the take request; the dialog is later stopped
        // through message 300 or 400, or dismissed when setGiftMoneyTake receives null.
        pickDialog = new GiftMoneyDialog(this,2){
            @Override
            public void onConfirm(){
                super.onConfirm();
                takeGiftMoney(envelopeId);
            }
        }.setHeadAndName(headUrl,nickname);
        pickDialog.show();
    }


    /**
     * 刷新 最近的发红包列表
     * @param object
     */
    @Override
    public void setGiftMoneyRecentList(JSONObject object) {
        //关闭刷新进度条
        if(swipe_refresh.isRefreshing()){
            swipe_refresh.setRefreshing(false);
        }
        GiftMoneyRecentEntity giftMoneyRecentEntity = new GiftMoneyRecentEntity();
        // The spinner is already off at this point, so a parse exception only prints its trace and
        // leaves the list and the empty note as they were.
        try {
            giftMoneyRecentEntity.parseResponse(object);
            ArrayList<GiftMoneyRecentEntity.Item> rankList = giftMoneyRecentEntity.getItems();
            // A null or empty list shows the empty note and hides topLine; the adapter is not
            // cleared, so any earlier items stay in it.
            if(rankList != null && rankList.size() > 0){
                note_data.setVisibility(View.GONE);
                topLine.setVisibility(View.VISIBLE);
                // 填充数据
                adapter.replaceItems(rankList);
                adapter.notifyDataSetChanged();
            }else{
                topLine.setVisibility(View.GONE);
                note_data.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGiftMoneyRankList(JSONObject object) {

    }

    @Override
    public void setGiftMoneySend(JSONObject object) {

    }

    /**
     * 红包已被抢光时的提示
     * @param entity
     */
    public void showGiftMoneyEmptyDialog(GiftMoneyEntity entity){
        // Unlike the overload above, the name, image and both tip texts come from the take
        // response.
        String nickname = entity.getSenderName();
        String headUrl = entity.getHeadImg();
        String tip1 = entity.getTips1();
        String tip2 = entity.getTips2();
        final String envelopeId = entity.getEnvelopeId();
        GiftMoneyDialog giftMoneyEmptyDialogWindow = new GiftMoneyDialog(this,3){
            @Override
            public void onConfirm(){
                super.onConfirm();
                toActivityGiftMoneyDetail(true,envelopeId);
            }
        }.setPickerInfo(headUrl,nickname,tip1,tip2);
        giftMoneyEmptyDialogWindow.show();
    }

    @Override
    public void setMyGiftMoney(JSONObject object) {

    }

    @Override
    public void setUseGiftMoney(JSONObject object) {

    }

    /**
     * 拆红包逻辑，延迟处理结果
     * @param obj
     */
    @Override
    public void setGiftMoneyTake(JSONObject obj) {
        // The result is held for 2000 ms as message 300. obj is null when the interactor saw an
        // error state: then, as in the ranking, the pick dialog only closes.
        if(obj == null){
            if(pickDialog != null) pickDialog.dismiss();
            return;
        }
        Message message = handler.obtainMessage();
        message.obj = obj;
        message.what = 300;
        handler.sendMessageDelayed(message,2000);

    }

    @Override
    public void setGiftMoneyDetail(JSONObject object) {

    }



    @Override
    public void setGiftMoneyShare(int type, JSONObject object) {

    }

    @Override
    public void hideLoading(boolean b) {
        // Any hideLoading while a pick dialog exists queues message 400, which calls requestStop
        // after 2000 ms; since pickDialog is never cleared, this also happens after that dialog is
        // gone.
        if(pickDialog != null){
            Message message = handler.obtainMessage();
            message.what = 400;
            handler.sendMessageDelayed(message,2000);
        }
        super.hideLoading(b);
    }

    @Override
    public void setDeleteFriend(JSONObject object) {

    }

    @Override
    public void setSearchGiftmoney(JSONObject object) {

    }


    @Override
    public void setTakeSysGiftmoney(JSONObject object) {

    }

    @Override
    public void setPreSendGiftmoney(JSONObject object) {

    }

    MyHandler handler = new MyHandler(this);
    class MyHandler extends Handler{
        WeakReference<ActivityGiftMoneyRecentList> activityRef;

        MyHandler(ActivityGiftMoneyRecentList activity){
            activityRef = new WeakReference<ActivityGiftMoneyRecentList>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 300 carries the take response and stops the dialog before handling the
            // response; 400 only stops the dialog. Both are posted with a 2000 ms delay.
            switch (msg.what){
                case 300:
                    if(pickDialog != null) pickDialog.requestStop();
                    JSONObject obj = (JSONObject) msg.obj;
                    doGiftMoneyTake(obj);
                    break;
                case 400:
                    if(pickDialog != null) pickDialog.requestStop();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拆开礼金成功，跳往详情页面
     */
    public void doGiftMoneyTake(JSONObject object) {
        // When isFlagged is true, the detail page opens with the envelope id from the response;
        // when it is false, the envelope-gone dialog shows the server's texts. A parse exception
        // is printed and nothing opens, though the pick dialog was already stopped by message 300.
        GiftMoneyEntity giftMoneyEntity = new GiftMoneyEntity(2);
        try {
            giftMoneyEntity.parseResponse(object);
            boolean falg = giftMoneyEntity.isFlagged();
            if(falg){
                toActivityGiftMoneyDetail(true,giftMoneyEntity.getEnvelopeId());
            }else{
                showGiftMoneyEmptyDialog(giftMoneyEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
