/*
 * Shows the invite-reward share screen: it loads share data from the server on creation, then lets
 * the user share it to QQ, to WeChat in two modes, or as a QR code, open the reward record screen,
 * or read the rules. onCreate binds views, creates the interactor and fires the index request; the
 * interactor's response reaches setAwardShareIndex, which fills the money labels and builds
 * shareEntity. Every share click checks shareEntity first, so sharing does nothing until a
 * response with both a url and a cover has arrived. The QR popup is created once and kept in
 * qrcodePopup for later shows.
 */
package com.welberel.financing.main.active.awardshare;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.CommonShareEntity;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.wxapi.OnQQShareListener;
import com.welberel.financing.wxapi.ShareUtils;

import org.json.JSONObject;

public class AwardShareActivity extends AppActivity implements View.OnClickListener,
        AwardShareView {
    AwardShareInteractor interactor;
    @InjectView(R.id.tv_share_to_friend)
    TextView tv_share_to_friend;
    @InjectView(R.id.tv_share_by_friend)
    TextView tv_share_by_friend;
    @InjectView(R.id.tv_agreement)
    TextView tv_agreement;

    @InjectView(R.id.rl_award_record)
    RelativeLayout rl_award_record;

    @InjectView(R.id.iv_qrcodeshare)
    ImageView iv_qrcodeshare;
    @InjectView(R.id.iv_qqshare)
    ImageView iv_qqshare;
    @InjectView(R.id.iv_wxshare)
    ImageView iv_wxshare;
    @InjectView(R.id.iv_wxmshare)
    ImageView iv_wxmshare;

    PopupWindow qrcodePopup;

    /**
     * Null until setAwardShareIndex receives a non-empty url and cover; a later response lacking
     * them does not clear a value already set.
     */
    CommonShareEntity shareEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_shares);
        // Must follow setContentView, because the injector finds the fields' views in the layout
        // just set; injecting earlier fails on the first required view.
        ButterKnife.inject(this);
        interactor = new AwardShareInteractor(this, this);
        initViews();
        // Sent last, after the click listeners are in place; the answer arrives later through
        // setAwardShareIndex.
        interactor.requestAwardShareIndex();
    }


    /**
     * Hides the title line, sets the title, and routes clicks from six of the bound views to
     * onClick; the two money labels get no listener.
     */
    void initViews() {
        CommonTitleLayout commonTitleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        commonTitleLayout.setLineVisiable(false);
        setupTitle(commonTitleLayout, "邀请礼");
        iv_qrcodeshare.setOnClickListener(this);
        rl_award_record.setOnClickListener(this);
        iv_qqshare.setOnClickListener(this);
        iv_wxmshare.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        iv_wxshare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_award_record:
                toActivity(AwardRecordActivity.class, false);
                break;
            case R.id.tv_agreement:
                new PopupWindowsUtil(this, getWindow().getDecorView(),
                        getString(R.string.award_agreement), "分享规则");
                break;
            case R.id.iv_qqshare:
                // Without QQ installed, a dialog is offered whose confirm button calls installQq;
                // with it, a listener with empty callbacks is set before shareToQq, so the outcome
                // of the share is ignored here.
                if (null != shareEntity) {
                    final ShareUtils shareUtils = ShareUtils.getInstance(this);
                    if (shareUtils.isQqInstalled()) {
                        shareUtils.setQqShareListener(new ShareUtils.QQShareListener(new OnQQShareListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(String msg) {

                            }
                        }));
                        shareUtils.shareToQq(this, shareEntity);
                    } else {
                        MYAlertDialog myAlertDialog = new MYAlertDialog(this, 8,
                                "提示", "请安装QQ客户端", "取消", "安装") {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                shareUtils.installQq();
                            }
                        };
                        myAlertDialog.show();
                    }
                }
                break;
            case R.id.iv_wxshare:
                if (null != shareEntity) {
                    ShareUtils shareUtils = ShareUtils.getInstance(this);
                    if (shareUtils.isWeChatInstalled()) {
                        // The two WeChat buttons make the same call and differ only in the second
                        // argument, 0 here and 1 below; both fall back to a notice dialog when
                        // WeChat is missing.
                        shareUtils.share(shareEntity, 0,
                                R.drawable.icon_default_awardshare);
                    } else {
                        MYAlertDialog myAlertDialog = new MYAlertDialog(this, 4,
                                "提示", "请安装微信客户端", "", "确定");
                        myAlertDialog.show();
                    }
                }
                break;
            case R.id.iv_wxmshare:
                if (null != shareEntity) {
                    ShareUtils shareUtils = ShareUtils.getInstance(this);
                    if (shareUtils.isWeChatInstalled()) {
                        shareUtils.share(shareEntity, 1,
                                R.drawable.icon_default_awardshare);
                    } else {
                        MYAlertDialog myAlertDialog = new MYAlertDialog(this, 4,
                                "提示", "请安装微信客户端", "", "确定");
                        myAlertDialog.show();
                    }

                }
                break;
            case R.id.iv_qrcodeshare:
                // Needs a non-empty url as well, since the QR image encodes that url; the bitmap
                // is requested at 174 by 174.
                if (null != shareEntity && !TextUtils.isEmpty(shareEntity.getUrl())) {
                    Bitmap bitmap = CommonUtil.createQrCode(shareEntity.getUrl(), 174, 174);
                    showQrcodeShare(bitmap);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Only the first call builds the popup and sets its image, so on later calls the bitmap
     * argument is not applied and the first QR image is shown again; the close icon dismisses it.
     */
    public void showQrcodeShare(Bitmap bitmap) {
        if (null == qrcodePopup) {
            View contentView = View.inflate(context, R.layout.pop_award_share_qrcode, null);
            ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
            ImageView iv_qrcode = (ImageView) contentView.findViewById(R.id.iv_qrcode);
            iv_qrcode.setImageBitmap(bitmap);
            qrcodePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    qrcodePopup.dismiss();
                }
            });
        }
        // Touch settings are set on every show, not only when the popup is built.
        qrcodePopup.setTouchable(true);
        qrcodePopup.setOutsideTouchable(true);
        qrcodePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dim the window while the popup is shown and restore it on dismiss
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        final Window window = getWindow();
        window.setAttributes(attributes);
        // A new listener replaces the previous one on each show, each holding the attributes
        // object just changed, so dismiss puts alpha back to 1 on that same window.
        qrcodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1;
                window.setAttributes(attributes);
            }
        });

    }

    /**
     * optString yields an empty string for a missing key, so an absent money value leaves the
     * label's current text, and an absent url or cover is caught by the empty check below. Note
     * the pairing: friendMoney goes to tv_share_by_friend and myMoney to tv_share_to_friend.
     */
    @Override
    public void setAwardShareIndex(JSONObject jsonObject) {
        String friendMoney = jsonObject.optString("friendMoney");
        String myMoney = jsonObject.optString("myMoney");
        String url = jsonObject.optString("url");
        String title = jsonObject.optString("title");
        String tagLine = jsonObject.optString("tagLine");
        String cover = jsonObject.optString("cover");
        if (!TextUtils.isEmpty(friendMoney)) {
            tv_share_by_friend.setText(friendMoney);
        }
        if (!TextUtils.isEmpty(myMoney)) {
            tv_share_to_friend.setText(myMoney);
        }
        // Both url and cover are needed while title and tagLine may be empty; on failure only a
        // toast is shown and shareEntity keeps whatever it held.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cover)) {
            MyToast.showToast(this, "分享内容返回失败。");
        } else {
            shareEntity = new CommonShareEntity(url, title, tagLine, cover);
        }


    }

    @Override
    public void setAwardShareRecord(JSONObject jsonObject) {

    }

}
