/*
 * Lists the rate-boost cards usable for an mmtId taken from the intent, lets the user select or
 * unselect one, and returns the choice to the caller. onCreate injects the views, initViews
 * creates the interactor and sends the card request, and the response arrives in
 * setSuccessResponse, which fills cards and copies them into the adapter. The selection is held in
 * myCardId and myRate. It is also written to Preference under "cardId" and "rate", but only when
 * the tapped card's plan name equals the stored productID. Leaving the screen always goes through
 * onBackKeyDown, which sends result code 999 with the selection.
 */
package com.welberel.financing.main.home.investment.imdiateinvest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.UseAddRateCardInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.main.home.earning.adapter.UseRateAdapter;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UseRateActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {


    @InjectView(R.id.rv_sign_record_list)
    RecyclerView mRecyclerView;
    @InjectView(R.id.srl_sign_record)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.note_sign_record_data)
    LinearLayout note_data;
    @InjectView(R.id.tv_zwjl_ts)
    TextView tv_zwjl_ts;
    @InjectView(R.id.tv_zwjl_tsy)
    TextView tv_zwjl_tsy;
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;
    UseRateAdapter cardAdapter;
    /**
     * Despite its name, this holds the last visible item position, refreshed on every scroll.
     */
    private int firstVisiblePosition = 0;
    private CommonTitleLayout titleLayout;
    /**
     * Replaced as a whole by each successful response; the adapter keeps its own list, which
     * showCards refills from this one.
     */
    private List<UseAddRateCardInfo.SearchResult.AddRateCard> cards = new ArrayList<>();
    /**
     * An empty string means no card is selected; this and myRate are what the caller receives.
     */
    public String myCardId = "";
    public String myRate = "";
    /**
     * Reread from Preference key "productID" on every successful response and compared with card
     * plan names.
     */
    public String productID = "";
    private LinearLayoutManager layoutManager;
    private UseRateInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        // Injection must come before initViews and the listener below, because both use the
        // injected fields.
        ButterKnife.inject(this);
        initViews();
        ll_note_wifi.setOnClickListener(this);
    }


    private void initViews() {
        titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        String title = "投资加息卡";
        setupTitleWithRight(titleLayout, title, R.drawable.game_wenhao_normail, false, this);
        // Defaults to 0 when the extra is absent, and that 0 is still sent as the card filter.
        mmtId = getIntent().getIntExtra("mmtId", 0);
        interactor = new UseRateInteractor(this, this);
        // Loads from offset 0, using maxRetries as the page size; the reply arrives in
        // setSuccessResponse.
        loadCards(0, maxRetries, mmtId);

        cardAdapter = new UseRateAdapter(this);
        mRecyclerView.setAdapter(cardAdapter);
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        cardAdapter.setOnItemClickLitener(new UseRateAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the card that is already selected clears the selection and stays on the
                // screen; tapping any other card selects it and closes the screen.
                if (myCardId.equals(cards.get(position).getCardId())) {
                    // Preference is cleared only when the card belongs to the stored product;
                    // otherwise only the in-memory selection is dropped.
                    if (cards.get(position).getMoneyPlanName().equals(productID)) {
                        Preference.getInstance().put("cardId", "");
                        Preference.getInstance().put("rate", "");
                    }
                    myCardId = "";
                    myRate = "";
                    cardAdapter.notifyDataSetChanged();
                } else {
                    if (cards.get(position).getMoneyPlanName().equals(productID)) {
                        Preference.getInstance().put("cardId", cards.get(position).getCardId());
                        Preference.getInstance().put("rate", cards.get(position).getRate());
                    }

                    myCardId = cards.get(position).getCardId();
                    myRate = cards.get(position).getRate();
                    // Returns the new card id and rate to the caller and finishes.
                    onBackKeyDown();
                }
            }
        });
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0 && (firstVisiblePosition + 1) == cardAdapter.getItemCount()) {
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private int mmtId;

    private void loadCards(int offset, int pageSize, int mmtId) {
        interactor.requestUsableCards(offset, pageSize, mmtId);
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject response) {
        // Stops the refresh spinner whether or not the response reports success.
        mSwipeRefreshWidget.setRefreshing(false);
        UseAddRateCardInfo info = new UseAddRateCardInfo(response);
        if (info.isSuccess()) {
            ll_note_wifi.setVisibility(View.GONE);
            cards = info.getSearchResult().getCards();
            // A null or empty card list leaves the adapter showing its previous cards and the
            // selection unchanged.
            if (cards != null && cards.size() > 0) {
                productID = (String) Preference.getInstance().get("productID", "");
                // Only the first card's plan name is checked. For example, with productID "A" and
                // cards[0] in plan "A", the selection comes from Preference; otherwise it comes
                // from the intent extras, and a missing extra becomes "".
                if (productID.equals(cards.get(0).getMoneyPlanName())) {
                    myCardId = (String) Preference.getInstance().get("cardId", "");
                    myRate = (String) Preference.getInstance().get("rate", "");
                } else {
                    myCardId = getIntent().getStringExtra("myCardId") == null ? "" : getIntent().getStringExtra("myCardId");
                    myRate = getIntent().getStringExtra("myRate") == null ? "" : getIntent().getStringExtra("myRate");
                }
                showCards();
            }

        }
    }

    private void showCards() {
        // Clearing and then adding replaces the adapter's contents with the current cards instead
        // of appending to them.
        if (cardAdapter.getCardList().size() > 0) {
            cardAdapter.getCardList().clear();
        }
        cardAdapter.getCardList().addAll(cards);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void netFaild() {
        super.netFaild();
        // The network notice appears only while the list is empty, so a failed reload keeps
        // already loaded cards visible.
        if (cardAdapter.getCardList().size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);

        }
    }

    private boolean retryRequested;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_right_parent_rela:
            case R.id.common_title_right_img:
                // Shows the card rules text in a popup anchored to the title bar's right area.
                new PopupWindowsUtil(this, titleLayout.rightParent, getNoticeCardContent());
                break;
            case R.id.ll_note_wifi:
                retryRequested = true;
                // Retrying reloads from offset 0 with the same mmtId.
                loadCards(0, maxRetries, mmtId);
                break;
        }
    }

    /**
     * The rule lines are numbered and joined by newlines, with no newline after the last one.
     */
    public String getNoticeCardContent() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("1、活期加息卡可以为您所有活期的投资金额加息（体验金除外）；" + "\n")
                .append("2、活期加息卡不可叠加使用；" + "\n")
                .append("3、投资定期时，可以使用对应的加息卡；" + "\n")
                .append("4、每张定期加息卡可为1笔定期投资加息，每笔投资可使用1张加息卡；" + "\n")
                .append("5、定期加息时限与该笔投资的锁定期限相同，产生的加息收益与本息同时到账。");

        return stringBuilder.toString();
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // Rebuilds the request body from its string form and resends it through the interactor.
        // loadingFlag counts as true only for "true", ignoring case. A body that is not valid JSON
        // is printed and not resent.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(requestBody);
            boolean login = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, jsonObject, login);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackKeyDown() {
        Intent intent = new Intent();
        intent.putExtra("cardId", myCardId);
        intent.putExtra("rate", myRate);
        // Both back press and card selection end here, so the caller receives result code 999 with
        // the current selection, including empty strings once a selection has been cleared.
        setResult(999, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackKeyDown();
    }
}
