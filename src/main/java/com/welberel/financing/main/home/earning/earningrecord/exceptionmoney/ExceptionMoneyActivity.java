/*
 * Shows a paged list of ExceptionMoneyInfo records with pull-to-refresh and load-more on scroll.
 * Each load goes through loadList to the interactor, and results come back through
 * setSuccessResponse or netFaild. The refreshing flag decides whether a returned page replaces the
 * list or is appended to it. adapter.expanded decides whether reaching the list's end may request
 * another page. After each merge, the first record of each year from 2015 to 2019 is marked in
 * adapter.selectedPositions.
 */
package com.welberel.financing.main.home.earning.earningrecord.exceptionmoney;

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
import com.welberel.financing.global.domain.ExceptionMoneyInfo;
import com.welberel.financing.global.domain.ExceptionMoneyListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.active.awardshare.AwardShareActivity;
import com.welberel.financing.main.home.earning.adapter.ExceptionMoneyAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionMoneyActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;

    private ExceptionMoneyInteractor interactor;
    ExceptionMoneyAdapter adapter;

    @InjectView(R.id.note_exception_money_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;
    @InjectView(R.id.bt_hqtyj)
    TextView bt_hqtyj;

    private LinearLayoutManager layoutManager;

    @InjectView(R.id.rv_exception_money_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.srl_exception_money)
    SwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * Updated on every scroll from the layout manager. It is compared with the item count to
     * detect that the last row is visible.
     */
    private int lastPosition = 0;
    /**
     * True when the next successful page must replace the list, false when it must be appended.
     * The first load leaves it false, which gives the same result because the list is still empty.
     */
    private boolean refreshing;
    /**
     * Holds the rows of the latest non-empty response until addItemsAndMarkYears merges them into
     * the adapter.
     */
    private List<ExceptionMoneyInfo> pendingItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_money);
        // Injection must follow setContentView so the ids resolve. It must precede initViews and
        // setClickListeners, which dereference the injected fields.
        ButterKnife.inject(this);

        initViews();

        setClickListeners();
    }

    private void setClickListeners(){
        bt_hqtyj.setOnClickListener(this);

        ll_note_wifi.setOnClickListener(this);
    }

    private void initViews() {
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "体验金");

        interactor = new ExceptionMoneyInteractor(this, this);
        // maxRetries is sent as the page size here and in every other loadList call.
        loadList(0, maxRetries, true);

        adapter = new ExceptionMoneyAdapter(this);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Setting expanded back to true re-enables scroll paging after an earlier empty
                // page turned it off.
                refreshing = true;
                adapter.expanded = true;
                loadList(0, maxRetries, false);
            }
        });

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new ExceptionMoneyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == adapter.getItemCount() && adapter.expanded) {
                    refreshing = false;
                    loadList(adapter.getItems().size(), maxRetries, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void netFaild() {
        super.netFaild();
        // The network-failure layout is shown only when nothing has loaded, so a failed load-more
        // keeps the existing rows visible.
        mSwipeRefreshWidget.setRefreshing(false);
        if(adapter.getItems().size()==0){
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }
    private void loadList(int offset, int fetchCount, boolean showLoading) {
        interactor.requestList(offset, fetchCount, showLoading);
    }
    @Override
    public void setSuccessResponse(String action, JSONObject response) {
        // The spinner stops whatever the outcome.
        mSwipeRefreshWidget.setRefreshing(false);
        ExceptionMoneyListInfo info = new ExceptionMoneyListInfo(response);

        if(info.isSuccess()){
            if (info.getRows().size()>0 ) {
                ll_note_wifi.setVisibility(View.GONE);
                note_data.setVisibility(View.GONE);
                bt_hqtyj.setVisibility(View.GONE);
                pendingItems = info.getRows();
                addItemsAndMarkYears();
            } else {
                // With no rows loaded at all, this shows the empty-state texts and the button that
                // opens AwardShareActivity. An empty page after earlier pages means the end was
                // reached.
                if (info.getRows().size() == 0 && adapter.getItems().size() == 0) {
                    note_data.setVisibility(View.VISIBLE);
                    tv_zwjl_ts.setText("没有体验金信息");
                    tv_zwjl_tsy.setText("当您获取到体验金后，即可查看体验金收益");
                    bt_hqtyj.setVisibility(View.VISIBLE);
                    bt_hqtyj.setText("获取体验金");
                } else {
                    // Clearing expanded stops the scroll listener from requesting further pages
                    // until the next pull-to-refresh.
                    adapter.expanded = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }else if(info.isFailure()){
            // The server message is shown in a dialog. The empty-state view is added only when no
            // earlier page is on screen.
            MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", info.getMessage(), "", "确定");
            dialog.show();
            if(adapter.getItems().size()==0){
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有体验金信息");
                tv_zwjl_tsy.setText("当您获取到体验金后，即可查看体验金收益");
                bt_hqtyj.setVisibility(View.VISIBLE);
                bt_hqtyj.setText("获取体验金");
            }
        }
    }
    private void addItemsAndMarkYears() {
        // On a refresh, the old rows are dropped so the new first page is not appended to the
        // previous list.
        if (refreshing) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(pendingItems);
        // Marks are rebuilt over the whole list, because indexes change whenever the list is
        // replaced.
        adapter.selectedPositions.clear();

        // mark the first item of each year
        boolean isFirstTime2015 = true, isFirstTime2016 = true, isFirstTime2017 = true, isFirstTime2018 = true, isFirstTime2019 = true;
        // Each year's first item whose start time contains that year is marked. Example: start
        // times "2016-03-01", "2016-01-05" and "2015-12-30" give marks at 0 and 2. Items matching
        // none of the years add nothing.
        for(int i = 0; i < adapter.getItems().size(); i ++) {
            if (adapter.getItems().get(i).getStartTime().contains("2015") && isFirstTime2015) {
                adapter.selectedPositions.add(i);
                isFirstTime2015 = false;
            } else if (adapter.getItems().get(i).getStartTime().contains("2017") && isFirstTime2017) {
                adapter.selectedPositions.add(i);
                isFirstTime2017 = false;
            }else if (adapter.getItems().get(i).getStartTime().contains("2016") && isFirstTime2016) {
                adapter.selectedPositions.add(i);
                isFirstTime2016 = false;
            }else if (adapter.getItems().get(i).getStartTime().contains("2018") && isFirstTime2018) {
                adapter.selectedPositions.add(i);
                isFirstTime2018 = false;
            }else if (adapter.getItems().get(i).getStartTime().contains("2019") && isFirstTime2019) {
                adapter.selectedPositions.add(i);
                isFirstTime2019 = false;
            }
        }

        // A full rebind is needed because both the rows and the marks may have changed at any
        // position.
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_hqtyj:
                toActivity(AwardShareActivity.class, false);
                break;
            case R.id.ll_note_wifi:
                // Tapping the network-failure layout reloads from offset 0 and replaces whatever
                // is held.
                refreshing = true;
                loadList(0, maxRetries, true);
                break;
            default:
                break;

        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // The failed request is rebuilt from its saved body. Boolean.parseBoolean yields true only
        // for "true" in any case, so any other flag, including null, sends it without a loading
        // dialog. If the body is not valid JSON, only the stack trace is printed and nothing is
        // re-sent.
        try{
            JSONObject param = new JSONObject(requestBody);
            boolean showDialog = Boolean.parseBoolean(loadingFlag);

            interactor.request(action, url, param, showDialog);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
