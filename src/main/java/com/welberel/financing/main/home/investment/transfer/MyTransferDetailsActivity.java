/*
 * Shows one transfer that is under way and lets the user submit its cancel after entering the
 * trade password. onCreate requests the detail for the orderId extra, and the reply fills the
 * fields and starts a countdown from the validTime extra. The submit button first asks whether a
 * trade password exists. If one does, a keyboard dialog collects it; otherwise the user is sent to
 * set one, and the result comes back through onActivityResult. Either path hashes the password and
 * calls submitCancel, and all replies arrive in setSuccessResponse, which dispatches on the
 * request tag.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.MyTransferDetailsInfo;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.TransferSuccess;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;

import org.json.JSONObject;

/**
 * Description: 我的转让详情activity
 */
public class MyTransferDetailsActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView, KeyBoardDialogInterface {

    @InjectView(R.id.tv_my_transfer_details_name)
    TextView tv_name;
    @InjectView(R.id.tv_my_transfer_details_total_amount)
    TextView tv_total_amount;
    @InjectView(R.id.tv_my_transfer_details_rate)
    TextView tv_rate;
    @InjectView(R.id.tv_my_transfer_details_limit)
    TextView tv_limit;
    @InjectView(R.id.tv_my_transfer_details_existing_revenue)
    TextView tv_existing_revenue;
    @InjectView(R.id.tv_my_transfer_details_transfer_amount)
    TextView tv_transfer_amount;
    @InjectView(R.id.tv_my_transfer_details_retained)
    TextView tv_retained;
    @InjectView(R.id.tv_my_transfer_details_out_earnings)
    TextView tv_out_earnings;
    @InjectView(R.id.tv_my_transfer_details_out_rate)
    TextView tv_out_rate;
    @InjectView(R.id.bt_my_transfer_details_submit)
    TextView bt_submit;
    @InjectView(R.id.tv_my_transfer_details_instructions)
    TextView tv_instructions;

    private MyTransferDetailInteractor interactor;
    /**
     * Null until the detail reply is parsed; both submit paths check it, since the cancel request
     * needs its assignment and order ids.
     */
    private MyTransferDetailsInfo detailsInfo;
    public CountDownTimer timer;
    /**
     * Holds the hashed form of the last password entered on the keyboard, never the plain text.
     */
    private String tradePassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_transfer_details);
        ButterKnife.inject(this);
        initData();
        bindListeners();
    }

    private void bindListeners() {
        bt_submit.setOnClickListener(this);
    }

    private void initData() {
        setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "转让详情");
        interactor = new MyTransferDetailInteractor(this, this);
        // A missing orderId extra yields null, which the interactor's JSONObject drops from the
        // request.
        requestDetail(getIntent().getStringExtra("orderId"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_my_transfer_details_submit:
                UmengUtils.recordEvent(this, "114");
                // Nothing is submitted here; the reply tagged TradePasswordIsExist decides the
                // next step in handlePasswordCheck.
                interactor.checkTradePasswordExists();
                break;
        }
    }

    private void requestDetail(String ordersId) {
        interactor.requestDetail(ordersId);
    }

    private void submitCancel(String ordersAssignmentId,String ordersId, String tradePwd) {
        interactor.submitCancel(ordersAssignmentId,ordersId, tradePwd);
    }

    /**
     * Fills every field from detailsInfo, prefixing the total amount with the currency sign. It
     * then starts the countdown from the list screen's validTime extra, converted to seconds left.
     */
    private void showDetails() {
        tv_name.setText(detailsInfo.getMoneyManageName());
        tv_total_amount.setText("￥" + detailsInfo.getTransferMoneyTitle());
        tv_rate.setText(detailsInfo.getYearRate());
        tv_limit.setText(detailsInfo.getOrderLimit());
        tv_existing_revenue.setText(detailsInfo.getObtainIncome());
        tv_transfer_amount.setText(detailsInfo.getTransferMoney());
        tv_retained.setText(detailsInfo.getPreserveIncome());
        tv_out_earnings.setText(detailsInfo.getTransferOutIncome());
        tv_out_rate.setText(detailsInfo.getNewYearRate());

        //开始倒计时
        startCountdown(CommonUtil.getSecondsFromNow(getIntent().getStringExtra("validTime")), tv_instructions);
    }

    /**
     * Shown when the check reports no trade password; confirming opens SetTradePasswordActivity
     * for result with request code 1 and a fromWhere extra, and cancelling does nothing.
     */
    void showSetPasswordDialog() {
        new MYAlertDialog(this, 8, "提示", getString(R.string.tv_setcontent),
                getString(R.string.tv_noset), getString(R.string.tv_goset)) {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.putExtra("fromWhere", "TransferSetActivity");
                intent.setClass(MyTransferDetailsActivity.this.context, SetTradePasswordActivity.class);
                MyTransferDetailsActivity.this.startActivityForResult(intent,1);
            }

            @Override
            public void onCancel() {
            }
        }.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode. The returned backResult must also equal
        // "TransferSetActivity", and the detail must be loaded, before the cancel is submitted.
        if (resultCode == 1){
            // The new password arrives in "secondpwd" and is hashed here the same way
            // passwordCallBack hashes keyboard input; a missing extra is treated as empty.
            String secondpwd = CommonUtil.md5(data.getStringExtra("secondpwd")==null ? "":data.getStringExtra("secondpwd"));
            String backResult = data.getStringExtra("backResult") == null ? "":data.getStringExtra("backResult");
            if ("TransferSetActivity".equals(backResult) && detailsInfo != null){
                submitCancel(detailsInfo.getOrdersAssignmentId(),detailsInfo.getOrdersId(), secondpwd);
            }
        }
    }



    private void startCountdown(int validTime, final TextView textView) {
        timer = new CountDownTimer(validTime * 1000, 1000) {
            String m;
            String s;
            long minutes;
            long seconds;

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: millisUntilFinished 125000 gives 125 seconds, so minutes 2 and seconds
                // 5, padded to "02" and "05" and shown as "02:05". Minutes do not wrap at 60, so
                // 3700 seconds left shows as "61:40".
                minutes = millisUntilFinished / 1000 / 60;
                m = minutes >= 10 ? String.valueOf(minutes) : "0" + minutes;
                seconds = (millisUntilFinished / 1000) % 60;
                s = seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;
                textView.setText(m + ":" + s + "后转让");
                // This disables tv_instructions, not the submit button, on every tick.
                textView.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the time runs out, the submit button is disabled and restyled and the
                // countdown text is hidden, so the cancel can no longer be started from the
                // button.
                bt_submit.setEnabled(false);
                bt_submit.setBackgroundResource(R.drawable.bt_dl_jxk);
                tv_instructions.setVisibility(View.INVISIBLE);
            }
        }.start();
    }

    /**
     * Reply to checkTradePasswordExists: state "1001" opens the password keyboard, whose input
     * comes back through passwordCallBack, and "1002" shows the set-password dialog; any other
     * state does nothing.
     */
    private void handlePasswordCheck(JSONObject object) {
        PasswordIsExist passwordIsExist = new PasswordIsExist(object);
        if (passwordIsExist.isSuccess()) {
            String state = passwordIsExist.getPaymentCodeState();
            if ("1001".equals(state)) {
                dialogpwd = KeyBoardDialogUtil.showPasswordKeyboard(this, 6, this);
            } else if ("1002".equals(state)) {
                showSetPasswordDialog();
            }

        } else if (passwordIsExist.isFailure()) {
            // Reached only on failure; a reply flagged as neither success nor failure is ignored.
            new MYAlertDialog(this, 4, "提示", passwordIsExist.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void setSuccessResponse(String tag, JSONObject object) {
        switch (tag) {
            case "TAG_MY_TRANSFER_DETAIL":
                // The reply is parsed into detailsInfo even when it reports failure, so the submit
                // paths also see a non-null object in that case.
                detailsInfo = new MyTransferDetailsInfo(object);
                if (detailsInfo.isSuccess()) {
                    showDetails();
                } else {
                    new MYAlertDialog(this, 4, "提示", detailsInfo.getMessage(), "", "确定").show();
                }
                break;
            case "TradePasswordIsExist":
                handlePasswordCheck(object);
                break;
            case "TAG_TRANSFER_CANCEL":
                cancelTransferSuccess(object);
                break;
        }
    }

    /**
     * Handles the cancel reply by payCodeStatus. "1003" and "1005" go to pwdErrorAction with true
     * and false respectively. "1004" opens SuccessActivity with the apply time and closes this
     * screen. Every other status closes the keyboard and shows the message.
     */
    public void cancelTransferSuccess(JSONObject object) {
        TransferSuccess transferSuccess = new TransferSuccess(object);
        if (transferSuccess.isSuccess()) {
            String status = transferSuccess.getPayCodeStatus();
            if ("1003".equals(status)) {
                pwdErrorAction(transferSuccess.getMessage(),true);
            } else if ("1005".equals(status)) {
                pwdErrorAction(transferSuccess.getMessage(),false);
            } else if ("1006".equals(status)) {
                // In this class dialogpwd is assigned only when the keyboard is opened, so it can
                // be null after the set-password path; each branch checks before dismissing.
                if (dialogpwd != null) dialogpwd.dismiss();
                new MYAlertDialog(this, 4, "提示", transferSuccess.getMessage(), "", "确定").show();
            } else if ("1002".equals(status)) {
                if (dialogpwd != null) dialogpwd.dismiss();
                new MYAlertDialog(this, 4, "提示", transferSuccess.getMessage(), "", "确定").show();
            } else if ("1004".equals(status)) {
                if (dialogpwd != null) dialogpwd.dismiss();
                Intent intent = new Intent(this, SuccessActivity.class);
                intent.putExtra("type", "MyTransferDetailsActivity");
                intent.putExtra("applyTime",transferSuccess.getApplyTime());
                startActivity(intent);
                // finish removes this screen, so the back stack skips it after the success screen.
                finish();
            } else {
                if (dialogpwd != null) dialogpwd.dismiss();
                new MYAlertDialog(this, 4, "提示", transferSuccess.getMessage(), "", "确定").show();

            }

        } else if (transferSuccess.isFailure()) {
            if (dialogpwd != null) dialogpwd.dismiss();
            new MYAlertDialog(this, 4, "提示", transferSuccess.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void passwordCallBack(String password) {
        // The password is hashed before it is stored or sent; if the detail has not loaded yet,
        // the entry is dropped without any message.
        tradePassword = CommonUtil.md5(password);
        if (detailsInfo == null) {
            return;
        }
        submitCancel(detailsInfo.getOrdersAssignmentId(),detailsInfo.getOrdersId(), tradePassword);
    }

    @Override
    public void checkPayCallBack(String password) {

    }
}
