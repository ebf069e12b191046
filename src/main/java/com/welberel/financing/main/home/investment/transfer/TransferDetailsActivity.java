/*
 * Shows one debt-transfer offer and walks the user through buying it. Each resume reloads the
 * offer by the intent's assignmentID, and every server reply comes back through
 * setSuccessResponse, keyed by a tag. Each step starts the next request through the interactor:
 * sign info, then the balance check, then whether a trade password exists, then the password
 * keyboard or the set-password screen, and finally the submit, whose status code picks the
 * outcome. transferDetailsInfo holds the last good offer and gates the buttons, while
 * balanceConfirmed carries the answer from the balance dialog into the submit. Contract PDFs are
 * fetched on a worker thread and opened through MyHandler on the main thread.
 */
package com.welberel.financing.main.home.investment.transfer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.common_activity.AgreementWebActivity;
import com.welberel.financing.common_activity.SuccessOtherActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.SignInfoQuery;
import com.welberel.financing.global.domain.TransferDetailsInfo;
import com.welberel.financing.global.domain.TransferDetailsPaySuccess;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.MYDepositoryAlertDialog;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.recharge.BoundBankCardActivity;
import com.welberel.financing.main.home.earning.earningrecord.investregular.InvestmentMnoeyDetailActivity;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.LookContractActivity;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.KeyBoardDialogInterface;
import com.welberel.financing.view.KeyBoardDialogUtil;
import com.welberel.financing.view.RoundProgressBar;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.List;

import org.json.JSONObject;

/**
 * 转让详情
 */
public class TransferDetailsActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView, KeyBoardDialogInterface {


    @InjectView(R.id.tv_transfer_details_limit)
    TextView tv_limit;

    @InjectView(R.id.tv_transfer_details_number)
    TextView tv_number;

    @InjectView(R.id.tv_transfer_details_account_balance)
    TextView tv_account_balance;

    @InjectView(R.id.tv_transfer_details_total_amount)
    TextView tv_total_amount;

    @InjectView(R.id.bt_transfer_details_total_submit)
    TextView bt_submit;

    @InjectView(R.id.tv_transfer_details_describe)
    TextView bt_describe;

    @InjectView(R.id.tv_transfer_details_progress_num_current)
    TextView tv_progress_num_current;

    /**
     * Holds the MD5 of the last password entered on the keyboard, never the plain text.
     */
    private String tradePassword = "";

    /**
     * Null until a TAG_TRANSFER_DETAIL reply reports success, and set back to null when it does
     * not. onClick checks it before any action, so a missing or failed load makes the buttons do
     * nothing.
     */
    private TransferDetailsInfo transferDetailsInfo;

    private TransDetailsferInteractor transferInteractor;

    @InjectView(R.id.rpb_transfer_details_progress_current)
    RoundProgressBar rpb_progress_current;
    /**
     * The single progress-animation thread. setNumberAnim starts a new one only when this is null
     * or has finished.
     */
    private Thread animThread;

    @InjectView(R.id.tv_transfer_details_instructions_top)
    TextView tv_instructions_top;

    @InjectView(R.id.tv_transfer_details_instructions_bottom)
    TextView tv_instructions_bottom;

    private boolean balanceConfirmed = false;//用户是否确认使用可用收益补足投资金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_details);
        // inject must run before initView and bindListeners, because both use the injected fields.
        // The offer data itself is loaded later, in onResume.
        ButterKnife.inject(this);
        initView();
        bindListeners();
    }

    private void bindListeners() {
        bt_submit.setOnClickListener(this);
        tv_instructions_top.setOnClickListener(this);
        tv_instructions_bottom.setOnClickListener(this);
    }

    private void initView() {
        CommonTitleLayout commonTitleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        this.setupTitleWithRight(commonTitleLayout, "转让详情", R.string.look_creditor, true, this);

        transferInteractor = new TransDetailsferInteractor(this,this);
        // The launching intent must carry a state extra. "2" means the offer is still open, so the
        // button is enabled and the ring animates to 0. Any other value shows the offer as sold
        // out, with a disabled button and a full ring of 100.
        if (getIntent().getStringExtra("state").equals("2")) {
            bt_submit.setBackgroundResource(R.drawable.bg_pressed_show);
            bt_submit.setEnabled(true);
            bt_submit.setText("立即投资");
            setNumberAnim(rpb_progress_current, 0, 0);
        } else {
            bt_submit.setBackgroundResource(R.drawable.bt_dl_jxk);
            bt_submit.setEnabled(false);
            bt_submit.setText("售罄");
            setNumberAnim(rpb_progress_current, 100, 0);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the title's right area and its icon open the creditor details. They pass the
            // moneyManageId from the launching intent together with the loaded amount and term,
            // tagged as coming from a transfer.
            case R.id.common_title_right_parent_rela:
            case R.id.common_title_right_img://查看债权点击事件

                if (transferDetailsInfo != null) {
                    Intent intent = new Intent(this, InvestmentMnoeyDetailActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("moneyManageId"));
                    intent.putExtra("money",transferDetailsInfo.getBuyMoney());
                    intent.putExtra("limit",transferDetailsInfo.getOrderLimit());
                    intent.putExtra("from","transfer");
                    startActivity(intent);
                }

                break;
            case R.id.bt_transfer_details_total_submit:

                // Buying starts only once a non-empty amount has loaded. The sign-info reply
                // continues the flow in setSendSignInfoQuerySuccess.
                if (transferDetailsInfo != null && transferDetailsInfo.getBuyMoney()!=null && transferDetailsInfo.getBuyMoney().length()>0){
                    //发起识别验证信息证请求
                    transferInteractor.querySignInfo();
                }


                break;

            case R.id.tv_transfer_details_instructions_bottom: {

                if (transferDetailsInfo != null) {
                    toActivityPutExtra(AgreementWebActivity.class, "url_content", transferDetailsInfo.getDebtTransUrl(), false);
                }


                break;
            }
            case R.id.tv_transfer_details_instructions_top: {
                if (transferDetailsInfo != null) {
                    // The loan value is signed into a contract URL, and readContract then
                    // downloads or reuses the PDF before opening it.
                    String contractUrl = getContractUrl(transferDetailsInfo.getLoanUrl());
                    readContract(contractUrl);
                }
            }


                break;
        }

    }


    /**
     * Chooses one of three paths from the loaded balance, price and free investment income, all of
     * which must parse as numbers. Example with a price of 800: balance 500 plus income 400 gives
     * 900 ≥ 800, so the user is asked to cover the gap with income. Balance 500 plus income 200
     * gives 700 < 800, so the recharge notice shows. A balance of 1000 skips both and goes
     * straight to the password check.
     */
    private void checkBalanceAndInvest() {
        Double accountBalance = Double.parseDouble(transferDetailsInfo.getAccountMoney());
        Double money = Double.parseDouble(transferDetailsInfo.getBuyMoney());
        Double income = Double.parseDouble(transferDetailsInfo.getFreeInvest());
        // 余额不足，但余额+可用收益足够
        if (accountBalance < money && accountBalance + income >= money) {
            new MYAlertDialog(this, 8, "账户余额不足", "转让海象C资金及可用收益完成投资", "取消", "继续") {

                @Override
                public void onConfirm() {
                    // 接着查询交易密码是否已设置
                    balanceConfirmed = true;
                    transferInteractor.queryTradePasswordExist();
                }

                @Override
                public void onCancel() {
                    // Cancelling ends the flow here, and no request is sent.
                    balanceConfirmed = false;
                }
            }.show();
        } else if (accountBalance + income < money) {
            // 余额+可用收益 < 投资金额
            // 余额不足，提示充值
            showInsufficientBalanceDialog();
        } else {
            // 查询交易密码是否已设置
            transferInteractor.queryTradePasswordExist();
        }
    }

    /**
     * 余额不足，提示充值
     */
    private void showInsufficientBalanceDialog() {
        // The empty cancel text and a confirm that only dismisses make this a plain notice. It
        // opens no recharge screen.
        MYAlertDialog dialog = new MYAlertDialog(this, 4, "账户余额不足", "请充值后再进行投资", "", "确定") {

            @Override
            public void onConfirm() {
                dismiss();
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }


    // 图表分数(最大100)
    // 动画
    public void setNumberAnim(final RoundProgressBar progressBar, final int number, final int alpha) {
        // A call made while an earlier animation is still running is ignored, so only one thread
        // drives the bar at a time.
        if (animThread == null || !animThread.isAlive()) {
            animThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    float current = 0;
                    // Steps one unit every 15 ms from 0 up to number inclusive. For example, 100
                    // gives 101 updates (about 1.5 seconds), and 0 gives a single update at 0.
                    while (current <= number) {
                        progressBar.setProgress(current, alpha);
                        current += 1;
                        try {
                            Thread.sleep(15);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            animThread.start();
        }
    }


    //转让详情数据请求
    private void loadTransferDetail(String assignmentID) {

        transferInteractor.loadTransferDetail(assignmentID);
    }

    private void submitTransfer(String assignmentID, String passworx, boolean balanceConfirmed) {

        // The flag sends along whether the user accepted using free investment income to make up
        // the amount.
        transferInteractor.submitTransfer(assignmentID, passworx,balanceConfirmed);

    }

    //成功请求回调
    @Override
    public void setSuccessResponse(String tag, JSONObject response) {
        // The tag names which interactor request this reply answers. Unknown tags are ignored.
        switch (tag) {
            case "TAG_TRANSFER_DETAIL":
                transferDetailsInfo = new TransferDetailsInfo(response);
                // A failed load shows the server message and clears the info, which turns off
                // every click action until a later reload succeeds.
                if (!transferDetailsInfo.isSuccess()) {
                    new MYAlertDialog(this, 4, "提示", transferDetailsInfo.getMessage(), "", "确定").show();
                    transferDetailsInfo = null;
                    break;
                }
                tv_total_amount.setText(transferDetailsInfo.getBuyMoney());
                tv_limit.setText(transferDetailsInfo.getOrderLimit());
                tv_number.setText(transferDetailsInfo.getIncome());
                tv_progress_num_current.setText(transferDetailsInfo.getNewYearRate());
                tv_account_balance.setText(transferDetailsInfo.getAccountMoney() + "元");
                bt_describe.setText(transferDetailsInfo.getExplain());

                // Each agreement name is rendered through Html.fromHtml, so it shows in the accent
                // colour. The builder is emptied with setLength(0) and reused for the second line.
                StringBuilder instructions = new StringBuilder();
                instructions.append("转让即表示我同意<font color=\"#ff4567\">")
                        .append(transferDetailsInfo.getLoanName()).append("</font>");
                tv_instructions_top.setText(Html.fromHtml(instructions.toString()));

                instructions.setLength(0);
                instructions.append("及<font color=\"#ff4567\">")
                        .append(transferDetailsInfo.getDebtTransName()).append("</font>");
                tv_instructions_bottom.setText(Html.fromHtml(instructions.toString()));


                break;

            case "TAG_TRANSFER_DETAIL_SUBMIT":
                // The analytics event is recorded before the result is examined, so it fires for
                // rejected submits as well.
                UmengUtils.recordEvent(this, "111");
                transferDetailsPaySuccess(response);
                break;
            case "TradePasswordIsExist":
                handlePasswordExist(response);
                break;
            case "SignInfoQuery":
                setSendSignInfoQuerySuccess(response);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Submits right away only when the result code is 1 and backResult is TransferSetActivity,
        // using the MD5 of the newly set password. Any other return does nothing.
        if (resultCode == 1) {
            String newPassword = data.getStringExtra("secondpwd") == null ? "" : data.getStringExtra("secondpwd");
            String backResult = data.getStringExtra("backResult") == null ? "" : data.getStringExtra("backResult");
            if ("TransferSetActivity".equals(backResult)) {
                submitTransfer(getIntent().getStringExtra("assignmentID"), CommonUtil.md5(newPassword), balanceConfirmed);
            }
        }
    }

    /**
     * Kept from the last sign-info reply so it can be handed to the bind-card screen.
     */
    SignInfoQuery signInfoQuery;
    String realName;
    String idCard;

    public void setSendSignInfoQuerySuccess(JSONObject jo) {
        signInfoQuery = new SignInfoQuery(jo);
        if (signInfoQuery.isSuccess()) {
            // A null name or ID becomes an empty string, so the checks below only need to test for
            // emptiness.
            realName = signInfoQuery.getRealName()==null?"":signInfoQuery.getRealName();
            idCard = signInfoQuery.getPersonalId()==null?"":signInfoQuery.getPersonalId();
            // An empty bank card number means no card is bound. If the real name is also empty,
            // the dialog asks the user to open an account; otherwise it asks them to bind a card.
            // With a card, both real name and ID must be non-empty to reach the balance check. One
            // or both missing gives the same contact-support message.
            if (signInfoQuery.getBankCardNumber().length() == 0) {//绑卡后cardNo有值
                showAccountOpenDialog(TextUtils.isEmpty(signInfoQuery.getRealName()));
            } else if("".equals(realName) == false && "".equals(idCard) == false){
                checkBalanceAndInvest();
            } else if(("".equals(realName) == false && "".equals(idCard)) || ("".equals(realName) && "".equals(idCard) == false)){
                MYAlertDialog dialog = new MYAlertDialog(TransferDetailsActivity.this, 4, "提示", "您的个人信息有误，暂不能完成操作，请联系客服。", "", "确定");
                dialog.show();
            }else {
                //信息为空
                MYAlertDialog dialog = new MYAlertDialog(TransferDetailsActivity.this, 4, "提示", "您的个人信息有误，暂不能完成操作，请联系客服。", "", "确定");
                dialog.show();
            }
        } else if (signInfoQuery.isFailure()) {
            MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", signInfoQuery.getMessage(), "", "确定");
            dialog.show();
        }
    }


    /**
     * 显示开通存管账户或绑卡弹出框
     *
     * @param goOpenAccount true 去开户，false：绑卡
     */
    private void showAccountOpenDialog(boolean goOpenAccount) {

        // Both variants lead to the same bind-card screen, flagged invest and given the sign info.
        // Only the title and message differ.
        MYDepositoryAlertDialog dialog = new MYDepositoryAlertDialog(TransferDetailsActivity.this) {
            @Override
            public void onCancel() {
                super.dismiss();
            }

            @Override
            public void onConfirm() {
                if (isShowing()) {
                    dismiss();
                }
                //点击确定进入绑卡页面

                Intent intent = new Intent(TransferDetailsActivity.this.context, BoundBankCardActivity.class);
                intent.putExtra("flag", "invest");
                intent.putExtra("signInfoQuery", signInfoQuery);
                TransferDetailsActivity.this.startActivity(intent);
            }
        };
        dialog.show();
        dialog.updateYesText("确定");
        if (goOpenAccount) {
            dialog.updateTitle("开通存管账户");
            dialog.updateMessage("为了您的资金安全，请先开通资金存管账户");
        } else {
            dialog.updateTitle("绑定银行卡");
            dialog.updateMessage("如需交易,请先绑定1张银行卡至存管账户");
        }
    }

    private void handlePasswordExist(JSONObject jo) {
        PasswordIsExist helper = new PasswordIsExist(jo);
        if (helper.isSuccess()) {
            // 1001 opens a six-digit password keyboard, whose entry returns through
            // passwordCallBack. 1002 offers to set a password. Any other state does nothing.
            if ("1001".equals(helper.getPaymentCodeState())) {//已设置，输入交易密码
                dialogpwd = KeyBoardDialogUtil.showPasswordKeyboard(this, 6, this);
            } else if ("1002".equals(helper.getPaymentCodeState())) {// 1002:未设密
                showSetTradePasswordDialog();
            }

        } else if (helper.isFailure()) {
            MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", helper.getMessage(), "", "确定");
            dialog.show();
        }

    }

    //未设置交易密码提示
    void showSetTradePasswordDialog() {
        MYAlertDialog dialog = new MYAlertDialog(this, 8, "提示",
                getString(R.string.tv_setcontent), getString(R.string.tv_noset),
                getString(R.string.tv_goset)) {

            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // onActivityResult submits only when backResult equals this same value.
                intent.putExtra("fromWhere", "TransferSetActivity");
                intent.setClass(TransferDetailsActivity.this.context, SetTradePasswordActivity.class);
                // Uses request code 1, but onActivityResult tests the result code, not the request
                // code.
                TransferDetailsActivity.this.startActivityForResult(intent, 1);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();

    }


    public void transferDetailsPaySuccess(JSONObject jo) {
        // 1003 and 1005 are passed to pwdErrorAction with true and false respectively, leaving the
        // keyboard to it. 1004 opens the success page and closes this screen. Every other code,
        // and a failed reply, dismisses the keyboard and shows the server message.
        TransferDetailsPaySuccess payPasswordSuccess = new TransferDetailsPaySuccess(jo);
        if (payPasswordSuccess.isSuccess()) {
            if ("1003".equals(payPasswordSuccess.getPayCodeStatus())) {
                pwdErrorAction(payPasswordSuccess.getMessage(), true);
            } else if ("1005".equals(payPasswordSuccess.getPayCodeStatus())) {
                pwdErrorAction(payPasswordSuccess.getMessage(), false);
            } else if ("1006".equals(payPasswordSuccess.getPayCodeStatus())) {
                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }

                MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", payPasswordSuccess.getMessage(), "", "确定");
                dialog.show();

            } else if ("1002".equals(payPasswordSuccess.getPayCodeStatus())) {

                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }

                MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", payPasswordSuccess.getMessage(), "", "确定");
                dialog.show();

            } else if ("1004".equals(payPasswordSuccess.getPayCodeStatus())) {   // 1004 成功
                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }

                // The success page receives the submit reply's time and amount, productType 5, and
                // the term from the loaded offer.
                Intent intent = new Intent(context, SuccessOtherActivity.class);
                intent.putExtra("type", "investInfo");
                intent.putExtra("applyTime", payPasswordSuccess.getApplyTime());
                intent.putExtra("buyMoney", payPasswordSuccess.getBuyMoney());
                intent.putExtra("showInterestTime", payPasswordSuccess.getShowInterestTime());
                intent.putExtra("productType", 5);
                intent.putExtra("investLimit", transferDetailsInfo.getOrderLimit());
                startActivity(intent);
                finish();
            } else {//其他状态码

                if (dialogpwd != null) {
                    dialogpwd.dismiss();
                }

                MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", payPasswordSuccess.getMessage(), "", "确定");
                dialog.show();

            }

        } else if (payPasswordSuccess.isFailure()) {
            if (dialogpwd != null) {
                dialogpwd.dismiss();
            }

            MYAlertDialog dialog = new MYAlertDialog(this, 4, "提示", payPasswordSuccess.getMessage(), "", "确定");
            dialog.show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance and offer after returning from the
        // bind-card or set-password screens. The launching intent must carry assignmentID.
        loadTransferDetail(getIntent().getStringExtra("assignmentID"));

    }

    /**
     * Builds a signed contract link. The query carries id, r (current milliseconds), u (uid,
     * default -1), c (client id, defaulting to CONTRACT_CLIENT_ID) and v. s is the MD5 of r, id,
     * uid, code, v and CONTRACT_SIGN_KEY joined in that order, which differs from the query order.
     * Because r is read from the clock, each call normally produces a different URL.
     */
    public String getContractUrl(String loanId) {

        String contractUrl = Preference.getInstance().getBaseUrl() + "/member/transfer/contract/v3.3";

        String code = (String) Preference.getInstance().get("cid", LookContractActivity.CONTRACT_CLIENT_ID);
        String uid = (String) Preference.getInstance().get("uid", "-1");
        String r = String.valueOf(System.currentTimeMillis());
        String v = "v2.0";

        String urlHead = contractUrl + "?id=" + loanId + "&r=" + r + "&u=" + uid + "&c=" + code + "&v=" + v + "&s=";

        String md5 = r + loanId + uid + code + v + LookContractActivity.CONTRACT_SIGN_KEY;

        return urlHead + CommonUtil.md5(md5);
    }


    /**
     * Created during construction on the main thread, so its messages are handled there and may
     * touch views.
     */
    MyHandler handler = new MyHandler(this);



    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep it
     * strongly reachable.
     */
    static class MyHandler extends Handler {
        WeakReference<TransferDetailsActivity> activityRef;

        MyHandler(TransferDetailsActivity activity) {
            activityRef = new WeakReference<TransferDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TransferDetailsActivity activity = activityRef.get();

            // 100 reports a failed download. 200 carries the PDF path in obj and opens it in a PDF
            // viewer if one is installed; otherwise it offers a store page for a reader.
            switch (msg.what) {
                case 100:
                    new MYAlertDialog(activity, 4, "提示", "下载合同失败", "确定", "确定") {}.show();
                    break;
                case 200:
                    String pdfPath = (String) msg.obj;

                    PackageManager packageManager = activity.getPackageManager();
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setType("application/pdf");
                    // queryIntentActivities checks that some app accepts application/pdf before
                    // the view intent is started, since starting an intent with no handler throws.
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent2, PackageManager.MATCH_DEFAULT_ONLY);
                    if (null != activities && activities.size() > 0) {

                        Intent intent1 = new Intent();
                        intent1.setAction(android.content.Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(new File(pdfPath));
                        intent1.setDataAndType(uri, "application/pdf");
                        activity.startActivity(intent1);

                    } else {
                        new MYAlertDialog(activity, 8, "提示", "请下载阅读器", "取消", "确定") {
                            @Override
                            public void onConfirm() {
                                super.onCancel();
                                //跳转到应用市场
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.adobe.reader"));
                                activity.startActivity(intent);
                            }
                        }.show();
                    }
                    break;
            }

        }
    }

    @Override
    public void passwordCallBack(String password) {
        // The password is hashed with MD5 before it is stored or sent.
        tradePassword = CommonUtil.md5(password);
        submitTransfer(getIntent().getStringExtra("assignmentID"), tradePassword, balanceConfirmed);
    }

    @Override
    public void checkPayCallBack(String password) {
    }


    /**
     * Caches each PDF in the cache directory under the MD5 of its full URL followed by
     * contract.pdf, so a different URL means a different file. A zero-length file is deleted
     * first, so an empty leftover is downloaded again rather than opened. The existence check and
     * the download run on a new thread, which reports to MyHandler with 200 and the path, or 100
     * on failure.
     */
    public void readContract(String url) {
        String path = CacheStorage.getCachePath(this);
        String uuid = CommonUtil.md5(url);
        final String fileName = uuid + "contract.pdf";

        final File pdfFile = new File(path + fileName);

        if (pdfFile.exists() && pdfFile.length() == 0) {
            pdfFile.delete();
        }
        // 有文件直接读，没有就下载
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        Message msg = handler.obtainMessage();
                        if (!pdfFile.exists()) {
                            boolean res = requestPDF(url, pdfFile.getAbsolutePath());
                            if (res) {
                                msg.what = 200;
                                msg.obj = pdfFile.getAbsolutePath();
                            } else {
                                msg.what = 100;

                            }
                        } else {
                            msg.what = 200;
                            msg.obj = pdfFile.getAbsolutePath();
                        }
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads url to path with one GET. It returns true only when the status is 200 and the body
     * has been copied to the file in 512-byte chunks. Any exception or other status returns false.
     * The finally block closes the file and the stream and shuts down the client's connections
     * whatever happened.
     */
    public boolean requestPDF(String url, String path) {
        boolean success = false;
        InputStream content = null;
        FileOutputStream out = null;
        DefaultHttpClient httpClient = null;

        try {
            httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet();
            httpGet.setURI(new URI(url));
            HttpResponse response = httpClient.execute(httpGet);
            content = response.getEntity().getContent();
            if (response.getStatusLine().getStatusCode() == 200) {
                byte[] bytes = new byte[512];
                int temp;
                File file = new File(path);
                if (!file.exists()) {
                    file.createNewFile();
                }
                out = new FileOutputStream(file);
                while ((temp = content.read(bytes)) != -1) {
                    out.write(bytes, 0, temp); // 每次写出本次读到的内容
                }
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (content != null) {
                    content.close();
                }
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }


}
