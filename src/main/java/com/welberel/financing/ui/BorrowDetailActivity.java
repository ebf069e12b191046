/*
 * Shows a borrower's loan details for the bid and match ids passed in the intent. initData posts a
 * request with both ids; on success it fills the text views, keeps the contract URL and builds
 * pageParams. Tapping the contract row downloads that URL on a background thread into the app's
 * internal files directory. Tapping the edit-info row opens RelatedDataActivity with pageParams.
 */
package com.welberel.financing.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.b.ApiRequest;
import com.welberel.financing.c.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.DebtDetail;
import com.welberel.financing.util.DialogUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款人详情
 * */
public class BorrowDetailActivity extends BaseActivity {
	TextView borrowerText, loanAmountText, loanTermText, usageText,
			repayDateText, repayMethodText;
	public String bidId, matchId;
	private RelativeLayout contractLayout;
	private RelativeLayout editInfoLayout;
	String contractDir;
	String[] pageParams;
	String contractUrl;
	
	/**
	 * Groups thousands and keeps two decimals, so 12345.6 becomes "12,345.60".
	 */
	DecimalFormat amountFormat = new DecimalFormat("###,##0.00");
	Dialog downloadDialog = null;
	boolean readerInstalled = true;

	@Override
	protected void bindViews() {
		borrowerText = (TextView) findViewById(R.id.tv_jkrxq_jkr);
		loanAmountText = (TextView) findViewById(R.id.tv_jkrxq_jkje);
		loanTermText = (TextView) findViewById(R.id.tv_jkrxq_jkqx);
		usageText = (TextView) findViewById(R.id.tv_jkrxq_jkyt);
		repayDateText = (TextView) findViewById(R.id.tv_jkrxq_yqhkr);
		repayMethodText = (TextView) findViewById(R.id.tv_jkrxq_bzfs);
		contractLayout = (RelativeLayout) findViewById(R.id.rel_jkrxq_ckht);
		editInfoLayout = (RelativeLayout) findViewById(R.id.rel_jkrxq_xgzl);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_jiekuanrenxiangqing);

	}

	@Override
	protected void initData() {
		setTitle("借款人详情");
		bidId = getIntent().getStringExtra("bidId");
		matchId = getIntent().getStringExtra("matchId");
		// Downloaded contracts are written to this internal directory, and the path is also passed
		// on as the last pageParams entry.
		contractDir = getFilesDir().getAbsolutePath();
		loadBorrowerDetail();
	}

	@Override
	protected void bindListeners() {
		contractLayout.setOnClickListener(this);
		editInfoLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rel_jkrxq_ckht:
			try {
				// 后台下载合同
				new Thread() {
					@Override
					public void run() {
						downloadContract();
					}
				}.start();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (readerInstalled == false) {
				downloadDialog = DialogUtil.createConfirmDialog(BorrowDetailActivity.this,
						downloadClickListener, "确定", "取消", "阅读器下载",
						"请下载阅读器");
			}
			break;
		// pageParams stays null until loadBorrowerDetail succeeds, so a tap before then passes a
		// null array.
		case R.id.rel_jkrxq_xgzl: {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putStringArray("pageParams", pageParams);
			intent.putExtras(bundle);
			intent.setClass(this, RelatedDataActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
		// Passes the view on so the title bar's back and right areas still work.
		super.onClick(view);
	}

	View.OnClickListener downloadClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_queding:// 确定按钮
			case R.id.imgv_quxiao:
				break;
			// Only txt_checked opens DownloadActivity; the confirm and close ids do nothing.
			case R.id.txt_checked:
				Intent intent = new Intent();
				intent.setClass(BorrowDetailActivity.this,
						DownloadActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResultOk() {

	}

	@Override
	protected void onTitleRightClick() {

	}

	/**
	 * 下载合同文件，返回文件名，失败时返回null
	 * */
	public String downloadContract() {
		String fileName = null;
		try {
			// Keeps the part after the last slash: "docs/c.pdf" gives "c.pdf". A null contractUrl,
			// before the details load, throws here and ends in the catch.
			fileName = contractUrl.substring(contractUrl.lastIndexOf("/") + 1);
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet get = new HttpGet();
			URI uri = new URI(contractUrl);
			get.setURI(uri);
			HttpResponse response = httpclient.execute(get);
			HttpEntity entity = response.getEntity();
			InputStream inputStream = entity.getContent();
			// Reads one byte per call into memory; the whole body is held in memory before any
			// file is written.
			byte temp[] = new byte[1];
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			BufferedOutputStream buff = new BufferedOutputStream(content);
			while ((inputStream.read(temp)) > 0) {
				buff.write(temp);
			}
			// Closing flushes the buffered stream into content, which has to happen before
			// toByteArray is called.
			buff.close();
			File path = new File(contractDir);
			if (!path.exists())
				path.mkdirs();
			File file = new File(contractDir + File.separator + fileName);
			FileOutputStream stream = new FileOutputStream(file);
			byte[] b = content.toByteArray();
			stream.write(b);
			stream.close();
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			fileName = null;
		}
		return fileName;
	}

	public void loadBorrowerDetail() {
		ApiRequest apiRequest = new ApiRequest();
		apiRequest.context = (BorrowDetailActivity.currentActivity);
		JSONObject jsonobject = new JSONObject();
		try {
			// The body names the transaction and carries the bid and match ids read in initData.
			jsonobject.put("transNo", "drawbonus_debtDetail");
			jsonobject.put("id", bidId);
			jsonobject.put("matchID", matchId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		apiRequest.params = jsonobject;
		apiRequest.parser = new EntityParser(BackResultEntity.class);
		// Method 3 sends the request through the executor's post.
		requestData(3, apiRequest, new ResultCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(Object result, boolean isNetworkData) {
				BackResultEntity result1 = (BackResultEntity) (result);
				List<DebtDetail> debtlis = (List<DebtDetail>) (result1.content);
				// Only the first entry of the returned list is used.
				DebtDetail debt = debtlis.get(0);
				String temp= debt.borrowerName;
				if (temp!=null) {//若借款人姓名为空，则请求失败
					String phoneNumber = debt.mobileNo;
					String basicInfo = debt.itemCode;
					// Joins the ten certificate fields in order, with no separator.
					String accuracyAndCredit = debt.certificateNo1
							+ debt.certificateNo2 + debt.certificateNo3
							+ debt.certificateNo4 + debt.certificateNo5
							+ debt.certificateNo6 + debt.certificateNo7
							+ debt.certificateNo8 + debt.certificateNo9
							+ debt.certificateNo10;
					// RelatedDataActivity receives these by position: name, sex, phone, address,
					// item code, joined certificates, contract directory.
					pageParams = new String[] { debt.borrowerName, debt.sex,
							phoneNumber, debt.linkAddress, basicInfo,
							accuracyAndCredit, contractDir };
					borrowerText.setText(temp);
					Double orderAmount = Double.valueOf(debt.orderMoney);
					// A whole amount takes the int branch, so 5000.0 shows as "5,000.00元". 12345.6
					// keeps its fraction and shows as "12,345.60元".
					if ((int) (double) orderAmount == (double) orderAmount) {
						loanAmountText.setText(amountFormat.format((int) (double) orderAmount)
								+ "元");
					} else {
						loanAmountText
								.setText(amountFormat.format(orderAmount) + "元");
					}
					loanTermText.setText(debt.orderTimeLimit + " 个月");// 借款期限
					usageText.setText(debt.borrowType);// 借款用途
					repayDateText.setText(debt.repayTime);// 延期还款日
					repayMethodText.setText(debt.repayWay);
					// Set only when the name is present; the contract download reads this URL.
					contractUrl = debt.contractPath;
				}else{
					showMessage("信息加载失败！");
				}
			}

			@Override
			public void onFailure() {
				showMessage("信息加载失败！");

			}

			@Override
			public void onFinish() {
			}
		});
	}
}
