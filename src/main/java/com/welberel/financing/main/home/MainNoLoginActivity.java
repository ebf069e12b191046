/*
 * Home screen shown while no user is logged in. A radio group switches between a left fragment and
 * a right activity-centre fragment, both declared in the layout, and the centre button opens the
 * login screen. onCreate sets the layout, and initFragments binds the views, shows the left
 * fragment and wires the listeners, so the view fields stay null before that. On each resume the
 * screen either hands over to MainActivity once the application reports a login, or restores the
 * checked tab from currentTab and replays any pending push stored by setPushData.
 */
package com.welberel.financing.main.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppManager;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.active.ActivityCenterFragmentV3_4;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.view.AchievePopupWindows;

import java.lang.ref.WeakReference;

public class MainNoLoginActivity extends AppActivity implements View.OnClickListener {
    /**
     * Set in initFragments and read by finishRemote; being weak, it does not keep a finished
     * activity reachable through this static.
     */
    public static WeakReference<MainNoLoginActivity> instance;
    /** 左右标签页的分页管理器 */
    private FragmentManager fragmentManager;

    /**
     * Taken from the layout by id rather than created here; it is shown first, and tv_help clicks
     * are forwarded to it.
     */
    private HomeNoLoginFragment leftFragment;

    private ActivityCenterFragmentV3_4 rightFragment;

    @InjectView(R.id.radio_main_center)
    RadioButton centerRadioBtn;

    @InjectView(R.id.radio_main_right)
    public RadioButton rightRadioBtn;

    @InjectView(R.id.radiogroup_main)
    RadioGroup radioGroup;

    @InjectView(R.id.activitycenter_framelayout)
    FrameLayout right_framelayout;

    @InjectView(R.id.tv_help)
    TextView tv_help;

    private FragmentTransaction fragmentTransaction;

    Resources resources;

    /**
     * Time of the last back press that showed the exit toast; the starting value 0 makes the first
     * press always show it.
     */
    long lastBackPressTime = 0;
    /**
     * Taken from the boolean "relogin" intent extra; when true, the left fragment requests its
     * data as soon as the screen is created.
     */
    boolean reloginFlag = false;

    /**
     * Pending push data shared by all instances: written by setPushData and consumed on the next
     * onResume. xgPushRedirect resets pushType to -1, which matches no case, so one push is
     * handled only once.
     */
    static int pushType = 0;
    static String pushName = null;
    static String pushContent = null;
    static String pushProductId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_nologin);
        resources = getResources();
        initFragments();
    }

    @SuppressLint("CommitTransaction")
    private void initFragments() {
        instance = new WeakReference<>(this);
        // Fills the @InjectView fields; setListeners and every later use of the radio group,
        // buttons and tv_help rely on this having run.
        ButterKnife.inject(this);
        fragmentManager = getSupportFragmentManager();
        leftFragment = (HomeNoLoginFragment) fragmentManager.findFragmentById(R.id.nologin_left_fragment);
        rightFragment = (ActivityCenterFragmentV3_4) fragmentManager.findFragmentById(R.id.nologin_right_fragment);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Starts on the left tab, with the right fragment hidden.
        fragmentTransaction.show(leftFragment).hide(rightFragment).commit();
        reloginFlag = getIntent().getBooleanExtra("relogin", false);
        if (reloginFlag) {
            leftFragment.requestData();
        }
        setListeners();
    }

    public static void setPushData(int pushType, String pushName, String pushContent, String pushProductId) {
        MainNoLoginActivity.pushType = pushType;
        MainNoLoginActivity.pushName = pushName;
        MainNoLoginActivity.pushContent = pushContent;
        MainNoLoginActivity.pushProductId = pushProductId;
    }

    private void setListeners() {
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        right_framelayout.setOnClickListener(this);
        rightRadioBtn.setOnClickListener(this);
        centerRadioBtn.setOnClickListener(this);
        tv_help.setOnClickListener(this);
    }

    /**
     * Shows an AchievePopupWindows over the window's decor view, with the image loaded from
     * imageUrl. Confirming it opens StaticHelpContentActivity with urlContent as the "url_content"
     * extra.
     */
    public void showMainActivityPop(String imageUrl, final String urlContent) {
        AchievePopupWindows window = new AchievePopupWindows(this, this.getWindow().getDecorView(),
                4) {
            @Override
            public void onConfirm() {
                super.onConfirm();
                Intent intent = new Intent(MainNoLoginActivity.this, StaticHelpContentActivity.class);
                intent.putExtra("url_content", urlContent);
                MainNoLoginActivity.this.startActivity(intent);
            }
        };
        window.loadShowImage(imageUrl);
    }

    @SuppressLint("CommitTransaction")
    private void showLeftFragment() {
        // currentTab records the visible tab, 1 for left and 3 for right, so onResume can check
        // the matching radio button again.
        currentTab = 1;
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(leftFragment).hide(rightFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the application now reports a logged-in user, this screen is replaced by MainActivity
        // and finished, and the push data is not handled here.
        if (WalrusApplication.application.isLogin()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // When the button is not already checked, check() fires checkedChangeListener, which
            // shows the matching fragment and sets tv_help visibility.
            if (currentTab == 1) {
                radioGroup.check(R.id.radio_main_left);
            } else if (currentTab == 3) {
                radioGroup.check(R.id.radio_main_right);
            }

            // Runs on every resume; when no push is pending, pushType is 0 or -1 and nothing
            // happens.
            xgPushRedirect(pushType, pushName, pushContent, pushProductId);
        }
    }

    /**
     * Maps a push type to a destination: 1 opens the investment list with productId as
     * "productID", 2 clicks the right tab, 3 opens the activity centre list, 4 clicks the centre
     * button (which opens login), and 100 opens a static page with name and content; any other
     * type does nothing. The finally block sets pushType to -1 even when starting an activity
     * throws, so the same push never repeats.
     */
    public void xgPushRedirect(int type, String name, String content, String productId) {
        try {
            Intent intent;
            switch (type) {
                case 1:
                    intent = new Intent(this, HomeInvestmenlistNewActivity.class);
                    intent.putExtra("productID", productId);
                    startActivity(intent);
                    break;
                case 2:
                    rightRadioBtn.performClick();
                    break;
                case 3: // 跳转到活动中心
                    intent = new Intent(this, ActivityCenterMoreActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    centerRadioBtn.performClick();
                    break;
                case 100: // 从PUSH跳转到静态页面
                    intent = new Intent(this, StaticHelpContentActivity.class);
                    intent.putExtra("url_name", name);
                    intent.putExtra("url_content", content);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pushType = -1;
        }
    }

    int currentTab = 1;

    @SuppressLint("CommitTransaction")
    public void showGameFrament() {
        currentTab = 3;
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(leftFragment).show(rightFragment).commit();
    }

    /**
     * Only the left and right choices switch fragments. The centre choice just hides tv_help,
     * because clicking the centre button opens the login screen in onClick.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_main_left:
                    UmengUtils.recordEvent(MainNoLoginActivity.this, "009");
                    showLeftFragment();
                    tv_help.setVisibility(View.VISIBLE);
                    break;
                case R.id.radio_main_center:
                    tv_help.setVisibility(View.GONE);
                    break;
                case R.id.radio_main_right:
                    tv_help.setVisibility(View.GONE);
                    UmengUtils.recordEvent(MainNoLoginActivity.this, "011");
                    showGameFrament();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The right frame layout and the right radio button both lead to the right tab. check()
        // may also fire checkedChangeListener, which repeats the same show and hide.
        if (v == right_framelayout || v == rightRadioBtn) {
            radioGroup.check(R.id.radio_main_right);
            showGameFrament();
            tv_help.setVisibility(View.GONE);
        } else if (v == centerRadioBtn) {
            UmengUtils.recordEvent(MainNoLoginActivity.this, "010");
            Intent in = new Intent(MainNoLoginActivity.this, LoginActivity.class);
            startActivity(in);
        } else if (v == tv_help) {
            // Forwards the click to the left fragment's helpInfo view, so help acts as if that
            // view had been tapped.
            leftFragment.helpInfo.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // The back key is consumed here. A press more than 2000 ms after the last recorded one
        // only shows the toast and records the time; a press within 2000 ms exits the whole app
        // through AppManager. For example, presses 1500 ms apart exit, while presses 2500 ms apart
        // show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {// 按下的如果是BACK
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().exitApp(context);
            }
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    /**
     * Finishes the live instance if there is one; does nothing when no instance was created or it
     * has been collected.
     */
    public static void finishRemote() {
        if (instance != null) {
            MainNoLoginActivity activity = instance.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Hides the whole parent layout of tv_help, not just the text, and requires that parent to be
     * a LinearLayout.
     */
    public void setHelpGone() {
        ((LinearLayout) tv_help.getParent()).setVisibility(View.GONE);
    }

}
