/*
 * Drives the home screen shown before login. It binds the layout, asks HomeInteractor for home
 * data, and fills the banner, four icons, two product cards, a help line and an advertisement from
 * the parsed MainNoLoginEntity. onCreateView injects the views, registers for network events, sets
 * the static icon images and gives the banner two empty image slots. onResume and network changes
 * call updateTitle, which requests data when the device is online and nothing has been parsed yet.
 * The JSON result arrives through the HomeView callback onDataReceived, which parses it into
 * noLoginEntity and, when state is 10000, hands it to showEntity. Clicks on icons, banners, the
 * help text and the ad all end in myClick or handleAdvClick, which start activities or click the
 * host activity's rightRadioBtn.
 */
package com.welberel.financing.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppFragment;
import com.welberel.financing.global.WalrusApplication;
import com.welberel.financing.global.domain.MainNoLoginAdv;
import com.welberel.financing.global.domain.MainNoLoginEntity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.NetBroadcastReceiver;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.login.LoginActivity;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.main.home.investment.transfer.TransferListActivity;
import com.welberel.financing.view.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页Fragment
 *
 */
public class HomeNoLoginFragment extends AppFragment implements View.OnTouchListener, OnItemClickListener, NetBroadcastReceiver.NetEventHandler, HomeView {

    @InjectView(R.id.ll_product1)
    LinearLayout ll_product1;
    @InjectView(R.id.ll_product2)
    LinearLayout ll_product2;
    @InjectView(R.id.iv_advertisement)
    ImageView iv_advertisement;

    /**
     * Last parsed home response. While it is null, onHiddenChanged and updateTitle call requestData
     * again. It is set back to null when parsing throws. The help and banner clicks read their
     * lists from it.
     */
    MainNoLoginEntity noLoginEntity = null;

    /**
     * Holds the entity last passed to showEntity. The click handlers read noLoginEntity instead.
     */
    MainNoLoginEntity entity;

    /**
     * Becomes true at the end of showEntity and is never set back to false in this class.
     */
    boolean dataLoaded = false;


    /**
     * title
     */
    @InjectView(R.id.home_index_titleimage)
    ImageView titleImage;
    @InjectView(R.id.home_index_titletext)
    TextView titleText;

    /**
     * image
     */
    @InjectView(R.id.icon0)
    ImageView icon0;
    @InjectView(R.id.icon1)
    ImageView icon1;
    @InjectView(R.id.icon2)
    ImageView icon2;
    @InjectView(R.id.icon3)
    ImageView icon3;
    @InjectView(R.id.ll_icon0_layout)
    LinearLayout icon0Layout;
    @InjectView(R.id.ll_icon1_layout)
    LinearLayout icon1Layout;
    @InjectView(R.id.ll_icon2_layout)
    LinearLayout icon2Layout;
    @InjectView(R.id.ll_icon3_layout)
    LinearLayout icon3Layout;

    @InjectView(R.id.icon)
    LinearLayout linearlayout;

    /**
     * The first three children of linearlayout, captured in initViews.
     */
    LinearLayout iconSlot0;
    LinearLayout iconSlot1;
    LinearLayout iconSlot2;

    @InjectView(R.id.help)
    TextView helpInfo;

    @InjectView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    HomeInteractor interactor;

    /**
     * Shared by most click paths. Each path overwrites it before starting an activity.
     */
    Intent intent;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host activity, cast in onCreateView. onHiddenChanged, showHelpText and showAdvertisement
     * reach the host's help text view through it.
     */
    MainNoLoginActivity mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View currentView = inflater.inflate(R.layout.fragment_nologin, container, false);

        // Must run before initViews, which dereferences the injected fields.
        ButterKnife.inject(this, currentView);

        // Registers for onNetworkChanged; onDestroyView clears this shared list entirely.
        NetBroadcastReceiver.handlers.add(this);

        intent = new Intent();
        context = this.getActivity();
        // This cast throws ClassCastException unless the host is a MainNoLoginActivity.
        mainActivity = (MainNoLoginActivity) context;
        initViews();

        // Must exist before any requestData call, which onHiddenChanged and updateTitle can trigger.
        interactor=new HomeInteractor(this,this);

        //使用2个无内容的图片占位
        initPlaceholderBanner();

        return currentView;
    }

    /**
     * Starts a home load through the interactor with a fresh MainNoLoginEntity. A JSON result is
     * handled by the HomeView callback onDataReceived.
     */
    public void requestData() {
        interactor.loadCommonHome(new MainNoLoginEntity(),false,false);
    }

    @Override
    public void onHiddenChanged(boolean visible)
    {
        super.onHiddenChanged(visible);
        // The framework passes true when the fragment becomes hidden, so this branch runs each
        // time the fragment is shown again.
        if(!visible)
        {
            // Keeps the help line in step with showAdvertisement. While the ad is visible, the
            // fragment's own help line shows; otherwise the host activity's tv_help shows the same
            // text.
            if(iv_advertisement.getVisibility()==View.VISIBLE)
            {
                helpInfo.setVisibility(View.VISIBLE);
            }
            else
            {
                helpInfo.setVisibility(View.GONE);
                mainActivity.tv_help.setVisibility(View.VISIBLE);
            }

            // Retries the load on every show until a parse has succeeded.
            if(noLoginEntity==null)
            {
                requestData();
            }
        }

    }

    @OnClick(
            {R.id.title_to_login, R.id.ll_icon0_layout, R.id.ll_icon1_layout, R.id.ll_icon2_layout, R.id.tv_bonds_area,
                    R.id.bt_zy_msjr, R.id.ll_icon3_layout, R.id.help})
    public void myClick(View view) {

        switch (view.getId()) {
            case R.id.title_to_login:
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_icon0_layout:
                //直接跳到理财列表页
                intent = new Intent();
                intent.setClass(context, HomeInvestmenlistNewActivity.class);
                startActivity(intent);

                break;
            // Icons 1 to 3 all click the host's rightRadioBtn. Only icon 0 opens the investment
            // list.
            case R.id.ll_icon1_layout:
                mainActivity.rightRadioBtn.performClick();

                break;
            case R.id.ll_icon2_layout:
                mainActivity.rightRadioBtn.performClick();
                break;
            case R.id.ll_icon3_layout:
                mainActivity.rightRadioBtn.performClick();
                break;
            case R.id.tv_bonds_area:
                intent = new Intent();
                intent.setClass(context, TransferListActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_zy_msjr:
                UmengUtils.recordEvent(getActivity(), "006");
                intent = new Intent();
                intent.setClass(context, HomeInvestmenlistNewActivity.class);
                startActivity(intent);
                break;

            case R.id.help://帮助
                UmengUtils.recordEvent(getActivity(), "007");

                // The help click does nothing until a response has been parsed and holds at least
                // one help entry. It then opens the first entry with the fixed title 帮助中心.
                if (noLoginEntity == null)  return;
                ArrayList<MainNoLoginAdv> helps = noLoginEntity.getHelps();
                if (helps == null || helps.size() <= 0) return;
                handleAdvClick(helps.get(0), "帮助中心");

                break;
            default:
                break;

        }

    }

    /**
     * 处理banner跳转
     * */
    public void handleAdvClick(MainNoLoginAdv adv, String titleName) {

        // A null adv, any type other than 1 or 2, or an actionId not listed below all end with no
        // action.
        if (adv != null) {

            String strJumpUrl = adv.getUrlContent();
            String content = adv.getName();
            int type = adv.getType();
            int actionId = adv.getActionId();
            int cookieFlag = adv.getCookieFlag();

            if (type == 2) {//活动类型

                switch (actionId) {
                    case 1001:
                        //理财页面
                        intent = new Intent(getActivity(), HomeInvestmenlistNewActivity.class);
                        startActivity(intent);
                        break;
                    case 1002:
                        ((MainNoLoginActivity) getActivity()).rightRadioBtn.performClick();
                        break;
                    case 1003:
                        intent = new Intent(getActivity(), ActivityCenterMoreActivity.class);
                        startActivity(intent);
                        break;
                    case 1004:
                        // When the user is already logged in, action 1004 does nothing.
                        if (!WalrusApplication.application.isLogin()) {
                            // This local variable shadows the intent field.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;

                }
            } else if (type == 1) {
                // A type 1 entry with a null or empty URL does nothing.
                if (strJumpUrl != null && strJumpUrl.length() > 0)
                {
                    intent = new Intent(getActivity(), StaticHelpContentActivity.class);
                    // For example, the help click passes 帮助中心, so that title is sent as url_name.
                    // Banner and ad clicks pass null, so the entry's own name is sent.
                    if (TextUtils.isEmpty(titleName)) {
                        intent.putExtra("url_name", content);
                    } else {
                        intent.putExtra("url_name", titleName);
                    }
                    intent.putExtra("url_content", strJumpUrl);
                    // cookieFlag is passed on unchanged for the page activity to read.
                    intent.putExtra("cookieFlag", cookieFlag);
                    startActivity(intent);
                }
            }

        }
    }

    void initViews() {


        // getChildAt returns null past the last child, and the cast assumes these children are
        // LinearLayouts.
        iconSlot0 = (LinearLayout) linearlayout.getChildAt(0);
        iconSlot1 = (LinearLayout) linearlayout.getChildAt(1);
        iconSlot2 = (LinearLayout) linearlayout.getChildAt(2);

        // These are the default icon images. onTouch swaps in the pressed variants on touch-down
        // and restores these four resources on touch-up.
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.img_licai);
        icon0.setImageBitmap(bitmap);
        Bitmap bitmap1 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.img_siginin);
        icon1.setImageBitmap(bitmap1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.imgv_zy_zydb);
        icon2.setImageBitmap(bitmap2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(getActivity().getResources(),
                R.drawable.imgv_zy_nhsy);
        icon3.setImageBitmap(bitmap3);

        // The touch listeners only swap images. Clicks still reach myClick because onTouch returns
        // false.
        icon0Layout.setOnTouchListener(this);
        icon1Layout.setOnTouchListener(this);
        icon2Layout.setOnTouchListener(this);
        icon3Layout.setOnTouchListener(this);

        // The help line stays hidden until showAdvertisement or onHiddenChanged makes it visible.
        helpInfo.setVisibility(View.GONE);
    }

    // 使用2个无内容的图片占位
    public void initPlaceholderBanner() {
        List<String> networkImages = new ArrayList<String>();
        // Two empty strings fill the list until showBanner passes the real image URLs.
        for (int i = 0; i < 2; i++) {
            networkImages.add("");
        }

        // The creator's a() builds a new NetworkImageHolderView each time it is called.
        convenientBanner.a(new CBViewHolderCreator() {
            @Override
            public Object a() {
                return new NetworkImageHolderView();
            }
        }, networkImages);
    }

    /**
     * Each section is drawn only when its list has the expected size: banners and helps need at
     * least one entry, icons exactly four, and projectTypes exactly two. An empty or null sprogs
     * list hides the ad. A section that fails its check keeps whatever it showed before.
     */
    public void showEntity(MainNoLoginEntity entity) {
        this.entity = entity;
        ArrayList<MainNoLoginAdv> icons = entity.getIcons();
        ArrayList<MainNoLoginAdv> helps = entity.getHelps();
        ArrayList<MainNoLoginAdv> banners = entity.getBanners();
        ArrayList<MainNoLoginAdv> sprogs = entity.getSprogs();
        ArrayList<MainNoLoginAdv> projectTypes = entity.getProjectTypes();

        if (banners != null && banners.size() > 0) {
            showBanner(banners);
        }

        // The count must be exactly four because showIcons fills linearlayout's children by index.
        // For example, a list of three icons leaves the whole icon row unchanged.
        if (icons != null && icons.size() == 4) {
            showIcons(icons);
        }

        if (helps != null && helps.size() > 0) {
            showHelpText(helps);
        }

        if (sprogs != null && sprogs.size() > 0) {
            showAdvertisement(sprogs);
        }else {
            iv_advertisement.setVisibility(View.GONE);
        }
        if (projectTypes != null && projectTypes.size() == 2) {
            bindProducts(projectTypes);
        }

        MainNoLoginActivity activity = (MainNoLoginActivity) this.getActivity();
        // The popup shows only when both the image and the URL are non-empty and the static
        // initialized flag is still false. Setting the flag afterwards limits the popup to one
        // showing while the flag stays set, even across fragment instances.
        boolean canShowActivity = !TextUtils.isEmpty(entity.getActivityImg()) && !TextUtils.isEmpty(entity.getActivityUrl())
                && !MainNoLoginEntity.initialized;
        if (canShowActivity) {
            activity.showMainActivityPop(entity.getActivityImg(), entity.getActivityUrl());
            MainNoLoginEntity.initialized = true;
        }

        dataLoaded = true;
    }

    /**
     * Entry 0 fills the first card and entry 1 the second. showEntity makes sure there are exactly
     * two entries.
     */
    private void bindProducts(ArrayList<MainNoLoginAdv> projectTypes) {

        MainNoLoginAdv adv1 = projectTypes.get(0);
        bindProduct(adv1, ll_product1);
        MainNoLoginAdv adv2 = projectTypes.get(1);
        bindProduct(adv2, ll_product2);

    }

    private void bindProduct(MainNoLoginAdv adv, LinearLayout ll_product) {
        // Each card is expected to hold a title row at child 0 and a content row at child 1, with
        // the name and description TextViews at content children 0 and 1.
        LinearLayout ll_product_title = (LinearLayout) ll_product.getChildAt(0);
        LinearLayout ll_product_content = (LinearLayout) ll_product.getChildAt(1);

        // An entry with no title or no name leaves the card's earlier text and click target in
        // place.
        if (TextUtils.isEmpty(adv.getTitle()) || TextUtils.isEmpty(adv.getName()))
            return;

        TextView tv_title = (TextView) ll_product_title.getChildAt(0);
        tv_title.setText(adv.getTitle());

        TextView tv_right = (TextView) ll_product_content.getChildAt(0);
        tv_right.setText(adv.getName());

        TextView tv_qixian_value = (TextView) ll_product_content.getChildAt(1);
        tv_qixian_value.setText(adv.getDescription());

        // The entry's name is also sent as the productID extra to the investment list.
        final String productId = adv.getName();
        ll_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeInvestmenlistNewActivity.class);
                intent.putExtra("productID", productId);
                startActivity(intent);
            }
        });

    }

    /**
     * Only the first entry is used. An empty image URL returns before anything is made visible, so
     * iv_advertisement keeps its current visibility.
     */
    private void showAdvertisement(ArrayList<MainNoLoginAdv> sprogs) {

        if (sprogs != null) {
            final MainNoLoginAdv adv = sprogs.get(0);
            String imgUrl = adv.getImageUrl();

            if (TextUtils.isEmpty(imgUrl)) return;//如果没有数据,就不显示了

            iv_advertisement.setVisibility(View.VISIBLE);
            helpInfo.setVisibility(View.VISIBLE);

            // Moves the help line from the host activity to this fragment while the ad shows,
            // matching the branch in onHiddenChanged.
            mainActivity.setHelpGone();

            // If loading fails, Glide shows the default banner drawable. The source image is
            // cached on disk.
            Glide.with(this)
                    .load(imgUrl).centerCrop()
                    .error(R.drawable.home_nologin_banner_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv_advertisement);

            iv_advertisement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAdvClick(adv, null);
                }
            });

        }


    }

    /**
     * 显示帮助文本
     */
    private void showHelpText(ArrayList<MainNoLoginAdv> helps) {
        // Only the first help entry's name is shown. It is written to both the fragment's view and
        // the host's view, so whichever one is visible shows the same text.
        MainNoLoginAdv adv = helps.get(0);
        String text = adv.getName();
        helpInfo.setText(text);
        mainActivity.tv_help.setText(text);
    }

    private void showBanner(ArrayList<MainNoLoginAdv> banners) {

        List<String> networkImages = new ArrayList<String>();
        // The URLs keep the banner list's order, so the position in onItemClick indexes the same
        // list in noLoginEntity.
        for (int i = 0; i < banners.size(); i++) {
            networkImages.add(banners.get(i).getImageUrl());
        }

        convenientBanner.a(new CBViewHolderCreator() {
            @Override
            public Object a() {
                return new NetworkImageHolderView();
            }
        }, networkImages).a(this);//设置点击监听
    }

    private void showIcons(ArrayList<MainNoLoginAdv> icons) {

        // Slot i of linearlayout receives icon i. The name is always set, but the image only when
        // its URL is non-empty, so an empty URL keeps the slot's previous image.
        int size = icons.size();
        String name;
        String imgUrl;
        for (int i = 0; i < size; i++) {
            name = icons.get(i).getName();
            imgUrl = icons.get(i).getImageUrl();
            LinearLayout ll_icon = (LinearLayout) linearlayout.getChildAt(i);
            ImageView iv = (ImageView) ll_icon.getChildAt(0);
            TextView tv = (TextView) ll_icon.getChildAt(1);
            tv.setText(name);

            if (imgUrl == null || "".equals(imgUrl)) continue;

            // A Glide failure is printed and skipped so the remaining slots still fill.
            try {
                Glide.with(this.getActivity()).load(imgUrl).centerCrop().into(iv);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 更新标题
     */

    public void updateTitle() {
        // When online, shows the title image and requests data if nothing has been parsed yet.
        // When offline, shows the text title instead. Any exception is printed rather than thrown.
        try {
            if (CommonUtil.isNetworkAvailable(this.getActivity())) {
                titleImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                if(noLoginEntity==null)
                {
                    requestData();
                }
            } else {
                titleImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNetworkChanged() {
        // Reached through NetBroadcastReceiver's handler list, which onCreateView joins.
        this.updateTitle();
    }

    @Override
    public void onItemClick(int position) {
        // Ignores clicks before a successful parse or when there are no banners. Otherwise
        // position picks the banner at that index.
        if (noLoginEntity == null)
            return;

        ArrayList<MainNoLoginAdv> banners = noLoginEntity.getBanners();
        if (banners == null || banners.size() <= 0)
            return;
        handleAdvClick(banners.get(position), null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves the menu item to other handlers.
        return false;
    }



    @Override
    public void onDataReceived(JSONObject result) {
        try {
            // A fresh entity is built on every response, so a failed parse clears the previous
            // result and lets show and network events request data again.
            noLoginEntity = new MainNoLoginEntity();
            noLoginEntity.parseResponse(result);

        } catch (Exception e) {
            e.printStackTrace();
            noLoginEntity = null;
        }
        try {
            // State 10000 draws the entity. Any other state shows the response's message in a
            // dialog.
            if (noLoginEntity.state == 10000) {

                showEntity(noLoginEntity);

            } else {
                new MYAlertDialog(getActivity(), 4, "提示", noLoginEntity.getMessage(), "", "确定").show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every onResume, so a network change made while away is reflected.
        this.updateTitle();
        convenientBanner.a(5000L);

    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.b();
    }

    /**
     * 图标按下效果设置
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch-down swaps the touched icon to its pressed image and touch-up restores the
        // default. Only the view that matches one of the four layouts changes.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v == icon0Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.img_licai_pressed);
                    icon0.setImageBitmap(bitmap);
                }
                if (v == icon1Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.img_siginin_pressed);
                    icon1.setImageBitmap(bitmap);
                }
                if (v == icon2Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.imgv_zy_zydb_pressed);
                    icon2.setImageBitmap(bitmap);
                }
                if (v == icon3Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.imgv_zy_nhsy_pressed);
                    icon3.setImageBitmap(bitmap);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (v == icon0Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.img_licai);
                    icon0.setImageBitmap(bitmap);
                }
                if (v == icon1Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.img_siginin);
                    icon1.setImageBitmap(bitmap);
                }
                if (v == icon2Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.imgv_zy_zydb);
                    icon2.setImageBitmap(bitmap);
                }
                if (v == icon3Layout) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getActivity()
                                    .getResources(),
                            R.drawable.imgv_zy_nhsy);
                    icon3.setImageBitmap(bitmap);
                }
                break;
        }
        // Returning false lets the view's own click handling run, so myClick still fires.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only this fragment's entry: the other home may already have registered its own.
        NetBroadcastReceiver.handlers.remove(this);
    }

}
