/*
 * Shows the paged list of transfer products with four sort tabs, pull-to-refresh, load-more at the
 * end of the list, and a bottom bar that slides away while scrolling. Every load goes through
 * TransferInteractor, with the selected tab index as orderType and "asc" or "desc" taken from
 * sortAscending. Replies come back in setSuccessResponse, where clearOnLoad, set just before each
 * request, decides whether updateList replaces the list or appends to it. onResume reloads the
 * first page each time the screen comes back. Tapping an item opens TransferDetailsActivity when
 * logged in, and LoginActivity otherwise.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.TransferListInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.adapter.TransferAdapter;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferListActivity extends AppActivity implements
        View.OnClickListener, BaseSuccessResponseView {

    /**
     * Built in initViews with this activity as both the host and the response view.
     */
    private TransferInteractor transferInteractor;

    /**
     * The last parsed reply. updateList reads its transfers.
     */
    private TransferListInfo transferListInfo;
    /**
     * True for first-page loads (refresh, tab change, resume) and false for load-more. It is held
     * here because the reply does not say which kind of request it answers.
     */
    private boolean clearOnLoad;
    private TransferAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the last visible adapter position, set in onScrolled. Load-more compares it with the
     * item count.
     */
    private int firstVisiblePosition = 0;

    /**
     * Starts true to match the bar's initial on-screen state. showSubmitBar and hideSubmitBar
     * check it so that an animation is not restarted on every scroll event.
     */
    private boolean submitBarVisible = true;

    /**
     * 当前正选中的标签
     */
    private int selectedTab = 0;
    /**
     * 所有标签控件列表
     */
    private List<TextView> tabViews;
    /**
     * 标签文字宽度
     */
    private int tabWidth;
    /**
     * 是否依据升序排序
     */
    private List<Boolean> sortAscending;
    /**
     * 箭头的图标
     */
    private Drawable arrowDrawable;
    // 占位图标
    private Drawable placeholderDrawable;

    /**
     * Read in initViews before initTabs, which derives tabWidth from it.
     */
    private int screenWidth;

    private boolean loaded = true;
    /**
     * These fields are filled by ButterKnife.inject in onCreate, so they are null until then.
     */
    @InjectView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.listview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.note_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.rl_transfer_list_submit)
    RelativeLayout rl_submit;
    @InjectView(R.id.bt_transfer_list_submit)
    TextView bt_submit;
    @InjectView(R.id.ll_trasfer_list)
    LinearLayout mLinearLayout;
    @InjectView(R.id.rl_trasfer_list_top)
    RelativeLayout mRelativeLayout;
    @InjectView(R.id.v_trasfer_list_line)
    View line;
    @InjectView(R.id.tv_transfer_list_default)
    TextView tv_default;
    @InjectView(R.id.tv_transfer_default_list_limit)
    TextView tv_limit;
    @InjectView(R.id.tv_transfer_list_rate)
    TextView tv_rate;
    @InjectView(R.id.tv_transfer_default_list_money)
    TextView tv_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_list);
        // Must come after setContentView, so the views exist, and before initViews, which uses the
        // injected fields.
        ButterKnife.inject(this);
        initViews();
        bindClickListeners();
    }

    /**
     * Routes the tab labels and the submit bar to onClick. The title's help icon gets this
     * listener through setupTitleWithRight in initViews.
     */
    private void bindClickListeners() {
        bt_submit.setOnClickListener(this);
        tv_default.setOnClickListener(this);
        tv_limit.setOnClickListener(this);
        tv_money.setOnClickListener(this);
        tv_rate.setOnClickListener(this);
    }

    private void initViews() {
        CommonTitleLayout commonTitleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitleWithRight(commonTitleLayout,
                "转让专区",
                R.drawable.wenhao_pressed, false, this);
        commonTitleLayout.setLineVisiable(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        line.setBackgroundResource(R.color.text_color_ff4657);
        // initTabs needs screenWidth and line, so it runs after both are ready.
        initTabs();

        transferInteractor = new TransferInteractor(this, this);

        adapter = new TransferAdapter(this);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF,
                R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        mSwipeRefreshWidget.setDistanceToTriggerSync(300);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull replaces the list with the first page for the current tab and direction.
                clearOnLoad = true;
                if (sortAscending.get(selectedTab)) {
                    loadTransferList(0, maxRetries, selectedTab, "asc", false);
                } else {
                    loadTransferList(0, maxRetries, selectedTab, "desc", false);
                }
            }
        });

        /**
         * 是否设置了固定尺寸，这个可以提高RecyclerView的性能
         * 通过setHasFixedSize(boolean)来设置，如果你是用了true，
         * 那么一旦你知道了如何改变adapter的内容，你将能保证RecyclerView的大小是不变的，
         * 那么RecyclerView不需要每次都要重新计算每个下级视图的大小了
         */
        mRecyclerView.setHasFixedSize(true);
        /**
         * 指定一个布局管理
         */
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        /**
         * 动画机制。这个动画机制的属性其实就是一个专门应对处理动画事件的类，
         * 那么这里面的内容包括了任何时候有关子项视图添加、移除、改变、移动等等的动画都指定在这个属性之中
         */
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        /**
         * 把点击监听传入adapter
         */
        adapter.setOnItemClickListener(new TransferAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // The position indexes adapter.getTransfers(), so that list must stay in step with
                // what the adapter shows.
                if (((WalrusApplication) getApplication()).isLogin()) {
                    UmengUtils.recordEvent(TransferListActivity.this, "108");
                    Intent intent = new Intent(TransferListActivity.this, TransferDetailsActivity.class);
                    intent.putExtra("assignmentID", adapter.getTransfers().get(position).getAssignmentId());
                    intent.putExtra("moneyManageId", adapter.getTransfers().get(position).getMoneyManageId());
                    intent.putExtra("state", adapter.getTransfers().get(position).getState());
                    startActivity(intent);
                } else {
                    // The "from" extra tells LoginActivity which screen sent the user.
                    toActivityPutExtra(LoginActivity.class, "from", "TransferListActivity", false);
                }
            }
        });

        /**
         * 添加滚动监听
         */
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滚动状态改变时回调，停止滚动且到达列表末尾时加载更多
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only once scrolling stops with the last item visible. For
                // example, with 20 items and last visible index 19, 19 + 1 == 20 and the request
                // uses offset 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisiblePosition + 1 == adapter.getItemCount()) {
                    // The next reply is appended, not used to replace the list.
                    clearOnLoad = false;
                    if (sortAscending.get(selectedTab)) {
                        loadTransferList(adapter.getTransfers().size(), maxRetries, selectedTab, "asc", false);
                    } else {
                        loadTransferList(adapter.getTransfers().size(), maxRetries, selectedTab, "desc", false);
                    }
                }
            }

            // 滚动中回调 文档说明是dx，dy 这两参数 水平和竖直方向的 移动像素值，很明显，对于竖向列表，这里只需要关注dy就有了
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (dy < 0) {
                    // 手指向下滑，显示按钮
                    showSubmitBar();
                } else if (dy > 0) {
                    // 手指向上滑，隐藏按钮
                    hideSubmitBar();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the title's right container and its icon open the rules popup.
            case R.id.common_title_right_parent_rela:
            case R.id.common_title_right_img:
                new PopupWindowsUtil(TransferListActivity.this, getWindow()
                        .getDecorView(), getResources().getString(R.string.transfer_notice), "转让专区规则");
                break;
            // The tab indexes 0 to 3 follow the order of tabViews and sortAscending in initTabs
            // (default, rate, limit, money) and are sent as orderType.
            case R.id.tv_transfer_list_default:
                selectTab(0);
                break;
            case R.id.tv_transfer_list_rate:
                selectTab(1);
                break;
            case R.id.tv_transfer_default_list_limit:
                selectTab(2);
                break;
            case R.id.tv_transfer_default_list_money:
                selectTab(3);
                break;
            case R.id.bt_transfer_list_submit:
                // The event is recorded only on the logged-out path, before the redirect to login.
                if (((WalrusApplication) getApplication()).isLogin()) {
                    toActivity(MyRegularListActivity.class, false);
                } else {
                    UmengUtils.recordEvent(TransferListActivity.this, "110");
                    toActivityPutExtra(LoginActivity.class, "from", "TransferListActivity", false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * maxRetries is passed as the page size by every caller.
     */
    private void loadTransferList(int offset, int pageSize, int orderType, String orderSort, boolean showDialog) {
        transferInteractor.loadTransferList(offset, pageSize, orderType, orderSort, showDialog);
    }

    /**
     * For example, with 20 items shown, a load-more reply of 20 leaves 40 items, while a refresh
     * reply of 20 leaves 20.
     */
    private void updateList() {
        if (clearOnLoad) {
            adapter.getTransfers().clear();
        }
        adapter.getTransfers().addAll(transferListInfo.getTransfers());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject json) {
        // The refresh spinner stops for any reply, whatever its tag.
        mSwipeRefreshWidget.setRefreshing(false);
        switch (tag) {
            // Must equal the value of TransferInteractor's TAG_TRANSFER_LIST.
            case "TAG_TRANSFER_LIST":
                transferListInfo = new TransferListInfo(json);
                // On failure, the server's message is shown and the list is left untouched.
                if (!transferListInfo.isSuccess()) {
                    new MYAlertDialog(this, 4, "提示", transferListInfo.getMessage(), "", "确定").show();
                } else if (transferListInfo.getTransfers().size() > 0) {
                    updateList();
                    note_data.setVisibility(View.GONE);
                } else if (transferListInfo.getTransfers().size() == 0 && adapter.getTransfers().size() == 0) {
                    note_data.setVisibility(View.VISIBLE);
                    tv_zwjl_ts.setText("暂无转让中产品");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. It reloads the first page for the selected tab
        // and its sort direction, with a dialog.
        clearOnLoad = true;
        loadTransferList(0, maxRetries, selectedTab, sortAscending.get(selectedTab) ? "asc" : "desc", true);
    }

    /**
     * 初始化标签
     */
    private void initTabs() {
        // Tabs are spaced a sixth of the screen apart, e.g. a width of 1080 gives 180.
        tabWidth = screenWidth / 6;
        tabViews = new ArrayList<TextView>();
        tabViews.add(tv_default);
        tabViews.add(tv_rate);
        tabViews.add(tv_limit);
        tabViews.add(tv_money);

        // All four tabs start in ascending order.
        sortAscending = new ArrayList<Boolean>();
        sortAscending.add(true);
        sortAscending.add(true);
        sortAscending.add(true);
        sortAscending.add(true);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // With tabWidth 180, the indicator starts 180*5/17 = 52 px in, using integer division.
        params.setMargins((tabWidth) * 5 / 17, 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setLayoutParams(params);
        // With tabWidth 180, the indicator is 180*65/148 = 79 px wide and 6 px tall.
        line.getLayoutParams().width = (tabWidth) * 65 / 148;
        line.getLayoutParams().height = 6;
        // A zero-length animation places the indicator at the selected tab's offset, 0 at start.
        ObjectAnimator line_in = ObjectAnimator.ofFloat(line,
                "translationX", selectedTab * tabWidth, selectedTab * tabWidth);
        line_in.setDuration(0);
        line_in.start();
        placeholderDrawable = getResources().getDrawable(R.drawable.ic_placeholder);
        // The bounds are set once, because setCompoundDrawables draws nothing for a drawable
        // without bounds. The same instance is reused on every tab.
        placeholderDrawable.setBounds(0, 0, placeholderDrawable.getMinimumWidth(), placeholderDrawable.getMinimumHeight());
    }

    /**
     * 选中某个标签
     *
     * @param position
     */
    private void selectTab(int position) {
        // Slides the indicator from the old tab's offset to the new one, e.g. from tab 1 to tab 3
        // with tabWidth 180 moves it from 180 to 540.
        ObjectAnimator line_in = ObjectAnimator.ofFloat(line,
                "translationX", selectedTab * tabWidth, tabWidth * position);
        line_in.setDuration(800);
        line_in.start();
        for (int i = 0; i < 4; i++) {
            if (i == position) {// 选中项
                // Tapping the selected tab again flips its direction. If it was ascending, the up
                // arrow is shown and the flag becomes false, so the reload asks for "desc".
                if (i == selectedTab) {
                    if (sortAscending.get(i)) {
                        arrowDrawable = getResources().getDrawable(R.drawable.ic_triangle_up);
                        sortAscending.set(i, false);
                    } else {
                        arrowDrawable = getResources().getDrawable(R.drawable.ic_triangle_down);
                        sortAscending.set(i, true);
                    }
                    tabViews.get(i).setTextColor(getResources().getColor(R.color.text_color_ff4657));
                    // Tab 0 gets no arrow, so it keeps whatever drawables it already has.
                    if (i > 0) {
                        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                        tabViews.get(i).setCompoundDrawables(placeholderDrawable, null, arrowDrawable, null);
                    }
                } else {
                    // Switching to another tab keeps that tab's stored direction: down arrow if
                    // ascending, up arrow if descending.
                    if (sortAscending.get(i))
                        arrowDrawable = getResources().getDrawable(R.drawable.ic_triangle_down);
                    else
                        arrowDrawable = getResources().getDrawable(R.drawable.ic_triangle_up);
                    tabViews.get(i).setTextColor(getResources().getColor(R.color.text_color_ff4657));
                    if (i > 0) {
                        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                        tabViews.get(i).setCompoundDrawables(placeholderDrawable, null, arrowDrawable, null);
                    }
                }
            } else {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.text_color_585858));
                // Unselected tabs get placeholders on both sides so that their text stays in the
                // same place as when an arrow is shown.
                tabViews.get(i).setCompoundDrawables(placeholderDrawable, null, placeholderDrawable, null);
            }
        }

        // Updated only after the loop, which compares against the old selectedTab to detect a
        // second tap.
        selectedTab = position;
        clearOnLoad = true;
        // The first page is reloaded with the possibly flipped direction, replacing the list.
        if (sortAscending.get(selectedTab)) {
            loadTransferList(0, maxRetries, selectedTab, "asc", false);
        } else {
            loadTransferList(0, maxRetries, selectedTab, "desc", false);
        }
    }

    /**
     * 显示底部按钮
     */
    private void showSubmitBar() {
        if (submitBarVisible) {
            return;
        }
        // Slides the bar up from one measured height below its resting place back to 0.
        ObjectAnimator in = ObjectAnimator.ofFloat(rl_submit, View.TRANSLATION_Y, rl_submit.getMeasuredHeight(), 0);
        in.setDuration(500);
        in.start();
        submitBarVisible = true;
    }

    /**
     * 隐藏底部按钮
     */
    private void hideSubmitBar() {
        if (!submitBarVisible) {
            return;
        }
        // Slides the bar down by its own measured height, out of view.
        ObjectAnimator out = ObjectAnimator.ofFloat(rl_submit, View.TRANSLATION_Y, 0, rl_submit.getMeasuredHeight());
        out.setDuration(500);
        out.start();
        submitBarVisible = false;
    }

}
