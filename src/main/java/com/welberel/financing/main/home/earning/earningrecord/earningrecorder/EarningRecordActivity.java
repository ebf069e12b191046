/*
 * Shows the user's earning records in a paged list with pull-to-refresh and a tap-to-reload
 * network notice. onCreate sets the layout, injects the views and calls initViews, which creates
 * the interactor, asks for the first page from offset 0, and wires up refresh, scroll paging and
 * the adapter. Each server reply reaches setSuccessResponse, which either merges the page into the
 * adapter's list through updateSections, shows the empty-state note, or shows the server message.
 * The refreshing flag decides whether a page replaces or extends the list, and loadingMore keeps
 * scroll paging to one request at a time until hideLoading clears it.
 */
package com.welberel.financing.main.home.earning.earningrecord.earningrecorder;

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
import com.welberel.financing.global.domain.EarningRecordInfo;
import com.welberel.financing.global.domain.EarningRecordListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.earning.adapter.EarningRecordAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EarningRecordActivity extends AppActivity implements
        View.OnClickListener, BaseSuccessResponseView {

    @InjectView(R.id.rv_earning_record_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.srl_earning_record)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.note_earning_record_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;
    EarningRecordAdapter adapter;
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;
    private LinearLayoutManager layoutManager;
    private EarningRecordInteractor interactor;
    /**
     * True after a pull-to-refresh or a tap on the network note, so the next page replaces the
     * list; set false only when a scroll page load starts.
     */
    private boolean refreshing;
    /**
     * Set when a scroll-triggered page is requested and cleared in hideLoading, so reaching the
     * end of the list fires only one request at a time.
     */
    private boolean loadingMore;
    /**
     * Index of the last visible row, refreshed on every scroll and compared with the item count
     * when scrolling stops.
     */
    private int lastVisiblePosition = 0;
    /**
     * Holds the rows of the latest non-empty page; updateSections appends them to the adapter's
     * list.
     */
    private List<EarningRecordInfo> records = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning_record);
        ButterKnife.inject(this);

        initViews();
        ll_note_wifi.setOnClickListener(this);

    }

    private void initViews() {

        CommonTitleLayout titleView = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleView, "收益记录");
        interactor = new EarningRecordInteractor(this, this);
        // The page size passed is maxRetries, here and in every other load call of this class.
        this.loadRecords(0, maxRetries, true);

        // SwipeRefreshLayout
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF,
                R.color.color_success, R.color.text_color_ff3747,
                R.color.text_color_acacac);
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Makes the reply replace the list from offset 0 instead of adding to it.
                refreshing = true;
                loadRecords(0, maxRetries, false);
                // setSuccessResponse sets this back to false when a later page comes back empty
                // while rows are shown.
                adapter.expanded = true;
            }
        });

        mRecyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(this.layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page only when the last row is on screen: with 20 rows, a
                    // last visible position of 19 gives 19 + 1 == 20 and starts a request.
                    if ((lastVisiblePosition + 1 == adapter.getItemCount()) && !loadingMore) {
                        refreshing = false;
                        loadingMore = true;
                        // The current row count is the offset, so the new page continues where the
                        // list ends.
                        loadRecords(adapter.getItems().size(), maxRetries, false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        adapter = new EarningRecordAdapter();
        adapter.setOnItemClickListener(new EarningRecordAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadRecords(int start, int size, boolean loading) {
        interactor.loadRecords(start, size, loading);
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject responseJSON) {

        // Any reply ends the refresh spinner and hides the network note, whatever its content.
        mSwipeRefreshWidget.setRefreshing(false);
        ll_note_wifi.setVisibility(View.GONE);
        EarningRecordListInfo listInfo = new EarningRecordListInfo(responseJSON);
        if (listInfo.isSuccess()) {
            if(listInfo.getRecords().size() > 0) {
                note_data.setVisibility(View.GONE);
                this.records = listInfo.getRecords();
                this.updateSections();
            } else if(listInfo.getRecords().size() == 0 && adapter.getItems().size() == 0) {
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有收益记录");
                tv_zwjl_tsy.setText("在您投资成功的第二天，即可查看您的投资收益");
            } else {
                // An empty page while rows are shown means paging reached the end; the adapter's
                // expanded flag is cleared and the list redrawn.
                adapter.expanded = false;
                adapter.notifyDataSetChanged();
            }
        } else if (listInfo.isFailure()) {
            new MYAlertDialog(this, 4, "提示", listInfo.getMessage(),
                    "", "确定").show();
            // The empty-state note is shown only when nothing is listed, so a failed later page
            // keeps the earlier rows.
            if (adapter.getItems().size() == 0) {
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有收益记录");
                tv_zwjl_tsy.setText("在您投资成功的第二天，即可查看您的投资收益");
            }
        }
    }

    private void updateSections() {
        if (refreshing) {
            // Without a refresh the page is appended, so scroll paging keeps earlier rows.
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(records);
        // Year markers are rebuilt from scratch over the whole list each time.
        adapter.selectedPositions.clear();
        // mark the first record of each year
        boolean s2015 = true;
        boolean s2016 = true;
        boolean s2017 = true;
        boolean s2018 = true;
        boolean s2019 = true;
        // Each row marks at most one year, tested in the order 2015, 2017, 2016, 2018, 2019, and
        // each year is marked only at its first row. For dates containing 2016, 2016 and 2015,
        // positions 0 and 2 are marked. Dates containing none of these years are never marked.
        for (int k = 0; k < adapter.getItems().size(); k++) {
            if (adapter.getItems().get(k).getDate().contains("2015")
                    && s2015) {
                adapter.selectedPositions.add(k);
                s2015 = false;
            } else if (adapter.getItems().get(k).getDate().contains("2017")
                    && s2017) {
                adapter.selectedPositions.add(k);
                s2017 = false;
            } else if (adapter.getItems().get(k).getDate().contains("2016")
                    && s2016) {
                adapter.selectedPositions.add(k);
                s2016 = false;
            } else if (adapter.getItems().get(k).getDate().contains("2018")
                    && s2018) {
                adapter.selectedPositions.add(k);
                s2018 = false;
            } else if (adapter.getItems().get(k).getDate().contains("2019")
                    && s2019) {
                adapter.selectedPositions.add(k);
                s2019 = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading(boolean isError) {
        super.hideLoading(isError);
        // Lets the next scroll to the end request a page again.
        loadingMore = false;
    }

    @Override
    public void netFaild() {
        super.netFaild();
        mSwipeRefreshWidget.setRefreshing(false);
        // Shows the network note, whose tap reloads from offset 0.
        ll_note_wifi.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_note_wifi:
                refreshing = true;
                // Reloads from offset 0 with the loading indicator shown, replacing the list
                // because refreshing is set.
                loadRecords(0, maxRetries, true);
                break;
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // requestBody and loadingFlag come back as strings. loadingFlag counts as true only when it
        // reads "true" ignoring case, and unparsable JSON cancels the retry after printing the
        // stack trace.
        try {
            JSONObject json_data = new JSONObject(requestBody);
            boolean show = Boolean.parseBoolean(loadingFlag);
            // The rebuilt request goes out through the same interactor that sends the page loads.
            interactor.request(action, url, json_data, show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
