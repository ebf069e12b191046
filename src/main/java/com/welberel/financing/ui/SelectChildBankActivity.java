/*
 * Lists the bank branches for a card number and city and asks the user to confirm the chosen one.
 * initData reads the card number and city code from the launching intent and sends a getChildbank
 * request, whose reply goes to ChildBankCallback; onActivityResultOk repeats the same request.
 * Typing in the search box is handled by SearchTextWatcher. Tapping a row reads the branch name
 * from the row's tag and opens a confirm dialog whose buttons are handled by
 * ChildBankCancelListener and ChildBankConfirmListener.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.welberel.financing.R;
import com.welberel.financing.adapter.ChildBankAdapter;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.ChildBankItem;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.util.AppFormats;
import com.welberel.financing.weight.dialog.DialogBuilder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectChildBankActivity extends BaseActivity{
	protected ChildBankAdapter adapter;
	protected ListView listView;
	EditText searchEdit;
	ArrayList<ChildBankItem> allItems = new ArrayList<ChildBankItem>();
	ArrayList<ChildBankItem> filteredItems = new ArrayList<ChildBankItem>();
	String provinceId;
	String cityCode;
	String bankCode;
	private String cardNumber; 
	protected Dialog dialog = null;

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_tixian_xzzhsr);
	}

	@Override
	protected void bindViews() {
		listView = (ListView) findViewById(R.id.xl_tx_xzzh);
		searchEdit = (EditText) findViewById(R.id.et_tx_xzzh);
		// Each row's tag must be a clipboard manager whose text is the branch name; the version
		// check casts to android.text.ClipboardManager below API 11 and to
		// android.content.ClipboardManager, added in API 11, otherwise. An empty name ends the tap
		// with no dialog.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				String name;
				if (Build.VERSION.SDK_INT < 11) {
					name = ((ClipboardManager) v.getTag()).getText().toString();
				} else {
					name = ((android.content.ClipboardManager) v.getTag())
							.getText().toString();
				}
				if (TextUtils.isEmpty(name)) {
					return;
				}
				showConfirmDialog(name);

			}
		});
	}
	@Override
	protected void onActivityResultOk() {
		requestChildBanks();
	}
	@Override
	protected void initData() {
		setTitleText("选择开户行");
		provinceId = getIntent().getStringExtra("provincedId");
		cardNumber = getIntent().getStringExtra("bankcardnumber");
		cityCode = getIntent().getStringExtra("CodeID");
		requestChildBanks();
	}

	@Override
	protected void bindListeners() {
		searchEdit.addTextChangedListener(searchWatcher);
	}

	@Override
	protected void onTitleRightClick() { 
		
	}

   /**
    * 获取支行信息
    * 
    */
	protected void requestChildBanks(){
		ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject entity = new JSONObject();
        try {
        	entity.put("transNo", "getChildbank");
        	entity.put("appTokken", AppFormats.getAppToken(currentActivity));
        	// A missing intent extra leaves the value null, and put then leaves that key out of
        	// the body.
        	entity.put("cardNumber", cardNumber);
        	entity.put("cityCode", cityCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = entity;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(3, request, new ChildBankCallback(this));
	}
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	/**
	 * Unlike the ListView listener, this one casts the tag to android.text.ClipboardManager on
	 * every API level.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String bankName = ((ClipboardManager) v.getTag()).getText()
					.toString();
			if (TextUtils.isEmpty(bankName)) {
				return;
			}
			showConfirmDialog(bankName);
			if (null == dialog) {
				return;
			}
			dialog.show();

		}
	};
	/**
	 * Builds and shows a new dialog on each call, replacing the previous reference in dialog; the
	 * back key can cancel it.
	 */
	public void showConfirmDialog(String bankName) {
		dialog = new DialogBuilder(currentActivity).setTitle("提示")
				.setMessage("确定是" + bankName + "吗？").setNegativeButton("取消", new ChildBankCancelListener(this))
				.setPositiveButton("确定", new ChildBankConfirmListener(this)).create();

		dialog.setCancelable(true);
		dialog.show();

	}
}
