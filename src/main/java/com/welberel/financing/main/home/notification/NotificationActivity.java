/*
 * Shows a paged list of notifications with pull-to-refresh and loading more at the bottom.
 * onCreate builds a CommonInteractor and asks for page 0. Responses arrive in setResponseData,
 * which parses the items and either replaces the adapter's list or appends to it, depending on the
 * page stored by the last request. A scroll listener tracks the last visible row; when scrolling
 * stops on the final row and hasMore is still true, it requests again using the current item count
 * as the page value. Tapping an item opens a content screen with the item's URL.
 */
package com.welberel.financing.main.home.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.NotificationEntity;
import com.welberel.financing.global.mvp.CommonInteractor;
import com.welberel.financing.global.mvp.CommonView;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class NotificationActivity extends AppActivity implements CommonView {

    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    CommonInteractor interactor;

    NotificationAdapter adapter;

    /**
     * Value of the most recent request, stored before sending. setResponseData reads it to decide
     * whether to replace the list (0) or append to it (any other value).
     */
    int page = 0;
    /**
     * Item count after the last non-empty response; it is sent as the next page value, so it acts
     * as an offset. For example, after 10 items the next request is for page 10, and its items are
     * appended.
     */
    int itemCount = 0;
    /**
     * Set to false when a response has no items, which stops loading more at the bottom. A
     * pull-to-refresh sets it back to true.
     */
    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.inject(this);
        interactor = new CommonInteractor(this, this);
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "消息");
        initViews();
        loadNotifications(0, true);
    }

    void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 0 with useCache false, so its response replaces the
                // whole list.
                loadNotifications(0, false);
                hasMore = true;
            }
        });
        adapter = new NotificationAdapter(this);
        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String url) {
                Intent intent = new Intent(NotificationActivity.this, StaticHelpContentActivity.class);
                intent.putExtra("url_name", "消息中心");
                intent.putExtra("url_content", url);
                startActivity(intent);

                UmengUtils.recordEvent(NotificationActivity.this,"117");
            }
        });
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    if (hasMore)
                        loadNotifications(itemCount, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView offerRecycleView, int dx, int dy) {
                super.onScrolled(offerRecycleView, dx, dy);
                // Updated on every scroll event, so the idle check above sees the last row that
                // was drawn.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Written by onScrolled and read when the scroll state becomes idle; it starts at 0, before
     * any scroll.
     */
    private int lastVisiblePosition = 0;

    /**
     * i is both the page sent to the server and the value kept in page, and it later controls
     * replace versus append.
     */
    private void loadNotifications(int i, boolean useCache) {
        NotificationEntity notificationEntity = new NotificationEntity();
        notificationEntity.setPage(i);
        this.page = i;
        interactor.sendRequest(notificationEntity, useCache);
    }

    @Override
    public void setResponseData(String tag, JSONObject respone) {
        DebugUtil.logError(respone.toString());
        NotificationEntity entity = new NotificationEntity();
        try {
            entity.parse(respone);
            ArrayList<NotificationEntity.NotifycationItem> items = entity.getItems();
            // On a null or empty item list, only hasMore changes, so the rows already shown stay,
            // including on a refresh that returns nothing.
            if (items != null && items.size() > 0) {
                adapter.updateItems(items, page != 0);
                itemCount = adapter.getItemCount();
            } else {
                hasMore = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh spinner after every request, whether or not it ended in an error.
     */
    @Override
    public void hideLoading(boolean isNoNetworkOrResponseError) {
        super.hideLoading(isNoNetworkOrResponseError);
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            // The request is cancelled only when a refresh is still showing its spinner.
            interactor.cancel();
        }
    }

}
