/*
 * Detail screen for one achievement or task. onCreate inflates the layout, injects the views,
 * creates an AchieveInteractor, fills the views from the "data" extra and then calls
 * loadAchieveTask. Tapping take sends the stored achieveId to the interactor, whose response
 * arrives in setTakeAchieveTask; tapping close finishes the screen. The other AchieveView
 * callbacks do nothing here.
 */
package com.welberel.financing.main.account.achievement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.AchievePageEntity;
import com.welberel.financing.global.domain.AchieveTaskEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.account.accountdetail.RoundImageView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AchieveDetailActivity extends AppActivity implements AchieveView {
    @InjectView(R.id.tv_detail_icon)
    RoundImageView ivIcon;
    @InjectView(R.id.tv_detail_title)
    TextView tvTitle;
    @InjectView(R.id.tv_detail_condition)
    TextView tvCondition;
    @InjectView(R.id.tv_detail_prize_desc)
    TextView tvPrizeDesc;
    @InjectView(R.id.tv_detail_desc2)
    TextView tvDesc2;
    @InjectView(R.id.tv_detail_take)
    TextView tvTake;

    AchieveInteractor interactor;
    String achieveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achieve_detail);
        // Must run before showAchieveData, which writes to the injected fields.
        ButterKnife.inject(this);
        interactor = new AchieveInteractor(this, this);

        showAchieveData();

        interactor.loadAchieveTask();
    }

    /**
     * Accepts two payload types: an AchieveItem, whose take button is enabled only when finished
     * and labelled with its status text, or an AchieveTaskEntity, whose button is always enabled
     * and whose icon has a placeholder. With any other extra, or none, the views keep their layout
     * defaults and achieveId stays null, so tapping take sends a null id.
     */
    void showAchieveData() {
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable instanceof AchievePageEntity.AchieveItem) {
            if (serializable != null) {
                AchievePageEntity.AchieveItem data = (AchievePageEntity.AchieveItem) serializable;

                Glide.with(this).load(data.getIcon()).into(ivIcon);
                // Title and description share one text view on two lines.
                String titleStr = data.getTitle() + "\n" + data.getDesc();
                tvTitle.setText(titleStr);
                tvPrizeDesc.setText(data.getPrizeDesc());
                tvCondition.setText(data.getCondition());
                tvDesc2.setText(data.getFinishDate());

                tvTake.setEnabled(data.isFinished());
                tvTake.setText(data.getStatusText());
                achieveId = data.getId();
            }
        } else {
            if (serializable instanceof AchieveTaskEntity) {
                AchieveTaskEntity data = (AchieveTaskEntity) serializable;
                Glide.with(this).load(data.getIcon()).placeholder(R.drawable.img_head_hxlc).error(R.drawable.img_head_hxlc).into(ivIcon);
                String titleStr = data.getTitle() + "\n" + data.getDesc();
                tvTitle.setText(titleStr);
                tvPrizeDesc.setText(data.getPrizeDesc());
                tvCondition.setText(data.getCondition());
                tvDesc2.setText(data.getDesc2());
                tvTake.setEnabled(true);
                achieveId = data.getId();
            }
        }

    }

    @OnClick({R.id.tv_detail_take, R.id.iv_detail_close})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_close:
                finish();
                break;
            case R.id.tv_detail_take:
                interactor.takeAchieveTask(achieveId);
                break;
        }
    }


    /**
     * Rebuilds a request from strings: requestBody must be JSON text, and only "true" (any case) turns
     * loading on. A parse failure is only logged, and no request is sent.
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject jsonObject = new JSONObject(requestBody);
            boolean b = Boolean.parseBoolean(loadingFlag);
            // Uses the four-argument request overload, which does not take the interactor as a
            // callback argument.
            interactor.request(action, url, jsonObject, b);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAchieveListResponse(JSONObject response) {
        //该页面不用
    }


    /**
     * State "10000" means the claim succeeded: the label changes to the claimed text and the
     * button is disabled so it cannot be taken again. Any other state shows the server message in
     * a dialog. State 20000 never gets here, because the interactor handles it first.
     */
    @Override
    public void setTakeAchieveTask(JSONObject response) {
        String state = response.optString("state");
        String message = response.optString("message");
        if ("10000".equals(state)) {//领取成功
            tvTake.setText("已领取");
            tvTake.setEnabled(false);
        } else {
            new MYAlertDialog(this, 4,
                    "提示", message, "", "确定").show();
        }

    }

    @Override
    public void setTakeAchieveRank(JSONObject response) {
        //该页面不用
    }

    @Override
    public void setTakeHeighLevelAchieve(JSONObject response) {
        //该页面不用
    }

}
