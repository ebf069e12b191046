/*
 * Shows a paged list of the user's current investment records, with pull-to-refresh, load-more at
 * the end of the list, an empty-state panel, a no-network panel and an optional add-rate card.
 * Every request goes through the interactor, and the results come back through setSuccessResponse,
 * keyed by tag. The refreshing, hasMore and loadingMore flags are shared between the scroll and
 * refresh listeners and the response handler. They decide whether a page replaces the items or is
 * appended to them, and whether another page may be asked for. onResume clears the items and loads
 * the first page, so the first load happens on every return to the screen.
 */
package com.welberel.financing.main.home.earning.earningrecord.investcurrent;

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
import com.welberel.financing.global.domain.AddRateCardInfo;
import com.welberel.financing.global.domain.InvestmenlistMoneyInfo;
import com.welberel.financing.global.domain.InvestmentMoneyInfo;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.home.earning.adapter.InvestentMoneyCurrentAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活期列表
 *
 */
public class InvestmentMoneyCurrentActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {

    /**
     * Created in initViews with this activity as its response view; onResume relies on it being
     * non-null.
     */
    private InvestmentMoneyCurrentInteractor interactor;
    @InjectView(R.id.listview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.note_data)
    LinearLayout note_data;
    @InjectView(R.id.bt_investentmoney_current_tgsy)
    TextView bt_tgsy;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;
    //无网提示，点击重新加载
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;
    @InjectView(R.id.tv_investentmoney_current_name)
    TextView tv_name;
    @InjectView(R.id.tv_investentmoney_current_remainday)
    TextView tv_remainday;
    @InjectView(R.id.tv_investentmoney_current_status)
    TextView tv_status;
    @InjectView(R.id.tv_investentmoney_current_startdate)
    TextView tv_startdate;
    @InjectView(R.id.tv_investentmoney_current_rate)
    TextView tv_rate;
    @InjectView(R.id.ll_investentmoney_current_addrate_card)
    LinearLayout ll_addrate_card;
    InvestentMoneyCurrentAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * When true, the next non-empty page replaces the adapter's items instead of being appended.
     */
    private boolean refreshing;
    /**
     * Index of the last visible row, updated on every scroll and compared with the item count when
     * scrolling stops.
     */
    private int lastPosition = 0;
    private List<InvestmentMoneyInfo> investList = new ArrayList<InvestmentMoneyInfo>();
    /**
     * Set to false when a page arrives empty while items are already shown, which stops further
     * load-more requests; pull-to-refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Set just before a load-more request and cleared in hideLoading, so a second idle scroll
     * event at the bottom cannot send a duplicate request.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investentmoney_current);
        // Must run before initViews, which dereferences the injected views straight away.
        ButterKnife.inject(this);
        initViews();
        setListeners();
    }


    private void setListeners() {
        ll_note_wifi.setOnClickListener(this);
    }

    private void initViews() {
        bt_tgsy.setText("100万");
        CommonTitleLayout commonTitleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(commonTitleLayout, "海象C");
        interactor = new InvestmentMoneyCurrentInteractor(this, this);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF,
                R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        // The distance is in pixels.
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the response as a refresh, so markYearHeaders replaces the list instead of
                // appending to it.
                refreshing = true;
                loadInvestList(0, maxRetries, false);
                hasMore = true;
            }
        });
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new InvestentMoneyCurrentAdapter(this);
        adapter.setOnItemClickListener(new InvestentMoneyCurrentAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String orderId) {
                Intent intent = new Intent(InvestmentMoneyCurrentActivity.this, CreditorMatchActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items, once the view stops scrolling with row 19 visible, 19 +
                // 1 == 20 and the next page is requested from offset 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition + 1 == adapter
                        .getItemCount() && hasMore && !loadingMore) {
                    // A load-more page must be appended, so any refresh still pending from earlier
                    // is cancelled.
                    refreshing = false;
                    loadingMore = true;
                    loadInvestList(adapter.getItems().size(), maxRetries, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void hideLoading(boolean isError) {
        // Re-enables load-more after each request finishes, whatever its outcome.
        super.hideLoading(isError);
        loadingMore = false;
    }

    @Override
    public void netFaild() {
        super.netFaild();
        // Stops the pull-to-refresh spinner; the no-network panel appears only when nothing has
        // been loaded yet, so rows already on screen stay visible.
        mSwipeRefreshWidget.setRefreshing(false);
        if (adapter.getItems().size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_right_parent_rela:
                toActivity(CreditorMatchActivity.class, false);
                break;
            case R.id.ll_note_wifi://无网 点击进行刷新
                // This panel only shows when the list is empty, so loading page 0 and appending it
                // gives the right result without setting refreshing.
                ll_note_wifi.setVisibility(View.GONE);
                interactor.fetchInvestList(0, maxRetries, true);
                break;
            case R.id.bt_investentmoney_current_tgsy:
                UmengUtils.recordEvent(this,"023");
                loadLatestTerm();
                break;
        }
    }

    /**
     * Reveals the add-rate card and fills its name, remaining days with a day suffix, start date,
     * a fixed in-use status and the rate.
     */
    private void showAddRateCard(AddRateCardInfo addRateCardInfo){
        ll_addrate_card.setVisibility(View.VISIBLE);
        tv_name.setText(addRateCardInfo.getName());
        tv_remainday.setText(addRateCardInfo.getRemainDays()+"天");
        tv_status.setText("使用中");
        tv_startdate.setText(CommonUtil.formatToShortDate(addRateCardInfo.getStartDate()));
        tv_rate.setText(addRateCardInfo.getRate()+"");
        String s = addRateCardInfo.getRate() + "";
        // Overwrites the value set just above, so the card shows the rate with a plus sign: a rate
        // of 1.5 shows as "+1.5".
        tv_rate.setText("+"+addRateCardInfo.getRate());
    }


    private void loadLatestTerm() {
        interactor.fetchLatestTerm();
    }


    private void loadInvestList(int offset, int pageSize, boolean dialogShow) {

        interactor.fetchInvestList(offset, pageSize, dialogShow);
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject output) {
        switch (tag) {
            case "CurrentInvestMoney":
                // The spinner stops on any response for this tag, whether it succeeded or failed.
                mSwipeRefreshWidget.setRefreshing(false);
                InvestmenlistMoneyInfo investListInfo = new InvestmenlistMoneyInfo(output);
                if (investListInfo.isSuccess()) {
                    //判断是否显示加息卡
                    if (investListInfo.getAddExist() == 1) {
                        showAddRateCard(investListInfo.getAddRateCard());
                    }
                    // A non-empty page is merged into the adapter by markYearHeaders, which also
                    // decides between replacing and appending.
                    if (investListInfo.getRows().size() != 0) {
                        investList = investListInfo.getRows();
                        note_data.setVisibility(View.GONE);
                        adapter.selectable = true;
                        markYearHeaders();
                    } else if (investListInfo.getRows().size() == 0 && adapter.getItems().size() == 0) {
                        note_data.setVisibility(View.VISIBLE);
                        tv_zwjl_ts.setText("没有海象C");
                        tv_zwjl_tsy.setText("在您成功投资海象C理财产品后，即可在此显示");
                    } else {
                        hasMore = false;
                        adapter.selectable = false;
                        adapter.notifyDataSetChanged();
                    }

                } else if (investListInfo.isFailure()) {
                    // Shows the server's message; the empty-state panel appears only when the list
                    // has no rows to keep.
                    new MYAlertDialog(this, 4, "提示", investListInfo
                            .getMessage(), "", "确定").show();
                    if (adapter.getItems().size() == 0) {
                        note_data.setVisibility(View.VISIBLE);
                        tv_zwjl_ts.setText("没有海象C");
                        tv_zwjl_tsy.setText("在您成功投资海象C理财产品后，即可在此显示");
                    }

                }
                break;
            case "MONTH_STATISTICS":


                break;

        }

    }

    // marks the first item of each year so the adapter can show a year header
    private void markYearHeaders() {

        // Only a refresh discards the current rows; a load-more page is added after them.
        if (refreshing) {
            adapter.getItems().clear();
        }
        adapter.getItems().addAll(investList);

        // The header positions are rebuilt over the whole merged list on every call, so earlier
        // positions never go stale after appending.
        adapter.checkedPositions.clear();
        boolean in2017 = true;
        boolean in2016 = true;
        boolean in2018 = true;
        boolean in2019 = true;
        boolean in2015 = true;

        // Each item takes the first year test, in the order 2015, 2017, 2016, 2018, 2019, whose
        // date contains that year and whose flag is still set. Example: dates 2017-03, 2017-01,
        // 2016-12 mark positions 0 and 2, and only these five years are checked.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getBuyDateTime().contains("2015") && in2015) {
                adapter.checkedPositions.add(i);
                in2015 = false;
                continue;
            } else if (adapter.getItems().get(i).getBuyDateTime().contains("2017") && in2017) {
                adapter.checkedPositions.add(i);
                in2017 = false;
                continue;
            } else if (adapter.getItems().get(i).getBuyDateTime().contains("2016") && in2016) {
                adapter.checkedPositions.add(i);
                in2016 = false;
                continue;
            } else if (adapter.getItems().get(i).getBuyDateTime().contains("2018") && in2018) {
                adapter.checkedPositions.add(i);
                in2018 = false;
                continue;
            } else if (adapter.getItems().get(i).getBuyDateTime().contains("2019") && in2019) {
                adapter.checkedPositions.add(i);
                in2019 = false;
                continue;
            }

        }
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Returning from another screen discards the shown rows, so the page-0 response
            // appended below starts from an empty list.
            adapter.getItems().clear();
        }
        interactor.fetchInvestList(0, maxRetries, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is dereferenced without a null check, so a result code of 1 has to come with an
        // Intent.
        if (resultCode == 1) {
            String secondtype = CommonUtil.md5(data.getStringExtra("secondpwd") == null ? "" : data.getStringExtra("secondpwd"));
            String backResult = data.getStringExtra("backResult") == null ? "" : data.getStringExtra("backResult");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // The loading flag becomes true only for the text "true", ignoring case; if the stored
        // body is not valid JSON, the trace is printed and nothing is re-sent.
        try {
            JSONObject body = new JSONObject(requestBody);
            boolean dialogShow = Boolean.parseBoolean(loadingFlag);
            // Goes straight to the interactor with the original action, so the response is still
            // routed through setSuccessResponse.
            interactor.request(action, url, body, dialogShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
