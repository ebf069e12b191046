/*
 * Shows the transfer settings for one order: it loads the transfer detail, lets the user choose on
 * a ruler how much of the earned income to keep, previews the resulting annualized rate, and
 * submits after a trade password is given. Every server call goes through TransferSetInteractor,
 * and all replies come back to setSuccessResponse keyed by tag, so the screen runs as a chain of
 * request, tagged callback and next request. transferInfo stays null until the detail succeeds.
 * Submitting runs from the popup's confirm button, through a password-existence check, to either
 * the keyboard or the set-password screen, and both routes end in submitTransfer with an MD5 hash.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.AgreementWebActivity;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.TransferSetInfo;
import com.welberel.financing.global.domain.TransferSuccess;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.TuneWheel;

import org.json.JSONObject;

/**
 * 投资 -- 转让设置界面
 */
public class TransferSetActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView, KeyBoardDialogInterface {


    @InjectView(R.id.bt_transfer_set_submit)
    TextView bt_submit;
    @InjectView(R.id.tv_transfer_set_instructions)
    TextView tv_instructions;

    @InjectView(R.id.tv_transfer_set_amount)
    TextView tv_amount;
    @InjectView(R.id.tv_transfer_set_limit)
    TextView tv_limit;
    @InjectView(R.id.tw_transfer_set_ruler)
    TuneWheel tw_ruler;
    @InjectView(R.id.tv_transfer_set_count)
    TextView tv_count;
    @InjectView(R.id.tv_transfer_set_copy)
    TextView tv_copy;
    @InjectView(R.id.tv_transfer_set_out_rate)
    TextView tv_out_rate;


    /**
     * Created in initViews with this activity as the response view, so every reply lands in
     * setSuccessResponse.
     */
    private TransferSetInteractor interactor;
    /**
     * Holds the last successful detail response and stays null until then; the click handlers
     * check for it, and the ruler listener is only registered after it is set.
     */
    private TransferSetInfo transferInfo;
    /**
     * MD5 hash of the password last typed on the keyboard; the set-password route passes its own
     * hash and does not use this field.
     */
    private String payPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_set);

        // Must run before initViews and initListeners, which read the injected fields.
        ButterKnife.inject(this);
        initViews();
        initListeners();
    }

    private void initListeners() {
        bt_submit.setOnClickListener(this);
        tv_instructions.setOnClickListener(this);
    }



    //初始化界面
    private void initViews() {
        CommonTitleLayout ctl = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(ctl, "转让设置");
        ctl.setLineVisiable(false);
        interactor = new TransferSetInteractor(this, this);
        // The order id comes from the launching intent; the detail arrives later under
        // TAG_TRANSFER_SET.
        requestTransferDetail(getIntent().getStringExtra("orderId"));
    }


    /**
     * Gives the ruler a range from 0 up to the income already earned, passing that maximum twice
     * and a sixth of it last; for an income of 60 the call is updateScale(0, 60, 60, 10). It is
     * only called from fillViews, so transferInfo is set whenever the listener fires.
     */
    private void setupRuler(final double maxIncome){
        tw_ruler.updateScale(0, maxIncome, maxIncome, maxIncome / 6);
        tw_ruler.setDisplayType(TuneWheel.DISPLAY_TYPE.TOP);
        tv_count.setText("" + CommonUtil.formatTwoDecimals(tw_ruler.getRuleValue()));
        tw_ruler.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
            @Override
            public void onValueChanged(double v) {
                tv_count.setText(CommonUtil.formatTwoDecimals(v));
                double percent = v /  maxIncome * 100;
                //年化率
                double rate =  (Double.parseDouble(transferInfo.getObtainIncome()) - v  + Double.parseDouble(transferInfo.getFutureIncome()))
                        /CommonUtil.addDecimal(Double.parseDouble(transferInfo.getTransferMoney()),v) / (Double.parseDouble(transferInfo.getOrderLimit())/360) * 100;
                // The rate above is (obtained - v + future) / addDecimal(transferMoney, v) /
                // (orderLimit / 360) * 100. If addDecimal sums, money 10000, obtained 60, future
                // 40, limit 180 and v 0 give 100 / 10000 / 0.5 * 100 = 2.0%.
                tv_out_rate.setText(CommonUtil.formatOneDecimal(rate) + "%");
                // Walks the tiers from the last one back and stops at the first whose scale the
                // rate reaches. With scales 0, 3, 5 in that order, a rate of 4.2 picks index 1. If
                // no tier matches, tv_copy keeps its previous text.
                for (int i = transferInfo.getScaleCopies().size()-1;i>=0;i--){
                    if (rate>=Double.parseDouble(transferInfo.getScaleCopies().get(i).getScale())){
                        tv_copy.setText(transferInfo.getScaleCopies().get(i).getCopy());
                        break;
                    }
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_transfer_set_submit:
                // Both actions need the loaded detail, so a click before it arrives is ignored.
                if (transferInfo == null) break;
                UmengUtils.recordEvent(this,"113");
                // Only opens the confirmation popup; the password check starts from the popup's
                // confirm button.
                showPayPopup(bt_submit);
                break;
            case R.id.tv_transfer_set_instructions:
                if (transferInfo == null) break;
                // Opens the agreement page, passing the detail's agreement URL as the url_content
                // extra.
                toActivityPutExtra(AgreementWebActivity.class, "url_content", transferInfo.getAgreementUrl(), false);
                break;
        }
    }

    /**
     * 支付弹窗
     */
    private void showPayPopup(View v) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_transfer_layout, null);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_transfer_money);
        TextView tv_earnings = (TextView) view.findViewById(R.id.tv_transfer_earnings);
        TextView tv_total = (TextView) view.findViewById(R.id.tv_transfer_total);
        tv_money.setText(transferInfo.getTransferMoney());
        tv_earnings.setText(tv_count.getText().toString());
       // The total is the transfer money plus the income read back from tv_count's text, so it
       // matches the value the ruler last displayed.
       tv_total.setText( ( CommonUtil.addDecimal(Double.parseDouble(transferInfo.getTransferMoney()), Double.parseDouble(tv_count.getText()
                .toString()))) + "");

        final PopupWindow mypopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView mbxqr = (TextView) view.findViewById(R.id.bt_bxqr_bx);
        mbxqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs the dismiss listener, which restores the window's
                // alpha before the password check begins.
                mypopWindow.dismiss();
                interactor.requestPasswordCheck();

            }
        });


        // A background drawable is set so that the outside-touch setting can close the popup.
        mypopWindow.setBackgroundDrawable(new BitmapDrawable());
        mypopWindow.setFocusable(true);
        mypopWindow.setOutsideTouchable(true);
        // Dims the activity window to half alpha while the popup is open; the dismiss listener
        // sets it back to 1.0.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.5f;
        this.getWindow().setAttributes(lp);

        mypopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = TransferSetActivity.this.getWindow()
                        .getAttributes();
                lp.alpha = 1.0f;
                TransferSetActivity.this.getWindow().setAttributes(lp);
            }
        });
        mypopWindow.setAnimationStyle(com.welberel.financing.R.style.BottomToTopAnim);
        mypopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        mypopWindow.update();
    }


    //提交交易
    private void submitTransfer(String orderId, String preserveIncome, String payPassword) {
        interactor.submitTransfer(orderId, preserveIncome, payPassword);
    }

    //详情
    private void requestTransferDetail(String orderId) {
        // A missing orderId extra is sent as an empty string, so the request still goes out and
        // the server's reply decides what is shown.
        if (orderId != null) {
            interactor.requestTransferDetail(orderId);
        } else {
            interactor.requestTransferDetail("");
        }
    }


    //填充转让详情
    private void fillViews() {
        // Runs only after a successful detail has been stored in transferInfo. tv_count starts at
        // the obtained income, which is also the ruler's maximum.
        tv_amount.setText(transferInfo.getTransferMoney());
        tv_limit.setText(transferInfo.getOrderLimit());
        tv_count.setText(transferInfo.getObtainIncome());

        setupRuler(Double.parseDouble(transferInfo.getObtainIncome()));//设置标尺
        StringBuilder sb = new StringBuilder();
        // Wraps the agreement text in a font tag so that Html.fromHtml colours it; tapping the
        // whole text view opens the agreement.
        sb.append("转让即表示我同意<font color=\"#ff4567\">").append(transferInfo.getAgreementCopy()).append("</font>");
        tv_instructions.setText(Html.fromHtml(sb.toString()));//规则说明
        //年化率
        double v =  Double.parseDouble(transferInfo.getFutureIncome()) / CommonUtil.addDecimal(Double.parseDouble(transferInfo.getTransferMoney()),
                Double.parseDouble(transferInfo.getObtainIncome())) / (Double.parseDouble(transferInfo.getOrderLimit())/360) * 100;
        // The starting rate is the listener's formula with v equal to the obtained income:
        // (obtained - obtained + future) / (money + obtained). The figure shown before any ruler
        // movement therefore agrees with the starting tv_count.
        tv_out_rate.setText(CommonUtil.formatOneDecimal(v) + "%");
        if (transferInfo.getScaleCopies().size()>0){
            for (int i = transferInfo.getScaleCopies().size()-1;i>=0;i--){
                if (v>=Double.parseDouble(transferInfo.getScaleCopies().get(i).getScale())){
                    tv_copy.setText(transferInfo.getScaleCopies().get(i).getCopy());
                    break;
                }
            }
        }
    }

    /**
     * 请设置二级密码提示框
     */
    void showSetPasswordDialog() {
        // Confirm opens SetTradePasswordActivity with request code 1 and fromWhere naming this
        // class; cancel does nothing.
        new MYAlertDialog(this, 8,"提示",
                getString(R.string.tv_setcontent), getString(R.string.tv_noset),
                getString(R.string.tv_goset)) {
            @Override
            public void onConfirm() {
                Intent it = new Intent();
                it.putExtra("fromWhere", "TransferSetActivity");
                it.setClass(TransferSetActivity.this.context, SetTradePasswordActivity.class);
                TransferSetActivity.this.startActivityForResult(it, 1);
            }

            @Override
            public void onCancel() {
            }
        }.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles result code 1 whatever the request code. The returned password is hashed with
        // MD5 like the keyboard entry, and the transfer is submitted only when backResult names
        // this activity.
        if (resultCode == 1) {
            String secondpwd = data.getStringExtra("secondpwd") == null ? "" : data.getStringExtra("secondpwd");
            String backResult = data.getStringExtra("backResult") == null ? "" : data.getStringExtra("backResult");
            secondpwd= CommonUtil.md5(secondpwd);
            if ("TransferSetActivity".equals(backResult)){
                // Submits with the order id from the launching intent and the income currently
                // shown in tv_count.
                submitTransfer(getIntent().getStringExtra("orderId"), tv_count.getText().toString(), secondpwd);
            }
        }
    }

    //回调方法
    @Override
    public void setSuccessResponse(String tag, JSONObject jsonObject) {
        // Each tag matches one the interactor passes to request, one per endpoint; any other tag
        // has no effect.
        switch (tag) {
            case "TAG_TRANSFER_SET"://详情
                TransferSetInfo info = new TransferSetInfo(jsonObject);
                // A failed detail leaves transferInfo unchanged, so on first load the submit and
                // agreement clicks stay inert.
                if (info.isSuccess()) {
                    transferInfo = info;
                    fillViews();
                } else {
                    new MYAlertDialog(this, 4,"提示", info.getMessage(), "", "确定").show();
                }
                break;
            case "TAG_TRANSFER_SUBMIT"://提交
                transferSuccess(jsonObject);
                break;
            case "TradePasswordIsExist":
                PasswordIsExist tradePassword = new PasswordIsExist(jsonObject);
                if (tradePassword.isSuccess()) {
                    // Only states 1001 and 1002 act. 1001 opens the password keyboard (length
                    // argument 6), whose entry returns through passwordCallBack; 1002 asks the
                    // user to set a password. Any other value does nothing.
                    if ("1001".equals(tradePassword.getPaymentCodeState())) {
                        //密码键盘
                        dialogpwd = KeyBoardDialogUtil.showPasswordKeyboard(this, 6, this);
                    } else if ("1002".equals(tradePassword.getPaymentCodeState())) {
                        //请设置密码
                        showSetPasswordDialog();
                    }
                } else if (tradePassword.isFailure()) {
                    new MYAlertDialog(this, 4,"提示",
                            tradePassword.getMessage(), "", "确定").show();
                }
                break;
        }
    }

    /**
     * Branches on the pay code status of the submit reply. 1003 and 1005 call pwdErrorAction with
     * true and false and leave the keyboard to it. 1004 opens SuccessActivity with the apply time
     * and message and finishes this screen. Every other status, and an explicit failure, close the
     * keyboard if there is one and show the message. A reply that is neither success nor failure
     * changes nothing.
     */
    public void transferSuccess(JSONObject response) {
        TransferSuccess success = new TransferSuccess(response);
        if (success.isSuccess()) {
            if ("1003".equals(success.getPayCodeStatus())) {
                pwdErrorAction(success.getMessage(), true);
            } else if ("1005".equals(success.getPayCodeStatus())) {
                pwdErrorAction(success.getMessage(), false);
            } else if ("1006".equals(success.getPayCodeStatus())) {
                // The null check covers the set-password route, where this screen opens no
                // keyboard.
                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }
                new MYAlertDialog(this, 4,"提示", success.getMessage(), "", "确定").show();
            } else if ("1002".equals(success.getPayCodeStatus())) {
                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }
                new MYAlertDialog(this, 4,"提示", success.getMessage(), "", "确定").show();
            } else if ("1004".equals(success.getPayCodeStatus())) {
                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }
                Intent intent = new Intent(this, SuccessActivity.class);
                intent.putExtra("type", "TransferSetActivity");
                intent.putExtra("applyTime", success.getApplyTime());
                intent.putExtra("message", success.getMessage());
                startActivity(intent);
                // Finishing means going back from the success page does not return to this form.
                finish();
            } else {
                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }
                new MYAlertDialog(this, 4,"提示", success.getMessage(), "", "确定").show();
            }
        } else if (success.isFailure()) {
            if (dialogpwd != null) {
                dialogpwd.dismiss();
            }
            new MYAlertDialog(this, 4,"提示", success.getMessage(), "", "确定").show();
        }

    }

    @Override
    public void checkPayCallBack(String tag) {
    }

    @Override
    public void passwordCallBack(String pwd) {
        // Called by the keyboard dialog with the typed password; only its MD5 hash is kept and
        // sent.
        payPassword = CommonUtil.md5(pwd);
        submitTransfer(getIntent().getStringExtra("orderId"), tv_count.getText().toString(), payPassword);
    }
}
