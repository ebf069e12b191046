/*
 * Lists the banks that can be used for cards, with their limits, and lets the user retry after a
 * network failure. onCreate injects the views and starts the query; SupportBankCardInteractor
 * passes the reply to supportBankCardInfoSucces, which fills SupportBankAdapter. netFaild and
 * onClick together show and act on the ll_note_wifi retry area.
 */
package com.welberel.financing.main.account.rankcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.SupporrtBank;
import com.welberel.financing.global.domain.SupporrtBankList;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportBankCardActivity extends AppActivity implements View.OnClickListener, SupportBankCardView {
    CommonTitleLayout titleLayout;

    SupportBankCardInteractor interactor;
    @InjectView(R.id.recyclerView_mybankcard)
    ListView mRecyclerView;
    ArrayList<SupporrtBank> bankList;
    SupportBankAdapter adapter;
    @InjectView(R.id.ll_note_wifi)
    LinearLayout ll_note_wifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suppport_bankcard);

        ButterKnife.inject(this);
        interactor = new SupportBankCardInteractor(this, this);

        initViews();
        ll_note_wifi.setOnClickListener(this);
    }





    void initViews() {
        titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        titleLayout.setLineVisiable(true);
        setupTitle(titleLayout, "充值限额");
        interactor.querySupportBanks();
        adapter = new SupportBankAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void supportBankCardInfoSucces(JSONObject response) {
        SupporrtBankList list = new SupporrtBankList(response);
        if (list.isSuccess()) {
            // A successful reply hides the retry area; a failure shows the server message and
            // leaves the list and retry area as they are.
            ll_note_wifi.setVisibility(View.GONE);
            bankList = list.getBanks();
            adapter.updateBanks(this,bankList);
        }else if (list.isFailure()) {
            new MYAlertDialog(this,4,"提示",list.getMessage(),"","确定").show();
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        super.retry(action, url, requestBody, loadingFlag);
        try {
            // Same replay as MyBankCardActivity.retry: a body that is not valid JSON prints a
            // stack trace and sends nothing.
            JSONObject json = new JSONObject(requestBody);
            boolean sign = Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, json, sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netFaild() {
        super.netFaild();
        // The retry area appears only when nothing has been loaded yet; a failure after a
        // successful load keeps the old list on screen.
        if (adapter.getBanks().size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_note_wifi:
                // Tapping the retry area repeats the query; the area stays visible until a
                // successful reply hides it.
                interactor.querySupportBanks();
                break;
        }
    }
}
