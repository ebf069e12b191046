/*
 * Runs a two-page screen: the left page shows a gift list with a lottery entry, and the right page
 * shows a card list where a card can be claimed or used. onCreate binds the views, builds both
 * RecyclerViews with pull-to-refresh and scroll-to-bottom paging, and creates the interactor.
 * onResume and the title tab clicks call requestData, which picks the page to load. Requests go
 * through ActivityCenterMoreInteractor, and the JSON replies arrive through the
 * ActivityCenterMoreView callbacks, which parse them into entity objects and update the adapters,
 * tips and buttons. Paging offsets are kept in cardLoadedCount and giftMoneyLoadedCount, isLoading
 * follows showLoading and hideLoading, and MyHandler edits the card adapter on delayed messages.
 */
package com.welberel.financing.main.active.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.ActiveCenterMoreCardEntity;
import com.welberel.financing.global.domain.ActiveCenterMoreGiftMoneyEntity;
import com.welberel.financing.global.domain.ActiveCenterMoreGiftShareEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.PopupWindowsUtil;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.active.awardshare.AwardShareActivity;
import com.welberel.financing.main.home.investment.investlist.HomeInvestmenlistNewActivity;
import com.welberel.financing.main.home.investmoney.InvestMoneyActivity;
import com.welberel.financing.view.CommonTitleLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:加息卡，抽奖领红包
 */
public class ActivityCenterMoreActivity extends AppActivity implements View.OnClickListener, ActivityCenterMoreView {

    @InjectView(R.id.nolisttip)
    TextView noListTip;
    @InjectView(R.id.rl_nodata_layout)
    RelativeLayout noDataCardLayout;
    @InjectView(R.id.tv_nodata_tip2)
    TextView tvNoCardDataTip;
    @InjectView(R.id.tv_reshare)
    TextView tvReshare;
    @InjectView(R.id.tv_add_ratecard_help_tip3)
    TextView tvAddRatecardHelpTip3;
    @InjectView(R.id.tv_differMoney)
    TextView tv_differMoney;
    @InjectView(R.id.bt_get_giftmoney)
    TextView btnGetGiftMoney;

    /**
     * True while the left gift page is current. It is set from the "flag" extra and by the title
     * tab clicks, and it is passed to requestData, so it also decides which list reloads on
     * resume.
     */
    boolean isLeftPage = true;
    @InjectView(R.id.sub_left_rootview)
    LinearLayout leftRootView;
    @InjectView(R.id.sub_right_rootview)
    LinearLayout rightRootView;


    @InjectView(R.id.person_num)
    TextView tv_card_number;

    @InjectView(R.id.before_num)
    TextView tv_card_pre;

    @InjectView(R.id.behind_num)
    TextView tv_card_behind;

    @InjectView(R.id.btn_getcard)
    TextView btn_getCard;//领取加息卡


    @InjectView(R.id.button_left)
    Button titleLeftBtn;
    @InjectView(R.id.refreshlayout_right)
    SwipeRefreshLayout rightPullRefresh;
    @InjectView(R.id.refreshlayout_left)
    SwipeRefreshLayout leftPullRefresh;
    @InjectView(R.id.recyclerview_left)
    RecyclerView leftList;
    @InjectView(R.id.recyclerview_right)
    RecyclerView rightCardList;

    private CommonTitleLayout titleLayout;

    /**
     * Copied from each parsed card index reply. takeCard reads it to choose between sending a
     * claim request and showing a prompt to share more.
     */
    boolean cardTaken;

    /**
     * The last card index reply that parsed successfully, or null before one arrives. The right
     * tab click reads the null case to decide whether to load. The scroll listener reads its card
     * count and page size.
     */
    ActiveCenterMoreCardEntity cardEntity;

    CardAdapter cardAdapter=null;
    GiftMoneyAdapter giftMoneyAdapter=null;

    /**
     * Last visible adapter positions, updated in onScrolled and compared with the item counts when
     * scrolling stops, to detect that the bottom was reached.
     */
    private int lastRightVisiblePosition = 0;
    private int lastLeftVisiblePosition = 0;
    LinearLayoutManager rightLayoutManager;
    LinearLayoutManager leftLayoutManager;

    /**
     * Paging offsets. Each reply that holds items adds the entity's page size, and each load-more
     * request sends the current value as its offset. A full reload or a pull refresh sets it back
     * to zero.
     */
    int cardLoadedCount=0;
    int giftMoneyLoadedCount=0;
    /**
     * True between showLoading and hideLoading. The card list skips load-more while it is true, so
     * it does not request a second page while one is still in flight.
     */
    boolean isLoading =false;

    ActivityCenterMoreInteractor interactor;

    /**
     * Receives delayed messages that drop the card adapter's last item. It holds the activity only
     * through a weak reference.
     */
    MyHandler handler;

    /**
     * Views must be injected before initViews touches them, and the handler must exist before a
     * scroll can post to it. No data is requested here; the first load comes from onResume, which
     * runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_center);
        ButterKnife.inject(this);//注入文件
        handler = new MyHandler(this);
        initViews();
        interactor = new ActivityCenterMoreInteractor(this, this);

    }

    /**
     * Looks up the title layout once and reuses it on later calls. Both middle buttons send their
     * clicks to onClick, where the ids button_left and button_right switch pages.
     */
    public void initTitle(boolean isPrize) {
        if (titleLayout == null)
            titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        titleLayout.setMiddleLeftClickListener(this);
        titleLayout.setMiddleRightClickListener(this);
        // On the prize page the title's line is hidden and the left middle button is marked
        // selected. Otherwise the line is shown and neither button is selected here.
        if (isPrize) {
            titleLayout.setLineVisiable(false);
            setupTitleWithRight(titleLayout, "抽奖领红包", R.drawable.game_wenhao_normail, false, this);
            titleLayout.middleButtonLeft.setSelected(true);
        } else {
            titleLayout.setLineVisiable(true);
            setupTitleWithRight(titleLayout, "投资加息卡", R.drawable.game_wenhao_normail, false, this);
        }
    }


    private void initViews() {

        // An intent without the "flag" extra defaults to true and opens the left page.
        isLeftPage = getIntent().getBooleanExtra("flag", true);
        initTitle(isLeftPage);


        // The lottery button starts disabled. showGiftMoneyPageData enables it only when a reply
        // reports a remaining amount of zero.
        btnGetGiftMoney.setEnabled(false);
        btnGetGiftMoney.setTextColor(getResources().getColor(R.color.white));

        // Only the right-page case changes visibility here. For the left page, the roots keep the
        // visibilities set by the layout.
        if (!isLeftPage) {
            leftRootView.setVisibility(View.GONE);
            rightRootView.setVisibility(View.VISIBLE);
        }

        btn_getCard.setOnClickListener(this);
        btnGetGiftMoney.setOnClickListener(this);

        initLeftList();
        initRightList();

        leftPullRefresh.setColorSchemeResources(
                R.color.color_037AFF,
                R.color.color_success,
                R.color.text_color_ff3747,
                R.color.text_color_acacac
        );
        leftPullRefresh.setDistanceToTriggerSync(300);

        rightPullRefresh.setColorSchemeResources(
                R.color.color_037AFF,
                R.color.color_success,
                R.color.text_color_ff3747,
                R.color.text_color_acacac
        );
        rightPullRefresh.setDistanceToTriggerSync(300);
        // The card number texts stay invisible until setCardIndexInfo shows them on a card reply.
        showdefaultCard(false);

    }

    /**
     * INVISIBLE rather than GONE keeps the space these texts take, so the card header keeps its
     * layout while they are hidden.
     */
    public void showdefaultCard(boolean isVisiable) {
        if (isVisiable) {
            tv_card_behind.setVisibility(View.VISIBLE);
            tv_card_pre.setVisibility(View.VISIBLE);
            tv_card_number.setVisibility(View.VISIBLE);
        } else {
            tv_card_behind.setVisibility(View.INVISIBLE);
            tv_card_pre.setVisibility(View.INVISIBLE);
            tv_card_number.setVisibility(View.INVISIBLE);
        }


    }

    /*
加载数据
 */
    public void requestData(boolean giftmoney) {
        // Callers pass isLeftPage, so true reloads the gift page and false reloads the card page.
        // Both paths clear their list first.
        if (giftmoney) {
            requestGiftMoneyIndexInfo();
        } else {
            requestCardIndexInfo();
        }
    }

    /**
     * 刷新逻辑
     */
    public void requestGiftMoneyIndexInfoPullRefresh(boolean loadmore) {
        ActiveCenterMoreGiftMoneyEntity entity = new ActiveCenterMoreGiftMoneyEntity();
        if (loadmore) {
            entity.setOffset(giftMoneyLoadedCount);
        } else {
            giftMoneyLoadedCount = 0;
        }
        interactor.requestGiftMoney(entity, false);
    }


    /*
    首次提交先清除
     */
    public void requestGiftMoneyIndexInfo() {
        giftMoneyLoadedCount = 0;
        if (giftMoneyAdapter != null)
            giftMoneyAdapter.clearGifts();
        ActiveCenterMoreGiftMoneyEntity entity = new ActiveCenterMoreGiftMoneyEntity();
        interactor.requestGiftMoney(entity, true);
    }

    /*
    抽奖领红包
     */
    public void requestGiftMoneyLotteryInfo() {
        // A type 1 share entity; setGiftMoneyLottery builds the same type when it parses the
        // reply.
        ActiveCenterMoreGiftShareEntity entity = new ActiveCenterMoreGiftShareEntity(1);
        interactor.requestGiftShare(entity);
    }

    /*
     抽奖领红包结果反馈分享
      */
    public void requestGiftMoneyLotteryShareInfo(int MemberId) {
        // A type 2 share entity carrying the lottery id taken from the tapped row;
        // setGiftMoneyLotteryShareContentInfo parses its reply with the same type.
        ActiveCenterMoreGiftShareEntity entity = new ActiveCenterMoreGiftShareEntity(2);
        entity.setMemberLotteryId(MemberId);
        interactor.requestGiftShare(entity);
    }


    /*
    首次提交先清除
     */
    public void requestCardIndexInfo() {
        cardLoadedCount = 0;
        if (cardAdapter != null) {
            cardAdapter.clearCards();
        }
        ActiveCenterMoreCardEntity entity = new ActiveCenterMoreCardEntity(1);
        interactor.requestCard(entity, true);
    }

    /**
     * Unlike the gift version, loadMore is also passed as the interactor flag, so a pull refresh
     * sends false and a load more sends true. The offset is set only for load more.
     */
    public void requestCardIndexInfoPullRefresh(boolean loadMore) {
        ActiveCenterMoreCardEntity entity = new ActiveCenterMoreCardEntity(1);
        if (loadMore) {
            entity.setOffset(cardLoadedCount);
        } else {
            cardLoadedCount = 0;
        }
        interactor.requestCard(entity, loadMore);
    }


    /*
      领取加息卡
       */
    public void getCard() {
        ActiveCenterMoreCardEntity entity = new ActiveCenterMoreCardEntity(2);
        interactor.requestCard(entity);
    }

    /*
   使用加息卡
    */
    public void useCard(String cardId) {
        ActiveCenterMoreCardEntity entity = new ActiveCenterMoreCardEntity(3);
        entity.setAddCardId(cardId);
        interactor.requestCard(entity);

    }

    /**
     * Builds the left list: a vertical layout, pull refresh from offset 0, row clicks that open
     * the lottery or a share, and loading the next page once scrolling stops at the last row.
     */
    private void initLeftList() {
        leftLayoutManager = new LinearLayoutManager(this);
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftList.setLayoutManager(leftLayoutManager);
        leftList.setItemAnimator(new DefaultItemAnimator());

        leftPullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGiftMoneyIndexInfoPullRefresh(false);
            }
        });
        giftMoneyAdapter = new GiftMoneyAdapter(this);
        giftMoneyAdapter.setOnItemClickListener(new GiftMoneyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, TextView textView) {
                /*点击领取红包时,记录umeng*/
                UmengUtils.recordEvent(ActivityCenterMoreActivity.this, "068");
                // Row 0 is the lottery entry. Every other row must carry its member lottery id as
                // an Integer tag on the passed TextView; a missing tag or a tag of another type
                // throws here.
                if (position == 0) {    //position为0是显示抽奖界面
                    requestGiftMoneyLotteryInfo();
                } else {        //点击之后的领取的红包信息分享
                    int memberId = (Integer) textView.getTag();
                    requestGiftMoneyLotteryShareInfo(memberId);
                }
            }
        });
        leftList.setAdapter(giftMoneyAdapter);
        leftList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动的时候,滑动至底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastLeftVisiblePosition + 1 == giftMoneyAdapter
                        .getItemCount()) {
                    requestGiftMoneyIndexInfoPullRefresh(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The position is tracked here because onScrollStateChanged does not supply it;
                // the idle check reads the value stored here.
                lastLeftVisiblePosition = leftLayoutManager
                        .findLastVisibleItemPosition();
            }
        });
    }


    private void initRightList() {

        tvReshare.setOnClickListener(this);
        rightLayoutManager = new LinearLayoutManager(this);
        rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightCardList.setLayoutManager(rightLayoutManager);
        rightCardList.setItemAnimator(new DefaultItemAnimator());

        cardAdapter = new CardAdapter(this);
        cardAdapter.setOnItemClickListener(new CardAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, final ActiveCenterMoreCardEntity.CardInfo entity) {
                // Product-type cards are used at once. Any other card opens a dialog whose confirm
                // opens the investment list for the card's plan name and stores productID, cardId
                // and rate in Preference.
                boolean isProductType = entity.isProductType();
                // The card id is turned into a string because useCard and Preference.put are
                // called with strings.
                final String cardId = String.valueOf(entity.getCardId());
                final String rate = entity.getRate();
                final String moneyPlanName = entity.getMoneyPlanName();
                final String message = entity.getMessage();

                if (isProductType) {
                    useCard(cardId);
                } else {
                    // Captured as a final local so the anonymous dialog subclass can use it to
                    // build the intent.
                    final Context context = ActivityCenterMoreActivity.this;
                    new MYAlertDialog(context, 8, "提示", message, "取消", "投资") {
                        @Override
                        public void onConfirm() {
                            super.onCancel();
                            Intent intent = new Intent(context, HomeInvestmenlistNewActivity.class);
                            intent.putExtra("productID", moneyPlanName);
                            ActivityCenterMoreActivity.this.startActivity(intent);
                            Preference.getInstance().put("productID", moneyPlanName);
                            Preference.getInstance().put("cardId", cardId);
                            Preference.getInstance().put("rate", rate);


                        }
                    }.show();
                }


            }
        });

        rightCardList.setAdapter(cardAdapter);
        rightCardList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动的时候,滑动至底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastRightVisiblePosition + 1 == cardAdapter
                        .getItemCount()
                        && !isLoading
                        ) {
                    // The next page loads only after a card reply has parsed. If that reply held
                    // exactly one card more than its page size (for example 11 cards with a page
                    // size of 10), message 200 is posted to drop the adapter's last item after 150
                    // ms. The load-more request is sent in either case.
                    if (cardEntity != null && cardEntity.getCards() != null) {
                        int loadSize = cardEntity.getCards().size();
                        int pageSize = cardEntity.getPageSize();
                        DebugUtil.logError("loadSize" + loadSize + "pagesize" + pageSize);
                        if (loadSize - 1 == pageSize) {
                            handler.sendEmptyMessageDelayed(200, 150L);
                        }
                        requestCardIndexInfoPullRefresh(true);
                    }


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The position is stored for the idle check above, in the same way as on the left
                // list.
                lastRightVisiblePosition = rightLayoutManager
                        .findLastVisibleItemPosition();
            }
        });
        // A pull refresh reloads the cards from offset 0, passing false as the interactor flag.
        rightPullRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestCardIndexInfoPullRefresh(false);
            }
        });


    }

    /**
     * Shows exactly one page root and hides the other. It does not load data; callers do that.
     */
    public void changeSubPage(boolean isLeft) {
        if (isLeft) {
            leftRootView.setVisibility(View.VISIBLE);
            rightRootView.setVisibility(View.GONE);
        } else {
            leftRootView.setVisibility(View.GONE);
            rightRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {

        // Reloads the current page on every resume, including when returning from the share or
        // invest screens. Both reload paths clear the list before the reply arrives.
        super.onResume();
        requestData(isLeftPage);
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btn_getcard:
                takeCard();
                break;
            case R.id.tv_reshare:
                toActivity(AwardShareActivity.class, true);
                break;
            case R.id.bt_get_giftmoney:
                /*抽奖领红包，点击记录umeng*/
                UmengUtils.recordEvent(this, "067");
                requestGiftMoneyLotteryInfo();
                break;
            // Both right-hand title ids open the rules popup. The left page uses the popup's own
            // content, and the card page passes the card rules text.
            case R.id.common_title_right_parent_rela://活动规则
            case R.id.common_title_right_img:
                if (isLeftPage) {
                    new PopupWindowsUtil(this, titleLayout.rightParent);
                } else {
                    new PopupWindowsUtil(this, titleLayout.rightParent, getNoticeCardContent());

                }
                break;
            // The left tab restyles both middle buttons, shows the left page and always reloads
            // the gifts. takeCard's dialog also comes here through performClick.
            case R.id.button_left://抽奖
                isLeftPage = true;
                titleLayout.middleButtonLeft.setBackgroundResource(R.drawable.radio_title_left);
                titleLayout.middleButtonRight.setBackgroundResource(R.drawable.radio_title_right_other_white);
                titleLayout.middleButtonLeft.setTextColor(getResources().getColor(R.color.white));
                titleLayout.middleButtonRight.setTextColor(getResources().getColor(R.color.text_color_ff4657));
                changeSubPage(isLeftPage);
                requestData(isLeftPage);
                break;
            // The right tab loads the cards only when no card reply has been parsed yet, so
            // switching back and forth keeps the list already shown.
            case R.id.button_right://加息卡
                isLeftPage = false;
                titleLayout.middleButtonLeft.setBackgroundResource(R.drawable.radio_title_left_other_white);
                titleLayout.middleButtonRight.setBackgroundResource(R.drawable.radio_title_right);
                titleLayout.middleButtonLeft.setTextColor(getResources().getColor(R.color.text_color_ff4657));
                titleLayout.middleButtonRight.setTextColor(getResources().getColor(R.color.white));
                changeSubPage(isLeftPage);
                if (cardEntity == null) {
                    requestData(isLeftPage);
                }
                break;

        }
    }

    /**
     * Builds the rules text for the card page's popup and returns it.
     */
    public String getNoticeCardContent() {
        String cardNum = "";
        String day = "";
        if (cardEntity != null) {
            cardNum = String.valueOf(cardEntity.getAddCardNum());
            day = String.valueOf(cardEntity.getAddDay());
        }
        return "1.加息卡可分别对应其所属的海象C、D、Q、Y使用，每张加息卡可使用1次，需在有效期内使用；\n" +
                "2.海象C加息卡可以为您所有的海象C在投金额加息（不含体验金），不可叠加使用；\n" +
                "3.海象D、Q、Y加息卡可为1笔相应的投资资金加息，每笔投资可最多使用1张加息卡；\n" +
                "4.定期加息卡的使用时限与该笔投资的锁定期限相同，产生的加息收益与本息同时到账。";
    }

    /**
     * While no card can be claimed, it reads the share count currently shown in tv_card_number
     * into a prompt; for example, a shown 3 becomes the 3 in the message. The prompt's confirm
     * switches to the gift page by clicking titleLeftBtn. Once cardTaken is true, it sends the
     * claim request instead.
     */
    public void takeCard() {
        if (cardTaken == false) {

            String shareCardNum = tv_card_number.getText().toString();
            String message = "再分享" + shareCardNum + "个红包即可获取加息卡，马上去分享红包";
            new MYAlertDialog(this, 8, "提示", message, "取消", "确定") {
                @Override
                public void onConfirm() {
                    titleLeftBtn.performClick();
                }
            }.show();

        } else {
            getCard();
        }
    }


    /**
     * Appends the gifts and advances the offset by the page size only when the reply holds items,
     * so an empty reply leaves both the list and the offset as they were. needRefresh is whether
     * the pull spinner was showing.
     */
    public void showGiftMoneyPageData(ActiveCenterMoreGiftMoneyEntity entity, boolean needRefresh) {
        List<ActiveCenterMoreGiftMoneyEntity.GiftInfo> giftInfos = entity.getGifts();
        if (giftInfos != null && giftInfos.size() > 0) {
            giftMoneyAdapter.addGifts(giftInfos, needRefresh);
            giftMoneyAdapter.notifyDataSetChanged();
            giftMoneyLoadedCount += entity.getPageSize();
        }

        // A gift adapter with at most one item still shows the tip, because its first row is the
        // lottery entry.
        if (cardAdapter.getCards() == null || giftMoneyAdapter.getGifts().size() <= 1) {    //因为图标占一个
            noListTip.setVisibility(View.VISIBLE);
        } else {
            noListTip.setVisibility(View.GONE);
        }
        //还差多少钱
        double differMoney = entity.getDifferMoney();
        // The remaining amount is compared exactly to zero. Zero shows the ready tip and enables
        // and selects the lottery button. Any other value is shown through
        // CommonUtil.formatTwoDecimals inside HTML colour spans, and the button is disabled.
        if (differMoney == 0) {
            tv_differMoney.setText(R.string.active_center_more_lottery_tip);
            btnGetGiftMoney.setEnabled(true);
            btnGetGiftMoney.setSelected(true);
        } else {
            String text = "<font color='#A8A8A8'>还差</font><font color='#333333'>￥" + CommonUtil.formatTwoDecimals(differMoney) + "</font>";
            tv_differMoney.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
            btnGetGiftMoney.setEnabled(false);
            btnGetGiftMoney.setSelected(false);
        }
    }

    /**
     * The offset grows by the page size, not by the number of cards returned; for example, a page
     * size of 10 with 3 cards returned adds 10. The empty layout is shown while the offset is
     * still 0.
     */
    public void showCardPageListData(ActiveCenterMoreCardEntity entity, boolean needRefresh) {
        List<ActiveCenterMoreCardEntity.CardInfo> cardInfos = entity.getCards();
        if (cardInfos != null && cardInfos.size() > 0) {
            cardAdapter.addCards(cardInfos, needRefresh);
            cardAdapter.notifyDataSetChanged();
            cardLoadedCount += entity.getPageSize();
        }
        if (cardLoadedCount == 0) {
            noDataCardLayout.setVisibility(View.VISIBLE);

        } else {
            noDataCardLayout.setVisibility(View.GONE);
        }
        String content = "分享" + entity.getAddCardNum() + "个红包给好友且好友绑卡后，可获得一张加息卡";
        // An empty reply writes the help text with the reply's card count and makes the refresh
        // layout visible. Otherwise the help tip is hidden once the offset reaches the reply's
        // page size.
        if (cardInfos == null || cardInfos.size() <= 0) {//没有数据的情况
            tvAddRatecardHelpTip3.setText(content);
            rightPullRefresh.setVisibility(View.VISIBLE);
        } else {
            if (cardLoadedCount >= entity.getPageSize()) {
                tvAddRatecardHelpTip3.setVisibility(View.GONE);
            } else {
                tvAddRatecardHelpTip3.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * When the reply reports a rate card, the count texts are hidden and the claim button is
     * selected. Otherwise the texts show the reply's number and the button is deselected.
     * cardTaken keeps the flag for takeCard.
     */
    public void showCardPageData(ActiveCenterMoreCardEntity entity) {

        int currentNumber = entity.getNumber();
        cardTaken = entity.isHasAddrateCard();
        if (cardTaken) {
            tv_card_number.setVisibility(View.INVISIBLE);
            tv_card_pre.setVisibility(View.INVISIBLE);
            tv_card_behind.setVisibility(View.INVISIBLE);
            btn_getCard.setSelected(true);
        } else {
            tv_card_number.setVisibility(View.VISIBLE);
            tv_card_pre.setVisibility(View.VISIBLE);
            tv_card_behind.setVisibility(View.VISIBLE);
            tv_card_number.setText(String.valueOf(currentNumber));
            btn_getCard.setSelected(false);
        }
    }


    /**
     * The entity is built with the current gift offset. Parsing comes before the spinner is
     * stopped, so a reply that fails to parse only prints its stack trace and leaves the spinner
     * showing.
     */
    @Override
    public void setGiftMoneyIndexInfo(JSONObject response) {
        try {

            ActiveCenterMoreGiftMoneyEntity entity = new ActiveCenterMoreGiftMoneyEntity(giftMoneyLoadedCount);
            entity.parseResponse(response);
            boolean isRefreshing = leftPullRefresh.isRefreshing();
            if (isRefreshing) {
                leftPullRefresh.setRefreshing(false);
            }
            showGiftMoneyPageData(entity, isRefreshing);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A state of 10000 opens the share screen with the parsed entity in the "data" extra. Any
     * other state shows the reply's message in a dialog that has an empty cancel label.
     */
    @Override
    public void setGiftMoneyLottery(JSONObject response) {
        ActiveCenterMoreGiftShareEntity entity = new ActiveCenterMoreGiftShareEntity(1);
        try {
            entity.parseResponse(response);
            if (entity.state == 10000) {
                Intent intent = new Intent(this, ActivityCenterMoreGiftShareActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            } else {
                String message = entity.getMessage();
                new MYAlertDialog(this, 4, "提示", message, "", "确定").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the share screen for any reply that parses, without checking its state.
     */
    @Override
    public void setGiftMoneyLotteryShareContentInfo(JSONObject response) {
        ActiveCenterMoreGiftShareEntity entity = new ActiveCenterMoreGiftShareEntity(2);
        try {
            entity.parseResponse(response);
            Intent intent = new Intent(this, ActivityCenterMoreGiftShareActivity.class);
            intent.putExtra("data", entity);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intentionally empty: this reply needs no screen update here.
     */
    @Override
    public void setGiftMoneyLotteryShareCallBack(JSONObject response) {

    }

    /**
     * The count texts are shown first. The spinner is stopped before parsing, so a failed parse
     * does not leave it running. cardEntity is replaced only when parsing succeeds, and the header
     * is updated before the list.
     */
    @Override
    public void setCardIndexInfo(JSONObject response) {
        showdefaultCard(true);
        ActiveCenterMoreCardEntity entity = new ActiveCenterMoreCardEntity(1);
        boolean isPull = rightPullRefresh.isRefreshing();
        if (isPull) {
            rightPullRefresh.setRefreshing(false);
        }
        try {
            entity.parseResponse(response);
            cardEntity = entity;
            showCardPageData(entity);
            showCardPageListData(entity, isPull);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On state 10000 the card list is cleared and the current page is reloaded through
     * requestData. On the card page that is requestCardIndexInfo, which clears the list again
     * before its request. Other states change nothing on screen.
     */
    @Override
    public void setCardTaked(JSONObject response) {
        ActiveCenterMoreCardEntity entity = new ActiveCenterMoreCardEntity(2);
        try {
            entity.parseResponse(response);
            /*刷新数据*/
            if (entity.state == 10000) {
                if (cardAdapter != null) {
                    cardAdapter.clearCards();
                }
                requestData(isLeftPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success it reloads the cards and shows a dialog whose cancel button opens
     * InvestMoneyActivity. On failure it shows the reply's message with both buttons labelled the
     * same.
     */
    @Override
    public void setCardUsed(JSONObject response) {
        ActiveCenterMoreCardEntity entity = new ActiveCenterMoreCardEntity(3);
        try {
            entity.parseResponse(response);
            if (entity.state == 10000) {
                requestCardIndexInfo();
                new MYAlertDialog(ActivityCenterMoreActivity.this, 8, "温馨提示", "加息卡使用成功，即刻为您的在投活期资金加息，详情可从在投金额中查看。", "查看详情", "确定") {
                    @Override
                    public void onCancel() {
                        ActivityCenterMoreActivity.this.toActivity(InvestMoneyActivity.class, false);
                    }
                }.show();
            } else {
                new MYAlertDialog(ActivityCenterMoreActivity.this, 4, "提示", entity.getMessage(), "确定", "确定").show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays a failed request through the interactor after the base class handles it. The body is
     * parsed back into JSON, and loadingFlag becomes true only for the text "true" in any letter
     * case; null or any other text gives false. A body that is not valid JSON only prints its
     * stack trace.
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject requestJson = new JSONObject(requestBody);
            boolean isMust = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, requestJson, isMust);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isLoading after the base class hides the loading UI, which lets the card list load
     * more again.
     */
    @Override
    public void hideLoading(boolean dismissDialog) {
        super.hideLoading(dismissDialog);
        isLoading = false;
    }

    /**
     * Sets isLoading after the base class shows its loading UI, which blocks card load-more until
     * hideLoading runs.
     */
    @Override
    public void showLoading(String msg, int type) {
        super.showLoading(msg, type);
        isLoading = true;
    }

    /**
     * Called from message 100. While the adapter shows its footer and this is not a pull, an
     * adapter holding fewer items than the page size shows the help tip and schedules message 200
     * to drop the last item after 100 ms. When no footer is shown, the tip is hidden.
     */
    public void updateRightFooter(boolean isPull) {
        if (cardAdapter.isFooterShown()) {
            if (!isPull) {
                if (cardEntity != null && cardAdapter.getItemCount() < cardEntity.getPageSize()) {
                    tvAddRatecardHelpTip3.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(200, 100L);
                }
            }
        } else {
            tvAddRatecardHelpTip3.setVisibility(View.GONE);
        }
    }

    /**
     * Message 100 refreshes the card footer and list. Message 200 removes the last item from the
     * card adapter's list.
     */
    class MyHandler extends Handler {
        WeakReference<ActivityCenterMoreActivity> activityRef;

        MyHandler(ActivityCenterMoreActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int code = msg.what;
            // obj is read as a Boolean for every message. Messages posted with
            // sendEmptyMessageDelayed carry null here, which case 200 never reads.
            Boolean isPull = (Boolean) msg.obj;
            switch (code) {
                case 100:
                    // 更新底部提示
                    if (activityRef.get() != null) {
                        ActivityCenterMoreActivity.this.updateRightFooter(isPull);
                        ActivityCenterMoreActivity.this.cardAdapter.notifyDataSetChanged();
                    }
                    break;
                case 200:
                    // 移除最后一项（底部视图）
                    if (ActivityCenterMoreActivity.this.cardAdapter.cards.size() > 0) {
                        ActivityCenterMoreActivity.this.cardAdapter.cards.remove(ActivityCenterMoreActivity.this.cardAdapter.cards.size() - 1);
                    }
                    ActivityCenterMoreActivity.this.cardAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
