/*
 * Shows a list of monthly statistics fetched in one request of up to 100 rows from offset 0.
 * MonthStatisticsInteractor sends the request and hands each successful reply to
 * setSuccessResponse, which either shows an empty-data note or passes the rows to updateList.
 * updateList replaces or extends the adapter's items depending on the refreshing flag, then marks
 * the first row of each year from 2015 to 2019 in checkedPositions. Pull-to-refresh and a tap on
 * the network note reload from offset 0, while netFaild and retry handle failed or resent
 * requests.
 */
package com.welberel.financing.main.home.earning.earningrecord.monthstatistic;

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
import com.welberel.financing.global.domain.MonthStatisticeListInfo;
import com.welberel.financing.global.domain.MonthStatisticsInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.earning.adapter.MonthStatisticsAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每月统计
 */
public class MonthStatisticsActivity extends AppActivity implements View.OnClickListener,BaseSuccessResponseView{

    @InjectView(R.id.rv_month_statistics_list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.srl_month_statistics)
    SwipeRefreshLayout mSwipeRefreshWidget;

    MonthStatisticsAdapter adapter;

    /**
     * Created in initView with this activity as both host and listener, so replies come back to
     * setSuccessResponse. It must exist before any loadData call.
     */
    private MonthStatisticsInteractor interactor31;

    /**
     * True when the next successful response should replace the listed rows instead of being added
     * after them. Pull-to-refresh and a tap on the network note set it, and a scroll state
     * change clears it while no pull-to-refresh is in progress.
     */
    private boolean refreshing;
    /**
     * Rows from the latest reply that had any; updateList copies them into the adapter.
     */
    private List<MonthStatisticsInfo> statisticsList=new ArrayList<>();

    @InjectView(R.id.note_month_statistics_data) LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)TextView tv_zwjl_tsy;

    @InjectView(R.id.ll_note_wifi) LinearLayout ll_note_wifi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_statistics);
        // Injection must follow setContentView, since it looks views up in the inflated layout,
        // and must come before initView, which uses the injected fields.
        ButterKnife.inject(this);
        initView();
        ll_note_wifi.setOnClickListener(this);
    }

    private void initView() {

        CommonTitleLayout commonTitleLayout= (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(commonTitleLayout,"每月统计");
        interactor31 = new MonthStatisticsInteractor(this, this);
        // The first load shows a loading dialog and leaves refreshing false, so its rows are added
        // to the still empty adapter.
        loadData(0,100,true);

        adapter=new MonthStatisticsAdapter(this);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success,
                R.color.text_color_ff3747, R.color.text_color_acacac);

        mSwipeRefreshWidget.setDistanceToTriggerSync(300);

        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                // Passes false so no loading dialog appears on top of the swipe spinner.
                loadData(0, 100, false);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new MonthStatisticsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll start or stop clears refreshing unless a pull-to-refresh is still
                // waiting for its response, which must replace the rows.
                if (!mSwipeRefreshWidget.isRefreshing()) {
                    refreshing = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

    }

    /**
     * @param sizeMAX 一次最多请求数
     */
    private void loadData(int offset, int sizeMAX, boolean isShowDialog) {

        interactor31.requestMonthStatistics(offset, sizeMAX, isShowDialog);
    }


    @Override
    public void setSuccessResponse(String tag, JSONObject result) {
        // The spinner is stopped first so it ends for every reply, whether rows load, come back
        // empty or report failure.
        mSwipeRefreshWidget.setRefreshing(false);
        MonthStatisticeListInfo massage=new MonthStatisticeListInfo(result);
        if(massage.isSuccess()){
            // Non-empty rows hide both notes and go through updateList. An empty reply shows the
            // no-data note only when the adapter holds nothing, so rows already listed stay as
            // they are.
            if (massage.getRows().size() != 0) {
                note_data.setVisibility(View.GONE);
                ll_note_wifi.setVisibility(View.GONE);
                statisticsList = massage.getRows();
                updateList();
            } else if (adapter.getItems().size() == 0) {
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有数据统计");
                tv_zwjl_tsy.setText("当产生投资收益后将会在此显示");
            }
        }else if(massage.isFailure()){
            // On failure the server message is shown in a dialog, and the no-data note appears
            // only if the list is still empty.
            new MYAlertDialog(this, 4, "提示", massage.getMessage(), "", "确定").show();
            if(adapter.getItems().size()==0){
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有数据统计");
                tv_zwjl_tsy.setText("当产生投资收益后将会在此显示");
            }

        }
    }

    /**
     * With refreshing true the reply replaces the items; otherwise it is appended.
     * checkedPositions is then rebuilt from scratch over the whole list. Each year from 2015 to
     * 2019 contributes the index of its first row whose date contains it, and continue keeps any
     * row to one mark. For dates 2017-03, 2017-02, 2016-12 the marks are 0 and 2. Years outside
     * that range are never marked.
     */
    private void updateList() {
        if (refreshing) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(statisticsList);
        adapter.checkedPositions.clear();
        boolean flag2015 = true;
        boolean flag2016 = true;
        boolean flag2017 = true;
        boolean flag2018 = true;
        boolean flag2019 = true;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getDate().contains("2015") && flag2015) {
                adapter.checkedPositions.add(i);
                flag2015 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDate().contains("2017") && flag2017) {
                adapter.checkedPositions.add(i);
                flag2017 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDate().contains("2016") && flag2016) {
                adapter.checkedPositions.add(i);
                flag2016 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDate().contains("2018") && flag2018) {
                adapter.checkedPositions.add(i);
                flag2018 = false;
                continue;
            }
            if (adapter.getItems().get(i).getDate().contains("2019") && flag2019) {
                adapter.checkedPositions.add(i);
                flag2019 = false;
                continue;
            }
        }
        // One full redraw covers both the item change and the new marks.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void netFaild() {
        super.netFaild();
        // The network note shows only while nothing is listed, so a failed refresh keeps the old
        // rows on screen.
        mSwipeRefreshWidget.setRefreshing(false);
        if (adapter.getItems().size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_note_wifi:
                // refreshing is set so that the reply replaces whatever is listed instead of
                // adding to it.
                refreshing=true;
                loadData(0, 100, true);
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
            // Boolean.parseBoolean gives true only for the text true in any case, and false for
            // anything else, null included.
            boolean isShowDialogs = Boolean.parseBoolean(loadingFlag);
            interactor31.request(action, url, json, isShowDialogs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
