/*
 * Shows a pull-to-refresh list of creditor rights. initView reads the intent extras once, and
 * loadData hands source and the two ids to CredRightsInteractor. The interactor calls back
 * setSuccessResponse, or netFaild on a network failure, and both stop the refresh spinner. A good
 * reply replaces the adapter's whole list. A failed fetch with no rows shown reveals the
 * ll_note_wifi panel, which hides itself and fetches again when tapped. retry sends a stored
 * request again through the same interactor.
 */
package com.welberel.financing.main.home.investment.credrights;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.common_activity.StaticHelpContentActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.BaseEntity;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.global.utils.PdfUtil;
import com.welberel.financing.main.home.investment.BaseSuccessResponseView;
import com.welberel.financing.main.home.investment.credrights.bean.CredRightsList;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：债权列表. Lists the creditor rights of a product (extras money_plan_id, source "1")
 * or of an order (extras order_id, source "2").
 */
public class CredRightsActivity extends AppActivity implements View.OnClickListener, BaseSuccessResponseView {

    /**
     * Bound in onCreate before initView runs; initView and every callback expect them to be set.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshWidget;
    LinearLayout note_data;
    TextView tv_zwjl_ts;
    TextView tv_zwjl_tsy;
    LinearLayout ll_note_wifi;

    /**
     * Created in initView; it reports replies back to this activity as its
     * BaseSuccessResponseView.
     */
    private CredRightsInteractor interactor;
    private CredRightsAdapter adapter;
    /**
     * Intent extras read once in initView. Either id may be null, and only the one that source
     * selects is sent.
     */
    String source;
    String moneyPlanId;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cred_rights);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_cred_rights_list);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.srl_cred_rights);
        note_data = (LinearLayout) findViewById(R.id.note_cred_rights_data);
        tv_zwjl_ts = (TextView) findViewById(R.id.tv_zwjl_ts);
        tv_zwjl_tsy = (TextView) findViewById(R.id.tv_zwjl_tsy);
        ll_note_wifi = (LinearLayout) findViewById(R.id.ll_note_wifi);
        // initView runs last because it uses the bound views and starts the first load.
        initView();
    }

    private void initView() {
        source = getIntent().getStringExtra("source");
        moneyPlanId = getIntent().getStringExtra("money_plan_id");
        orderId = getIntent().getStringExtra("order_id");
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "债权列表");
        interactor = new CredRightsInteractor(this, this);
        // The spinner cycles through these four colours while a refresh runs.
        mSwipeRefreshWidget.setColorSchemeResources(R.color.color_037AFF, R.color.color_success, R.color.text_color_ff3747, R.color.text_color_acacac);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CredRightsAdapter();
        mRecyclerView.setAdapter(adapter);
        ll_note_wifi.setOnClickListener(this);
        // The first fetch happens on create; a pull or a tap on the panel repeats it.
        loadData();
    }

    private void loadData() {
        // No page number is sent: every call fetches the full list, and setSuccessResponse
        // replaces the old one.
        interactor.requestCredRights(source, moneyPlanId, orderId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_note_wifi:
                // The panel is hidden before the retry; netFaild shows it again if the list is
                // still empty.
                ll_note_wifi.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    @Override
    public void netFaild() {
        super.netFaild();
        mSwipeRefreshWidget.setRefreshing(false);
        // Only an empty list shows the panel, so rows that are already loaded stay visible after a
        // failed refresh.
        if (adapter.beans.size() == 0) {
            ll_note_wifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSuccessResponse(String action, JSONObject jsonObject) {
        mSwipeRefreshWidget.setRefreshing(false);
        // BaseEntity reads the reply's success flag and message; the list is parsed only when the
        // reply succeeds.
        BaseEntity entity = new BaseEntity(jsonObject);
        if (entity.isSuccess()) {
            CredRightsList list = new CredRightsList(jsonObject);
            // The adapter's list is swapped for the new one rather than merged, so rows that are
            // gone from the reply disappear.
            adapter.beans = list.getBeans();
            adapter.notifyDataSetChanged();
            // The empty-state view shows only when the reply holds no rows.
            note_data.setVisibility(adapter.beans.size() == 0 ? View.VISIBLE : View.GONE);
            tv_zwjl_ts.setText("暂无债权信息");
        } else {
            // A failed reply shows the server's message in a dialog, and the rows shown before
            // stay unchanged.
            new MYAlertDialog(this, 4, "提示", entity.getMessage(), "", "确定").show();
        }
    }

    @Override
    public void retry(String action, String url, String requestBody, String loadingFlag) {
        // requestBody comes back as a string and is parsed into JSON again. loadingFlag is true
        // only for the text "true" in any case; any other value gives false. A body that does not
        // parse only prints the stack trace and sends nothing.
        super.retry(action, url, requestBody, loadingFlag);
        try {
            interactor.request(action, url, new JSONObject(requestBody), Boolean.parseBoolean(loadingFlag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per creditor right. A row opens its detail page; "查看合同" opens the transfer
     * contract.
     */
    class CredRightsAdapter extends RecyclerView.Adapter<CredRightsAdapter.ItemViewHolder> {
        /**
         * Starts empty, so netFaild's size check works before the first reply. setSuccessResponse
         * replaces the list as a whole.
         */
        List<CredRightsList.CredRightsBean> beans = new ArrayList<>();

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cred_rights_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Final so that the click listeners below read the row this holder was bound to.
            final CredRightsList.CredRightsBean bean = beans.get(position);
            holder.nameText.setText(bean.getName());
            holder.moneyText.setText(bean.getMoney() + "元");
            holder.sourceText.setText(bean.getMoneyManageName());
            holder.borrowerText.setText(bean.getBorrower());
            holder.repaymentText.setText(bean.getRepaymentMoney() + "元");
            // Listeners are set again on every bind because holders are reused for other rows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row without a detail URL does nothing when tapped.
                    if (!TextUtils.isEmpty(bean.getDebtDetailUrl())) {
                        toActivityPutExtras(StaticHelpContentActivity.class, "url_name", "债权详情", "url_content", bean.getDebtDetailUrl(), false);
                    }
                }
            });
            // The contract link is hidden when the row has no contract URL.
            holder.contractText.setVisibility(TextUtils.isEmpty(bean.getContractUrl()) ? View.GONE : View.VISIBLE);
            holder.contractText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PdfUtil.openContractPdf(CredRightsActivity.this, bean.getContractUrl());
                }
            });
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        /**
         * Looks up the row's text views once, so each bind only sets their text.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView moneyText;
            TextView sourceText;
            TextView borrowerText;
            TextView repaymentText;
            TextView contractText;

            public ItemViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.tv_cred_rights_name);
                moneyText = (TextView) view.findViewById(R.id.tv_cred_rights_money);
                sourceText = (TextView) view.findViewById(R.id.tv_cred_rights_source);
                borrowerText = (TextView) view.findViewById(R.id.tv_cred_rights_borrower);
                repaymentText = (TextView) view.findViewById(R.id.tv_cred_rights_repayment);
                contractText = (TextView) view.findViewById(R.id.tv_cred_rights_contract);
            }
        }
    }
}
