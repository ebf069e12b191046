/*
 * Shows an income ranking list with two tabs, each backed by its own cached list. initData clears
 * both caches and fetches tab 1. Switching tabs shows the cached list when there is one; otherwise
 * it sets rankState and rankType and fetches that tab. The callback built by rankCallback keeps
 * the rankType it was sent with, so a late reply is cached under the right tab even after the user
 * has switched.
 */
package com.welberel.financing.ui;

import android.os.Handler;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welberel.financing.R;
import com.welberel.financing.adapter.RankAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.RankItem;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.request.ApiRequest;
import com.welberel.financing.util.ApiConst;
import com.welberel.financing.util.AppConst;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RankActivity extends BaseActivity {

    private RadioGroup tabGroup;
    RadioButton leftTab, rightTab;
    private ListView listView;
    /**
     * rankType and rankState always change together: "1"/1 for the left tab and "2"/2 for the
     * right. Each request's callback stores the reply under the rankType it was sent with.
     */
    String rankType = "-1";
    /**
     * pendingItems starts as an empty list and rankItems starts as null, so the tab listener
     * checks the right tab with isEmpty and the left tab with a null check.
     */
    ArrayList<RankItem> pendingItems = new ArrayList<RankItem>();
    ArrayList<RankItem> rankItems;
    private String tag = this.toString();
    private Handler handler = new Handler();
    RankAdapter adapter;
    int rankState = 1;

    @Override
    protected void bindViews() {
        tabGroup = (RadioGroup) findViewById(R.id.radiogroup_paihangbang);
        leftTab = (RadioButton) findViewById(R.id.rbt_phb_rleft);
        rightTab = (RadioButton) findViewById(R.id.rbt_phb_right);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_paihangbang);
        listView = (ListView) findViewById(R.id.xl_paihangbang_zr);
        adapter = new RankAdapter(
                currentActivity);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitle("排行榜");
        // Clears whatever lists the activity still holds before tab 1 is fetched again.
        if (rankItems != null)
            rankItems.clear();

        if (pendingItems != null)
            pendingItems.clear();

        rankState = 1;
        rankType = "1";
        requestRankList();
    }

    @Override
    protected void bindListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The left tab reuses rankItems whenever it is non-null, even when it is an empty
                // list.
                if (checkedId == leftTab.getId()) {
                    if (rankItems != null) {
                        adapter.datas = rankItems;
                        adapter.notifyDataSetChanged();
                        // The adapter is set on the list again after its data is swapped.
                        listView.setAdapter(adapter);
                    } else {
                        rankState = 1;
                        rankType = "1";
                        requestRankList();
                    }
                } else {
                    if (pendingItems != null && !pendingItems.isEmpty()) {
                        adapter.datas = pendingItems;
                        adapter.notifyDataSetChanged();
                        listView.setAdapter(adapter);
                    } else {
                        rankState = 2;
                        rankType = "2";
                        requestRankList();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResultOk() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onTitleRightClick() {
    }

    public void requestRankList() {
        ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("transNo", "investOrderApp_incomeRankList");
            jsonParams.put("state", rankState);
            // Only page 1 is ever asked for, at most 100 rows, so the list never grows past one
            // page.
            jsonParams.put("pageSize", 100);
            jsonParams.put("pageNumber", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = jsonParams;
        request.parser = new EntityParser(BackResultEntity.class);
        // rankType is captured now. A later tab change therefore cannot change which cache this
        // reply fills.
        requestData(3, request, rankCallback(rankType));
    }

    private ResultCallback<HashMap<String, Object>> rankCallback(final String requestType) {
        return new ResultCallback<HashMap<String, Object>>() {
        @Override
        protected void onSuccess(HashMap<String, Object> parser) {
            BackResultEntity result = (BackResultEntity) parser
                    .get(ApiConst.KEY_EXTRA_PARSER_ENTITY);
            if (result != null) {
                if (result.result && result.resultCode == 0) {
                    // The reply is stored under the rankType it was requested for, and shown only
                    // if that tab is still selected.
                    if ("1".equals(requestType)) {
                        rankItems = (ArrayList<RankItem>) result.data.rankList.ms;
                    } else if ("2".equals(requestType)) {
                        pendingItems = (ArrayList<RankItem>) result.data.rankList.ms;
                    }
                    // Compares two booleans: the reply is shown when it is for tab 2 and the right
                    // tab is checked, or when it is not for tab 2 and the right tab is not
                    // checked. For example, a tab "1" reply that arrives after the user switched
                    // right gives false == true, so it is only cached.
                    if ("2".equals(requestType) == rightTab.isChecked()) {
                        adapter.setDatas((ArrayList<RankItem>) result.data.rankList.ms);
                    }

                } else {
                    // A failure reply leaves both caches and the list as they were. A null entity
                    // is ignored without any dialog.
                    currentDialog = DialogUtil
                            .showTipDialog(currentActivity, AppFormats.formatTips(
                                    result.reason, AppConst.TIP_PAIHANGBANG));
                }
            }
        }
        };
    }

}
