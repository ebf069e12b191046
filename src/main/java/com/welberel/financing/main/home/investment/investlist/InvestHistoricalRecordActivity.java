/*
 * Lists past investments for one category, given as the intent extra mmtId (default 0). initViews
 * sets up the title, the interactor, pull-to-refresh and the recycler, and requests the first
 * page. The pull gesture and a tap on the network-error note request that page again with
 * isRefresh set. Replies come back through setSuccessResponse, which stops the spinner and then
 * fills the adapter, shows the empty-data note or shows an alert. netFaild covers the
 * no-connection case, and tapping a row opens the product information screen with that row's data.
 */
package com.welberel.financing.main.home.investment.investlist;

import android.content.Intent;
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
import com.welberel.financing.global.domain.FreedList;
import com.welberel.financing.global.domain.InvestmenMoreListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.ProductformationActivity;
import com.welberel.financing.main.home.investment.adapter.HomeInvestmentNewAdapter;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.List;

import org.json.JSONObject;

public class InvestHistoricalRecordActivity extends AppActivity
        implements View.OnClickListener, BaseSuccessResponseView {
    @InjectView(R.id.rv_invest_historical_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.srl_invest_historical)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.note_invest_historical_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;

    /**
     * Its getFreedLists list is the single source of rows; addItems, netFaild and
     * setSuccessResponse all read or change it directly.
     */
    HomeInvestmentNewAdapter adapter;

    private LinearLayoutManager layoutManager;

    private InvestHistoricalRcordInteractor interactor;

    private InvestmenMoreListInfo listInfo;

    /**
     * Tells addItems to clear the current rows before appending; the pull gesture and the reload
     * tap both set it.
     */
    private boolean isRefresh;

    int mmtId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_historical);
        // Views must be bound before initViews, which configures them and installs listeners that
        // touch them.
        ButterKnife.inject(this);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        ll_note_wifi.setOnClickListener(this);
    }

    private void initViews() {
        mmtId = getIntent().getIntExtra("mmtId",0);

        CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(title, "历史记录");
        interactor = new InvestHistoricalRcordInteractor(this, this);
        getInvestMoreList(mmtId, 0, maxRetries);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747,R.color.text_color_acacac);
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the call so the reply replaces the rows instead of appending to them.
                isRefresh = true;
                getInvestMoreList(mmtId, 0, maxRetries);
            }
        });

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new HomeInvestmentNewAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeInvestmentNewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes straight into the adapter's row list; a null row
                // opens nothing.
                FreedList freedList = adapter.getFreedLists().get(position);
                Intent intent = new Intent(InvestHistoricalRecordActivity.this, ProductformationActivity.class);
                if (freedList != null) {
                    intent.putExtra("FreedList", freedList);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == adapter.getItemCount()) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stores the last visible row index after every scroll so that
                // onScrollStateChanged can compare it.
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void netFaild() {
        super.netFaild();
        mSwipeRefreshWidget.setRefreshing(false);
        // The network note appears only when no rows are shown, so a failed refresh leaves
        // existing rows visible without the note.
        if(adapter.getFreedLists().size() == 0){
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    int lastPosition = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_note_wifi:
                isRefresh = true;
                // Same request as a pull: the first page, with isRefresh set so the reply replaces
                // any rows.
                getInvestMoreList(mmtId, 0, maxRetries);
                break;
            default:
                break;
        }

    }

    public void getInvestMoreList(int id,int index,int pageCount){
        interactor.requestHistory(id, index, pageCount);
    }

    @Override
    public void setSuccessResponse(String action, JSONObject json) {
        mSwipeRefreshWidget.setRefreshing(false);
        // Any reply, even a failure, hides the network note and stops the spinner.
        ll_note_wifi.setVisibility(View.GONE);
        listInfo = new InvestmenMoreListInfo(json);
        if (listInfo.isSuccess()) {
            if (listInfo.getFreedList() != null && listInfo.getFreedList().size() > 0) {
                note_data.setVisibility(View.GONE);
                addItems(listInfo.getFreedList());
            } else {
                // An empty successful page shows the empty-data note only when no rows exist;
                // otherwise the current rows stay and the adapter is just notified.
                if(adapter.getFreedLists().size() == 0){
                    note_data.setVisibility(View.VISIBLE);
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        }else if(listInfo.isFailure()){
            MYAlertDialog dialog = new MYAlertDialog(this,
                    4,"提示",listInfo.getMessage(),"","确定");
            dialog.show();
            // After a failure dialog the empty-data note appears only if nothing is listed yet. A
            // reply that is neither success nor failure leaves the list and notes as they were,
            // apart from the hidden network note.
            if(adapter.getFreedLists().size() == 0){
                note_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新时先清空已有项目，再追加新项目
     */
    private void addItems(List<FreedList> list) {
        // With 10 rows shown and a reply of 10 items, a refresh ends with 10 rows, while an append
        // without isRefresh ends with 20.
        if (isRefresh) {
            adapter.getFreedLists().clear();
        }
        adapter.getFreedLists().addAll(list);
        adapter.notifyDataSetChanged();
    }

}
