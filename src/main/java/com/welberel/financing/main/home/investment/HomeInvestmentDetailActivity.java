/*
 * Shows one investment item in one of three modes, chosen by the "from" extra, for the item id in
 * the "id" extra. onCreate inflates the layout, binds views and calls initViews, which builds the
 * interactor and hands off to initDetail; that sets the title and labels, hides rows for the mode
 * and fires one of three requests. The answer comes back through setSuccessResponse, which fills
 * the views and stores detailInfo, contractId and matchId. The click handlers read that stored
 * state, so most taps depend on a response having arrived.
 */
package com.welberel.financing.main.home.investment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.InvestmenDetailInfo;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.CommonUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.PdfUtil;
import com.welberel.financing.global.utils.UmengUtils;
import com.welberel.financing.main.home.investment.credrights.CredRightsActivity;
import com.welberel.financing.main.home.investment.investdetail.HomelnvestmenDetailInteractor;
import com.welberel.financing.main.home.investment.transfer.TransferSetActivity;
import com.welberel.financing.view.CommonTitleLayout;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeInvestmentDetailActivity extends AppActivity implements View.OnClickListener,
        BaseSuccessResponseView {

    @InjectView(R.id.parent)
    LinearLayout parent;
    @InjectView(R.id.invs_rel_jkyt)
    RelativeLayout invs_rel_jkyt;
    @InjectView(R.id.invs_rel_limitdate)
    RelativeLayout relLimitdate;
    @InjectView(R.id.invs_returnmoney_date)
    RelativeLayout relaReturnmoney_date;//预计回款日期
    @InjectView(R.id.invs_rel_ckht)
    RelativeLayout invs_rel_ckht;
    @InjectView(R.id.invs_rel_addcard)
    RelativeLayout rl_addcard;
    @InjectView(R.id.invs_addcard_tv)
    TextView tv_addcard;
    @InjectView(R.id.bt_investmentdetail_submit)
    TextView bt_submit;
    @InjectView(R.id.invs_rel_xgzl)
    RelativeLayout invs_rel_xgzl;
    @InjectView(R.id.invs_jkr_tv)
    TextView invs_jkr_tv;
    @InjectView(R.id.invs_jkyt_tv)
    TextView invs_jkyt_tv;
    @InjectView(R.id.tv_cred_rights)
    TextView tv_cred_rights;
    @InjectView(R.id.invs_jkje_tv)
    TextView invs_jkje_tv;
    @InjectView(R.id.invs_yjhkr_tv)
    TextView invs_yjhkr_tv;
    @InjectView(R.id.invs_jkqx_tv)
    TextView invs_jkqx_tv;//最长期限
    @InjectView(R.id.invs_dbfs_tv)
    TextView invs_dbfs_tv;
    @InjectView(R.id.tv_investmentdetail_state)
    TextView tv_state;
    @InjectView(R.id.rl_investmentdetail_state)
    RelativeLayout rl_state;
    @InjectView(R.id.tv_investmentdetail_raise_cycle)
    TextView tv_raise_cycle;
    @InjectView(R.id.tv_investmentdetail_jkr_left)
    TextView tv_jkr_left;
    @InjectView(R.id.tv_returnmoney_date)
    TextView tv_returnmoney_date;
    @InjectView(R.id.invest_contaner)
    RelativeLayout invest_contaner;
    @InjectView(R.id.invs_rel_raise_cycle)
    RelativeLayout invs_rel_raise_cycle;
    @InjectView(R.id.tv_investmentdetail_jkje_left)
    TextView tv_jkje_left;
    @InjectView(R.id.rl_investmentdetail_commit)
    RelativeLayout rl_commit;
    @InjectView(R.id.invs_rel_cred_rights)
    RelativeLayout cred_rights;

    /**
     * Sends every detail request and every retry; initViews creates it before calling initDetail,
     * which uses it at once.
     */
    private HomelnvestmenDetailInteractor interactor33;
    /**
     * Null until the first response arrives. Each later response replaces it, even an unsuccessful
     * one, because setSuccessResponse assigns it before checking isSuccess.
     */
    private InvestmenDetailInfo detailInfo;
    /**
     * The id passed to initDetail; the "" start value is overwritten there, with null if the
     * intent had no "id" extra.
     */
    String orderId = "";
    /**
     * Comes from getContractUrl of the response and is passed unchanged to the PDF opener in mode
     * 0, so it is null until a response arrives.
     */
    String contractId = null;
    /**
     * The last id used for a contract; overwritten by initDetail in mode 1, by every successful
     * response (with matchId) and by each contract tap.
     */
    public String currentID;
    /**
     * Stays -1 until initDetail runs; a value other than the three constants below matches no
     * case, so no request is made and contract taps do nothing.
     */
    public int currentFrom = -1;
    public static final int currentFrom0 = 0;
    public static final int currentFrom1 = 1;
    public static final int currentFrom2 = 2;
    public String matchId;

    /**
     * setContentView must come before ButterKnife.inject, which looks up every bound id in the
     * inflated layout, and initViews must come after it, because it touches the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investmentdetail_layout);
        ButterKnife.inject(this);
        initViews();
    }

    void initViews() {
        interactor33 = new HomelnvestmenDetailInteractor(this, HomeInvestmentDetailActivity.this);
        int from = getIntent().getIntExtra("from", currentFrom0);//0:项目详情;1:我的投资;2:理财计划详情
        String id = getIntent().getStringExtra("id");
        initDetail(from, id);
        invs_rel_ckht.setOnClickListener(this);
        invs_rel_xgzl.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        cred_rights.setOnClickListener(this);
    }


    /**
     * Mode 0 leaves every row visible and requests the project detail. Mode 1 stores the id as
     * currentID, hides the state, add-rate, limit-date, raise-cycle, return-date and commit rows,
     * and relabels tv_jkr_left. Mode 2 hides the jkyt row and relabels two left labels;
     * setSuccessResponse then decides the commit row's visibility.
     */
    public void initDetail(int from, String orderId) {
        this.orderId = orderId;
        currentFrom = from;
        switch (currentFrom) {
            case currentFrom0:
                setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "\u9879\u76ee\u8be6\u60c5");
                interactor33.requestDetail(orderId);
                break;
            case currentFrom1:
                currentID = orderId;
                setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "\u6295\u8d44\u8be6\u60c5");
                rl_state.setVisibility(View.GONE);
                rl_addcard.setVisibility(View.GONE);
                relLimitdate.setVisibility(View.GONE);
                invs_rel_raise_cycle.setVisibility(View.GONE);
                relaReturnmoney_date.setVisibility(View.GONE);

                tv_jkr_left.setText("\u878d\u8d44\u4f01\u4e1a");
                interactor33.requestCurrentDetail(orderId);
                rl_commit.setVisibility(View.GONE);
                break;
            case currentFrom2://理财计划详情
                setupTitle((CommonTitleLayout) findViewById(R.id.common_title), "\u6295\u8d44\u8be6\u60c5");
                invs_rel_jkyt.setVisibility(View.GONE);
                tv_jkr_left.setText("\u9879\u76ee\u6295\u5411");
                tv_jkje_left.setText("\u9884\u671f\u5e74\u5316\u6536\u76ca\u7387");
                interactor33.requestRegularDetail(orderId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_investmentdetail_submit:
                UmengUtils.recordEvent(this, "115");
                //发起债权转让
                intent = new Intent(this, TransferSetActivity.class);
                // Reads the "id" extra again rather than orderId; the two are equal as long as
                // initDetail has only been called from initViews.
                intent.putExtra("orderId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;

            case R.id.invs_rel_cred_rights:
                UmengUtils.recordEvent(this, "0139");
                intent = new Intent(this, CredRightsActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("source", "2");
                startActivity(intent);
                break;
            case R.id.invs_rel_ckht: //查看合同
                if (!CommonUtil.isRepeatClick()) {
                    // Mode 0 passes contractId from the response as it is. Mode 1 signs orderId
                    // into a URL. Mode 2 signs matchId when originalOrder is "1", or opens
                    // LookContractActivity with the response's matchId when it is "2". Any other
                    // originalOrder, or no response yet, does nothing.
                    switch (currentFrom) {
                        case 0: //项目详情
                            currentID = contractId;
                            PdfUtil.openContractPdf(HomeInvestmentDetailActivity.this, currentID);
                            break;
                        case 1: //我的投资
                            currentID = orderId;
                            PdfUtil.openContractPdf(HomeInvestmentDetailActivity.this, getContractUrl(currentID));
                            break;
                        case 2://理财计划详情
                            if (detailInfo != null && detailInfo.getOriginalOrder().equals("1")) { //一级市场 融资合同
                                currentID = matchId;
                                PdfUtil.openContractPdf(HomeInvestmentDetailActivity.this, getContractUrl(currentID));
                            } else if (detailInfo != null && detailInfo.getOriginalOrder().equals("2")) {//二级市场 融资合同
                                if (detailInfo != null) {
                                    Intent lookCreditContract = new Intent(HomeInvestmentDetailActivity.this, LookContractActivity.class);
                                    lookCreditContract.putExtra("matchId", detailInfo.getMatchId());
                                    startActivity(lookCreditContract);
                                }

                            }
                            break;
                    }

                }
                break;
            case R.id.invs_rel_xgzl:
                String[] pageParams;
                // With no response there is no id list, so the tap is ignored.
                if (detailInfo == null) {
                    break;
                }

                // Copied into a String[] for the "pageParams" extra; an empty list gives an empty
                // array.
                List<String> id_list = detailInfo.getList();
                pageParams = new String[id_list.size()];
                for (int i = 0; i < id_list.size(); i++) {
                    pageParams[i] = id_list.get(i);
                }

                intent = new Intent(this, RelatedDataActivity.class);
                intent.putExtra("pageParams", pageParams);
                startActivity(intent);
                break;
        }
    }

    /****
     * 获取合同的Url
     */
    public String getContractUrl(String currentID) {
        String url;


        // The host comes from preferences; cid falls back to
        // LookContractActivity.CONTRACT_CLIENT_ID and uid to "-1" when they are not stored.
        String host = Preference.getInstance().getBaseUrl();
        String path = "/member/contract/v3.3";
        String cid = (String) Preference.getInstance().get("cid", LookContractActivity.CONTRACT_CLIENT_ID);
        String uid = (String) Preference.getInstance().get("uid", "-1");
        // A fresh millisecond timestamp gives every call a different r, and so a different
        // signature.
        String r = String.valueOf(System.currentTimeMillis());
        String s;
        String vlue = LookContractActivity.CONTRACT_SIGN_KEY;
        // The signed text joins r, the id, uid, cid, the literal "v2.0" and the sign key in this
        // order with no separators; the key itself never appears in the URL.
        String con = r + currentID + uid + cid + "v2.0" + vlue;
        s = com.welberel.financing.global.utils.CommonUtil.md5(con);
        // For id "A1", uid "42" and r "1700000000000", the result is host +
        // "/member/contract/v3.3?id=A1&r=1700000000000&u=42&c=" + cid + "&v=v2.0&s=" + the md5 of
        // the joined text.
        url = host + path + "?id=" + currentID + "&r=" + r + "&u=" + uid + "&c=" + cid + "&v=" + "v2.0"
                + "&s=" + s;

        return url;
    }

    /**
     * Handles every response the same way, whatever the action. An unsuccessful response shows a
     * dialog only when isFailure is true and otherwise returns silently; in both cases the views
     * keep their earlier values.
     */
    @Override
    public void setSuccessResponse(final String action, final JSONObject response) {
        detailInfo = new InvestmenDetailInfo(response);
        if (!detailInfo.isSuccess()) {
            if (detailInfo.isFailure()) new MYAlertDialog(this, 4, "提示", detailInfo.getMessage(), "", "确定").show();
            return;
        }
        invs_jkr_tv.setText(detailInfo.getCompanyName());
        invs_jkyt_tv.setText(detailInfo.getPayintentPurpose());
        invs_jkje_tv.setText(detailInfo.getRateYear());
        tv_raise_cycle.setText(detailInfo.getRaiseDay());// 募集期
        invs_yjhkr_tv.setText(detailInfo.getIntentDate());
        // A non-empty add rate shows its row with a plus sign, so "1.5%" becomes "+1.5%"; this
        // also brings back the row that mode 1 hid in initDetail.
        if (detailInfo.getAddRate().length() > 0) {
            rl_addcard.setVisibility(View.VISIBLE);
            tv_addcard.setText("+" + detailInfo.getAddRate());
        } else {
            rl_addcard.setVisibility(View.GONE);
        }
        tv_cred_rights.setText(detailInfo.getDebtInfo());
        invs_jkqx_tv.setText(detailInfo.getMaturityLength());
        tv_state.setText(detailInfo.getProjectStatus());
        invs_dbfs_tv.setText(detailInfo.getGuarantyWay());
        // Stored for the contract taps: contractId serves mode 0 and matchId serves mode 2.
        // currentID is reset to matchId here in every mode.
        contractId = detailInfo.getContractUrl();
        matchId = detailInfo.getMatchId();
        currentID = matchId;
        bt_submit.setText(detailInfo.getTransferStateStr());
        if (currentFrom == currentFrom2) {
            // Only traState "2" enables the button with the active style; any other value disables
            // it and greys it out.
            if (detailInfo.getTraState().equals("2")) {
                bt_submit.setEnabled(true);
                bt_submit.setBackgroundResource(R.drawable.bg_transfer_pressed);
                bt_submit.setTextColor(getResources().getColor(R.color.text_color_ff4657));
            } else {
                bt_submit.setEnabled(false);
                bt_submit.setBackgroundResource(R.drawable.bg_transfer_text_white);
                bt_submit.setTextColor(getResources().getColor(R.color.text_color_a8a8a8));
            }
            rl_commit.setVisibility(View.VISIBLE);

            // mflag "1" shows the cred_rights row and hides the invest container and the
            // raise-cycle, contract and related-data rows; any other value does the reverse. Both
            // branches set the same return-date label.
            if (detailInfo.getMflag().equals("1")) {
                cred_rights.setVisibility(View.VISIBLE);
                tv_returnmoney_date.setText("\u9884\u8ba1\u5230\u8d26\u65e5\u671f");
                invest_contaner.setVisibility(View.GONE);
                invs_rel_raise_cycle.setVisibility(View.GONE);
                invs_rel_ckht.setVisibility(View.GONE);
                invs_rel_xgzl.setVisibility(View.GONE);
            } else {
                cred_rights.setVisibility(View.GONE);
                tv_returnmoney_date.setText("\u9884\u8ba1\u5230\u8d26\u65e5\u671f");
                invest_contaner.setVisibility(View.VISIBLE);
                invs_rel_raise_cycle.setVisibility(View.VISIBLE);
                invs_rel_ckht.setVisibility(View.VISIBLE);
                invs_rel_xgzl.setVisibility(View.VISIBLE);

            }
            // Comes after the mflag block, so originalOrder "2" hides the raise-cycle row even
            // when that block has just shown it, and also removes the button.
            if (detailInfo.getOriginalOrder().equals("2")) { //二级市场
                invs_rel_raise_cycle.setVisibility(View.GONE);
                bt_submit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Downloads url into the file at path name. It returns true only when the status is 200 and
     * the whole body has been written; any other status or any exception gives false. The network
     * I/O blocks the calling thread, so it must not run on Android's main thread, and an existing
     * file is truncated.
     */
    public boolean requestPDF(String url, String name) {
        FileOutputStream fos = null;
        InputStream is = null;
        boolean flag = false;
        DefaultHttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpGet hg = new HttpGet();
            hg.setURI(new URI(url));
            HttpResponse response = httpClient.execute(hg);
            is = response.getEntity().getContent();
            if (response.getStatusLine().getStatusCode() == 200) {
                byte[] b = new byte[512];
                int len = 0;
                File file = new File(name);
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                while ((len = is.read(b)) != -1) {
                    fos.write(b, 0, len);
                }
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * The base class handles the retry first, and then the same request is resent through the
     * interactor. requestBody must be JSON text: if parsing fails, the error is printed and
     * nothing is resent. loadingFlag follows Boolean.parseBoolean, so only "true", in any letter
     * case, shows progress, and null gives false.
     */
    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject res = new JSONObject(requestBody);
            boolean isShowProgress = Boolean.parseBoolean(loadingFlag);
            interactor33.request(action, url, res, isShowProgress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
