/*
 * Shows the debts matched to one current-account order in a pull-to-refresh list.
 * CreditorMatchInteractor sends the order id taken from the intent, and its success callback lands
 * in setSuccessResponse. That method either fills the adapter through showList or shows an empty
 * or retry notice. A network failure shows the retry row only when nothing is listed yet, and
 * tapping that row calls loadData again. ButterKnife.inject must run after setContentView and
 * before initView, because initView and bindListeners use the injected views.
 */
package com.welberel.financing.main.home.earning.earningrecord.investcurrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.CreditorMatchInfo;
import com.welberel.financing.global.domain.CreditorMatchListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.earning.adapter.CreaditorMatchAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.HomeInvestmentDetailActivity;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：债权匹配列表
 */
public class CreditorMatchActivity extends AppActivity implements View.OnClickListener,BaseSuccessResponseView{

    @InjectView(R.id.rv_creditor_match_list)
    RecyclerView mRecyclerView ;
    @InjectView(R.id.srl_creditor_match)
    SwipeRefreshLayout mSwipeRefreshWidget ;
    @InjectView(R.id.note_creditor_match_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy ;
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;

    private LinearLayoutManager layoutManager;
    private CreditorMatchInteractor interactor ;
    String orderId ;
    CreaditorMatchAdapter adapter ;
    /**
     * Holds only the latest parsed response; every success callback replaces it.
     */
    private CreditorMatchListInfo listInfo ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditor_match);
        ButterKnife.inject(this) ;
        initView();
        bindListeners();
    }

    private void bindListeners() {
        ll_note_wifi.setOnClickListener(this);
    }
    private void initView(){
        // A missing "orderId" extra gives null, and loadData then never sends a request.
        orderId = getIntent().getStringExtra("orderId");
        CommonTitleLayout titleLayout = (CommonTitleLayout)findViewById(R.id.common_title);
        setupTitle(titleLayout, "债权详情");
        // The activity is both the context and the response view, so replies come back to
        // setSuccessResponse.
        interactor = new CreditorMatchInteractor(this,this) ;
        loadData();
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success,  R.color.text_color_ff3747, R.color.text_color_acacac);
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the same request; setSuccessResponse or netFaild stops the
                // spinner.
                loadData();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CreaditorMatchAdapter();
        adapter.setOnItemClickListener(new CreaditorMatchAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CreditorMatchActivity.this, HomeInvestmentDetailActivity.class);
                // position indexes the adapter's items, which keep the last non-empty list.
                intent.putExtra("id", adapter.getItems().get(position).getId());
                // Every item opened from this list gets from set to 1.
                intent.putExtra("from", 1);
                startActivity(intent);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the index of the last visible row after each scroll, or -1 when no row
                // is visible.
                scrollPosition = layoutManager.findLastVisibleItemPosition();
            }

        });
        mRecyclerView.setAdapter(adapter);
    }
    /**
     * 中断处理事件
     */
    @Override
    public void netFaild() {
        super.netFaild();
        // Stops the spinner whether the failure came from a pull or from tapping the retry row.
        mSwipeRefreshWidget.setRefreshing(false);
        // If rows are already shown, the old list stays and no notice appears; only an empty list
        // gets the retry row.
        if (adapter.getItems().size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_note_wifi:
                loadData();
                break;
        }
    }
    /**
     * 加载数据
     */
    private void loadData(){
        // No request is sent for a null or empty orderId.
        if (!TextUtils.isEmpty(orderId)) {
            interactor.requestMatch(orderId);
        }
    }

    @Override
    public void setSuccessResponse(String action, JSONObject jsonObject) {
        mSwipeRefreshWidget.setRefreshing(false);
        // Parses the whole JSON reply; a reply that is neither success nor failure only stops the
        // spinner.
        listInfo = new CreditorMatchListInfo(jsonObject);
        if (listInfo.isSuccess()) {
            // A non-empty list hides both notices and replaces the adapter's items.
            if(listInfo.getMatches() !=null && listInfo.getMatches().size()>0){
                note_data.setVisibility(View.GONE);
                ll_note_wifi.setVisibility(View.GONE);
                showList(listInfo.getMatches());
            }else{
                // An empty answer keeps any rows already loaded and only collapses them by
                // clearing expanded; the empty-state text appears only when nothing has been
                // loaded.
                if (adapter.getItems().size() == 0) {
                    note_data.setVisibility(View.VISIBLE);
                    tv_zwjl_ts.setText("没有活期在投金额");
                    tv_zwjl_tsy.setText("投资成功后，会尽快为您匹配优质的债权");
                } else {
                    adapter.expanded = false ;
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (listInfo.isFailure()) {
            // Shows the server's message in a dialog; rows already loaded stay in place.
            new MYAlertDialog(this, 4,
                    "提示", listInfo.getMessage(),
                    "", "确定").show();
            if (adapter.getItems().size() == 0) {
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有活期在投金额");
                tv_zwjl_tsy.setText("投资成功后，会尽快为您匹配优质的债权");
            }
        }
    }


    /**
     * 记录每个年份第一次出现的位置
     */
    private void showList(List<CreditorMatchInfo> list) {
        // Clears selectedPositions so indexes from the previous list don't carry over.
        adapter.setItems(list);
        adapter.selectedPositions.clear();
        // Each flag stays true until its year is first seen, so each year adds at most one index.
        boolean has2019 = true;
        boolean has2018 = true;
        boolean has2017 = true;
        boolean has2016 = true;
        boolean has2015 = true;
        // The checks run in the order 2015, 2017, 2016, 2018, 2019. A date adds only the first
        // year it contains whose flag is still set. Example: dates 2016-03, 2016-05 and 2017-01
        // give positions 0 and 2. Dates that contain none of the five years add nothing.
        for(int i=0;i<adapter.getItems().size();i++){
            if((adapter.getItems().get(i).getDate().contains("2015"))&& has2015){
                adapter.selectedPositions.add(i);
                has2015 = false ;
            } else if((adapter.getItems().get(i).getDate().contains("2017"))&&  has2017){
                adapter.selectedPositions.add(i);
                has2017 = false ;
            } else if((adapter.getItems().get(i).getDate().contains("2016"))&& has2016){
                adapter.selectedPositions.add(i);
                has2016 = false ;
            } else if((adapter.getItems().get(i).getDate().contains("2018"))&&  has2018){
                adapter.selectedPositions.add(i);
                has2018 = false ;
            } else if((adapter.getItems().get(i).getDate().contains("2019"))&&  has2019){
                adapter.selectedPositions.add(i);
                has2019 = false ;
            }
        }
        // One full refresh runs after both the items and the positions are set.
        adapter.notifyDataSetChanged();
    }
    int scrollPosition = 0 ;
    /**
     * 重新发起请求
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // A body that is not valid JSON only prints the stack trace, and nothing is resent.
        try {
            JSONObject jsonObject = new JSONObject(requestBody);
            // Any loadingFlag value other than "true", ignoring case, gives false.
            boolean check = Boolean.parseBoolean(loadingFlag);
            // Resends through the same interactor with the original action and url.
            interactor.request(action, url, jsonObject, check);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
