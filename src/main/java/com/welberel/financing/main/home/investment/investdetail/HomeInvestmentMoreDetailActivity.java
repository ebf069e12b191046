/*
 * Shows product terms fetched from the server. onCreate inflates the layout and binds the views,
 * then loadData sets the title and asks the more-detail interactor for the product whose id
 * arrived in the intent extra "id". The interactor reports back through setSuccessResponse, which
 * either fills five text views or shows an alert. retry resends a failed call through the same
 * interactor.
 */
package com.welberel.financing.main.home.investment.investdetail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.InvestmenMoreDetailInfo;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.view.CommonTitleLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品说明界面
 */
public class HomeInvestmentMoreDetailActivity extends AppActivity implements BaseSuccessResponseView{

    @InjectView(R.id.tv_investment_moredetail_qtje)
    TextView tv_qtje;
    @InjectView(R.id.tv_investment_moredetail_qxsj)
    TextView tv_qxsj;
    @InjectView(R.id.tv_investment_moredetail_hkfs)
    TextView tv_hkfs;
    @InjectView(R.id.tv_investment_moredetail_shzr)
    TextView tv_shzr;
    @InjectView(R.id.tv_investment_moredetail_hkfs_left)
    TextView tv_shzr_left;

    /**
     * Set in loadData and reused by retry, which expects it to be non-null.
     */
    HomelnvestmenMoreDetailInteractor interactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_moredetail_layout);
        // Must run after setContentView, since the views are looked up in the inflated layout and
        // setSuccessResponse later writes to them.
        ButterKnife.inject(this);
        loadData();
    }

    void loadData(){
        CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(title, "产品说明");
        interactor = new HomelnvestmenMoreDetailInteractor(this,this);
        interactor.requestMoreDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // If requestBody is not a JSON object, the exception is printed and nothing is resent.
            JSONObject json = new JSONObject(requestBody);
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a null or
            // any other flag means false.
            boolean mPreload = Boolean.parseBoolean(loadingFlag);
            interactor.request(action,url,json,mPreload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSuccessResponse(String action, JSONObject json){
        InvestmenMoreDetailInfo moreDetailInfo = new InvestmenMoreDetailInfo(json);
        // A reply that is neither success nor failure returns silently; only a failure shows the
        // server message in a dialog.
        if (!moreDetailInfo.isSuccess()) {
            if (moreDetailInfo.isFailure()) new MYAlertDialog(this, 4, "提示", moreDetailInfo.getMessage(), "", "确定").show();
            return;
        }
        tv_hkfs.setText(moreDetailInfo.getRepaymentType());
        // The start amount is shown with a fixed suffix appended, so a value of 100 appears as
        // "100" followed by that suffix.
        tv_qtje.setText(moreDetailInfo.getStartMoney()+"元起");
        tv_qxsj.setText(moreDetailInfo.getInterestTime());
        tv_shzr.setText(moreDetailInfo.getRedeemTransfer());
        tv_shzr_left.setText(moreDetailInfo.getRepaymentTitle());
    }
}
