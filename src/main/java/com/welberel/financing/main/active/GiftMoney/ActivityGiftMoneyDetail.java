/*
 * Shows one gift-money packet. onCreate binds the views and creates the interactor with this
 * activity as its view callback; initView then reads the packet id from the intent and requests
 * the detail. setGiftMoneyDetail, the GiftMoneyView callback for that answer, parses the JSON into
 * a GiftMoneyDetailEntity, and setData fills the header and the rows of takers. giftMoneyId is set
 * once in initView and reused when the response entity is built. Leaving the screen returns result
 * code 200 with the launching intent.
 */
package com.welberel.financing.main.active.GiftMoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.GiftMoneyDetailEntity;
import com.welberel.financing.main.account.accountdetail.RoundImageView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityGiftMoneyDetail extends AppActivity implements
        View.OnClickListener, GiftMoneyView {

    @InjectView(R.id.item_parent)
    LinearLayout itemParent;

    @InjectView(R.id.gift_money_detail_head)
    RoundImageView senderHeadImg;

    @InjectView(R.id.gift_money_detail_name)
    TextView name;

    @InjectView(R.id.gift_money_detail_money)
    TextView amountMoney;

    @InjectView(R.id.gift_money_detail_moneyunit)
    TextView amountMoneyUnit;

    @InjectView(R.id.gift_money_detail_money_already_take)
    TextView alreadyTake;

    @InjectView(R.id.gift_money_detail_money_already_take2)
    TextView alreadyTake2;

    @InjectView(R.id.gift_money_detail_tomydetail_link)
    TextView toMydetailLink;

    @InjectView(R.id.link_linearlayout)
    LinearLayout linkLinearlayout;


    /**
     * Taken from the intent extra "id" and passed unchanged to both the request entity and the
     * response entity; it is null if the caller gave no such extra.
     */
    String giftMoneyId;

    /**
     * Built in onCreate with this activity as both context and view, so it must exist before
     * initView sends the first request.
     */
    GiftMoneyInteractor interactor17;

    /**
     * Lower bound on the number of row views added to itemParent; shorter lists are padded with
     * invisible rows.
     */
    int minItemCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftmoney_detail);
        // Injection must run after setContentView so the ids resolve, and before initView touches
        // any bound field.
        ButterKnife.inject(this);
        interactor17 = new GiftMoneyInteractor(this, this);
        initView();
    }

    private void initView() {
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "抢红包");

        giftMoneyId = getIntent().getStringExtra("id");

        toMydetailLink.setOnClickListener(this);
        // Hidden until a response arrives; setData then shows it or sets it INVISIBLE.
        linkLinearlayout.setVisibility(View.GONE);
        refreshData(giftMoneyId);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        if (v == toMydetailLink) {
            startActivity(new Intent(this, ActivityGiftMoneyOfMine.class));
        }
    }

    /**
     * Builds an entity carrying only the id and hands it to the interactor.
     */
    public void refreshData(String id) {
        GiftMoneyDetailEntity detailEntity = new GiftMoneyDetailEntity(id);
        interactor17.loadGiftMoneyDetail(detailEntity);
    }

    @Override
    public void setGiftMoneyDetail(JSONObject response) {
        // Parses into a fresh entity built from the stored giftMoneyId rather than the request
        // entity. A parse or display failure is only printed, so the screen keeps its previous
        // state.
        GiftMoneyDetailEntity detailEntity = new GiftMoneyDetailEntity(
                giftMoneyId);
        try {
            detailEntity.parseResponse(response);
            setData(detailEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of two layouts depending on whether money is a non-empty string. With money, the
     * amount, unit, link row and the tip in alreadyTake2 are shown. Without money, only the tip in
     * alreadyTake is shown, and the link row is INVISIBLE, so it still keeps its space. Rows are
     * rebuilt only when the item list is non-empty, so a null or empty list leaves any earlier
     * rows in place.
     */
    public void setData(GiftMoneyDetailEntity detailEntity) {
        ArrayList<GiftMoneyDetailEntity.Item> array = detailEntity.getItems();
        String money = detailEntity.getMoney();
        String headImage = detailEntity.getHeadImage();
        String senderName = detailEntity.getSenderName();
        String takeTip = detailEntity.getTakeTip();
        boolean hasData;
        if (money != null && money.length() > 0) {
            hasData = true;
        } else {
            hasData = false;
        }

        // A null, blank or whitespace-only URL skips loading and leaves whatever the view already
        // shows.
        if (headImage != null && headImage.trim().length() > 0) {
            Glide.with(this).load(headImage).into(senderHeadImg);
        }
        name.setText(senderName);

        if (hasData) {
            amountMoney.setText(String.valueOf(money));

            amountMoney.setVisibility(View.VISIBLE);
            amountMoneyUnit.setVisibility(View.VISIBLE);
            alreadyTake.setVisibility(View.GONE);

            linkLinearlayout.setVisibility(View.VISIBLE);
            toMydetailLink.setVisibility(View.VISIBLE);
            toMydetailLink.setOnClickListener(this);
            alreadyTake2.setText(takeTip);
            alreadyTake2.setVisibility(View.VISIBLE);
        } else {
            alreadyTake.setText(takeTip);
            alreadyTake.setVisibility(View.VISIBLE);

            amountMoney.setVisibility(View.GONE);
            amountMoneyUnit.setVisibility(View.GONE);
            linkLinearlayout.setVisibility(View.INVISIBLE);
        }


        if (array != null && array.size() > 0) {
            int count = array.size();
            // removeAllViews runs only inside the non-empty check, so each non-empty response
            // replaces all rows.
            itemParent.removeAllViews();
            // always show at least three rows; the extra ones stay invisible
            if(count < minItemCount){
                count = minItemCount;
            }
            // Example: with two items, count becomes 3, rows 0 and 1 are filled, and row 2 is
            // inflated but INVISIBLE, so it still takes its height. With five items, all five rows
            // are filled.
            for (int i = 0; i < count; i++) {
                // Inflated against itemParent without attaching, so the row keeps its layout
                // params; addView below attaches it at index i.
                View view = LayoutInflater.from(this).inflate(R.layout.item_giftmoney_detail, itemParent, false);
                if (i <= (array.size() - 1)) {
                    GiftMoneyDetailEntity.Item item = array.get(i);

                    String headUrl = item.getHeadUrl();
                    String amount = item.getAmount();
                    String time = item.getTime();
                    // This local shadows the name field for the rest of the loop body.
                    String name = item.getName();

                    // A null amount becomes the text "null" followed by the unit, since string
                    // concatenation does not check for null.
                    amount = amount + "元";
                    RoundImageView headImg1 = (RoundImageView) view
                            .findViewById(R.id.gift_money_detail_friendhead1);
                    TextView take = (TextView) view
                            .findViewById(R.id.gift_money_detail_friend1_take);
                    TextView friendName = (TextView) view
                            .findViewById(R.id.gift_money_detail_friend1_name);
                    TextView takeTime = (TextView) view
                            .findViewById(R.id.gift_money_detail_friend1_time);

                    if (headUrl != null && headUrl.trim().length() > 0) {
                        Glide.with(this).load(headUrl).into(headImg1);
                    }
                    friendName.setText(name);
                    takeTime.setText(time);
                    take.setText(amount);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                itemParent.addView(view, i);
            }
        }
    }

    /**
     * The remaining GiftMoneyView callbacks are left empty here; this screen only requests the
     * detail.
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
    public void setMyGiftMoney(JSONObject response) {
    }

    @Override
    public void setUseGiftMoney(JSONObject response) {
    }


    @Override
    public void onBackPressed() {
        // Sets result code 200 with the launching intent before the default back handling finishes
        // the activity.
        setResult(200, getIntent());
        super.onBackPressed();
    }

    @Override
    public void onBackKeyDown() {
        // Gives the same result as onBackPressed, for the base class's own back-key callback.
        setResult(200, getIntent());
        super.onBackKeyDown();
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
