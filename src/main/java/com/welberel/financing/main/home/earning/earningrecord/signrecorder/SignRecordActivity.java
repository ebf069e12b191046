/*
 * Shows the sign-in record list with paging. The first page loads from offset 0, and later pages
 * load when scrolling stops at the last item, with maxRetries passed as the page size each time.
 * SignRecordInteractor sends each request and returns successful replies to setSuccessResponse.
 * That method shows the no-record note, appends or replaces rows through updateList, or turns off
 * adapter.selectable when an empty reply arrives while rows are listed. The refreshing flag
 * decides between replacing and appending, and loadingMore blocks a second page request until
 * hideLoading runs.
 */
package com.welberel.financing.main.home.earning.earningrecord.signrecorder;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.SignRecordInfo;
import com.welberel.financing.global.domain.SignRecordListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.earning.adapter.SignRecordAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到记录
 */
public class SignRecordActivity extends AppActivity implements View.OnClickListener,BaseSuccessResponseView{

    @InjectView(R.id.rv_sign_record_list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.srl_sign_record)
    SwipeRefreshLayout mSwipeRefreshWidget;

    SignRecordAdapter adapter;

    /**
     * Kept as a field so onScrolled can ask it for the last visible position.
     */
    private LinearLayoutManager layoutManager;

    private SignRecordInteractor interactor32;

    /**
     * True when the next reply must replace the listed rows. Pull-to-refresh and a tap on the
     * network note set it, and a next-page request clears it.
     */
    private boolean refreshing;
    /**
     * Set when a next-page request is sent and cleared in hideLoading. While it is set, further
     * scroll stops request nothing.
     */
    private boolean loadingMore;
    /**
     * Index of the last visible row. It is updated on every scroll event and compared with the
     * item count when scrolling stops.
     */
    private int lastVisiblePosition = 0;
    private List<SignRecordInfo> records = new ArrayList<>();

    @InjectView(R.id.note_sign_record_data) LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)TextView tv_zwjl_tsy;

    @InjectView(R.id.ll_note_wifi) LinearLayout ll_note_wifi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        ButterKnife.inject(this);
        initView();
        ll_note_wifi.setOnClickListener(this);

    }

    private void initView() {

        CommonTitleLayout commonTitleLayout= (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(commonTitleLayout,"签到记录");
        interactor32 = new SignRecordInteractor(this, this);
        // The first load shows a loading dialog and leaves refreshing false, so its rows are added
        // to the empty adapter.
        loadData(0,maxRetries,true);


        adapter=new SignRecordAdapter();
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success,
                R.color.text_color_ff3747, R.color.text_color_acacac);

        mSwipeRefreshWidget.setDistanceToTriggerSync(300);

        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                loadData(0, maxRetries, false);
                // Turns adapter.selectable back on; setSuccessResponse turns it off when an empty
                // reply arrives while rows are listed.
                adapter.selectable=true;
            }
        });

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new SignRecordAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once scrolling stops at the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&lastVisiblePosition+1==adapter.getItemCount()&&!loadingMore) {
                    refreshing = false;
                    loadingMore = true;
                    // The offset is the count of items already held, so with 20 listed rows the
                    // next request starts at 20. Because refreshing is false, the reply is
                    // appended.
                    loadData(adapter.getItems().size(), maxRetries, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

        });


    }
    /**
     * @param maxNumber 一次最多请求数
     */
    private void loadData(int startNumber, int maxNumber, boolean isShowDialog) {

        interactor32.requestSignRecords(startNumber, maxNumber, isShowDialog);
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject result) {
        mSwipeRefreshWidget.setRefreshing(false);
        // Every reply reaching here hides the network note, even one that reports failure.
        ll_note_wifi.setVisibility(View.GONE);

        SignRecordListInfo massage=new SignRecordListInfo(result);
        if(massage.isSuccess()){
            // There are three outcomes. Rows go to updateList. No rows with an empty list show the
            // no-record note. No rows with a non-empty list set adapter.selectable to false and
            // redraw.
            if (massage.getRows().size() != 0) {
                note_data.setVisibility(View.GONE);
                records = massage.getRows();
                updateList();
            }else if(massage.getRows().size()==0&&adapter.getItems().size()==0){
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有签到记录");
                tv_zwjl_tsy.setText("签到成功第二天，即可查看您的签到收益");
            }else{
                adapter.selectable=false;
                adapter.notifyDataSetChanged();
            }
        }else if(massage.isFailure()){
            // The server message shows in a dialog, and the no-record note appears only if nothing
            // is listed.
            new MYAlertDialog(this, 4, "提示", massage.getMessage(), "", "确定").show();
            if(adapter.getItems().size()==0){
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有签到记录");
                tv_zwjl_tsy.setText("签到成功第二天，即可查看您的签到收益");
            }
        }

    }

    /**
     * With refreshing true the reply replaces the items; otherwise it is appended after the pages
     * already loaded. checkedPositions is then rebuilt over the whole list from each row's day.
     * For each year from 2015 to 2019, the index of the first row containing it is marked, and
     * continue keeps any row to one mark. For days 2016-01-02, 2016-01-01, 2015-12-31 the marks
     * are 0 and 2.
     */
    private void updateList() {
        if (refreshing) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(records);
        adapter.checkedPositions.clear();
        boolean flag2015 = true;
        boolean flag2016 = true;
        boolean flag2017 = true;
        boolean flag2018 = true;
        boolean flag2019 = true;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getDay().contains("2015") && flag2015) {
                adapter.checkedPositions.add(i);
                flag2015 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDay().contains("2017") && flag2017) {
                adapter.checkedPositions.add(i);
                flag2017 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDay().contains("2016") && flag2016) {
                adapter.checkedPositions.add(i);
                flag2016 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDay().contains("2018") && flag2018) {
                adapter.checkedPositions.add(i);
                flag2018 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDay().contains("2019") && flag2019) {
                adapter.checkedPositions.add(i);
                flag2019 = false;
                continue;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading(boolean isError) {
        super.hideLoading(isError);
        // Every answer, and every request dropped as a resend, passes here, so paging resumes.
        loadingMore = false;
    }

    @Override
    public void netFaild() {
        super.netFaild();
        // The network note shows only while nothing is listed, so a failed page or refresh leaves
        // the listed rows in place.
        mSwipeRefreshWidget.setRefreshing(false);
        if (adapter.getItems().size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_note_wifi:
                // Reloads from offset 0 with a loading dialog, replacing whatever is listed.
                refreshing=true;
                loadData(0, maxRetries, true);
                break;
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // requestBody comes as a JSON string and is parsed back. If it is malformed, the trace is
            // printed and no request is sent.
            JSONObject json = new JSONObject(requestBody);
            // Boolean.parseBoolean yields true only for the text true, ignoring case; any other
            // loadingFlag, null included, gives false.
            boolean isShowDialogs = Boolean.parseBoolean(loadingFlag);
            interactor32.request(action, url, json, isShowDialogs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
