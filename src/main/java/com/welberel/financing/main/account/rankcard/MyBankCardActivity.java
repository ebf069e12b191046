/*
 * Shows the member's bound bank cards and drives adding, selecting and unbinding them. onResume
 * asks MyBankCardInteractor for the list, and the interactor calls back into the MyBankCardView
 * methods here; each parses the JSON into a domain object and branches on success, failure or a
 * result code. Unbinding is a chain of requests: an unbind check, then a trade-password existence
 * query, then a password dialog whose input is verified before the unbind is submitted. The
 * selectedCard fields carry the card being acted on between these asynchronous steps, and
 * fromWhere decides what tapping a card does.
 */
package com.welberel.financing.main.account.rankcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.DeleteBankCard;
import com.welberel.financing.global.domain.MyBankCard;
import com.welberel.financing.global.domain.MyBankCardList;
import com.welberel.financing.global.domain.NoData;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.rankcard.unbindbankcard.UploadDataBankCardActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.CommonTradePwdDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends AppActivity implements View.OnClickListener, MyBankCardView {
    CommonTitleLayout titleLayout;

    /**
     * Sends every request for this screen; it is built in onCreate with this activity as both
     * context and view, so all replies come back through the callbacks below.
     */
    MyBankCardInteractor interactor;
    @InjectView(R.id.mRecyclerView)
    ListView mRecyclerView;
    /**
     * Last list loaded by myBankCardInfoSucces; it is null until the first successful load, which
     * the add-card and delete paths check before using it.
     */
    ArrayList<MyBankCard> cardList;
    MyBankAdapter adapter;
    /**
     * Card the unbind chain acts on; it is set to the first card on every load and overwritten
     * when a card's delete control is tapped.
     */
    String selectedCardId;
    String selectedCardName;
    String selectedCardType;
    String selectedCardBank;
    String selectedCardCode;
    /**
     * Read from the launching intent in onCreate, so it can become null; every comparison puts the
     * literal first to stay null-safe. With a value other than recharge, liquid or unbind, tapping
     * a row does nothing.
     */
    String fromWhere="";
    @InjectView(R.id.tv_my_bankcard_unbind)
    TextView tv_unbind;
    SignInfoQuery signInfoQuery;
    @InjectView(R.id.tv_unbind_tip)
    TextView tv_unbind_tip;
    /**
     * Built on the first 1001 password state and reused afterwards; it stays null until then,
     * hence the null checks in setCheckTradePwd.
     */
    CommonTradePwdDialog tradePwdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybankcard);

        // Views must be injected before initViews and bindListeners touch tv_unbind and
        // mRecyclerView, or those fields would still be null.
        ButterKnife.inject(this);
        interactor = new MyBankCardInteractor(this, this);
        fromWhere =getIntent().getStringExtra("fromWhere");
        initViews();
        bindListeners();

    }


    void bindListeners() {
        tv_unbind.setOnClickListener(this);
        findViewById(R.id.rel_add_bankcard).setOnClickListener(this);
    }


    void initViews() {
        //头部
        titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        // Passes this activity as the listener; onClick handles the common_title_right_img and
        // common_title_right_parent_rela ids by opening SupportBankCardActivity.
        setupTitleWithRight((CommonTitleLayout) findViewById(R.id.common_title), "我的银行卡", R.string.bank_xiane,true,this);
        titleLayout.setLineVisiable(false);
        //recycleView
        adapter = new MyBankAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBankAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position,String tag) {
                // The adapter reports which part was tapped through tag: item for the row,
                // tv_delete for its delete control; any other tag is ignored.
                if ("item".equals(tag)) {
                    // With a single card there is nothing to switch to, so the screen just closes;
                    // otherwise the tapped card is sent to the server and touchBankCardSuccess
                    // closes the screen on success.
                    if ("recharge".equals(fromWhere)||"liquid".equals(fromWhere)) {
                        //充值时 跳转
                        if(cardList.size()==1){
                            finish();
                        }else{
                            selectedCardId=cardList.get(position).getId();
                            interactor.touchBankCard(selectedCardId);
                        }

                    } else if ("unbind".equals(fromWhere)) {
                        //解绑时选择转出卡
                        if (cardList.get(position).getId().equals(getIntent().getStringExtra("cardId"))) {
                            // The card named by the caller's cardId extra is refused with a toast;
                            // any other card goes back under the MyBankCard extra with result code
                            // 101.
                            MyToast.showToast(MyBankCardActivity.this, "请选择不同的卡转出");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("MyBankCard", cardList.get(position));
                            setResult(101, intent);
                            finish();
                        }

                    }
                } else if ("tv_delete".equals(tag)) {
                    //jiebang
                    UmengUtils.recordEvent(MyBankCardActivity.this,"052");
                    // In unbind mode the delete control is ignored. Otherwise the tapped card
                    // replaces the selection before the unbind check, so every later step of the
                    // chain acts on this card.
                    if(cardList!=null&&!"unbind".equals(fromWhere) ){
                        selectedCardId = cardList.get(position).getId();
                        selectedCardName = cardList.get(position).getAccountName();
                        selectedCardType = cardList.get(position).getAccountType();
                        selectedCardBank = cardList.get(position).getBankName();
                        selectedCardCode = cardList.get(position).getCardNum();
                        interactor.checkUnbind(selectedCardId);
                    }

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_right_img:
            case R.id.common_title_right_parent_rela:
                toActivity(SupportBankCardActivity.class, false);
                break;
            case R.id.tv_my_bankcard_unbind:
                // Acts on the current selection, which after a load is the first card; nothing is
                // sent before any card has been loaded.
                if (!TextUtils.isEmpty(selectedCardId)) {
                    interactor.checkUnbind(selectedCardId);
                }
                break;
            case R.id.rel_add_bankcard:
                UmengUtils.recordEvent(this,"051");
                // The reply lands in setSendSignInfoQuerySuccess, which enforces the bind limit
                // before opening the add-card screen.
                interactor.querySignInfo();
                break;
        }
    }

    @Override
    public void setSendSignInfoQuerySuccess(JSONObject response) {
        signInfoQuery = new SignInfoQuery(response);
        String limit=signInfoQuery.getLimit();
        // Example: limit "5" with five loaded cards shows the maximum-cards dialog, while four
        // cards open BoundBankCardActivity with the signInfoQuery object and flag bankcard. If the
        // card list has never loaded, a success does nothing.
        if (signInfoQuery.isSuccess()) {
            if(cardList!=null){
                if(cardList.size()>=Integer.parseInt(limit)){
                    new MYAlertDialog(this,4,"提示", "最多可绑定" + limit + "张银行卡","","确定"){
                    }.show();
                }else{
                    intent.setClass(this,BoundBankCardActivity.class);
                    intent.putExtra("signInfoQuery",signInfoQuery);
                    intent.putExtra("flag","bankcard");
                    startActivity(intent);
                }
            }
        } else if (signInfoQuery.isFailure()) {
            new MYAlertDialog(this,4,"提示",signInfoQuery.getMessage(),"","确定").show();
        }
    }

    @Override
    public void touchBankCardSuccess(JSONObject response) {
        NoData data =new NoData(response);
        // A successful switch closes this screen; a failure shows the server message and keeps it
        // open.
        if(data.isSuccess()){
            finish();
        }else if(data.isFailure()){
            new MYAlertDialog(this,4,"提示",data.getMessage(),"","确定").show();
        }
    }

    @Override
    public void myBankCardInfoSucces(JSONObject response) {
        MyBankCardList bank = new MyBankCardList(response);
        if (bank.isSuccess()) {
            cardList = bank.getCards();
            MyBankCard myBankCard = null;
            // The first card becomes the default selection and supplies the tip text under the
            // list.
            if (cardList != null && cardList.size() > 0) {
                myBankCard = cardList.get(0);
                fillCardInfo(myBankCard);
                tv_unbind_tip.setText(myBankCard.getCardMsg());
                tv_unbind.setVisibility(View.VISIBLE);

            } else {
                tv_unbind.setVisibility(View.GONE);
            }
            // This check overrides the visibility set just above: the unbind button is hidden only
            // when a first card exists and its unbind state is non-empty.
            if (myBankCard != null && !TextUtils.isEmpty(myBankCard.getUnbindState())) {
                tv_unbind.setVisibility(View.GONE);
            } else {
                tv_unbind.setVisibility(View.VISIBLE);
            }
            adapter.setData(this, bank);
        } else if (bank.isFailure()) {
            new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
        }
    }

    /**
     * 填充数据
     */
    private void fillCardInfo(MyBankCard myBankCard) {
        // Copies the card's identity into the selection fields read by the unbind chain.
        selectedCardId = myBankCard.getId();
        selectedCardName = myBankCard.getAccountName();
        selectedCardType = myBankCard.getAccountType();
        selectedCardBank = myBankCard.getBankName();
        selectedCardCode = myBankCard.getCardNum();
    }

    @Override
    public void tradePasswordIsExistSucess(JSONObject response) {
        PasswordIsExist password = new PasswordIsExist(response);
        if (password.isSuccess()) {
            // State 1001 opens the password dialog; 1002 starts SetTradePasswordActivity for
            // result with request code 1 and fromWhere MyBankCardActivity; any other success state
            // does nothing.
            if ("1001".equals(password.getPaymentCodeState())) {
                if (tradePwdDialog == null) {
                    tradePwdDialog = new CommonTradePwdDialog(this) {
                        @Override
                        public void onPasswordComplete(String pwd) {
                            super.onPasswordComplete(pwd);
                            // Reads selectedCardId when input completes, so the reused dialog
                            // checks whichever card is selected then; the reply goes to
                            // setCheckTradePwd.
                            interactor.checkTradePwd(selectedCardId, pwd);
                        }
                    };
                }
                tradePwdDialog.show();
            } else if ("1002".equals(password.getPaymentCodeState())) {
                Intent intent = new Intent();
                intent.putExtra("fromWhere", "MyBankCardActivity");
                intent.setClass(context, SetTradePasswordActivity.class);
                startActivityForResult(intent, 1);
            }

        } else if (password.isFailure()) {
            new MYAlertDialog(this,4,"提示",password.getMessage(),"","确定").show();
        }
    }

    @Override
    public void deleteBankCard(JSONObject response) {
        // Handles the TAG_UNWRAP reply: 1003 and 1005 go to pwdErrorAction with true and false
        // respectively, 1004 reloads the card list, and 1006, any other code or a failure shows
        // the server message.
        DeleteBankCard bank = new DeleteBankCard(response);
        if (bank.isSuccess()) {
            if ("1003".equals(bank.getCode())) {
                pwdErrorAction(bank.getMessage(), true);
            } else if ("1005".equals(bank.getCode())) {
                pwdErrorAction(bank.getMessage(), false);
            } else if ("1006".equals(bank.getCode())) {
                new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
            } else if ("1004".equals(bank.getCode())) {
                interactor.queryCardList();
            } else {
                new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
            }
        } else if (bank.isFailure()) {
            new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
        }
    }

    @Override
    public void deleteBankCardInfo(JSONObject response) {
        // Same branching as deleteBankCard for the CheckUnwrap reply, except that 1004 does
        // nothing and an unlisted success code shows no dialog.
        DeleteBankCard bank = new DeleteBankCard(response);
        if (bank.isSuccess()) {
            if ("1003".equals(bank.getCode())) {
                pwdErrorAction(bank.getMessage(), true);
            } else if ("1005".equals(bank.getCode())) {
                pwdErrorAction(bank.getMessage(), false);
            } else if ("1006".equals(bank.getCode())) {
                new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
            } else if("1004".equals(bank.getCode())){
            }
        } else if (bank.isFailure()) {
            new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
        }
    }

    @Override
    public void setUnBindCheck(JSONObject json) {
        DeleteBankCard bank = new DeleteBankCard(json);

        // Code 1009 moves on to the trade-password existence query; 1010 opens
        // UploadDataBankCardActivity with the selected card under cardid. Other codes and failures
        // are dropped without a message.
        if (bank.isSuccess()) {
            if ("1009".equals(bank.getCode())) {
                interactor.queryTradePwdExist();
            } else if ("1010".equals(bank.getCode())) {
                Intent intent = new Intent(this,UploadDataBankCardActivity.class);
                intent.putExtra("cardid",selectedCardId);
                startActivity(intent);
            }
        }

    }

    @Override
    public void setCheckTradePwd(JSONObject json) {
        DeleteBankCard bank = new DeleteBankCard(json);

        if (bank.isSuccess()) {
            // 1003 and 1005 keep the dialog open and put the message in its title, with true and
            // false respectively; 1006 and 1004 dismiss it first, and only 1004 goes on to submit
            // the unbind.
            if ("1003".equals(bank.getCode())) {
                if (tradePwdDialog != null) {
                    errorVibrator(tradePwdDialog.getContentView());
                    tradePwdDialog.setTitleText(bank.getMessage(), true);
                }
            } else if ("1005".equals(bank.getCode())) {
                if (tradePwdDialog != null) {
                    errorVibrator(tradePwdDialog.getContentView());
                    tradePwdDialog.setTitleText(bank.getMessage(), false);
                }
            } else if ("1006".equals(bank.getCode())) {
                if (tradePwdDialog!=null){
                    tradePwdDialog.dismiss();
                }
                new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
            } else if ("1004".equals(bank.getCode())) {
                if(tradePwdDialog!=null){
                    tradePwdDialog.dismiss();
                }
                interactor.submitUnbind(selectedCardId);
            } else {
                // A success with an unlisted code shows a fixed response-error alert.
                new MYAlertDialog(this,4,"提示","数据响应异常！","","确定").show();
            }
        } else if (bank.isFailure()) {
            new MYAlertDialog(this,4,"提示",bank.getMessage(),"","确定").show();
        }
    }

    @Override
    public void setUnBindNoMoney(JSONObject json) {
        // The reply is not inspected: any response routed here opens SuccessActivity with type
        // unbingBankCard and closes this screen.
        Intent intent = new Intent(this, SuccessActivity.class);
        intent.putExtra("type","unbingBankCard");
        startActivity(intent);
        finish();
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including the first start and coming back
        // from the add-card, password-setup or upload screens, so the list and default selection
        // are refreshed.
        interactor.queryCardList();
    }


    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        // Replays a request from its saved parts: requestBody is parsed back to JSON, and
        // loadingFlag becomes true only for "true" in any letter case. A body that is not valid
        // JSON prints the stack trace and sends nothing.
        try {
            JSONObject json = new JSONObject(requestBody);
            boolean sign = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, json, sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
