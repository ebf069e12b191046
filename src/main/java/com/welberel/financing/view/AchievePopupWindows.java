/*
 * Builds and immediately shows a full-screen, centered popup whose layout is chosen by an integer
 * type passed to the constructor: 1 for an achievement notice, 2 for a level-up, 3 for a birthday
 * reward and 4 for a home-screen prompt. Each builder inflates its layout, configures and shows
 * the window, wires its buttons to dismiss() and the empty onConfirm() hook, and returns the view.
 * The constructor stores that view as popupView. After construction, callers fill the shown view
 * through bindTaskEntity, bindLevel or loadShowImage, which rely on the context saved by the
 * constructor.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.AchieveTaskEntity;

/**
 * 成就相关弹出框
 */
public class AchievePopupWindows extends PopupWindow {
/**
 * Saved from the constructor's activity and used as the Glide context in bindTaskEntity and
 * loadShowImage.
 */
Context context;
    /**
     * Only types 1 to 4 build anything; any other value shows no window and leaves popupView null,
     * so getPopupView returns null.
     */
    public AchievePopupWindows(AppActivity activity,View parent,int type){
        context = activity;
        switch (type){
            case 1:
                /**成就通知*/
                setPopupView(showNoticePopup(activity,parent));
            break;
            case 2:
                /**等级提升*/
                setPopupView(showLevelUpPopup(activity,parent));
                break;
            case 3:
                /**生日福利*/
                setPopupView(showBirthdayPopup(activity,parent));
                break;
            case 4:
                /**主页提示*/
                setPopupView(showHomePopup(activity,parent));
                break;
        }
    }


    /**
     * The close image only dismisses; tapping the show image dismisses first and then calls
     * onConfirm, the reverse of the order the other builders use.
     */
    private View showHomePopup(Context activity,View parent){
        View popupView = View.inflate(activity,R.layout.pop_main_home_activity,null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A non-null background is set alongside focusable and outside-touchable so that touches
        // outside the window and the back key can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popupView);
        // The window is shown before the child views are looked up, so the popup is already
        // visible while the constructor is still running.
        showAtLocation(parent, Gravity.CENTER,0,0);
        update();

        ImageView showImage = (ImageView) popupView.findViewById(R.id.iv_show);
        ImageView closeImage = (ImageView) popupView.findViewById(R.id.iv_close);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onConfirm();
            }
        });

        return popupView;
    }


    /**
     * The birthday layout has a single take button, which calls onConfirm before dismissing.
     */
    private View showBirthdayPopup(Context activity,View parent){
        View popupView = View.inflate(activity,R.layout.pop_achieve_birthday,null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popupView);
        showAtLocation(parent, Gravity.CENTER,0,0);
        update();

        TextView take = (TextView) popupView.findViewById(R.id.tv_take);
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
                dismiss();
            }
        });

        return popupView;
    }

    private View showLevelUpPopup(Context activity,View parent){
        View popupView = View.inflate(activity,R.layout.pop_achieve_level_up,null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popupView);
        showAtLocation(parent, Gravity.CENTER,0,0);
        update();
        // Here tv_show is a TextView acting as the confirm button, unlike the iv_show image in the
        // home layout.
        TextView take = (TextView) popupView.findViewById(R.id.tv_show);
        ImageView close = (ImageView) popupView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
                dismiss();
            }
        });
        return popupView;
    }

    private View showNoticePopup(AppActivity activity,View parent){
        // Inflates through the activity's LayoutInflater instead of View.inflate, which is why the
        // constructor takes an AppActivity rather than a plain Context.
        View popupView = activity.getLayoutInflater().inflate(R.layout.pop_achieve_notice,null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popupView);
        showAtLocation(parent, Gravity.CENTER,0,0);
        update();
        TextView take = (TextView) popupView.findViewById(R.id.tv_show);
        ImageView close = (ImageView) popupView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirm();
                dismiss();
            }
        });

        return popupView;
    }

    /**
     * Empty hook called by every confirm button, so a confirm tap does nothing beyond dismissing
     * unless an instance overrides it.
     */
    public void onConfirm(){

    }

    /**
     * Fills a view that must contain tv_title, tv_desc, tv_condition and iv_icon; a null entity
     * leaves the view untouched. The title is fixed text, and the icon falls back to the default
     * avatar drawable if Glide fails to load it.
     */
    public void bindTaskEntity(AchieveTaskEntity taskEntity,View view){
        if(taskEntity != null){
            taskEntity.isFinished();

            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView desc = (TextView) view.findViewById(R.id.tv_desc);
            TextView condition = (TextView) view.findViewById(R.id.tv_condition);

            title.setText("恭喜你获得成就");
            desc.setText(taskEntity.getDesc());
            condition.setText(taskEntity.getCondition());

            ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
            Glide.with(context).load(taskEntity.getIcon())
                    .error(R.drawable.img_account_touxiang).into(iconView);

        }
    }


    /**
     * Sets the given text on the view's tv_level, so the view passed in must contain that id.
     */
    public void bindLevel(String lz,View view){
        TextView level = (TextView) view.findViewById(R.id.tv_level);
        level.setText(lz);
    }


    /**
     * View returned by whichever builder the constructor ran; null for an unknown type.
     */
    View popupView;

    public View getPopupView() {
        return popupView;
    }

    public void setPopupView(View popupView) {
        this.popupView = popupView;
    }

    /**
     * Skips null or empty URIs; otherwise looks up iv_show in the stored popup view, as in the
     * home layout, and loads the image with the avatar drawable as fallback.
     */
    public void loadShowImage(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            ImageView showImage = (ImageView) getPopupView().findViewById(R.id.iv_show);
            Glide.with(context).load(uri).error(R.drawable.img_account_touxiang).into(showImage);
        }
    }
}
