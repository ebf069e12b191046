/*
 * Lists lucky draw records fetched through LuckyDrawInteractor. onCreate binds the views, then
 * creates the interactor with this activity as both context and LuckyDrawView. It builds the title
 * bar and list, and only then asks for the records. The reply arrives in setLuckyDrawRecord, which
 * either fills the adapter or shows the empty note. retry re-sends a request from its saved
 * action, url, body and loading flag, and the other LuckyDrawView callbacks do nothing here.
 */
package com.welberel.financing.main.active.luckydraw;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.LuckyDrawRecordEntity;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyDrawRecordActivity extends AppActivity implements LuckyDrawView {
    @InjectView(R.id.tv_zwjl_ts)         TextView     tv_tip1;
    @InjectView(R.id.tv_zwjl_tsy)        TextView     tv_tip2;
    @InjectView(R.id.note_sign_record_data)
    LinearLayout       note_data;
    @InjectView(R.id.srl_sign_record)    SwipeRefreshLayout pullDownRefresh;
    @InjectView(R.id.rv_sign_record_list)RecyclerView        recyclerView;
    LuckyDrawRecordAdapter adapter;
    LuckyDrawInteractor interactor;
    LinearLayoutManager layoutManager;
    int pageNo = 0;
    private int lastVisiblePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw_record);
        // Must follow setContentView so the annotated fields find their views, because
        // initRecyclerView uses pullDownRefresh and recyclerView straight away.
        ButterKnife.inject(this);
        interactor = new LuckyDrawInteractor(this,this);
        initTitleBar();
        // Runs after initTitleBar has called initRecyclerView, so the adapter that
        // setLuckyDrawRecord fills already exists.
        interactor.requestRecord();
    }

    private void initTitleBar(){
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "抽奖记录");
        initRecyclerView();
    }

    private void initRecyclerView() {
        pullDownRefresh.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        // The trigger distance is given in pixels.
        pullDownRefresh.setDistanceToTriggerSync(300);
        // Pull-to-refresh stays off, so the colours and distance above only matter if it is
        // enabled later.
        pullDownRefresh.setEnabled(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps track of the last visible item while scrolling
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows and the last one visible, lastVisiblePosition is 9, and 9
                // + 1 equals getItemCount().
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findLastVisibleItemPosition gives -1 when no row is visible, for example while
                // the list is empty.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        adapter = new LuckyDrawRecordAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // requestBody is the JSON text of the earlier request. Malformed text is only printed,
            // and no request is sent.
            JSONObject data = new JSONObject(requestBody);
            // parseBoolean is true only for "true" in any case, so null or any other text turns
            // the loading indicator off.
            boolean isShowLoading = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, data, isShowLoading);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLuckyDrawIndex(JSONObject json) {

    }

    @Override
    public void setLuckyDraw(JSONObject json) {

    }

    @Override
    public void setLuckyDrawFailed() {

    }

    @Override
    public void setLuckyDrawRecord(JSONObject json) {
        // optJSONArray returns null when "list" is absent or not an array, and that case takes the
        // empty branch below.
        JSONArray arr = json.optJSONArray("list");
        if (arr != null && arr.length() > 0) {
            note_data.setVisibility(View.GONE);
            int len = arr.length();
            List<LuckyDrawRecordEntity> items = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                // optJSONObject yields null for an element that is not an object, and that null is
                // passed on to the entity constructor.
                JSONObject item = arr.optJSONObject(i);
                LuckyDrawRecordEntity entity = new LuckyDrawRecordEntity(item);
                items.add(entity);
            }
            // refresh is true, so each reply replaces any rows shown before instead of adding to
            // them.
            adapter.setItems(items,true);
        } else {
            note_data.setVisibility(View.VISIBLE);
            // Only tv_tip1 gets text here; tv_tip2 keeps whatever the layout gave it.
            tv_tip1.setText("没有抽奖记录");
        }
    }
}
