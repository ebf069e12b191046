/*
 * Shows the bank cards the user can switch to and sends a switch request for the tapped card.
 * onCreate injects views and creates the interactor before initView, which starts the list request
 * and attaches the adapter. The interactor later calls myBankCardInfoSucces with the list and
 * touchBankCardSuccess with the switch result. A successful switch closes the screen, and a
 * failure response shows its message in a dialog.
 */
package com.welberel.financing.main.account.rankcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.MyBankCard;
import com.welberel.financing.global.domain.MyBankCardList;
import com.welberel.financing.global.domain.NoData;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.view.CommonTitleLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardActivity extends AppActivity implements BankCardView {

	@InjectView(R.id.recyclerView_mybankcard)				ListView mRecyclerView;
	
	BankAdapter adapter;
	/**
	 * Stays null until the list response arrives. It is set just before the adapter gets its data,
	 * so rows, and therefore clicks, only exist once it is filled.
	 */
	ArrayList<MyBankCard> bankCards;
	BankCardInteractor interactor;
	
	String selectedCardId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bankcard);
		ButterKnife.inject(this);
		interactor = new BankCardInteractor(this, this);
		initView();
	}
	
	void initView(){
		CommonTitleLayout titleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
		setupTitle(titleLayout, "银行卡");
		interactor.requestBankCardList();
		adapter = new BankAdapter();
		mRecyclerView.setAdapter(adapter);
		
		adapter.setOnItemClickListener(new BankAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, final int position) {
				// A single listed card closes the screen without sending a request. Otherwise the
				// tapped card's id is kept and sent as the new card.
				if(bankCards.size() == 1){
					finish();
				}else {
					selectedCardId = bankCards.get(position).getId();
					interactor.changeBankCard(selectedCardId);
				}
			}
		});

	}
	
	@Override
	public void touchBankCardSuccess(JSONObject response) {
		NoData data = new NoData(response);
		if (data.isSuccess()) {
			finish();
		} else if (data.isFailure()) {
			MYAlertDialog myAlertDialog = new MYAlertDialog(this, 4, "提示", data.getMessage(), "", "确定");
			myAlertDialog.show();
		}
	}

	@Override
	public void myBankCardInfoSucces(JSONObject response) {
		MyBankCardList cardList = new MyBankCardList(response);
		if (cardList.isSuccess()) {
			ArrayList<MyBankCard> bankCardes = new ArrayList<MyBankCard>();
			for(int i = 0; i< cardList.getCards().size(); i++){
				// Keeps only cards whose current status is "2" and whose id differs from the
				// cardId intent extra. For example, with extra "A" and cards A (status 2), B
				// (status 2) and C (status 1), only B remains.
				if(cardList.getCards().get(i).getCurrentCardStatus().equals("2") && !cardList.getCards().get(i).getId().equals(getIntent().getStringExtra("cardId"))){
					bankCardes.add(cardList.getCards().get(i));
				}
			}
			// Assigned before setData so that click positions index the same list the adapter
			// displays.
			bankCards = bankCardes;
			adapter.setData(this,bankCards);
		} else if (cardList.isFailure()) {
			MYAlertDialog myAlertDialog = new MYAlertDialog(this, 4, "提示", cardList.getMessage(), "", "确定");
			myAlertDialog.show();
		}
	}
	
	/**
	 * requestBody holds the request body as JSON, and loadingFlag holds whether to show a dialog. Any value
	 * other than "true" in any case counts as false. If requestBody is not valid JSON, the error is logged
	 * and nothing is resent.
	 */
	@Override
	public void retry(String action, String url, String requestBody, String loadingFlag) {
		// After the superclass retry runs, the request is sent again through this screen's
		// interactor.
		super.retry(action, url, requestBody, loadingFlag);
		try {
			JSONObject jsonObject = new JSONObject(requestBody);
			boolean isShowDialog = Boolean.parseBoolean(loadingFlag);
			interactor.request(action, url, jsonObject, isShowDialog);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
