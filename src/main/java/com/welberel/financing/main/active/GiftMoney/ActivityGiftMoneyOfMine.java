/*
 * Shows a remaining gift-money amount, a profit line and a use button. On start the button is
 * disabled and a refresh is requested with a GiftMoneyEntity built with 3. setMyGiftMoney fills
 * the amount, profit and tip, and it enables the button only when the parsed entity reports it
 * usable. Tapping the button sends a request built with 4, and setUseGiftMoney shows a dialog.
 * Both dialog buttons reload the amount, and one opens ExceptionMoneyActivity first.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.GiftMoneyEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.home.earning.earningrecord.exceptionmoney.ExceptionMoneyActivity;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONObject;

public class ActivityGiftMoneyOfMine extends AppActivity implements
        View.OnClickListener, GiftMoneyView {

    @InjectView(R.id.gift_money_tv_use)
    TextView use;

    @InjectView(R.id.gift_money_tv_use_tip)
    TextView useTip;

    @InjectView(R.id.gift_money_profit)
    TextView profit;

    @InjectView(R.id.gift_money_total)
    TextView giftMoney;

    @InjectView(R.id.gift_money_layout)
    RelativeLayout giftMoneyAmountParent;

    /**
     * Created in onCreate before initView, so the first refresh has an interactor to go through.
     */
    GiftMoneyInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftmoney_mine);
        ButterKnife.inject(this);
        interactor = new GiftMoneyInteractor(this, this);
        initView();
    }

    private void initView() {
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "我的红包");

        use.setOnClickListener(this);
        // Starts unselected and disabled, so it cannot be tapped until a response marks it usable.
        use.setSelected(false);
        use.setEnabled(false);
        refreshMyGiftMoney();

    }

    /**
     * Also called from both dialog buttons in setUseGiftMoney, so the shown amount is reloaded
     * after each use.
     */
    public void refreshMyGiftMoney() {
        GiftMoneyEntity entity = new GiftMoneyEntity(3);
        interactor.requestGiftMoneyRefresh(entity);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        if (v == use) {
            use();
        }
    }

    public void use() {
        // Records an analytics event, then sends the request built with 4; the reply is handled in
        // setUseGiftMoney.
        UmengUtils.recordEvent(this, "073");
        GiftMoneyEntity entity = new GiftMoneyEntity(4);
        interactor.requestGiftMoneyList(entity);
    }

    @Override
    public void setMyGiftMoney(JSONObject response) {
        // Uses a new entity built with 3 to match the refresh request. giftMoneyAmountParent is
        // made visible only after parsing succeeds, so a bad response leaves the layout and button
        // state unchanged.
        GiftMoneyEntity entity = new GiftMoneyEntity(3);
        try {
            entity.parseResponse(response);
            giftMoneyAmountParent.setVisibility(View.VISIBLE);
            String _giftMoney = entity.getRemainMoney();
            giftMoney.setText(_giftMoney);
            boolean usable = entity.isUsable();
            // Enabled and selected follow the same flag, so the button's look and its clickability
            // stay in step.
            use.setEnabled(usable);
            use.setSelected(usable);
            // The font tags colour the profit value apart from the surrounding text, and
            // Html.fromHtml turns them into spans; the text is set as SPANNABLE.
            String text1 = "<font color='#848484'>已获收益</font><font color='#037aff'>";
            text1 = text1 + entity.getProfitText();
            text1 = text1 + "</font><font color='#848484'>元</font><font color='#037aff'>";

            profit.setText(Html.fromHtml(text1), TextView.BufferType.SPANNABLE);
            useTip.setText(entity.getTiltlMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUseGiftMoney(JSONObject response) {
        // The dialog appears only when parsing succeeds; a failure is only printed.
        GiftMoneyEntity entity = new GiftMoneyEntity(4);
        try {
            entity.parseResponse(response);
            new MYAlertDialog(this, 8, "使用成功",
                    entity.getMessage(), "查看", "确定") {
                // Opens ExceptionMoneyActivity and then reloads the amount, so the amount is
                // current when the user comes back.
                @Override
                public void onCancel() {
                    super.onCancel();
                    // The outer-class qualifier is needed because inside the anonymous dialog,
                    // this refers to the dialog.
                    Intent intent = new Intent(ActivityGiftMoneyOfMine.this,
                            ExceptionMoneyActivity.class);
                    ActivityGiftMoneyOfMine.this.startActivity(intent);

                    ActivityGiftMoneyOfMine.this.refreshMyGiftMoney();
                }

                @Override
                public void onConfirm() {
                    super.onConfirm();
                    ActivityGiftMoneyOfMine.this.refreshMyGiftMoney();
                }
            }.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The remaining callbacks serve other screens that use the GiftMoneyView interface and do
     * nothing here.
     */
    @Override
    public void setGiftMoneyShare(int shareType, JSONObject response) {

    }

    @Override
    public void setGiftMoneyRecentList(JSONObject response) {

    }

    @Override
    public void setGiftMoneyRankList(JSONObject response) {

    }

    @Override
    public void setGiftMoneySend(JSONObject response) {
    }

    @Override
    public void setGiftMoneyTake(JSONObject response) {
    }

    @Override
    public void setGiftMoneyDetail(JSONObject response) {
    }

    @Override
    public void setDeleteFriend(JSONObject response) {

    }

	@Override
	public void setSearchGiftmoney(JSONObject response) {
		
	}

	@Override
	public void setTakeSysGiftmoney(JSONObject response) {
		
	}

	@Override
	public void setPreSendGiftmoney(JSONObject response) {
		
	}
}
