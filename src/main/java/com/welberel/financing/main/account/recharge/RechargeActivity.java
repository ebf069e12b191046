/*
 * Lets the user top up the account balance from a bound bank card, through a chain of
 * RechargeInteractor requests whose replies come back as callbacks. onResume queries the signing
 * info, which fills in the card row, the limits and the balance hint. The amount field is edited
 * only through a custom keyboard dialog, and afterTextChanged keeps that dialog's static buffer
 * and cursor in step with the field. The button checks for a trade password, then submits the
 * hashed password with the amount; an SMS-check reply stores an order token that the check
 * keyboard later sends with the code. A confirmed reply opens SuccessActivity and finishes this
 * screen.
 */
package com.welberel.financing.main.account.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.Recharge;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.global.lianlian.BaseHelper;
import com.welberel.financing.global.lianlian.ResultChecker;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MyToast;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.rankcard.MyBankCardActivity;
import com.welberel.financing.main.account.rankcard.SupportBankCardActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.KeyBoardUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户充值
 */
public class RechargeActivity extends AppActivity implements View.OnClickListener,
        RechargeView, KeyBoardDialogInterface {

    /**
     * Holds the last parsed reply from rechargeSucess, getCheckSucess or rechargeConfirmSucess;
     * each of them overwrites it.
     */
    private Recharge rechargeResult;

    /**
     * These fields are filled by ButterKnife.inject in onCreate and must stay non-private, because
     * the injector assigns them directly.
     */
    @InjectView(R.id.ll_bancard_query)
    LinearLayout ll_bancard_query;
    @InjectView(R.id.et_recharge_money)
    EditText et_recharge_money;
    @InjectView(R.id.ll_recharge_bottom)
    LinearLayout ll_recharge_bottom;
    @InjectView(R.id.bottom_recharge)
    LinearLayout bottom_recharge;
    @InjectView(R.id.bt_recharge)
    TextView bt_recharge;
    @InjectView(R.id.im_recharge_reduce)
    ImageView im_recharge_reduce;
    @InjectView(R.id.im_recharge_plus)
    ImageView im_recharge_plus;
    @InjectView(R.id.tv_recharge_bankcard)
    TextView tv_recharge_bankcard;
    @InjectView(R.id.tv_recharge_weihao)
    TextView tv_recharge_weihao;
    @InjectView(R.id.tv_show_limit_money)
    TextView tv_show_limit_money;
    @InjectView(R.id.tv_recharge_content)
    TextView tv_recharge_content;

    /**
     * Bank name and card number come from the sign-info reply and are shown in the card row; null
     * values are stored as empty strings.
     */
    String bankName;
    String bankCode;//银行代码
    String cardNumber;//银行卡号
    /**
     * Whole-number amount parsed with Long.parseLong from amount, both in afterTextChanged and
     * again when the button is pressed.
     */
    long amountValue;
    String orderNo;
    /**
     * Starts true, so the button goes to the password check until rechargeSingInfoSucess finds no
     * card number; while false, the button opens BoundBankCardActivity instead.
     */
    boolean hasBankCard = true;
    /**
     * Set when the user leaves for MyBankCardActivity; on the next sign-info reply, a non-zero
     * amount is written back into the field instead of the balance hint being shown.
     */
    boolean fromBankCard;
    /**
     * Mirrors the field text through amountWatcher; starting at "0" makes the first sign-info
     * reply show the balance hint.
     */
    String amount = "0";
    /**
     * Null until the first sign-info reply; the recharge button does nothing while it is null, and
     * its card id goes with every submitted recharge.
     */
    SignInfoQuery signInfo;
    RechargeInteractor interactor15;
    /**
     * Created during field initialisation, on the thread that builds the activity; interactor15 is
     * read only when a message arrives, by which time onCreate has set it.
     */
    private Handler handler = createHandler();

    /**
     * Both limits default to "0" and are replaced by the sign-info reply, where null becomes an
     * empty string, which makes checkRechargeLimit skip the check.
     */
    String singleLimit = "0";
    String dailyLimit = "0";
    String limitHint;//限额提示
    /**
     * Order token from the last 1004 reply; both the resend-code request and the confirmation send
     * it.
     */
    String orderToken = "";


    /**
     * Handles the keyboard dialog's close and OK keys by dismissing the dialog, and clears the
     * field when the amount is empty or parses to zero, e.g. "0.00", so no zero value is left as
     * input.
     */
    View.OnClickListener passwordDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.view_id || v.getId() == R.id.ok) {
                dialogpwd.dismiss();
                if (amount == null || "".equals(amount)) {
                    et_recharge_money.setText("");
                } else {
                    // A value that is not a number is only logged and stays in the field.
                    try {
                        //转换成double
                        double money = Double.parseDouble(amount);

                        if (Double.valueOf(money) == 0) {
                            et_recharge_money.setText("");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Injection must come before initViews and bindListeners, because both dereference the
        // injected views.
        ButterKnife.inject(this);
        interactor15 = new RechargeInteractor(this, this);
        initViews();
        bindListeners();
    }

    protected void initViews() {
        // The button starts disabled and greyed out; amountWatcher enables it once the amount
        // reaches 1.
        bt_recharge.setEnabled(false);
        bt_recharge.setBackgroundResource(R.drawable.bt_dl_jxk);

        //设置标题栏
        CommonTitleLayout common_title = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitleWithRight(common_title, "账户充值", R.string.bank_xiane, true, this);

        // The system soft keyboard is turned off, so the field only changes through the amount
        // keyboard dialog opened on tap. That dialog gets the field, the close listener and a
        // ceiling of 10000000.00, the same value afterTextChanged clamps to.
        KeyBoardUtil.disableSoftInput(this, et_recharge_money);
        et_recharge_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogpwd = KeyBoardDialogUtil.showAmountKeyboard(RechargeActivity.this, false,
                        12, et_recharge_money, passwordDialogListener, 10000000.00d);
            }
        });
    }

    void bindListeners() {
        ll_bancard_query.setOnClickListener(this);
        bt_recharge.setOnClickListener(this);
        im_recharge_reduce.setOnClickListener(this);
        im_recharge_plus.setOnClickListener(this);
        et_recharge_money.addTextChangedListener(amountWatcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sets fromBankCard so the typed amount is restored on return, then reuses the shared
            // intent to open the card list with fromWhere=recharge.
            case R.id.ll_bancard_query:
                fromBankCard = true;
                UmengUtils.recordEvent(this, "048");
                intent.setClass(this, MyBankCardActivity.class);
                //标识是从充值页面过来
                intent.putExtra("fromWhere", "recharge");
                startActivity(intent);
                break;
            case R.id.common_title_right_parent_rela:
            case R.id.common_title_right_img:
                toActivity(SupportBankCardActivity.class, false);
                break;

            // Does nothing until sign info has arrived. Without a card, the amount goes to the
            // binding screen; with one, the field must be non-empty and the amount at least 1
            // before the trade-password check starts. Example: "0" parses to 0 and shows the
            // under-1 alert.
            case R.id.bt_recharge:
                if (signInfo != null) {
                    UmengUtils.recordEvent(this, "047");
                    if (!hasBankCard) {
                        intent.setClass(this, BoundBankCardActivity.class);
                        intent.putExtra("signInfoQuery", signInfo);
                        intent.putExtra("momeynum", amount);
                        intent.putExtra("flag", "recharge");//判断是从那个页面过来的
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(et_recharge_money.getText().toString())) {

                            amountValue = Long.parseLong(amount);

                            if ((1 > amountValue)) {
                                new MYAlertDialog(this, 4,
                                        "提示", "充值金额小于1元，请重新输入充值金额", "", "确定").show();
                            } else {
                                interactor15.checkTradePassword();
                            }
                        } else {
                            new MYAlertDialog(this, 4,
                                    "提示", "请您输入充值金额", "", "确定").show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    //充值密码验证状态
    @Override
    public void tradePasswordIsExistSucess(JSONObject result) {
        // Reply to checkTradePassword: state 1001 opens the password keyboard, whose entry returns
        // through passwordCallBack; 1002 offers to set a password. Any other state does nothing,
        // and a failure shows the server message.
        PasswordIsExist isExist = new PasswordIsExist(result);
        if (isExist.isSuccess()) {
            if ("1001".equals(isExist.getPaymentCodeState())) {
                dialogpwd = KeyBoardDialogUtil.showPasswordKeyboard(RechargeActivity.this, 6,
                         RechargeActivity.this);

            } else if ("1002".equals(isExist.getPaymentCodeState())) {
                showSetTradePasswordDialog();
            }

        } else if (isExist.isFailure()) {
            new MYAlertDialog(this, 4, "提示",
                    isExist.getMessage(), "", "确定").show();
        }

    }

    //提示用户设置交易密码
    void showSetTradePasswordDialog() {
        // Confirming opens SetTradePasswordActivity with request code 1; onActivityResult carries
        // on with the recharge when that screen returns result code 1 and backResult
        // RechargeActivity.
        new MYAlertDialog(this, 8, "提示",
                getString(R.string.tv_setcontent), getString(R.string.tv_noset),
                getString(R.string.tv_goset)) {

            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.putExtra("fromWhere", "RechargeActivity");
                intent.setClass(RechargeActivity.this.context, SetTradePasswordActivity.class);
                RechargeActivity.this.startActivityForResult(intent, 1);
            }

            @Override
            public void onCancel() {

            }
        }.show();
    }

    @Override
    public void rechargeSucess(JSONObject result) {
        // Reply to submitRecharge, branched on the code. 1003 and 1005 go to pwdErrorAction with
        // true and false. 1004 stores the order token and opens the SMS check keyboard. Every
        // other code, and a failure, closes the dialog and shows the server message.
        rechargeResult = new Recharge(result);
        if (rechargeResult.isSuccess()) {
            if ("1003".equals(rechargeResult.getCode())) {
                pwdErrorAction(rechargeResult.getMessage(), true);
            } else if ("1005".equals(rechargeResult.getCode())) {
                pwdErrorAction(rechargeResult.getMessage(), false);
            } else if ("1006".equals(rechargeResult.getCode())) {
                if (dialogpwd != null) dialogpwd.dismiss();

                new MYAlertDialog(this, 4, "提示",
                        rechargeResult.getMessage(), "", "确定").show();
            } else if ("1004".equals(rechargeResult.getCode())) {
                // The password dialog is dismissed before dialogpwd is reassigned, so it is not
                // left open with no reference. The countdown then starts at 60.
                if (dialogpwd != null) dialogpwd.dismiss();

                orderToken = rechargeResult.getNoOrder();
                dialogpwd = KeyBoardDialogUtil.showCheckKeyboard(RechargeActivity.this, 6,
                         RechargeActivity.this, "付款确认", "本次交易需要短信确认，校验码已发送至您手机" + rechargeResult.getBindMob());

                KeyBoardDialogUtil.startCountDown(60);
            } else {
                if (dialogpwd != null) dialogpwd.dismiss();
                new MYAlertDialog(this, 4, "提示",
                        rechargeResult.getMessage(), "", "确定").show();
            }

        } else if (rechargeResult.isFailure()) {
            if (dialogpwd != null) dialogpwd.dismiss();
            new MYAlertDialog(this, 4, "提示",
                    rechargeResult.getMessage(), "", "确定").show();
        }
    }


    @Override
    public void getCheckSucess(JSONObject result) {

        // Reply to requestCheckCode, a resend from the check keyboard. On 1004 the new token
        // replaces the old one, and the keyboard opens only if none is showing, so a resend from
        // the open dialog just restarts the countdown.
        rechargeResult = new Recharge(result);
        if (rechargeResult.isSuccess()) {

            if ("1004".equals(rechargeResult.getCode())) {

                orderToken = rechargeResult.getNoOrder();
                if (dialogpwd == null || !dialogpwd.isShowing())
                    dialogpwd = KeyBoardDialogUtil.showCheckKeyboard(RechargeActivity.this, 6,
                            RechargeActivity.this, "付款确认", "本次交易需要短信确认，校验码已发送至您手机" + rechargeResult.getBindMob());

                KeyBoardDialogUtil.startCountDown(60);
            } else {
                if (dialogpwd != null) dialogpwd.dismiss();
                new MYAlertDialog(this, 4, "提示",
                        rechargeResult.getMessage(), "", "确定").show();
            }

        } else if (rechargeResult.isFailure()) {
            if (dialogpwd != null) dialogpwd.dismiss();
            new MYAlertDialog(this, 4, "提示",
                    rechargeResult.getMessage(), "", "确定").show();
        }
    }


    @Override
    public void rechargeSingInfoSucess(JSONObject result) {
        // Runs after every onResume query. Null fields become empty strings, so the later
        // substring call and limit check never see null.
        signInfo = new SignInfoQuery(result);
        if (signInfo.isSuccess()) {
            bankName = signInfo.getBankName() == null ? "" : signInfo.getBankName();
            cardNumber = signInfo.getBankCardNumber() == null ? "" : signInfo.getBankCardNumber();
            bankCode = signInfo.getBankCode() == null ? "" : signInfo.getBankCode();
            dailyLimit = signInfo.getDailyLimit() == null ? "" : signInfo.getDailyLimit();
            singleLimit = signInfo.getSingleLimit() == null ? "" : signInfo.getSingleLimit();
            limitHint = signInfo.getLimitHint() == null ? "" : signInfo.getLimitHint();

            // The balance is parsed for the hint, and the limit check runs against whatever amount
            // is held at that moment.
            double money = Double.parseDouble(signInfo.getMoney());

            checkRechargeLimit();

            tv_recharge_content.setText(signInfo.getRechargeTip());
            // Example: coming back from the card list with amount "500" puts 500 back into the
            // field; on first entry amount is "0", so the hint shows a balance formatted like
            // 1,234.50.
            if (fromBankCard && !amount.equals("0")) {
                et_recharge_money.setText(amount);
            } else {
                et_recharge_money.setHint("余额" + CommonUtil.createDecimalFormat("###,##0.00").format(money));
            }

            // An empty card number marks the user as having no bound card: the row is hidden and
            // the button routes to binding. Otherwise the last four characters are shown, e.g. a
            // number ending 6789 shows 6789.
            if (cardNumber == null || "".equals(cardNumber)) {
                hasBankCard = false;
                ll_recharge_bottom.setVisibility(View.GONE);
                bottom_recharge.setBackgroundResource(R.color.default_background);
            } else {
                hasBankCard = true;
                ll_recharge_bottom.setVisibility(View.VISIBLE);
                tv_recharge_bankcard.setText(Html.fromHtml(bankName + "&nbsp;尾号:"));
                tv_recharge_weihao.setText(cardNumber.substring(cardNumber.length() -
                        4));
            }

        } else {
            new MYAlertDialog(this, 4, "提示",
                    signInfo.getMessage(), "", "确定").show();
        }
    }


    @Override
    public void rechargeConfirmSucess(JSONObject result) {
        // Reply to confirmRecharge: 2007 keeps the check dialog open for another code, and 2008
        // opens SuccessActivity with the amount, then finishes. Other success codes do nothing.
        rechargeResult = new Recharge(result);
        if (rechargeResult.isSuccess()) {
            if ("2007".equals(rechargeResult.getCode())) {
                //短信验证码错误
                MyToast.showToast(this, "短信验证码错误，请重新输入");
            } else if ("2008".equals(rechargeResult.getCode())) {
                if (dialogpwd != null) dialogpwd.dismiss();
                Intent intent = new Intent(this, SuccessActivity.class);
                intent.putExtra("type", "accountRecharge");
                intent.putExtra("buyMoney", amount);
                startActivity(intent);
                finish();
            }

        } else if (rechargeResult.isFailure()) {
            new MYAlertDialog(this, 4, "提示",
                    rechargeResult.getMessage(), "", "确定").show();
        }
    }

    /**
     * Handles results posted as a string in msg.obj. Every message first forwards the parsed
     * result to sendRechargeCallback with orderNo, whatever its what value; only what 1 then shows
     * an outcome.
     */
    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                JSONObject extJobject = BaseHelper.toJsonObject(strRet);
                String retCode = extJobject.optString("ret_code");
                String retMsg = extJobject.optString("ret_msg");

                interactor15.sendRechargeCallback(orderNo, extJobject.toString());

                switch (msg.what) {
                    case 1:
                        // Code 0000 leads to the success screen only when checkSign returns 2 and
                        // result_pay is SUCCESS. 2008 alerts only for PROCESSING, 1006 stays
                        // silent, and any other code shows the message with its code.
                        if ("0000".equals(retCode)) {
                            ResultChecker resultChecker = new ResultChecker(strRet);
                            int retVal = resultChecker.checkSign();
                            if (retVal == 2) {
                                if ("SUCCESS".equalsIgnoreCase(extJobject.optString("result_pay"))) {
                                    Intent intent = new Intent(RechargeActivity.this,
                                            SuccessActivity.class);
                                    intent.putExtra("type", "accountRecharge");
                                    intent.putExtra("buyMoney", amount);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    new MYAlertDialog(RechargeActivity.this, 4,
                                            "提示", retMsg + "，交易状态码:" + "成功的后续处理" + retCode, "", "确定").show();
                                }
                            } else {
                                new MYAlertDialog(RechargeActivity.this, 4,
                                        "提示", retMsg + "，交易状态码:" + retCode, "", "确定").show();
                            }
                        } else if ("2008".equals(retCode)) {
                            if ("PROCESSING".equalsIgnoreCase(extJobject.optString("result_pay"))) {
                                new MYAlertDialog(RechargeActivity.this, 4,
                                        "提示", retMsg + "，交易状态码:" + "成功的后续处理" + retCode, "", "确定").show();
                            }
                        } else if ("1006".equals(retCode)) {
                            // 1006 不弹提示
                        } else {
                            new MYAlertDialog(RechargeActivity.this, 4,
                                    "提示", retMsg + "，交易状态码:" + retCode, "", "确定").show();
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }



    /**
     * 充值限额判断
     */
    void checkRechargeLimit() {

        DebugUtil.logError(singleLimit + "====" + amount);

        // An empty limit or amount skips the check. Example: singleLimit "5000" with amount "6000"
        // shows limitHint and disables the button; "4000" hides the hint but leaves the button
        // state to the caller.
        if (!"".equals(singleLimit) && !"".equals(amount)) {

            if (Double.parseDouble(amount) > Double.parseDouble(singleLimit)) {
                tv_show_limit_money.setVisibility(View.VISIBLE);
                tv_show_limit_money.setText(limitHint);
                bt_recharge.setEnabled(false);
                bt_recharge.setBackgroundResource(R.drawable.bt_dl_jxk);
            } else {
                tv_show_limit_money.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fires for every change to the amount field, including setText calls made inside it, so each
     * rewrite below runs this watcher again with the new text.
     */
    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
        }

        @Override
        public void afterTextChanged(Editable text) {

            amount = "" + text.toString();

            // The button is enabled only for a non-empty value of at least 1, e.g. "0.5" stays
            // disabled and "2" is enabled.
            if ("".equals(amount) || amount.length() == 0 ||
                    Double.parseDouble(amount) < 1) {

                bt_recharge.setEnabled(false);
                bt_recharge.setBackgroundResource(R.drawable.bt_dl_jxk);
            } else {
                bt_recharge.setEnabled(true);
                bt_recharge.setBackgroundResource(R.drawable.bg_pressed_show);

            }
            // Strips leading zeros one at a time, e.g. "007" becomes "07" and then "7". The
            // keyboard's shared buffer and cursor are refilled each time, so the next key press
            // edits the text that is shown.
            while (amount.length() > 1 && amount.startsWith("0")) {
                amount = amount.substring(1);
                et_recharge_money.setText(amount);
                et_recharge_money.setSelection(et_recharge_money.length());
                KeyBoardDialogUtil.cursorIndex = et_recharge_money.length();
                KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
                KeyBoardDialogUtil.inputBuffer.append(text);
            }
            // Keeps the cursor where the keyboard dialog last put it, as long as that index still
            // fits the text.
            if (KeyBoardDialogUtil.cursorIndex < et_recharge_money.getText().length()) {
                et_recharge_money.setSelection(KeyBoardDialogUtil.cursorIndex);
            }
            // Amounts above 10000000 are replaced by exactly 10000000, with the shared buffer and
            // cursor moved to its end.
            if (!"".equals(amount)) {
                amountValue = Long.parseLong(amount);
                if (amountValue > 10000000) {
                    et_recharge_money.setText("10000000");
                    et_recharge_money.setSelection(et_recharge_money.length());
                    KeyBoardDialogUtil.cursorIndex = et_recharge_money.length();
                    KeyBoardDialogUtil.inputBuffer.delete(0, KeyBoardDialogUtil.inputBuffer.length());
                    KeyBoardDialogUtil.inputBuffer.append("10000000");
                }
            } else {
                // An empty field counts as zero.
                amountValue = 0;
            }
            // A stored cursor past the end, such as after zeros were stripped, is pulled back to
            // the text length.
            if (KeyBoardDialogUtil.cursorIndex <= et_recharge_money.length()) {

                et_recharge_money.setSelection(KeyBoardDialogUtil.cursorIndex);
            } else {
                et_recharge_money.setSelection(et_recharge_money.length());
                KeyBoardDialogUtil.cursorIndex = et_recharge_money.length();
            }
            //限额检查
            checkRechargeLimit();
        }

    };


    @Override
    protected void onResume() {
        // Queries sign info on every resume, so coming back from card binding, the card list or
        // password setup refreshes the card row, the limits and the balance.
        super.onResume();
        interactor15.querySignInfo();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 with backResult RechargeActivity follows password setup. secondpwd, empty
        // if absent, goes through CommonUtil.md5 as in passwordCallBack, and the recharge is
        // submitted straight away.
        if (resultCode == 1) {
            String pwd = data.getStringExtra("secondpwd") == null ? "" : data
                    .getStringExtra("secondpwd");
            pwd = CommonUtil.md5(pwd);
            String msg = data.getStringExtra("backResult") == null ? ""
                    : data.getStringExtra("backResult");
            if ("RechargeActivity".equals(msg)) {

                interactor15.submitRecharge(amount, pwd, signInfo.getCardId());
            }
        }
    }


    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {

        // Replays a request: the body is rebuilt as a JSONObject and loadingFlag is read as the
        // secure flag. A body that is not valid JSON is only logged, and nothing is sent.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject params = new JSONObject(requestBody);
            boolean isSecure = Boolean.parseBoolean(loadingFlag);
            interactor15.request(action, url, params, isSecure);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void passwordCallBack(String password) {
        // Called by the password keyboard; the password is sent only after CommonUtil.md5,
        // together with the current amount and card id.
        String pwd = CommonUtil.md5(password);
        interactor15.submitRecharge(amount, pwd, signInfo.getCardId());
    }

    @Override
    public void checkPayCallBack(String code) {
        // The check keyboard sends the literal getCheckCode to ask for a new code; any other
        // string is taken as the code itself and confirmed against orderToken.
        if (code.equals("getCheckCode")) {
            interactor15.requestCheckCode(orderToken);
        } else {
            interactor15.confirmRecharge(orderToken, code);
        }

    }
}
