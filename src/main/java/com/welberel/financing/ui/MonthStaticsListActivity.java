/*
 * Loads the member's monthly income records as soon as initData runs, with MonthStaticsCallback
 * handling the parsed reply. The list, the empty panel and a button are looked up in bindViews.
 * showEmptyView shows the empty panel with a title and hint. No listeners are bound in this class.
 */
package com.welberel.financing.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.b.ApiRequest;
import com.welberel.financing.c.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.member.EarningRecordListEntityVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 月收益
 */
public class MonthStaticsListActivity<EarningRecordItem> extends BaseActivity {

    TextView emptyTitleText, emptyHintText;
    Button refreshButton;
    ListView recordList;
    EarningRecordListEntityVo recordListVo;
    View emptyView3;

    @Override
    protected void bindViews() {
        recordList = (ListView)findViewById(R.id.lv_touziliebiao);
        emptyView3 =(View)findViewById(R.id.zanwujilu);
        emptyTitleText = (TextView)findViewById(R.id.tv_zwjl_ts);
        emptyHintText = (TextView)findViewById(R.id.tv_zwjl_tsy);
        refreshButton = (Button)findViewById(R.id.bt_hqtyj);
    }

    @Override
    protected void setupLayout() {
        this.setContentView(R.layout.activity_mytj);
    }

    @Override
    protected void initData() {
        setTitleText("每月统计");

        // The request starts during setup, so the screen has no records until the callback
        // answers.
        requestMonthlyIncome();
    }

    /**
     * 请求后端获取指定的数据
     */
    protected void requestMonthlyIncome() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.context = currentActivity;
        JSONObject body = new JSONObject();
        try {
            body.put("transNo", "memberservice_incomeRecordMonthly");
            // Page 1 with size 100: one call covers at most the first 100 monthly records.
            body.put("pageNumber", 1);
            body.put("pageSize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiRequest.params = body;
        EntityParser parser = new EntityParser(BackResultEntity.class);
        apiRequest.parser = parser;
        requestData(3, apiRequest, new MonthStaticsCallback(this));
    }

    /**
     * 空数据时显示
     *
     * @param title 标题
     * @param hint 内容
     */
    @Override
    protected void showEmptyView(String title, String hint) {
        // Shows the empty-state panel and fills its title and hint text.
        emptyView3.setVisibility(View.VISIBLE);
        emptyTitleText.setText(title);
        emptyHintText.setText(hint);
    }

    /**
     * Registers no listeners, so refreshButton gets no click handling here.
     */
    @Override
    protected void bindListeners() {

    }

    @Override
    protected void handlePendingAction(){}

    @Override
    protected void onTitleRightClick(){}

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


}
