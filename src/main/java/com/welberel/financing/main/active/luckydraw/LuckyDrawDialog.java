/*
 * Full-width, transparent result dialog. It shows the won amount and a coloured HTML description,
 * and turns two light images in opposite directions. The caller sets the data with setData, then
 * calls show. show only displays the dialog while the owning activity is not finishing, and the
 * first show runs onCreate, which builds the views from that data. Clicks on the detail text or
 * the close button call the overridable hook and then dismiss. On dismiss, the stored rotation
 * animator is cancelled.
 */
package com.welberel.financing.main.active.luckydraw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.utils.CommonUtil;

/**
 * Description: 自定义抽奖结果对话框
 */
public class LuckyDrawDialog extends AlertDialog implements DialogInterface.OnDismissListener, View.OnClickListener{

    Context context;
    ImageView lightImage1;
    ImageView lightImage2;
    ImageView closeButton;
    TextView detailText;
    TextView amountText;
    TextView takeDescText;
    /**
     * The field is public so the activity can scroll it once the dialog has been laid out.
     */
    public HorizontalScrollView rootScrollView;
    /**
     * Only the last animator that startRotation creates is kept here, which is the
     * counter-clockwise one for lightImage2; onDismiss cancels that one.
     */
    ObjectAnimator rotateAnimator;

    String amount;
    String multiple;

    public LuckyDrawDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使对话框填满屏幕
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting the window width to the screen width lets the dialog span the full screen; the
        // transparent background leaves only the layout visible.
        lp.width = CommonUtil.getScreenWidth(getContext().getApplicationContext());
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public LuckyDrawDialog setData(String amount,String multiple){
        this.amount = amount;
        this.multiple = multiple;
        return this;
    }

    @Override
    public void show() {
        // context must be an AppActivity, or this cast throws ClassCastException. A finishing
        // activity gets no dialog.
        AppActivity activity = (AppActivity) context;
        if (activity!=null && !activity.isFinishing()){
            super.show();
        }
    }

    private void initViews(){
        setContentView(R.layout.dialog_lucky_draw_get);
        lightImage1 = (ImageView)findViewById(R.id.iv_light1);
        lightImage2 = (ImageView)findViewById(R.id.iv_light2);
        closeButton = (ImageView)findViewById(R.id.iv_close);
        rootScrollView = (HorizontalScrollView)findViewById(R.id.rl_rootview);
        detailText = (TextView)findViewById(R.id.tv_detail);
        amountText = (TextView)findViewById(R.id.tv_amount);
        takeDescText = (TextView)findViewById(R.id.tv_take_desc);
        //开启动画
        startRotation(lightImage1, true);
        startRotation(lightImage2, false);
        setOnDismissListener(this);

        detailText.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        amountText.setText(amount);
        // The multiplier and amount are shown in orange and the rest in white. Html.fromHtml turns
        // this markup into styled text on two lines.
        String desc =  "<font color='#ffffff'>抽到</font><font color='#FFA412'>" +
                multiple +
                "</font><font color='#ffffff'>倍，共获得体验金</font><font color='#FFA412'>" +
                amount +
                "</font><font color='#ffffff'>元</font><br>" +
                "<font color='#ffffff'>已发放到您的账户</font>";
        takeDescText.setText(Html.fromHtml(desc), TextView.BufferType.SPANNABLE);
    }

    private void startRotation(View imageView, boolean clockwise){
       if (clockwise){
           // The clockwise flag picks the end angle: 360° turns the view one way, and −360° turns
           // it the other.
           rotateAnimator = ObjectAnimator.ofFloat(imageView,"rotation",0f,360f);
       }else {
           rotateAnimator = ObjectAnimator.ofFloat(imageView,"rotation",0f,-360f);
       }
        rotateAnimator.setRepeatMode(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // Each turn takes 11700 ms. A repeat count of 16 gives 17 runs, about 199 s in all, before
        // onAnimationEnd dismisses the dialog.
        rotateAnimator.setDuration(11700);
        rotateAnimator.setRepeatCount(16);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });
        rotateAnimator.start();
    }

    /**
     * Empty hooks that the activity overrides in an anonymous subclass. onClick calls the hook
     * first, then dismisses the dialog.
     */
    public void onDetailClick(){

    }

    public void onCloseClick(){

    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity, because both the detail text and the close button
        // send their clicks here.
        if (v == detailText) {
            onDetailClick();
            dismiss();
        }else if (v == closeButton){
            onCloseClick();
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (rotateAnimator!=null){
            rotateAnimator.cancel();
        }
    }
}
