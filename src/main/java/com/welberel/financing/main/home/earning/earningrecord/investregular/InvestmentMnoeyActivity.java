/*
 * Shows a pull-to-refresh, paged list of the user's regular investments, with totals for the
 * amount invested and the accumulated earnings. Pages are requested through
 * InvestmentMoneyInteractor, which is given this activity as its response view, so replies arrive
 * in setSuccessResponse, netFaild or retry. The isRefreshing flag set before each request decides
 * whether the reply replaces the adapter's rows or is appended to them. adapter.expanded decides
 * whether scrolling to the bottom asks for more. onResume reloads from offset zero, so the list is
 * rebuilt each time the screen comes back.
 */
package com.welberel.financing.main.home.earning.earningrecord.investregular;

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
import com.welberel.financing.global.domain.InvestmenlistMoneyInfo;
import com.welberel.financing.global.domain.InvestmentMoneyInfo;
import com.welberel.financing.global.utils.ClickUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.earning.adapter.InvestentMoneyAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.HomeInvestmentDetailActivity;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentMnoeyActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {

    private InvestentMoneyAdapter adapter;
    @InjectView(R.id.listview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.note_data)
    LinearLayout note_data;//没有数据
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;//暂未记录
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;//暂未记录提示语
    @InjectView(R.id.tv_investmentmoney_regular_total_amount)
    TextView tv_total_amount;//投资总金额
    @InjectView(R.id.tv_investmentmoney_regular_total_revenue)
    TextView tv_total_revenue;//累计收益
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;

    /**
     * True when the next reply should replace the list (pull-to-refresh, the no-network tap,
     * onResume). False when it should be appended (scroll paging). Read in recordYearSections.
     */
    private boolean isRefreshing;
    /**
     * Updated on every scroll from the layout manager, then compared with the item count when
     * scrolling stops.
     */
    private int lastVisiblePosition = 0;

    private List<InvestmentMoneyInfo> infoList = new ArrayList<>();

    private LinearLayoutManager layoutManager;

    private InvestmentMoneyInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentmoney_regular_layout);
        // Injection must run before initView, which configures the injected RecyclerView and
        // SwipeRefreshLayout and would otherwise hit null fields.
        ButterKnife.inject(this);
        intent = new Intent();
        initView();
        ll_note_wifi.setOnClickListener(this);
    }

    private void initView() {
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "定期理财");

        interactor = new InvestmentMoneyInteractor(this, this);

        adapter = new InvestentMoneyAdapter();
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                // A refresh restarts at offset 0 without the loading indicator, since the swipe
                // spinner already shows progress. expanded is set back to true so paging works
                // again after an earlier empty page stopped it.
                loadData(0, maxRetries, false);
                adapter.expanded = true;
            }
        });

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new InvestentMoneyAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int pos) {
                // Rows with an empty order id do not open the detail screen.
                if (adapter.getItems().get(pos).getOrderId().length() > 0) {
                    Intent intent = new Intent(InvestmentMnoeyActivity.this, HomeInvestmentDetailActivity.class);
                    intent.putExtra("id", adapter.getItems().get(pos).getOrderId());
                    intent.putExtra("from", 2);
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Paging fires only when scrolling has settled, the last row is visible and paging
                // is still enabled. For example, with 20 rows loaded and lastVisiblePosition 19,
                // 19 + 1 == 20 requests the next page at offset 20, appended because isRefreshing
                // is cleared. Nothing is sent unless ClickUtil.isValidClick() returns true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && adapter.expanded) {
                    if (ClickUtil.isValidClick()) {
                        isRefreshing = false;
                        loadData(adapter.getItems().size(), maxRetries, false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 加载定期理财投资额列表
     */
    private void loadData(int rows, int size, boolean showLoading) {
        interactor.loadInvestList(rows, size, showLoading);
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject json) {
        // The spinner is stopped first so it ends on success, empty and failure replies alike.
        mSwipeRefreshWidget.setRefreshing(false);
        InvestmenlistMoneyInfo info = new InvestmenlistMoneyInfo(json);
        if (info.isSuccess()) {
            // A non-empty page hides both empty-state views and is merged into the adapter, and
            // the totals from the same reply overwrite the ones shown.
            if (info.getRows().size() != 0) {
                infoList = info.getRows();
                note_data.setVisibility(View.GONE);
                ll_note_wifi.setVisibility(View.GONE);
                recordYearSections();
                tv_total_amount.setText(info.getInvestMoney());//投资总金额
                tv_total_revenue.setText("+ " + info.getInterestMoney());//累计收益
            } else {
                // An empty reply means there are no records at all only when the adapter is also
                // empty. Otherwise it is the end of paging, so expanded is cleared to stop further
                // scroll requests.
                if (info.getRows().size() == 0 && adapter.getItems().size() == 0) {
                    note_data.setVisibility(View.VISIBLE);
                    tv_zwjl_ts.setText("没有定期理财");
                    tv_zwjl_tsy.setText("在您成功投资定期理财产品后，即可在此显示");
                } else {
                    adapter.expanded = false;
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (info.isFailure()) {
            // A failure reply shows the server message in a dialog. The empty-state text appears
            // only if nothing is loaded yet, so existing rows stay visible.
            new MYAlertDialog(this, 4, "提示", info.getMessage(), "", "确定").show();
            if (adapter.getItems().size() == 0) {
                note_data.setVisibility(View.VISIBLE);
                tv_zwjl_ts.setText("没有定期理财");
                tv_zwjl_tsy.setText("在您成功投资定期理财产品后，即可在此显示");
            }
        }
    }

    /**
     * 分类整合数据
     */
    private void recordYearSections() {
        if (isRefreshing)
            adapter.getItems().clear();
        adapter.getItems().addAll(infoList);
        adapter.selectedPositions.clear();
        boolean y2015 = true;
        boolean y2016 = true;
        boolean y2017 = true;
        boolean y2018 = true;
        boolean y2019 = true;
        // Each year flag is cleared after its first match, so later rows of that year are skipped.
        // For example, times in 2016, 2016, 2015 give selectedPositions {0, 2}. Rows from other
        // years are never marked.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getStartinInterestTime().contains("2015") && y2015) {
                adapter.selectedPositions.add(i);
                y2015 = false;
            } else if (adapter.getItems().get(i).getStartinInterestTime().contains("2017") && y2017) {
                adapter.selectedPositions.add(i);
                y2017 = false;
            } else if (adapter.getItems().get(i).getStartinInterestTime().contains("2016") && y2016) {
                adapter.selectedPositions.add(i);
                y2016 = false;
            } else if (adapter.getItems().get(i).getStartinInterestTime().contains("2018") && y2018) {
                adapter.selectedPositions.add(i);
                y2018 = false;
            } else if (adapter.getItems().get(i).getStartinInterestTime().contains("2019") && y2019) {
                adapter.selectedPositions.add(i);
                y2019 = false;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void netFaild() {
        super.netFaild();
        mSwipeRefreshWidget.setRefreshing(false);
        // The no-network view appears only when no rows are loaded. With rows on screen, a failed
        // request leaves them in place.
        if (adapter.getItems().size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_note_wifi:// 无网络时点击重新加载
                // Tapping the no-network view reloads from offset 0 as a refresh, this time
                // showing the loading indicator.
                isRefreshing = true;
                loadData(0, maxRetries, true);
                break;
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // The stored request is rebuilt from its JSON body and sent again through the same
        // interactor.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject jsonParams = new JSONObject(requestBody);
            // Any value other than "true" (case-insensitive) is parsed as false. Malformed
            // requestBody drops the retry after the stack trace is printed.
            boolean isEncrypt = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, jsonParams, isEncrypt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming resets both flags, so the list is reloaded from offset 0, replaces what was
        // shown, and has paging enabled again.
        isRefreshing = true;
        adapter.expanded = true;
        loadData(0, maxRetries, true);
    }
}
