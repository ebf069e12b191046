/*
 * Shows the user's regular products that can be offered for transfer, as a paged list with
 * pull-to-refresh and load-more on scroll. onResume and the refresh gesture request the first page
 * with isListClean set, and reaching the last row requests the next page with it cleared.
 * MyRegularInteractor routes each reply into setSuccessResponse, which replaces or extends the
 * adapter's list through refreshList, or shows the empty-state block. Tapping an item opens the
 * transfer setup screen or the transfer detail screen, depending on its transfer state.
 */
package com.welberel.financing.main.home.investment.transfer;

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
import com.welberel.financing.global.domain.MyRegularListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.adapter.MyRegularAdapter;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Description: 我的定期产品列表
 */
public class MyRegularListActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {

    @InjectView(R.id.listview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;
    @InjectView(R.id.note_data)
    LinearLayout note_data;

    private LinearLayoutManager layoutManager;
    private MyRegularInteractor interactor;
    /**
     * When true, the next successful page replaces the adapter's items; when false, it is
     * appended. Refresh and onResume set it true, and scroll paging sets it false.
     */
    public boolean isListClean;
    private MyRegularListInfo listInfo;
    private MyRegularAdapter adapter;
    /**
     * Updated on every scroll event and read when scrolling stops, to detect that the final row is
     * on screen.
     */
    private int lastVisibleItem = 0;
    /**
     * Holds only the most recent page received; refreshList copies it into the adapter's own list,
     * which is what the screen shows.
     */
    private List<MyRegularListInfo.TransferAllow> transferList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_regular_list);
        ButterKnife.inject(this);
        initView();
        // No list request is made here; the first load comes from onResume, which runs after
        // onCreate.
        initData();
    }

    private void initData() {
    }

    private void initView() {
        setupTitleWithRight((CommonTitleLayout) findViewById(R.id.common_title), "定期转让", R.drawable.wenhao_pressed, false, this);
        interactor = new MyRegularInteractor(this, this);
        adapter = new MyRegularAdapter(this);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF,R.color.color_success,
                R.color.text_color_ff3747, R.color.text_color_acacac);
        // The pull must travel 300 pixels before onRefresh fires.
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isListClean = true;
                // Restarts from offset 0 with isListClean set, so the reply replaces everything
                // shown; maxRetries is passed as the page size.
                getTransferList(0, maxRetries,false);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        //设置动画效果
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new MyRegularAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                UmengUtils.recordEvent(MyRegularListActivity.this, "112");
                // Only transfer states "1" and "2" open a screen; tapping an item in any other
                // state does nothing.
                if (adapter.getTransferAllows().get(position).getTransferState().equals("1")) {
                    Intent intent = new Intent(MyRegularListActivity.this, TransferSetActivity.class);
                    intent.putExtra("orderId", adapter.getTransferAllows().get(position).getOrderId());
                    intent.putExtra("obtainIncome", adapter.getTransferAllows().get(position).getObtainIncome());
                    startActivity(intent);
                } else if (adapter.getTransferAllows().get(position).getTransferState().equals("2")) {
                    Intent intent = new Intent(MyRegularListActivity.this, MyTransferDetailsActivity.class);
                    intent.putExtra("orderId", adapter.getTransferAllows().get(position).getOrderId());
                    intent.putExtra("validTime", adapter.getTransferAllows().get(position).getTransferValidTime());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 items the last row has index 19, so once scrolling stops with
                // row 19 visible, 19 + 1 == 20 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    isListClean = false;
                    // The offset is the number of items already held, so the request continues
                    // after the last one, and isListClean false makes the reply append.
                    getTransferList(adapter.getTransferAllows().size(), maxRetries,false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_right_parent_rela:
            case R.id.common_title_right_img:
                new PopupWindowsUtil(this, getWindow().getDecorView(), getResources().getString(R.string.regular_transfer_notice), "转让专区规则");
                break;
        }
    }

    public void getTransferList(int offset, int pageSize,boolean isShow) {
        interactor.requestList(offset, pageSize, isShow);
    }

    /**
     * Clearing first only when isListClean is set turns the same call into either a full replace
     * or an append; notifyDataSetChanged then redraws every row.
     */
    private void refreshList() {
        if (isListClean) {
            adapter.getTransferAllows().clear();
        }
        adapter.getTransferAllows().addAll(transferList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject object) {
        // The spinner is stopped for every reply that reaches here, including one whose body
        // reports failure.
        mSwipeRefreshWidget.setRefreshing(false);
        switch (tag) {
            case "TAG_MY_REGULAR_LIST":
                listInfo = new MyRegularListInfo(object);
                // A reply that reports failure only shows its message; the list and the
                // empty-state block are left as they were.
                if (!listInfo.isSuccess()) {
                    new MYAlertDialog(this, 4, "提示", listInfo.getMessage(), "", "确定").show();
                } else if (listInfo.getTransferAllows().size() > 0) {
                    note_data.setVisibility(View.GONE);
                    transferList = listInfo.getTransferAllows();
                    refreshList();
                } else {
                    // An empty page while appending means nothing more arrived, so the list is
                    // kept; while refreshing, refreshList with the empty page clears it.
                    if (isListClean) {
                        transferList = listInfo.getTransferAllows();
                        refreshList();
                    }
                    // The empty-state block appears only when nothing is displayed at all, so an
                    // empty append after earlier non-empty pages never shows it.
                    if (listInfo.getTransferAllows().size() == 0 && adapter.getTransferAllows().size() == 0) {
                        note_data.setVisibility(View.VISIBLE);
                        tv_zwjl_ts.setText("暂无可转让产品");
                        tv_zwjl_tsy.setText("投资满30天的定期产品\n可进行转让");
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isListClean = true;
        // Reloads from the top every time the screen becomes visible, so returning from the
        // transfer screens shows current states; this is the only call here that passes true for
        // isShow.
        getTransferList(0, maxRetries,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter may own a countdown timer; it is cancelled here so it stops ticking once the
        // screen is destroyed.
        if (adapter.countDownTimer != null) adapter.countDownTimer.cancel();
    }


}
