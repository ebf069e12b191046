/*
 * Hosts the home, account and activity centre fragments in one container. A tab change hides two
 * of them and shows the third, so their views survive switching. Navigation requests reach it in
 * three ways: intent extras in onCreate and onNewIntent, the static bannerTag, and static push
 * data that onResume reads and resets. Any of these can call radioGroup.check, which runs
 * checkedChangeListener. That listener sets currentTab, swaps the fragments and refreshes the help
 * row. The popup methods and setHelpVisiable are public for other screens to call.
 */
package com.welberel.financing.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.AppManager;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.AchieveTaskEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.AccountFrament;
import com.welberel.financing.main.account.achievement.AchieveDetailActivity;
import com.welberel.financing.main.account.achievement.AddressEditActivity;
import com.welberel.financing.main.account.passwordmanager.gusterpassword.ScreenObserver;
import com.welberel.financing.main.active.ActivityCenterFragmentV3_4;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.HomeFragment;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.view.AchievePopupWindows;

/**
 * Main screen of a logged-in user: home, account and activity centre tabs, switched by showing
 * one fragment and hiding the other two.
 */
public class MainActivity extends AppActivity implements View.OnClickListener {

    /**
     * Set by other screens before they finish: 1002 selects the activity centre tab, 1004 the
     * account tab. onResume consumes it.
     */
    public static int bannerTag = 0;

    /**
     * Push data is static so setPushData can store it before this activity exists. onResume
     * consumes it; pushType 0 matches no redirect case.
     */
    static int pushType = 0;
    static String pushName = null;
    static String pushContent = null;
    static String pushProductId = null;

    /**
     * Kept after initFragments, because every tab switch commits a transaction on it.
     */
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private AccountFrament accountFragment;
    private ActivityCenterFragmentV3_4 activityCenterFragment;

    RadioGroup radioGroup;
    public RadioButton rightRadioBtn;
    public TextView tv_help;
    /**
     * Shown by an intent extra and hidden once the activity centre tab is opened.
     */
    View redPoint;

    /**
     * 1 is the home tab, 2 the account tab and 3 the activity centre tab.
     */
    int currentTab = 1;
    /**
     * Set by the home page through setHelpVisiable. Together with currentTab it decides whether
     * the help row shows.
     */
    boolean helpVisible = true;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    long lastBackPressTime = 0;
    /** Asks for the gesture lock when the screen turns on again. */
    ScreenObserver screenObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers this activity with the application object.
        WalrusApplication.setMainActivity(this);
        screenObserver = new ScreenObserver(this);
        // The views are bound before the fragments are added: HomeFragment replays its cache while
        // building its view and then reaches tv_help.
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup_main);
        rightRadioBtn = (RadioButton) findViewById(R.id.radio_main_right);
        tv_help = (TextView) findViewById(R.id.tv_help);
        redPoint = findViewById(R.id.main_red_point);
        // The fragments must exist before the listener is attached, because a check in
        // handleIntent triggers fragment transactions.
        initFragments();
        // The listener is attached after the fragments exist and before handleIntent, so a tab
        // chosen by the first intent switches fragments.
        radioGroup.setOnCheckedChangeListener(checkedChangeListener);
        tv_help.setOnClickListener(this);
        // The launch intent's extras are read here, and onNewIntent reads those of later intents.
        handleIntent(getIntent());
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager holds the fragments it restored,
        // found by the tags given below.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        accountFragment = (AccountFrament) fragmentManager.findFragmentByTag("account");
        activityCenterFragment = (ActivityCenterFragmentV3_4) fragmentManager.findFragmentByTag("activityCenter");
        // If any of the three is missing, all three are created together.
        if (homeFragment == null || accountFragment == null || activityCenterFragment == null) {
            homeFragment = new HomeFragment();
            accountFragment = new AccountFrament();
            activityCenterFragment = new ActivityCenterFragmentV3_4();
            // Home stays visible and the others are hidden, matching currentTab = 1.
            fragmentManager.beginTransaction()
                    .add(R.id.main_fragment_container, homeFragment, "home")
                    .add(R.id.main_fragment_container, accountFragment, "account")
                    .add(R.id.main_fragment_container, activityCenterFragment, "activityCenter")
                    .hide(accountFragment)
                    .hide(activityCenterFragment)
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest intent, not the one the activity was started
        // with.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // This extra only shows the red point. Hiding it happens when the activity centre tab is
        // selected.
        if (intent.getBooleanExtra("isShowRedPoint", false)) {
            redPoint.setVisibility(View.VISIBLE);
        }
        if (intent.getBooleanExtra("isSelectActivityCenter", false)) {
            // RadioGroup.check raises the change callback only when the selection changes, so
            // checking the tab that is already selected does nothing.
            radioGroup.check(R.id.radio_main_right);
        }
        String title = intent.getStringExtra("title");
        // The dialog shows only when the flag is set and the title is non-empty.
        if (intent.getBooleanExtra("isShowNotification", false) && title != null && title.length() > 0) {
            new MYAlertDialog(this, 4, "提示", title, "", "确定").show();
        }
    }

    public static void setPushData(int pushType, String pushName, String pushContent, String pushProductId) {
        // May be called before any MainActivity exists. The values wait in static fields until the
        // next onResume.
        MainActivity.pushType = pushType;
        MainActivity.pushName = pushName;
        MainActivity.pushContent = pushContent;
        MainActivity.pushProductId = pushProductId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 1002 selects radio_main_right (activity centre, tab 3), and 1004 selects
        // radio_main_center (account, tab 2).
        if (bannerTag == 1002) {
            radioGroup.check(R.id.radio_main_right);
        } else if (bannerTag == 1004) {
            radioGroup.check(R.id.radio_main_center);
        }
        // Reset at once so a later resume does not switch tabs again.
        bannerTag = 0;
        // Runs on every resume, but after the first call pushType is -1, which matches no case,
        // until setPushData stores new data.
        xgPushRedirect(pushType, pushName, pushContent, pushProductId);
    }

    /**
     * Type 1 opens a product list by productId, 2 the activity centre tab, 3 the activity centre
     * list, 4 the account tab and 100 a static page. Any other type does nothing.
     */
    public void xgPushRedirect(int type, String name, String content, String productId) {
        try {
            Intent intent;
            switch (type) {
                case 1:
                    intent = new Intent(this, HomeInvestmenlistNewActivity.class);
                    // The product id is passed under "productID".
                    intent.putExtra("productID", productId);
                    startActivity(intent);
                    break;
                case 2:
                    radioGroup.check(R.id.radio_main_right);
                    break;
                case 3:
                    intent = new Intent(this, ActivityCenterMoreActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    radioGroup.check(R.id.radio_main_center);
                    break;
                case 100:
                    intent = new Intent(this, StaticHelpContentActivity.class);
                    // A type 100 push passes name and content as the static page's "url_name" and
                    // "url_content".
                    intent.putExtra("url_name", name);
                    intent.putExtra("url_content", content);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            // Failures here, such as a failed startActivity, are logged, and the finally block
            // still resets pushType.
            e.printStackTrace();
        } finally {
            // Reset so a push is never replayed.
            pushType = -1;
        }
    }

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_main_left:
                    UmengUtils.recordEvent(MainActivity.this, "009");
                    // currentTab is set before updateHelp reads it at the end of the callback.
                    currentTab = 1;
                    fragmentManager.beginTransaction().show(homeFragment).hide(accountFragment)
                            .hide(activityCenterFragment).commit();
                    break;
                case R.id.radio_main_center:
                    UmengUtils.recordEvent(MainActivity.this, "010");
                    currentTab = 2;
                    fragmentManager.beginTransaction().hide(homeFragment).show(accountFragment)
                            .hide(activityCenterFragment).commit();
                    break;
                case R.id.radio_main_right:
                    UmengUtils.recordEvent(MainActivity.this, "011");
                    currentTab = 3;
                    // Opening the activity centre clears the red point that handleIntent may have
                    // shown.
                    redPoint.setVisibility(View.GONE);
                    fragmentManager.beginTransaction().hide(homeFragment).hide(accountFragment)
                            .show(activityCenterFragment).commit();
                    break;
            }
            // Runs for every selection, so the help row follows the tab.
            updateHelp();
        }
    };

    /**
     * The help row shows only on the home tab, and there only while the home page asks for it.
     */
    private void updateHelp() {
        ((View) tv_help.getParent()).setVisibility(currentTab == 1 && helpVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from the home page. The stored flag survives tab switches, and updateHelp applies it
     * at once.
     */
    public void setHelpVisiable(boolean visible) {
        helpVisible = visible;
        updateHelp();
    }

    @Override
    public void onClick(View v) {
        // The help row has no target of its own and forwards the click to the home fragment.
        if (v == tv_help) {
            // Forwards to the home page's own help link.
            homeFragment.link.performClick();
        }
    }

    public void showMainActivityPop(String imageUrl, final String urlContent) {
        // The window's decor view is passed in as the popup's parent view.
        AchievePopupWindows window = new AchievePopupWindows(this, this.getWindow().getDecorView(), 4) {
            @Override
            public void onConfirm() {
                super.onConfirm();
                Intent intent = new Intent(MainActivity.this, StaticHelpContentActivity.class);
                // The confirm action opens a static page with only "url_content", and no
                // "url_name".
                intent.putExtra("url_content", urlContent);
                MainActivity.this.startActivity(intent);
            }
        };
        window.loadShowImage(imageUrl);
    }

    public void showBirthdayGift(final String birthdayTakeId) {
        new AchievePopupWindows(this, getWindow().getDecorView(), 3) {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // The popup is dismissed before the address screen starts.
                dismiss();
                Intent intent = new Intent(MainActivity.this, AddressEditActivity.class);
                intent.putExtra("type", 1);
                // The birthday take id travels with the extras so the address screen can tie the
                // address to it.
                intent.putExtra("birthdayTakeId", birthdayTakeId);
                MainActivity.this.startActivity(intent);
            }
        };
    }

    public void showAchieveDialog(final AchieveTaskEntity task) {
        AchievePopupWindows window = new AchievePopupWindows(this, getWindow().getDecorView(), 1) {
            @Override
            public void onConfirm() {
                super.onConfirm();
                Intent intent = new Intent(MainActivity.this, AchieveDetailActivity.class);
                intent.putExtra("data", task);
                MainActivity.this.startActivity(intent);
            }
        };
        // The task is bound to the popup's view here, and the same task object goes to
        // AchieveDetailActivity under "data" on confirm.
        window.bindTaskEntity(task, window.getPopupView());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // Two presses within 2000 ms exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A press at 10000 ms with the stored time at 0 shows the toast and stores 10000. A
            // second press at 11500 is within 2000 ms and exits. A press at 12500 instead shows
            // the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().exitApp(context);
            }
            // Back is always consumed, so the activity is never closed the default way.
            isConsume = true;
        } else {
            // All other keys keep their default handling.
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }

    @Override
    protected void onDestroy() {
        // The screen observer is unregistered before the superclass tears the activity down.
        screenObserver.unregister();
        super.onDestroy();
    }
}
