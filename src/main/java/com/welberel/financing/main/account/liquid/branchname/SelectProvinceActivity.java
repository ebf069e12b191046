/*
 * First step of the branch picker. It loads the province list, and on a tap passes the province
 * code and the incoming bank code to SelectCityActivity, then finishes. The reply arrives through
 * branchInfoSucess, which fills provinces and builds the adapter in province-name mode. provinces
 * is null until that reply, when the list has no rows to tap.
 */
package com.welberel.financing.main.account.liquid.branchname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.LiquidProvinceItem;
import com.welberel.financing.global.domain.SelectProvinceEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectProvinceActivity extends AppActivity implements LiquidBranchNameView {

    @InjectView(R.id.list_province)
    ListView mListView;
    private ArrayList<LiquidProvinceItem> provinces;
    LiquidBranchNameInteractor interactor ;
    private String bankCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_xzzh);
        ButterKnife.inject(this);
        interactor =new LiquidBranchNameInteractor(this,this);
        initView();
    }


    protected void initView() {
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "选择开户行");
        bankCode = getIntent().getStringExtra("bankCode");
        interactor.loadProvinces();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Appending "" makes the extra a String whatever type code has, since
                // SelectCityActivity reads it with getStringExtra.
                intent.putExtra("provincedID", provinces.get(position).code + "");
                intent.putExtra("bankCode", bankCode);
                intent.setClass(context, SelectCityActivity.class);
                startActivity(intent);
                // Finishing means backing out of a later step does not return to this screen.
                finish();
            }
        });
    }


    @Override
    public void branchInfoSucess(JSONObject obj) {
        SelectProvinceEntity e = new SelectProvinceEntity(obj);
        if (e.isSuccess()) {
            provinces = e.getItems();
            SelectProvinceAdapter adapter = new SelectProvinceAdapter(context,
                    provinces, 0);
            mListView.setAdapter(adapter);
        } else if (e.isFailure()) {
            new MYAlertDialog(this, 4, "提示", e.getMessage(), "",
                    "确定").show();
        }
    }
}
