/*
 * Shows the user's level name and progress above two three-column grids, one of privilege levels
 * and one of tasks, with a sliding underline that switches between a rank tab, a task tab and a
 * score-shop panel. Tapping a grid item fades the list out and fades in a detail pager opened at
 * that item. Closing the pager fades the list back and scrolls the grid to the pager's current
 * page. AchieveInteractor sends the requests and reports results through the AchieveView callbacks
 * here. onResume loads the list, and each successful rank or task claim loads it again with
 * refreshList(false). The underline's positions and widths come from one-shot layout listeners, so
 * they stay 0 until the first layout pass.
 */
package com.welberel.financing.main.account.achievement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.AchievePageEntity;
import com.welberel.financing.global.domain.AchieveRankItemEntity;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.view.AchievePopupWindows;
import com.welberel.financing.view.AchieveRankItemHolderView;
import com.welberel.financing.view.AchieveTaskItemHolderView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特权页
 */
public class AchieveActivity extends AppActivity implements View.OnClickListener, AchieveView {
    @InjectView(R.id.ll_score_shop)
    LinearLayout ll_score_shop;
    @InjectView(R.id.iv_score_shop_logo)
    ImageView iv_score_shop_logo;
    @InjectView(R.id.tv_score_shop)
    TextView tv_score_shop;
    @InjectView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * 等级标签
     */
    @InjectView(R.id.tv_level)
    TextView tv_level;

    /**
     * 等级进度
     */
    @InjectView(R.id.tv_progress)
    TextView tv_progress;

    /**
     * 列表布局
     */
    @InjectView(R.id.fl_list_layout)
    FrameLayout listLayout;

    /**
     * 详情布局
     */
    @InjectView(R.id.fl_detail_layout)
    FrameLayout detailLayout;

    /**
     * 轮播图
     */
    @InjectView(R.id.convenientBannerRank)
    public ConvenientBanner convenientBannerRank;

    /**
     * Detail pager for tasks. It is made visible over detailLayout when a task cell is tapped and
     * hidden again at the end of hideDetail.
     */
    @InjectView(R.id.convenientBannerTask)
    ConvenientBanner convenientBannerTask;
    /**
     * 任务列表
     */
    @InjectView(R.id.recyclerView_task)
    RecyclerView recyclerView_task;
    /**
     * 等级列表
     */
    @InjectView(R.id.recyclerView_rank)
    RecyclerView recyclerView_rank;

    /**
     * The selected state of tv_rank and tv_task records the active tab. onClick reads it so that
     * tapping the tab already shown does nothing.
     */
    @InjectView(R.id.tv_rank)
    TextView tv_rank;
    @InjectView(R.id.tv_task)
    TextView tv_task;
    @InjectView(R.id.ll_rank)
    LinearLayout ll_rank;
    @InjectView(R.id.ll_task)
    LinearLayout ll_task;
    /**
     * The sliding underline. switchTab sets its width, and onClick animates its translationX
     * between the three tab positions.
     */
    @InjectView(R.id.tv_taskline)
    View tv_taskline;
    @InjectView(R.id.pb_progress)
    ProgressBar pb_progress;

    /**
     * The holder views and creators are built once, on the first non-empty list. The close
     * handlers read getCurrentPage from the holder views, so those handlers need a slider to have
     * been set up first.
     */
    CBViewHolderCreator taskHolderCreator;
    AchieveTaskItemHolderView taskHolderView;
    CBViewHolderCreator rankHolderCreator;
    AchieveRankItemHolderView rankHolderView;
    CommonTitleLayout titleLayout;


    /**
     * 任务列表Adapter
     */
    AchieveAdapter taskAdapter;
    /**
     * 等级列表Adapter
     */
    AchieveAdapter rankAdapter;
    /**
     * Created in onCreate with this activity as its view, so its responses come back through the
     * set... callbacks below.
     */
    AchieveInteractor achieveInteractor;
    int taskCount;
    boolean pendingFlag = false;

    /**
     * 等级展示标记
     */
    boolean rankDetailShown = false;
    /**
     * 任务展示标记
     */
    boolean taskDetailShown = false;

    /**
     * Both grid layout managers return this from canScrollVertically, so setting it false freezes
     * vertical scrolling in the rank and task grids.
     */
    boolean canScroll = true;
    /**
     * 浮动按钮转换前—>转换后的坐标
     */
    float rankTabX, shopTabX, taskTabX, indicatorX = 0;
    /**
     * tabLineWidth is the underline width for the rank and task tabs, measured as 1.5 times the
     * rank label's width. shopLineWidth is the shop label's own width. Both stay 0 until their
     * layout listeners fire.
     */
    int tabLineWidth = 0;
    int shopLineWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        // inject must follow setContentView because it looks up ids in the inflated layout, and it
        // throws if any required id is missing.
        ButterKnife.inject(this);
        achieveInteractor = new AchieveInteractor(this, this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity comes back to the foreground, for example after
        // AddressEditActivity or SuccessActivity closes, the list is loaded again with needRequest
        // true.
        refreshList(true);
    }

    void initViews() {
        titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        this.setupTitle(titleLayout, "特权&任务");
        titleLayout.setLineVisiable(false);
        // alignTabIndicator only registers layout listeners here. Nothing has been measured when
        // switchTab runs two lines later, so switchTab sets the underline width to 0. The rank
        // listener then writes the measured width and x.
        alignTabIndicator(tv_rank, tv_task, tv_taskline);
        pb_progress.setMax(100);
        initRankList();
        initTaskList();
        switchTab(true, false, false);
    }

    /**
     * 切换tab
     */
    private void switchTab(boolean isRank, boolean isTask, boolean isShop) {
        // Each flag is applied on its own, in the order rank, task, shop. Callers pass exactly one
        // true, and if several were true the last block applied would decide. indicatorX is set to
        // the chosen tab's x so that the next onClick animation starts from there.
        if (isRank) {
            indicatorX = rankTabX;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_taskline.getLayoutParams();
            layoutParams.width = tabLineWidth;
            tv_taskline.setLayoutParams(layoutParams);
            recyclerView_rank.setVisibility(View.VISIBLE);
            convenientBannerRank.setVisibility(View.VISIBLE);
            recyclerView_task.setVisibility(View.GONE);
            convenientBannerTask.setVisibility(View.GONE);
            ll_score_shop.setVisibility(View.GONE);

        }
        if (isTask) {
            indicatorX = taskTabX;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_taskline.getLayoutParams();
            layoutParams.width = tabLineWidth;
            tv_taskline.setLayoutParams(layoutParams);

            recyclerView_rank.setVisibility(View.GONE);
            convenientBannerRank.setVisibility(View.GONE);
            recyclerView_task.setVisibility(View.VISIBLE);
            convenientBannerTask.setVisibility(View.VISIBLE);
            ll_score_shop.setVisibility(View.GONE);

        }
        if (isShop) {
            indicatorX = shopTabX;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_taskline.getLayoutParams();
            layoutParams.width = shopLineWidth;
            tv_taskline.setLayoutParams(layoutParams);
            recyclerView_rank.setVisibility(View.GONE);
            convenientBannerRank.setVisibility(View.GONE);
            recyclerView_task.setVisibility(View.GONE);
            convenientBannerTask.setVisibility(View.GONE);
            ll_score_shop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 等级栏
     */
    private void initRankList() {
        // A three-column grid whose vertical scrolling follows canScroll through this anonymous
        // subclass.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        };
        recyclerView_rank.setLayoutManager(layoutManager);
        rankAdapter = new AchieveAdapter(this, 1);
        rankAdapter.setOnItemClickListener(new AchieveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(AchieveAdapter.ItemViewHolder itemViewHolder, boolean isClick, Object data) {
                // Rank and task taps both record event "121".
                UmengUtils.recordEvent(AchieveActivity.this, "121");
                // The flag blocks reopening while the detail is shown or closing. It is cleared
                // only at the end of the close animation in onAchieveRankItemClick.
                if (!rankDetailShown) {
                    rankDetailShown = true;
                    detailLayout.setVisibility(View.VISIBLE);
                    convenientBannerRank.setVisibility(View.VISIBLE);
                    //传入点击的位置
                    convenientBannerRank.setcurrentitem(itemViewHolder.getAdapterPosition());
                    //详情开启动画
                    ObjectAnimator.ofFloat(detailLayout, "alpha", 0f, 1f).setDuration(700).start();
                    // The list fades out over 500 ms while the detail fades in over 700 ms. The
                    // title and list are set to GONE only when this fade ends, so they stay
                    // visible while it runs.
                    ObjectAnimator rank = ObjectAnimator.ofFloat(listLayout, "alpha", 1f, 0f);
                    rank.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            titleLayout.setVisibility(View.GONE);
                            listLayout.setVisibility(View.GONE);
                        }
                    });
                    rank.setDuration(500).start();
                    // data must be a String, or the cast throws ClassCastException. It is passed
                    // on as the version for clearRedPoint.
                    loadAchieveDetail((String) data);
                }
            }
        });
        recyclerView_rank.setAdapter(rankAdapter);
    }

    /**
     * 任务栏
     */
    private void initTaskList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        };
        recyclerView_task.setLayoutManager(layoutManager);
        taskAdapter = new AchieveAdapter(this, 2);
        taskAdapter.setOnItemClickListener(new AchieveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(AchieveAdapter.ItemViewHolder itemViewHolder, boolean isClick, Object data) {
                UmengUtils.recordEvent(AchieveActivity.this, "121");
                // Cleared in hideDetail's animation end. Unlike the rank handler, this tap only
                // opens the detail and makes no interactor call.
                if (!taskDetailShown) {
                    taskDetailShown = true;
                    //传入点击的位置
                    convenientBannerTask.setcurrentitem(itemViewHolder.getAdapterPosition());
                    //详情页面显示
                    detailLayout.setVisibility(View.VISIBLE);
                    convenientBannerTask.setVisibility(View.VISIBLE);
                    //详情开启动画
                    ObjectAnimator.ofFloat(detailLayout, "alpha", 0f, 1f).setDuration(700).start();
                    //列表开启动画
                    ObjectAnimator task = ObjectAnimator.ofFloat(listLayout, "alpha", 1f, 0f);
                    task.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            titleLayout.setVisibility(View.GONE);
                            listLayout.setVisibility(View.GONE);
                        }
                    });
                    task.setDuration(500).start();
                }
            }
        });
        recyclerView_task.setAdapter(taskAdapter);
    }

    /**
     * 调整浮动按钮
     */
    private void alignTabIndicator(TextView rank, final TextView task, final View indicator) {
        // Each listener measures its label after layout, in window coordinates, and then removes
        // itself, so it measures once. Worked example: a rank label at x=100 with width 80 gives
        // rankTabX = 100 - 80/4 = 80 and tabLineWidth = 80*3/2 = 120, so the line reaches 20 px
        // past each side of the label. Integer division truncates, so a width of 82 gives an
        // offset of 20 and a width of 123.
        rank.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                rank.getLocationInWindow(location);
                int x = location[0];
                int width = rank.getWidth();
                rankTabX = x - width / 4;
                indicatorX = rankTabX;
                tabLineWidth = width * 3 / 2;
                // The width is written straight into the existing layout params, and setX places
                // the line at the rank tab's start.
                indicator.getLayoutParams().width = tabLineWidth;
                indicator.setX(rankTabX);
                rank.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        task.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                task.getLocationInWindow(location);
                int x = location[0];
                int width = task.getWidth();
                // Only the x is measured for the task tab, with the same quarter-width offset. On
                // this tab the line keeps the rank tab's tabLineWidth, set in switchTab.
                taskTabX = x - width / 4;
                task.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        tv_score_shop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                tv_score_shop.getLocationInWindow(location);
                int x = location[0];
                // The shop tab uses no offset, so the line covers exactly the label's left edge
                // and width.
                shopLineWidth = tv_score_shop.getWidth();
                shopTabX = x;
                tv_score_shop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Rank starts as the selected tab, so onClick ignores taps on ll_rank until another tab is
        // chosen.
        rank.setSelected(true);
        // Rank and task clicks come from their container layouts, while the shop click comes from
        // its label.
        ll_rank.setOnClickListener(this);
        ll_task.setOnClickListener(this);
        tv_score_shop.setOnClickListener(this);
    }

    private void loadAchieveDetail(String version) {
        achieveInteractor.clearRedPoint(version);
    }

    /**
     * This is the only path to loadAchieveList. onResume passes true, and successful claims pass
     * false.
     */
    public void refreshList(boolean needRequest) {
        achieveInteractor.loadAchieveList(needRequest);
    }

    /**
     * 等级点击事件
     */
    public void onAchieveRankItemClick(View view, Object obj) {
        // Dispatches on the clicked view's id. rl_close closes the rank detail, tv_take claims the
        // level in obj, and any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_close:
                ObjectAnimator.ofFloat(detailLayout, "alpha", 1f, 0f).setDuration(700).start();
                // The title and list return at once. The list fades in over 1000 ms while the
                // detail fades out over 700 ms.
                titleLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(listLayout, "alpha", 0f, 1f);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Worked example: if the pager ends on page 4, the grid scrolls to
                        // position 5. rankHolderView is non-null only after initRankSlider has run
                        // with a non-empty list.
                        int page = rankHolderView.getCurrentPage();
                        //滚动到点击的位置
                        recyclerView_rank.scrollToPosition(page + 1);
                        detailLayout.setVisibility(View.GONE);
                        convenientBannerRank.setVisibility(View.GONE);
                        // The flag is reset only once the fade finishes, so taps during the close
                        // animation cannot reopen the detail.
                        rankDetailShown = false;
                    }
                });
                animator.setDuration(1000).start();
                break;
            case R.id.tv_take:
                // Objects that are not AchieveRankItemEntity are ignored. The entity's finished
                // status goes to the interactor before the claim request is sent.
                if (obj instanceof AchieveRankItemEntity) {
                    AchieveRankItemEntity entity = ((AchieveRankItemEntity) obj);
                    achieveInteractor.setHighLevel(entity.isStatusFinished());
                    achieveInteractor.takeAchieveRank(entity.getId());
                }
                break;
        }
    }

    /**
     * 任务点击事件
     */
    public void onAchieveTaskItemClick(View view, String type) {
        switch (view.getId()) {
            // Both close views only hide the detail. The take button also records event "122" and
            // then claims the task of the given type.
            case R.id.rl_back:
            case R.id.iv_detail_close:
                hideDetail();
                break;

            case R.id.tv_detail_take:
                UmengUtils.recordEvent(AchieveActivity.this, "122");
                // The detail starts hiding before the claim is sent. A successful claim then
                // reloads the list through setTakeAchieveTask.
                hideDetail();
                achieveInteractor.takeAchieveTask(type);
                break;
        }
    }

    /**
     * 隐藏任务详情弹框
     */
    private void hideDetail() {
        // Mirrors the rank close path for tasks. It reads taskHolderView, which initTaskSlider
        // creates on the first non-empty task list.
        ObjectAnimator.ofFloat(detailLayout, "alpha", 1f, 0f).setDuration(700).start();
        titleLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(listLayout, "alpha", 0f, 1f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int page = taskHolderView.getCurrentPage();
                //滚动到点击的位置
                recyclerView_task.scrollToPosition(page + 1);
                detailLayout.setVisibility(View.GONE);
                convenientBannerTask.setVisibility(View.GONE);
                taskDetailShown = false;
            }
        });
        animator.setDuration(1000).start();
    }

    @Override
    public void setAchieveListResponse(JSONObject response) {
        // Any exception while parsing or filling the screen is caught and printed. Steps done
        // before the throw stay applied, and later ones are skipped.
        AchievePageEntity pageEntity = new AchievePageEntity();
        try {
            pageEntity.parseResponse(response);
            tv_level.setText(pageEntity.getLevelName());
            pb_progress.setProgress(pageEntity.getPercentValue());
            tv_progress.setText(pageEntity.getAchieveProgress());
            // Captured as finals so the popup's confirm callback can use them. birthdayTakeId is
            // null when no level-7 item is present.
            final boolean birthFrame = pageEntity.isBirthFrame();
            final String birthdayTakeId = birthdayTakeId(pageEntity.getPrivilegeList());
            //判断等级是否升级
            if (pageEntity.hasNewLevel()) {
                // Popup kind 2 is anchored on the decor view. Confirming it dismisses it, clicks
                // ll_rank (a no-op in onClick if rank is already selected), and shows the birthday
                // popup only when birthFrame is true. The birthday popup therefore appears from
                // here only if there is both a new level and birthFrame.
                AchievePopupWindows levelPop = new AchievePopupWindows(this, getWindow().getDecorView(), 2) {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        dismiss();
                        ll_rank.performClick();
                        if (birthFrame) {
                            showBirthdayGift(birthdayTakeId);
                        }
                    }
                };
                levelPop.bindLevel(pageEntity.getLevelName(), levelPop.getPopupView());
            }
            //设置底部数据
            ArrayList<Object> taskList = pageEntity.getAchieveList();
            ArrayList<Object> rankList = pageEntity.getPrivilegeList();


            // A null or empty list leaves that adapter and slider showing their previous content.
            if (taskList != null && taskList.size() > 0) {
                taskCount = taskList.size();
                taskAdapter.replaceItems(taskList);
                initTaskSlider(taskList);
            }

            if (rankList != null && rankList.size() > 0) {
                rankAdapter.replaceItems(rankList);
                initRankSlider(rankList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The birthday gift is the birthday level's (7) to claim, as its take button on the rank page
     * sends it.
     */
    private String birthdayTakeId(ArrayList<Object> rankList) {
        // The null check sits in the loop condition, so a null list returns null. Every element
        // must be an AchieveRankItemEntity, or the cast throws, and the caller's catch handles it.
        // The first match wins.
        for (int i = 0; rankList != null && i < rankList.size(); i++) {
            AchieveRankItemEntity item = (AchieveRankItemEntity) rankList.get(i);
            if (item.getLevelId() == 7) {
                return item.getId();
            }
        }
        return null;
    }

    // 生日礼物弹窗
    public void showBirthdayGift(final String birthdayTakeId) {
        // Popup kind 3. Confirming it dismisses it and opens AddressEditActivity with type 1 and
        // the take id, which may be null.
        new AchievePopupWindows(this, getWindow().getDecorView(), 3) {
            @Override
            public void onConfirm() {
                super.onConfirm();
                dismiss();
                Intent intent = new Intent(AchieveActivity.this, AddressEditActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("birthdayTakeId", birthdayTakeId);
                AchieveActivity.this.startActivity(intent);
            }
        };
    }

    /**
     * 任务轮播图
     */
    public void initTaskSlider(ArrayList<Object> list) {
        // The slider does not loop. The holder view, its creator and its page-change listener are
        // created on the first non-empty list and reused on every later refresh, so listeners are
        // not added twice. The creator hands back the same holder instance each time.
        if (list != null && list.size() > 0) {
            convenientBannerTask.setCanLoop(false);
            convenientBannerTask.getViewPager().setCanScroll(true);
            if (taskHolderView == null) {
                taskHolderView = new AchieveTaskItemHolderView(this);
                taskHolderCreator = new CBViewHolderCreator() {
                    @Override
                    public Object a() {
                        return getHolderView();
                    }

                    public AchieveTaskItemHolderView getHolderView() {
                        return taskHolderView;
                    }
                };

                convenientBannerTask.a(taskHolderView.pageChangeListener);

            }
            convenientBannerTask.a(taskHolderCreator, list);
            // Restores the holder's current page after the data is replaced, so a refresh keeps
            // the detail on the same item.
            convenientBannerTask.setcurrentitem(taskHolderView.getCurrentPage());
        }
    }

    /**
     * 等级轮播图
     */
    public void initRankSlider(ArrayList<Object> list) {
        // Same rules as initTaskSlider, applied to the rank pager and rankHolderView.
        if (list != null && list.size() > 0) {
            convenientBannerRank.setCanLoop(false);
            convenientBannerRank.getViewPager().setCanScroll(true);
            if (rankHolderView == null) {
                rankHolderView = new AchieveRankItemHolderView(this);
                rankHolderCreator = new CBViewHolderCreator() {
                    @Override
                    public Object a() {
                        return getHolderView();
                    }

                    public AchieveRankItemHolderView getHolderView() {
                        return rankHolderView;
                    }
                };

                convenientBannerRank.a(rankHolderView.pageChangeListener);
            }
            convenientBannerRank.a(rankHolderCreator, list);
            convenientBannerRank.setcurrentitem(rankHolderView.getCurrentPage());
        }
    }

    /**
     * 领取任务回调
     */
    @Override
    public void setTakeAchieveTask(JSONObject response) {
        // Only the state string "10000" counts as success, which reloads the list without
        // needRequest. Any other state shows the server message in a dialog.
        String state = response.optString("state");
        String message = response.optString("message");
        if ("10000".equals(state)) {
            refreshList(false);
        } else {
            new MYAlertDialog(this, 4, "提示", message, "", "确定").show();
        }
    }

    /**
     * 领取等级回调
     */
    @Override
    public void setTakeAchieveRank(JSONObject response) {
        String state = response.optString("state");
        String message = response.optString("message");
        if ("10000".equals(state)) {
            refreshList(false);
        } else {
            new MYAlertDialog(this, 4, "提示", message, "", "确定").show();
        }
    }

    /**
     * 申领高等级礼品回调
     */
    @Override
    public void setTakeHeighLevelAchieve(JSONObject response) {
        // On success, opens SuccessActivity with successDate passed as applyTime. It also makes
        // the title and list visible again, since the rank detail had hidden them.
        String state = response.optString("state");
        String message = response.optString("message");
        String applyTime = response.optString("successDate");
        if ("10000".equals(state)) {
            Intent intent = new Intent(this, SuccessActivity.class);
            intent.putExtra("type", "achieve_lv8_takegift");
            intent.putExtra("applyTime", applyTime);
            startActivity(intent);
            titleLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.VISIBLE);
        } else {
            new MYAlertDialog(this, 4, "提示", message, "", "确定").show();
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        // Each tab animates the underline's translationX from indicatorX to the target tab over
        // 300 ms, and switchTab then moves indicatorX to that tab. Worked example: going from rank
        // to task animates from rankTabX to taskTabX. The shop case has no selected check, so
        // tapping it again replays the animation from shopTabX to shopTabX and reloads the GIF.
        switch (view.getId()) {
            case R.id.ll_task:
                if (!tv_task.isSelected()) {
                    //浮动按钮
                    ObjectAnimator object = ObjectAnimator.ofFloat(tv_taskline, "translationX", indicatorX, taskTabX);
                    object.setDuration(300);
                    object.start();
                    tv_rank.setSelected(false);
                    tv_score_shop.setSelected(false);
                    tv_task.setSelected(true);
                    switchTab(false, true, false);
                    DebugUtil.logError("浮动按钮变更数据。。。。。。");
                }
                break;

            case R.id.ll_rank:
                if (!tv_rank.isSelected()) {
                    //浮动按钮
                    ObjectAnimator objecta = ObjectAnimator.ofFloat(tv_taskline, "translationX", indicatorX, rankTabX);
                    objecta.setDuration(300);
                    objecta.start();
                    tv_rank.setSelected(true);
                    tv_task.setSelected(false);
                    tv_score_shop.setSelected(false);
                    switchTab(true, false, false);
                    DebugUtil.logError("浮动按钮变更数据。。。。。。");
                }
                break;

            case R.id.tv_score_shop:
                // Loads the drawable resource as a GIF into the shop logo each time the shop tab
                // is tapped, with Glide caching the source data on disk.
                Glide.with(this).load(Integer.valueOf(R.drawable.img_achieve_score_shop)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_score_shop_logo);

                //浮动按钮
                ObjectAnimator objectb = ObjectAnimator.ofFloat(tv_taskline, "translationX", indicatorX, shopTabX);
                objectb.setDuration(300);
                objectb.start();
                tv_rank.setSelected(false);
                tv_score_shop.setSelected(true);
                tv_task.setSelected(false);

                switchTab(false, false, true);

                break;
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // The base retry runs first. This override then rebuilds the request through the
        // interactor, passing loadingFlag as its fourth argument.
        super.retry(action, url, requestBody, loadingFlag);
        JSONObject params = null;
        try {
            // requestBody must be valid JSON, otherwise the retry is dropped after logging.
            // Boolean.parseBoolean gives true only for "true" in any letter case, so null or other
            // text means false.
            params = new JSONObject(requestBody);
            boolean isEncryptBool = Boolean.parseBoolean(loadingFlag);
            achieveInteractor.request(action, url, params, isEncryptBool);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
