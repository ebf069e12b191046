/*
 * Second step of the branch picker. It shows the cities of the province passed in. On a tap it
 * starts SelectChildBankActivity with the province, the city's code and remark, and the bank code,
 * then finishes. It reuses LiquidBranchNameInteractor and its single branchInfoSucess callback,
 * fed here by loadCities. The click handler reads provinces, which a successful reply sets before
 * any row exists to tap.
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

public class SelectCityActivity extends AppActivity implements LiquidBranchNameView {

    @InjectView(R.id.list_province)
    ListView mListView;
    private ArrayList<LiquidProvinceItem> provinces;
    private String provinceId;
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
        // The province is read under "provincedID", the key SelectProvinceActivity writes. It is
        // passed on under "provincedId", the key the next screen reads.
        provinceId = getIntent().getStringExtra("provincedID");
        bankCode = getIntent().getStringExtra("bankCode");
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "选择开户行");

        interactor.loadCities(provinceId);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("provincedId", provinceId);
                // remark travels as CodeID, which the next screen sends as the city code of its
                // branch query. code travels as CityID and is only stored there.
                intent.putExtra("CodeID", provinces.get(position).remark);
                intent.putExtra("CityID", provinces.get(position).code);
                intent.putExtra("bankCode", bankCode);
                intent.setClass(context, SelectChildBankActivity.class);
                startActivity(intent);
                // Finishing here means backing out of the branch screen does not return to this
                // list.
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
                    provinces,1);
            mListView.setAdapter(adapter);
        } else if (e.isFailure()) {
            new MYAlertDialog(this, 4, "提示", e.getMessage(), "",
                    "确定").show();
        }
    }
}
