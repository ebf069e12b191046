/*
 * Shows the result of a system gift-money take, passed in as a serializable
 * GiftMoneySysTakeEntity. onCreate reads the entity, then bindData puts its nav title, prize
 * image, title, content and optional hint link on screen. Tapping the link row or its text opens a
 * follow-up screen chosen by prize type, and both back paths return result code 200.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.GiftMoneySysTakeEntity;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.main.active.more.ActivityCenterMoreActivity;
import com.welberel.financing.view.CommonTitleLayout;

/**
 * 礼金派发显示
 */
public class ActivityGiftMoneyShow extends AppActivity implements View.OnClickListener{

    @InjectView(R.id.gift_money_sys_icon) ImageView ivLogo;
    @InjectView(R.id.gift_money_sys_tip) TextView tvSysTip;
    @InjectView(R.id.gift_money_sys_money) TextView tvSysContent;
    @InjectView(R.id.gift_money_sys_link) TextView tvSysLink;
    @InjectView(R.id.link_linearlayout) LinearLayout linkParent;
    GiftMoneySysTakeEntity sysTakeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftmoney_show);
        ButterKnife.inject(this);
        // The launching intent must carry the entity under "data"; without it the field is null
        // and the toString call on the next line throws.
        sysTakeEntity = (GiftMoneySysTakeEntity)getIntent().getSerializableExtra("data");
        DebugUtil.logError(sysTakeEntity.toString());
        initViews();
        bindData();
    }

    private void initViews(){

    }

    private void bindData(){
        setupTitle((CommonTitleLayout)findViewById(R.id.common_title),sysTakeEntity.getNavTitle());
        tvSysLink.setOnClickListener(this);
        linkParent.setOnClickListener(this);
        // Glide loads the value of getPrizeImg asynchronously into ivLogo, tied to this activity's
        // lifecycle.
        Glide.with(this).load(sysTakeEntity.getPrizeImg()).into(ivLogo);
        tvSysTip.setText(sysTakeEntity.getTitle());
        tvSysContent.setText(sysTakeEntity.getContent());
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing hint hides
        // the whole link row along with its click target.
        if(TextUtils.isEmpty(sysTakeEntity.getHintText())){
            linkParent.setVisibility(View.GONE);
        }else{
            linkParent.setVisibility(View.VISIBLE);
            tvSysLink.setText(sysTakeEntity.getHintText());
        }

    }

    @Override
    public void onBackKeyDown() {
        setResult(200,getIntent());
        super.onBackKeyDown();
    }

    @Override
    public void onBackPressed() {
        setResult(200,getIntent());
        super.onBackPressed();
    }

    /**
     * 判断sysTakeEntity 进行下一步跳转
     * 1、跳转我的礼金
     * 2、跳转赚取礼金界面
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()){
            // Unlike the back handlers, this sets code 200 without an intent and does not finish
            // the activity.
            case R.id.common_title_left_parent_rela:
                setResult(200);
                break;
            case R.id.link_linearlayout:
            case R.id.gift_money_sys_link:
                // A switch on a String throws NullPointerException for null, so getPrizeType must
                // be set. "1" opens ActivityGiftMoneyOfMine, "2" opens ActivityCenterMoreActivity
                // with "flag" false, and any other value does nothing.
                switch (sysTakeEntity.getPrizeType()){
                    case "1":
                        it = new Intent(this,ActivityGiftMoneyOfMine.class);
                        startActivity(it);
                        break;
                    case "2":
                        it = new Intent(this , ActivityCenterMoreActivity.class);
                        it.putExtra("flag",false);
                        startActivity(it);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
