/*
 * Last step of the branch picker. It loads the branches for the bank and city passed in the intent
 * and lists them under a text filter. On a confirmed tap it stores the chosen branch, province and
 * city in Preference and closes. Replies arrive from SelectChildBankInteractor in selectChildBank,
 * which fills both branch lists; the filter then rebuilds filteredBranches in place from
 * allBranches. The adapter, the click handler and the filter share filteredBranches, so a tapped
 * position indexes the list on screen.
 */
package com.welberel.financing.main.account.liquid.branchname;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.LiquidChildBankItem;
import com.welberel.financing.global.domain.SelectChildBankEntity;
import com.welberel.financing.global.pref.Preference;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class SelectChildBankActivity extends AppActivity implements SelectChildBankView {
    @InjectView(R.id.et_tx_xzzh)
    EditText et_tx_xzzh;
    @InjectView(R.id.list_xzzh)
    ListView mListView;
    /**
     * Every branch received; the filter reads this as its source and never changes it.
     */
    private ArrayList<LiquidChildBankItem> allBranches = new ArrayList<LiquidChildBankItem>();
    /**
     * The list the adapter shows. selectChildBank replaces it with the server list, after which
     * the filter only clears and refills it, so the adapter keeps pointing at it.
     */
    ArrayList<LiquidChildBankItem> filteredBranches = new ArrayList<>();

    protected SelectChildAdapter adapter;
    private String provinceId;
    private String branchName;
    private String cityId;
    SelectChildBankInteractor interactor5 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liquid_branchname);
        // This must follow setContentView, because the injector finds the views in the layout just
        // set.
        ButterKnife.inject(this);
        interactor5 =new SelectChildBankInteractor(this,this);
        initView();
    }

    protected void initView() {
        CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
        setupTitle(titleLayout, "选择开户行");
        provinceId = getIntent().getStringExtra("provincedId");
        String bankCode = getIntent().getStringExtra("bankCode");
        // CodeID holds the remark of the city chosen in SelectCityActivity and is sent as the city
        // code of the branch query. CityID is only stored on confirm.
        String CodeID = getIntent().getStringExtra("CodeID");
        cityId = getIntent().getStringExtra("CityID");

        interactor5.loadBranches(bankCode, CodeID);
        et_tx_xzzh.addTextChangedListener(textWatcher);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The branch is looked up in filteredBranches, the list being rendered, so taps
                // pick the right branch while a filter is active.
                branchName = filteredBranches.get(position).getBankName();
                showEnsureDialog(branchName);
            }

        });
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        @Override
        public void afterTextChanged(Editable s) {

            // This is a case-sensitive substring match on the whole field text. For example,
            // typing "A" keeps only names containing "A", and an empty field matches every branch.
            filteredBranches.clear();
            for (int i = 0; i < allBranches.size(); i++) {
                if (allBranches.get(i).getBankName().contains(et_tx_xzzh.getText() +"")) {
                    filteredBranches.add(allBranches.get(i));
                }
            }
            // adapter stays null until the first successful reply, so typing before then only
            // changes the list contents.
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void selectChildBank(JSONObject obj) {
        SelectChildBankEntity e = new SelectChildBankEntity(obj);
        // Success and failure are checked separately; a reply that is neither leaves the list
        // untouched.
        if (e.isSuccess()) {
            // filteredBranches takes the entity's list before the adapter is built, so the adapter
            // and the filter share it. Its items are appended to allBranches after any earlier
            // ones.
            filteredBranches = e.getItems();
            allBranches.addAll(filteredBranches);
            adapter = new SelectChildAdapter(context, filteredBranches);
            mListView.setAdapter(adapter);
        } else if (e.isFailure()) {
            new MYAlertDialog(this, 4, "提示", e.getMessage(), "",
                    "确定").show();
        }
    }

    public void showEnsureDialog(String branchName) {
        new MYAlertDialog(this, 8, "提示", "确定是" + branchName + "吗？",
                "取消", "确定") {

            @Override
            public void onConfirm() {
                // The choice is handed back through Preference, not an activity result, with
                // fromflag set to true alongside the values.
                Preference.getInstance().put("provincedId", provinceId);
                Preference.getInstance().put("CityID", cityId);
                // This reads the activity field set in the click handler, which holds the same
                // name as the dialog's parameter.
                Preference.getInstance().put("brabank_name", SelectChildBankActivity.this.branchName);
                Preference.getInstance().put("fromflag", true);
                SelectChildBankActivity.this.finish();
            }

            @Override
            public void onCancel() {

            }
        }.show();
    }
}
