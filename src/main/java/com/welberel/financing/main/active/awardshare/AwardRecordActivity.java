/*
 * Shows the user's award-share records under the title "我的奖励". onCreate binds the views, creates
 * the interactor with this activity as both context and view, sets up the title and list, and then
 * requests the records. The records come back through setAwardShareRecord, which passes the parsed
 * rows to the adapter. retry rebuilds a failed request from its action, URL, JSON body and loading
 * flag, and pull-to-refresh stays disabled.
 */
package com.welberel.financing.main.active.awardshare;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.AwardRecordEntity;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardRecordActivity extends AppActivity implements AwardShareView{
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    AwardRecordAdapter adapter;
    AwardShareInteractor interactor20;
    LinearLayoutManager layoutManager;
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_record);
        ButterKnife.inject(this);
        // The request is sent only after initTitleBar has created the adapter, so
        // setAwardShareRecord always finds it non-null.
        interactor20 = new AwardShareInteractor(this,this);
        initTitleBar();
        interactor20.requestAwardShareRecord();
    }

    private void initTitleBar(){
        CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(title, "我的奖励");

        // List setup runs from here, so removing the title setup would also leave the list without
        // an adapter.
        initList();
    }

    /**
     * Last visible adapter position, updated on every scroll.
     */
    private int lastPosition =0;
    private void initList(){
        swipe_refresh_layout.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        swipe_refresh_layout.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        // The colors and pull distance take effect only if the gesture is enabled again.
        swipe_refresh_layout.setEnabled(false);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // content滚动事件
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastPosition + 1 == adapter.getItemCount()) {

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        adapter = new AwardRecordAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void retry(String action, String url, String requestBody,String loadingFlag) {
        super.retry(action, url, requestBody,loadingFlag);
        JSONObject requestParam;
        try {
            requestParam = new JSONObject(requestBody);
            // Boolean.parseBoolean yields true only for "true" in any case; null or any other text
            // gives false. A body that is not valid JSON prints the error and sends nothing.
            boolean isLoadCacheData = Boolean.parseBoolean(loadingFlag);
            interactor20.request(action, url, requestParam, isLoadCacheData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAwardShareIndex(JSONObject json) {

    }

    @Override
    public void setAwardShareRecord(JSONObject json) {
        try {
            AwardRecordEntity awardRecordEntity = new AwardRecordEntity(json);
            // Null or empty rows leave the list as it is, and so does any exception thrown while
            // parsing, which is only printed.
            if(awardRecordEntity.getRows() != null && awardRecordEntity.getRows().size() > 0){
                adapter.setItems(awardRecordEntity.getRows());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
