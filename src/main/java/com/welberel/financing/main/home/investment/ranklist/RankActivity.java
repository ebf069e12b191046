/*
 * Shows the income ranking, with a two-button toggle between the daily and the monthly list.
 * RankInteractor requests 100 rows from offset 0 and reports back through rankDaySucess or
 * rankMonthSucess. Those methods parse the reply and hand the rows to RankAdapter. rankType
 * records which toggle was picked last and is passed to the adapter together with the rows.
 */
package com.welberel.financing.main.home.investment.ranklist;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.Rank;
import com.welberel.financing.global.domain.RankList;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.home.investment.adapter.RankAdapter;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜
 */
public class RankActivity extends AppActivity implements RankView{

   RecyclerView recyclerView;
    RadioGroup radioGroup;
    RadioButton leftButton,rightButton;

    RankInteractor interactor;
    RankAdapter adapter;
    ArrayList<Rank> rankList;

    /**
     * 1 for the daily ranking and 0 for the monthly one. It is set in the toggle listener and read
     * by both success handlers.
     */
    private int rankType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);
        // Created before initViews, because initViews issues the first request.
        interactor = new RankInteractor(this,this);
        initViews();
    }

    void initViews() {

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView_mybankcard);
        radioGroup = (RadioGroup)findViewById(R.id.radiogroup_ranklist);
        leftButton = (RadioButton) findViewById(R.id.rbt_phb_rleft);
        rightButton = (RadioButton) findViewById(R.id.rbt_phb_right);

        // 标题
        setupTitle((CommonTitleLayout)findViewById(R.id.common_title), "排行榜");

        // The daily ranking is loaded first, matching the initial rankType of 1.
        interactor.fetchDayRank("0","100");

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new RankAdapter();
        recyclerView.setAdapter(adapter);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch requests its ranking, then swaps the background and text colours of
                // the two buttons so the checked one is highlighted, then records rankType.
                if(checkedId==leftButton.getId()){
                    interactor.fetchDayRank("0","100");
                    leftButton.setBackgroundResource(R.drawable.radio_title_left);
                    rightButton.setBackgroundResource(R.drawable.radio_title_right_other);
                    leftButton.setTextColor(RankActivity.this.getResources().getColor(R.color.white));
                    rightButton.setTextColor(RankActivity.this.getResources().getColor(R.color.text_color_ff4657));
                    rankType = 1;
                }

                if(checkedId==rightButton.getId()){
                    interactor.fetchMonthRank("0","100");
                    leftButton.setBackgroundResource(R.drawable.radio_title_left_other);
                    rightButton.setBackgroundResource(R.drawable.radio_title_right);
                    leftButton.setTextColor(RankActivity.this.getResources().getColor(R.color.text_color_ff4657));
                    rightButton.setTextColor(RankActivity.this.getResources().getColor(R.color.white));
                    rankType=0;
                }
            }
        });

    }


    @Override
    public void rankDaySucess(JSONObject body) {
        RankList rankListEntity = new RankList(body);
        if(rankListEntity.isSuccess()){
            rankList = rankListEntity.getRows();
            // Replaces the adapter's data with the new rows, and rankType tells the adapter which
            // ranking these rows belong to.
            adapter.setData(RankActivity.this,rankList,rankType);

        }else if(rankListEntity.isFailure()){
            // Only a reply reporting failure shows a dialog, which contains the reply's message.
            new MYAlertDialog(this,
                    4, "提示", rankListEntity.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void rankMonthSucess(JSONObject body) {
        // Same handling as rankDaySucess. The two methods stay separate because RankView declares
        // both.
        RankList rankListEntity = new RankList(body);
        if(rankListEntity.isSuccess()){
            rankList = rankListEntity.getRows();
            adapter.setData(RankActivity.this,rankList,rankType);

        }else if(rankListEntity.isFailure()){
            new MYAlertDialog(this,
                    4, "提示", rankListEntity.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // Replays the failed request from its saved JSON body. loadingFlag becomes true only for
        // the text true, ignoring case. Invalid JSON is logged, and the retry is skipped.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            JSONObject object = new JSONObject(requestBody);
            boolean showIndicator= Boolean.parseBoolean(loadingFlag);
            interactor.request(action, url, object, showIndicator);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
