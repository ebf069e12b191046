/*
 * Runs the lucky-draw screen. A banner rotates through logo images, two digit wheels spin to the
 * drawn result, and a result dialog follows. On create, the activity binds its views, then starts
 * a self-repeating handler timer for the banner and asks the interactor for index data. A tap on
 * the draw button sends a draw request. The response comes back through the LuckyDrawView
 * callbacks. A valid three-digit result hides the banner, spins the wheels to the first and third
 * digits, and raises a pointer. When that pointer animation ends, the result dialog opens. Closing
 * the dialog, or coming back to the screen, shows the banner again and restarts its timer.
 */
package com.welberel.financing.main.active.luckydraw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.main.account.achievement.AchieveActivity;
import com.welberel.financing.main.home.earning.earningrecord.exceptionmoney.ExceptionMoneyActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.wheelview.OnWheelChangedListener;
import com.welberel.financing.view.wheelview.OnWheelScrollListener;
import com.welberel.financing.view.wheelview.WheelView;
import com.welberel.financing.view.wheelview.adapters.ArrayWheelAdapter;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyDrawActivity extends AppActivity implements View.OnClickListener, LuckyDrawView {

    LuckyDrawInteractor interactor;

    @InjectView(R.id.tv_agreement)
    TextView tv_agreement;

    @InjectView(R.id.tv_take_lucky)
    TextView tv_take_lucky;

    @InjectView(R.id.tv_termInvest)
    TextView tv_termInvest;

    @InjectView(R.id.wheelview_left)
    WheelView wheelview_left;

    @InjectView(R.id.wheelview_right)
    WheelView wheelview_right;

    @InjectView(R.id.view_point)
    View view_point;

    @InjectView(R.id.imageswitcher)
    ImageSwitcher imageswitcher;

    @InjectView(R.id.fl_firstlayer)
    FrameLayout fl_firstlayer;

    /**
     * Static handler that moves to the next banner image on message 100 every 2000 ms;
     * stopImageSwitch breaks the loop by removing that message.
     */
    MyHandlerTimer timerHandler;

    /**
     * Both are filled from the draw response and read later by showLuckyDrawDialog; the dialog
     * opens only when both are non-empty.
     */
    String multiple;
    String expMoney;

    /**
     * Position in logoImages of the banner image on screen; nextImage keeps it within 0..2.
     */
    int imageIndex = 0;

    int[] logoImages = new int[]{
            R.drawable.lucky_draw_anim_logo1,
            R.drawable.lucky_draw_anim_logo2,
            R.drawable.lucky_draw_anim_logo3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        // Injection must come before initViews and the handler start, since both use the injected
        // fields.
        ButterKnife.inject(this);

        timerHandler = new MyHandlerTimer(this);
        interactor = new LuckyDrawInteractor(this, this);

        initViews();
        startImageSwitch();
        // The index response fills tv_termInvest, which hasInvestment later reads to decide
        // whether a draw may be requested.
        interactor.requestIndex();



    }

    /**
     * 开始图片切换
     */
    private void startImageSwitch() {
        // The first switch happens 2000 ms from now; after that, MyHandlerTimer reschedules
        // message 100 itself.
        timerHandler.sendEmptyMessageDelayed(100, 2000);
    }

    /**
     * 停止图片切换
     */
    private void stopImageSwitch() {
        timerHandler.removeMessages(100);
    }

    /**
     * 恢复轮播图切换
     */
    private void resumeImageSwitch() {
        // Only a hidden banner is restarted, and showResult is what hides it. On the first
        // onResume after onCreate the banner is still visible, so no second timer loop is queued.
        if (fl_firstlayer.getVisibility() == View.GONE) {
            fl_firstlayer.setVisibility(View.VISIBLE);
            startImageSwitch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeImageSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending message 100 stops the handler from rescheduling itself after the
        // activity is gone.
        stopImageSwitch();
    }

    /**
     * 初始化控件
     */
    void initViews() {
        CommonTitleLayout common_title = (CommonTitleLayout) findViewById(R.id.common_title);
        common_title.setLineVisiable(false);
        // The right-hand title icon opens the draw history; onClick handles both of its ids.
        setupTitleWithRight(common_title, "抽奖", R.drawable.img_trade_recorder, false, this);
        tv_take_lucky.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);

        initImageSwitcher();

        // The left and right wheels differ only in their item layout; both get the same ten
        // digits.
        setupWheel(wheelview_left, true);
        setupWheel(wheelview_right, false);

        // The scroll listeners set a flag while a wheel is spinning, and the change listeners
        // check that flag, so they react only to changes made when no scroll is running.
        wheelview_left.addChangingListener(leftChangeListener);
        wheelview_left.addScrollingListener(leftScrollListener);
        wheelview_right.addChangingListener(rightChangeListener);
        wheelview_right.addScrollingListener(rightScrollListener);


    }

    private void initImageSwitcher() {
        imageswitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(LuckyDrawActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        // The factory must be set before the first setImageResource, because the switcher builds
        // its ImageViews through it.
        imageswitcher.setImageResource(logoImages[imageIndex]);
    }

    /**
     * The index wraps around: with three logos it goes 0 → 1 → 2 → 0, and each step swaps the
     * image in the switcher.
     */
    public void nextImage() {
        if (imageIndex == logoImages.length - 1) {
            imageIndex = 0;
        } else {
            imageIndex++;
        }
        imageswitcher.setImageResource(logoImages[imageIndex]);
    }

    /**
     * While true, these flags mute the matching change listener, because a spinning wheel passes
     * through many items.
     */
    private boolean leftScrolling = false;
    private boolean rightScrolling = false;
    int itemCount = 0;


    /*监听*/
    OnWheelScrollListener leftScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {//wheel开始滚动
            leftScrolling = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {//wheel停止滚动
            leftScrolling = false;
            int currentIndex = wheelview_left.getCurrentItem();
            System.err.println("选中了--->" + currentIndex);
        }
    };

    /**
     * It logs the current item only when the change did not come from a running scroll.
     */
    private OnWheelChangedListener leftChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!leftScrolling) {
                int currentIndex = wheelview_left.getCurrentItem();
                System.err.println("currentIndex:" + currentIndex);
            }
        }
    };

    OnWheelScrollListener rightScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {//wheel开始滚动
            rightScrolling = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {//wheel停止滚动
            rightScrolling = false;
            int currentIndex = wheelview_right.getCurrentItem();
            System.err.println("currentIndex:" + currentIndex);
        }
    };
    private OnWheelChangedListener rightChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!rightScrolling) {
                int currentIndex = wheelview_right.getCurrentItem();
                System.err.println("currentIndex:" + currentIndex);
            }
        }
    };

    /**
     * The wheel gets ten digit items, "0" to "9", and itemCount is set to 10. It starts on a
     * random digit: Math.random()*10 is cast to an int and so falls in 0..9. The wheel is cyclic
     * and disabled, so only code can move it.
     */
    private void setupWheel(WheelView wheelView, boolean toLeft) {
        String[] datas = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        itemCount = datas.length;
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(LuckyDrawActivity.this
                , datas);
        if (toLeft) {
            adapter.setItemResource(R.layout.item_lucky_take_anim_left);
            adapter.setItemTextResource(R.id.tv_value);
        } else {
            adapter.setItemResource(R.layout.item_lucky_take_anim_right);
            adapter.setItemTextResource(R.id.tv_value);
        }
        wheelView.setHasTopBottomShadow(false);
        wheelView.setHasCenterRect(false);
        adapter.setTextSize(18);
        wheelView.setViewAdapter(adapter);
        int random = (int) (Math.random() * 10);
        wheelView.setCurrentItem(random);
        wheelView.setCyclic(true);
        wheelView.setEnabled(false);
    }

    /**
     * 展示结果
     */
    private void showResult(int left, int right) {
        // Stopping the timer before hiding the banner keeps it from cycling while out of view;
        // resumeImageSwitch undoes both steps.
        startWheelAnimation(left, right);
        stopImageSwitch();
        fl_firstlayer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_right_parent_rela://抽奖历史
            case R.id.common_title_right_img:
                startActivity(new Intent(this, LuckyDrawRecordActivity.class));
                break;
            case R.id.tv_agreement://抽奖说明
                new PopupWindowsUtil(this, getWindow().getDecorView(), getString(R.string.lucky_agreement), "抽奖规则");
                break;
            case R.id.tv_take_lucky://点击抽奖
                // Disabling the button blocks repeat taps until a response arrives. It is enabled
                // again by setLuckyDrawFailed, by the notice branch of setLuckyDraw, or by the end
                // of the pointer animation.
                if (hasInvestment() && tv_take_lucky.isEnabled()) {
                    tv_take_lucky.setEnabled(false);
                    interactor.requestDraw();
                }

                break;
        }
    }

    /**
     * 是否有投资
     */
    private boolean hasInvestment() {
        // A draw is allowed only if the invested text parses as a number above zero. For example,
        // "12.5" gives true, while "0" or an empty text (which throws NumberFormatException) gives
        // false.
        boolean isValid = false;
        String termInvest = tv_termInvest.getText().toString();
        try {
            double maxMoney = Double.parseDouble(termInvest);
            if (maxMoney > 0) {
                isValid = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return isValid;
    }

    private void startWheelAnimation(int left, int right) {

        // Each wheel is set to its target digit first. On a 10-item cyclic wheel, a scroll of
        // itemCount (10) items is one full turn, so the wheel stops back on that digit.
        wheelview_left.setCurrentItem(left);
        wheelview_right.setCurrentItem(right);

        // The left wheel spins for 3000 ms and the right one for 2000 ms, so the right wheel
        // settles first.
        wheelview_left.scroll(itemCount, 3000);
        wheelview_right.scroll(itemCount, 2000);

        // The pointer rises 70 dp. It starts after a 1200 ms delay and runs for 1000 ms, so it
        // ends at 2200 ms, and that end opens the result dialog.
        float y = CommonUtil.dpToPx(getApplicationContext(), 70);
        ObjectAnimator translationY_point = ObjectAnimator.ofFloat(view_point, "translationY", 0, -y);
        translationY_point.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view_point.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                showLuckyDrawDialog();
                // The button is enabled again only once the result has been shown.
                tv_take_lucky.setEnabled(true);
                view_point.clearAnimation();
            }
        });
        translationY_point.setStartDelay(1200);
        translationY_point.setDuration(1000).start();
    }

    @Override
    public void setLuckyDrawIndex(JSONObject response) {
        try {
            // An empty termInvest leaves the old text as it is, so hasInvestment keeps using the
            // last value it saw.
            String termInvest = response.optString("termInvest");
            if (!TextUtils.isEmpty(termInvest)) {
                tv_termInvest.setText(termInvest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLuckyDraw(JSONObject response) {
        expMoney = response.optString("expMoney");
        multiple = response.optString("multiple");
        final String dialog = response.optString("dialog");
        String message = response.optString("message");

        try {
            // When dialog is "1", a notice is shown instead of a result. Its cancel button opens
            // AchieveActivity, and no wheel animation runs.
            if ("1".equals(dialog)) {
                tv_take_lucky.setEnabled(true);
                new MYAlertDialog(this, 8, "提示", message, "特权&任务", "确定") {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        toActivity(AchieveActivity.class, false);
                    }
                }.show();
            } else if (!TextUtils.isEmpty(multiple) && multiple.length() == 3) {
                // Only the first and third characters drive the wheels. For example, multiple
                // "253" spins the left wheel to 2 and the right wheel to 3. A non-digit character
                // throws NumberFormatException, which is caught below.
                char first = multiple.charAt(0);
                char second = multiple.charAt(1);
                char third = multiple.charAt(2);
                showResult(Integer.parseInt(String.valueOf(first)), Integer.parseInt(String.valueOf(third)));

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLuckyDrawFailed() {
        // The interactor calls this when a draw comes back with state 20000, so the user can tap
        // again.
        tv_take_lucky.setEnabled(true);
    }

    @Override
    public void setLuckyDrawRecord(JSONObject response) {

    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        JSONObject js = null;
        try {
            // The stored request body string is parsed back into JSON. Boolean.parseBoolean gives
            // true only for "true" in any letter case, and false for anything else, including
            // null.
            js = new JSONObject(requestBody);
            boolean loading = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, js, loading);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示抽奖结果
     */
    private void showLuckyDrawDialog() {
        // expMoney and multiple come from the last draw response; if either is empty, no dialog is
        // shown.
        if (!TextUtils.isEmpty(expMoney) && !TextUtils.isEmpty(multiple)) {

            final LuckyDrawDialog dialog = new LuckyDrawDialog(this) {
                @Override
                public void onDetailClick() {
                    super.onDetailClick();
                    interactor.requestIndex();
                    Intent intent = new Intent(LuckyDrawActivity.this, ExceptionMoneyActivity.class);
                    startActivity(intent);

                }

                @Override
                public void onCloseClick() {
                    super.onCloseClick();
                    interactor.requestIndex();
                    resumeImageSwitch();
                }
            };
            // setData must run before show, because the dialog's onCreate, which runs on its first
            // show, puts amount and multiple into its text views.
            final LuckyDrawDialog lucky = dialog.setData(expMoney, multiple);

            lucky.show();

            // The 20 ms delay lets the dialog lay out first, so that lightImage1 has a measured
            // width when it is read.
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int screenWidth = CommonUtil.getScreenWidth(getApplicationContext());
                    int lightWidth = lucky.lightImage1.getWidth();
                    // The view is scrolled so that the light image sits centered. For example, a
                    // 1440 px light on a 1080 px screen gives offset 180, and the view scrolls to
                    // x = 180. Math.abs keeps the scroll position non-negative.
                    int offset = (lightWidth - screenWidth) / 2;
                    lucky.rootScrollView.scrollTo(Math.abs(offset), 0);
                    // Returning true uses up every touch, so the user cannot scroll the centered
                    // light away.
                    lucky.rootScrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }, 20);
        }
    }

    /**
     * The class is static and holds only a weak reference, so queued messages do not keep the
     * activity in memory.
     */
    public static class MyHandlerTimer extends Handler {

        WeakReference<LuckyDrawActivity> activityRef;

        public MyHandlerTimer(LuckyDrawActivity activity) {
            activityRef = new WeakReference<LuckyDrawActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    LuckyDrawActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.nextImage();
                    }
                    // The message is queued again even when the activity reference is gone; only
                    // stopImageSwitch's removeMessages ends the loop.
                    sendEmptyMessageDelayed(100, 2000);
                    break;
            }
        }
    }
}
