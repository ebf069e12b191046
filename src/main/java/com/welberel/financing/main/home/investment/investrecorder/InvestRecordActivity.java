/*
 * Shows a paged list of investment records for one product, identified by the moneyManageID intent
 * extra. Requests go through InvestRecordInteractor, which passes successful replies to
 * setSuccessResponse, and refreshRecordList merges each page into the adapter's list. The
 * refreshing flag is shared state: pull-to-refresh sets it so the next page replaces the list, and
 * reaching the bottom clears it so the next page is appended. The response handlers toggle an
 * empty-data panel and a network-error panel, and tapping the error panel reloads from the start.
 */
package com.welberel.financing.main.home.investment.investrecorder;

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
import com.welberel.financing.global.domain.InvestRecordInfo;
import com.welberel.financing.global.domain.InvestRecordListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.adapter.InvestmentRecordAdapter;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投资记录
 */
public class InvestRecordActivity extends AppActivity implements View.OnClickListener ,BaseSuccessResponseView {
    @InjectView(R.id.listview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;

    @InjectView(R.id.note_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;
    @InjectView(R.id.tv_invest_record_title_date)
    TextView tv_title_date;

    /**
     * Updated on every scroll by onScrolled and read when scrolling stops, to detect that the list
     * has reached its bottom.
     */
    private int lastVisiblePosition = 0;//当前屏幕中最后一个可见条目的索引
    private LinearLayoutManager linearLayoutManager;
    private InvestRecordInteractor interactor;
    private String moneyManageId;
    private List<InvestRecordInfo>  records = new ArrayList<>();

    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;

    /**
     * Read by refreshRecordList to choose between replacing the adapter's records (true) and
     * appending to them (false). It keeps its last value until the next pull or bottom-of-list
     * load.
     */
    private boolean refreshing = false ;

    InvestmentRecordAdapter investmentRecordAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record);
        // Must run after setContentView and before initViews, because initViews uses the injected
        // fields.
        ButterKnife.inject(this);
        initViews();
        initListeners();
    }

    void initViews() {

        // 标题
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "投资记录");

        moneyManageId = getIntent().getStringExtra("moneyManageID");
        // This activity is passed both as the activity and as the response view, so replies come
        // back to setSuccessResponse here.
        interactor = new InvestRecordInteractor(this,this);
        investmentRecordAdapter = new InvestmentRecordAdapter();

       // First load: offset 0, with maxRetries in the pageSize slot and the loading indicator
       // shown. refreshing is still false, so the page is appended to the empty adapter list.
       loadRecords(moneyManageId,0,maxRetries,true);


        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF,
                R.color.color_success, R.color.text_color_ff3747,R.color.text_color_acacac);
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);// 绘制下拉刷新圈的距离
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the next reply as a full reload and re-enables load-more, which an earlier
                // empty page may have switched off.
                refreshing = true;
                investmentRecordAdapter.loadMoreEnabled = true;
                loadRecords(moneyManageId,0,maxRetries,false);

            }
        });


        mRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item点击监听
        investmentRecordAdapter.setOnItemClickListener(new  InvestmentRecordAdapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {

            }

         });
        // 加载更多
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 当前屏幕停止滚动（SCROLL_STATE_IDLE = 0），
                // 且 lastVisiblePosition + 1 == 适配器的数量，说明列表已经到底部了
                if (recyclerView.SCROLL_STATE_IDLE == newState && lastVisiblePosition + 1 == investmentRecordAdapter.getItemCount())
                {
                    refreshing = false;
                    // Appends: the offset is the number of records already held, so a list of 20
                    // asks for rows starting at offset 20.
                    loadRecords(moneyManageId,investmentRecordAdapter.getRecords().size(),maxRetries,false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        mRecyclerView.setAdapter(investmentRecordAdapter);


    }

    private void initListeners(){
        ll_note_wifi.setOnClickListener(this);
    }


    /**
     * The result is not returned; it is delivered to setSuccessResponse through the interactor's
     * onSuccess.
     */
    private void loadRecords(String moneyManageId, int offset, int pageSize, boolean showIndicator){
        interactor.fetchRecords(moneyManageId, offset, pageSize, showIndicator);
    }


    @Override
    public void setSuccessResponse(String actionName, JSONObject body) {

        // Stops the pull-to-refresh spinner for any reply, whether or not it reports success.
        mSwipeRefreshWidget.setRefreshing(false);
        InvestRecordListInfo investRecordListInfo = new InvestRecordListInfo(body);
        if(investRecordListInfo.isSuccess()){
            ll_note_wifi.setVisibility(View.GONE);
            if(investRecordListInfo.getRows().size()!=0){
                note_data.setVisibility(View.GONE);
                // Holds only the latest page, which refreshRecordList then merges into the
                // adapter's list.
                records = investRecordListInfo.getRows();
                if(records.get(0).getBuyDateTime()!=null){
                    // The header shows the first four characters of the first record's buy time,
                    // followed by the year-and-unit suffix.
                    tv_title_date.setText(records.get(0).getBuyDateTime().substring(0,4)+"年（单位:元）");
                }
                refreshRecordList();

            }else{
                // Empty page: if the adapter also holds nothing, the empty-data panel is shown.
                // Otherwise the end of the data was reached, and load-more is switched off.
                if(investRecordListInfo.getRows().size() == 0&&investmentRecordAdapter.getRecords().size() == 0){
                    //没有数据
                    note_data.setVisibility(View.VISIBLE);
                    tv_zwjl_ts.setText("暂无投资记录");
                    tv_zwjl_tsy.setText("投资记录详情将在本期产品起售后显示");

                }else{
                    //没有更多数据
                    investmentRecordAdapter.loadMoreEnabled = false;
                    investmentRecordAdapter.notifyDataSetChanged();
                }
            }


        }else if(investRecordListInfo.isFailure()){
            // A failure reply shows the server message in a dialog. A reply that is neither
            // success nor failure changes nothing.
            new MYAlertDialog(this,
                    4, "提示", investRecordListInfo.getMessage(), "", "确定").show();
        }
    }

    /**
     * 刷新列表中的数据，剔除订单号重复的记录
     */

    private void refreshRecordList() {


        // On a refresh the held list is emptied first, so the new page replaces it instead of
        // being added after it.
        if(refreshing)
        {
            investmentRecordAdapter.getRecords().clear();
        }
        // Adds into the adapter's own list object, which setRecords below then replaces with the
        // de-duplicated copy.
        investmentRecordAdapter.getRecords().addAll(records); // 不能是赋值

        List<InvestRecordInfo> temp = new ArrayList<InvestRecordInfo>();
        //剔除订单号相同的记录，保留其余的放到temp中
        List<String> orders = new ArrayList<String>();
        // Keeps the first record for each order number, in list order: held A,B plus page B,C
        // gives A,B,C. Records with equal order numbers, including two nulls, count once.
        for (int i = 0; i < investmentRecordAdapter.getRecords().size(); i++) {

            if (!orders.contains(investmentRecordAdapter.getRecords().get(i).getOrderNo())) {
                orders.add(investmentRecordAdapter.getRecords().get(i).getOrderNo());
                temp.add(investmentRecordAdapter.getRecords().get(i));
            }
        }
        investmentRecordAdapter.setRecords(temp);
        // 刷新
        investmentRecordAdapter.notifyDataSetChanged();

    }


    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // Rebuilds the failed request from its saved JSON body. loadingFlag becomes true only for
        // the text true in any letter case. A body that is not valid JSON is logged, and the retry
        // is dropped.
        try {
            JSONObject object = new JSONObject(requestBody);
            boolean showIndicator= Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, object, showIndicator);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netFaild() {
        super.netFaild();
        // The network-error panel appears only when nothing is listed yet, so a failed load-more
        // keeps the existing rows on screen.
        mSwipeRefreshWidget.setRefreshing(false);
        if(investmentRecordAdapter.getRecords().size()==0){
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_note_wifi:
                // Reloads from offset 0 with page size 20 and the indicator shown, while
                // refreshing keeps its last value.
                loadRecords(moneyManageId,0,20,true);
                break;
        }
    }
}
