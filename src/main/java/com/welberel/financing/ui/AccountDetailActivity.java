/*
 * Shows the signed-in member's account details and lets the member change the avatar, reach the
 * bank card and password pages, or log out. The photo popup starts either the camera (request 1)
 * or the gallery (request 2). Either result is sent to a crop activity (request 3). The cropped
 * bitmap is saved to the image cache directory, shown, and uploaded on a background thread. Row
 * clicks either open a page or show a confirm dialog, and that dialog's button acts on the
 * dialogType set just before it was shown. While needRefresh is true, each onResume requests the
 * account detail again.
 */
package com.welberel.financing.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.image.CacheDirs;
import com.welberel.financing.image.ImageTaskQueue;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.entity.PersonInfoEntity;
import com.welberel.financing.util.BitmapUtils;
import com.welberel.financing.util.DialogUtil;
import com.welberel.financing.util.HanYaApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @category 账户详情 
 */
public class AccountDetailActivity extends BaseActivity {
	String accountNumber;
	String memberId;
	private String bankCardNumber;// 银行卡号
	private String registrationDate;// 注册时间
	private com.welberel.financing.view.HeadImageLoader imageLoader;
	private ImageView avatarView;
	String cardNumber;
	String headImageUrl;
	TextView nameText;
	PersonInfoEntity personInfo;
	TextView cardText;
	TextView phoneNumberText;
	LinearLayout cardListLayout;
	private TextView logoutButton;
	/**
	 * Starts true, so the first onResume sends the detail request; both trade-password dialog
	 * branches set it back to true before leaving the page.
	 */
	Boolean needRefresh = true;
	String pendingAction;
	protected Dialog loadingDialog2 = null;
	private String picPath;
	private RelativeLayout phoneLayout,bankCardLayout,changePasswordLayout,tradePasswordLayout,clockLayout;
	/**
	 * Carries the image Uri between steps: the MediaStore row the camera writes into, or the
	 * picked gallery item, which is then handed to cropImage.
	 */
	private Uri cropUri;
	/**
	 * Read once when the activity is built; it decides whether the camera output goes to cropUri
	 * or comes back in the result intent.
	 */
	private String brand = Build.BRAND;
	CharSequence[] photoOptions = { "手机拍照" };
	protected Dialog confirmDialog  = null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_zhxq_yhk:// 我的银行卡
			// The card list opens only when the profile is loaded and the caller passed a card
			// number. With a profile but no card, dialog type "1" is shown. With no profile, the
			// click does nothing.
			if (personInfo != null&&bankCardNumber!=null) {
				openPage(MyCardActivity.class);
			}else if(personInfo != null){
				// Must be set before the dialog appears, because the btn_sure case reads it to
				// pick the destination.
				dialogType= "1";
				confirmDialog = DialogUtil.showConfirmDialog(currentActivity, this, "", "添加", "提示",
						"您还没有关联银行卡");
			}
			break;
		case R.id.rel_zhxq_xgmm:
			// 修改密码
			if(personInfo.isExistPaymentCode != null&&"0".equals(personInfo.isExistPaymentCode+"")){
			dialogType= "3";
			confirmDialog = DialogUtil.showConfirmDialog(currentActivity, this, "", "马上设置", "提示",
					"您还没有设置交易密码");
			}else{
				openPage(ModifyPasswordActivity.class);
			}
			break;
		case R.id.rel_zhxq_zhmm:
			// Set even when the page opens directly; it is only read if the confirm dialog is
			// shown and confirmed.
			dialogType= "2";
			// 支付密码
			if (personInfo != null&&personInfo.isExistPaymentCode != null&&"0".equals(personInfo.isExistPaymentCode+"")) {
			confirmDialog = DialogUtil.showConfirmDialog(currentActivity, this, "", "马上设置", "提示",
						"您还没有设置交易密码");
			} else if(personInfo != null){
				Intent intent = new Intent();
				intent.setClass(currentActivity, RetrievePasswordActivity.class);
				// The mobile number goes along so RetrievePasswordActivity knows which phone to
				// use.
				intent.putExtra("phone", personInfo.mobilePhone);
				startActivity(intent);
			}
			break;
		case R.id.bt_zhxq_tcdl:
			// 退出登录
			clearPref("appTokken");
			clearPref("appTokken1");
			HanYaApplication.appToken = "";
			HanYaApplication.appToken1 = "";
			HanYaApplication.loginInfo = null;
			requestSignOut();
			openPageAndClearStack(MainNoLoginActivity.class);
			break;
		case R.id.btn_rel_onclock:// 点击弹出窗口
			new PhotoPickerPopup(this,
					avatarView);
			break;
		case R.id.btn_sure:
			// btn_sure belongs to the confirm dialog, which got this activity as its listener.
			// Type "1" opens card binding with the card code, registration date and name. Types
			// "2" and "3" both open SetTradePasswordActivity and mark the details for reload.
			if("1".equals(dialogType)){
				Intent intent = new Intent(this, BoundBankCardActivity.class);
				intent.putExtra("cardnumber",personInfo.cardCode);
				intent.putExtra("registrationdate",registrationDate);
				intent.putExtra("uname",personInfo.memberName);
				startActivity(intent);
			}else if("2".equals(dialogType)){
				needRefresh = true;
				openPage(SetTradePasswordActivity.class);
			}else if("3".equals(dialogType)){
				needRefresh = true;
				openPage(SetTradePasswordActivity.class);
			}
			// Closes whichever confirm dialog was shown last, after navigation has started.
			confirmDialog.dismiss();
			break;
		}
		// Runs after every case, so views handled by the base class still get their click.
		super.onClick(v);
	}

	@Override
	protected void bindViews() {
		avatarView = (ImageView) findViewById(R.id.imgv_zhxq_tx);
		phoneLayout = (RelativeLayout) findViewById(R.id.rel_zhxq_sj);
		bankCardLayout = (RelativeLayout) findViewById(R.id.rel_zhxq_yhk);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.rel_zhxq_xgmm);
		tradePasswordLayout = (RelativeLayout) findViewById(R.id.rel_zhxq_zhmm);
		clockLayout = (RelativeLayout) findViewById(R.id.btn_rel_onclock);
		nameText = (TextView) findViewById(R.id.tv_zhxq_name);
		cardText = (TextView) findViewById(R.id.tv_zhxq_card);
		phoneNumberText = (TextView) findViewById(R.id.tv_zhxq_sjhm);
		logoutButton = (TextView) findViewById(R.id.bt_zhxq_tcdl);
		cardListLayout = (LinearLayout) findViewById(R.id.line_show_mane_card);
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_zhanghuxiangqing);
	}

	@Override
	protected void onTitleRightClick() {

	}

	@Override
	protected void initData() {
		imageLoader = new com.welberel.financing.view.HeadImageLoader();
		//初始化标题
		this.setTitleText("个人信息");
		
		// registrationdate is only forwarded to BoundBankCardActivity; bankcardnumber decides what
		// the bank card row does.
		bankCardNumber=getIntent().getStringExtra("bankcardnumber");
		registrationDate=getIntent().getStringExtra("registrationdate");
		picPath = getIntent().getStringExtra("picPath");
		
		com.welberel.financing.image.ImageLoadTask loadTask = new com.welberel.financing.image.ImageLoadTask(avatarView, picPath);
		ImageTaskQueue.getInstance().addTask(loadTask);
				
		// A null or empty headImageUrl shows the bundled default avatar; any other value is
		// fetched by imageLoader into the same view.
		if (headImageUrl == null||"".equals(headImageUrl)) {
			avatarView.setImageResource(R.drawable.head_hai);
		} else {
			imageLoader.loadImage(headImageUrl,avatarView);
		}

	}

	@Override
	protected void bindListeners() {
		phoneLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		clockLayout.setOnClickListener(this);
	}


	/**
	 * Asks a crop activity for a 1:1 crop scaled to 300×300, returned as a bitmap in the result
	 * extras ("return-data"); the result comes back as request code 3.
	 */
	private void cropImage(final Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 照相功能
	 */
	final void registerHomeKeyReceiver() {
		// The camera is used only when external storage is mounted; otherwise a toast is shown.
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {

			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			
			// Samsung camera returns the picture in the result intent instead
			if (!brand.equals("samsung")) {
				// For other brands, an empty MediaStore row is inserted and its Uri is passed as
				// EXTRA_OUTPUT, so the camera writes the full image there. cropUri then already
				// points at it when request 1 returns.
				ContentValues contentValues = new ContentValues();
				cropUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
			}
			// Request code 1 is handled by the camera branch of handleResult.
			startActivityForResult(getImageByCamera, 1);
		} else {
			Toast.makeText(AccountDetailActivity.this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResultOk() {
		// Only an empty string triggers the reload; a null accountNumber does not.
		if ("".equals(accountNumber)) {
			startGestureVerify();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			startGestureVerify();
		}
	}

	/**
	 * 调用图库
	 */

	final void initPage() {
		// Opens the system picker for images in external storage; request code 2 is the gallery
		// branch of handleResult.
		pageIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pageIntent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results never reach handleResult; super is called in every case.
		if (resultCode == RESULT_OK) {
			handleResult(requestCode, data);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void handleResult(int requestCode, Intent data) {
		// Request codes: 2 is a gallery pick, 1 is a camera capture, 3 is a crop result. Branches
		// 1 and 2 both end in cropImage, which leads to branch 3.
		if (requestCode == 2) {
			if (data != null) {
				cropUri = data.getData();
			} else {
				Toast.makeText(AccountDetailActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}

			if (cropUri == null) {
				Toast.makeText(AccountDetailActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			cropImage(cropUri);
		}
		if (requestCode == 1) {
			
			// For this brand the captured image Uri is read from the result intent. Other brands
			// rely on the cropUri inserted before the capture.
			if (brand.equals("samsung")) {
				cropUri = data.getData();
			}

			if (cropUri == null) {
				Toast.makeText(AccountDetailActivity.this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			cropImage(cropUri);
		}
		if (requestCode == 3) {

			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = (Bitmap) extras.getParcelable("data"); 
				// Names the file "hy" plus month, day, hour, minute and second, so two crops
				// within the same second get the same name.
				String fileName = "hy" + new SimpleDateFormat("MMddhhmmss").format(new Date()) + ".jpg";
				File file = new File(CacheDirs.getImageDir(currentActivity), fileName);
				// An existing file with that name is deleted first, so the new crop replaces it.
				if (file.exists()) {
					file.delete();
				}
				try {
					file.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				try {
					// Writes JPEG at full quality, then reloads the view from the saved file, so
					// the avatar shows exactly what was stored.
					photo.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(file));
					avatarView.setImageBitmap(BitmapUtils.loadBitmap(file.getAbsolutePath()));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// The bitmap is recycled once the file is written; the file itself is then
				// uploaded.
				photo.recycle();
				uploadIcon(file,"icon");
			}
		}
	}

	private void uploadIcon(final File file, String warrantType) {
		// UploadIconTask runs on a new thread, so the upload does not block the UI thread.
		new Thread(new UploadIconTask(this,file)).start();
		
	}
		
	/**
	 * Sends transNo "myAccountDetail", parsed into BackResultEntity under request tag 3;
	 * AccountDetailCallback handles the reply.
	 */
	private void startGestureVerify() {
		ApiRequest request = new ApiRequest();
		request.context=currentActivity;
		JSONObject data = new JSONObject();
		try {
			data.put("transNo","myAccountDetail");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params=data;
		request.parser=new EntityParser(BackResultEntity.class);
		requestData(3, request,
				new AccountDetailCallback(this));
	}

	/**
	 * Sends transNo "memberservice_signOut"; SignOutCallback handles the reply.
	 */
	protected void requestSignOut() {
		ApiRequest request = new ApiRequest();
		request.context=currentActivity;
		JSONObject data = new JSONObject();
		try {
			data.put("transNo", "memberservice_signOut");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.params=data;
		request.parser=new EntityParser(BackResultEntity.class);
		requestData(3, request,
				new SignOutCallback(this));
	}
	/**
	 * The popup shows itself from its constructor, so creating one is enough to display it. Each
	 * option listener gets the popup instance.
	 */
	public class PhotoPickerPopup extends PopupWindow {

		@SuppressWarnings("deprecation")
		@SuppressLint("InflateParams")
		public PhotoPickerPopup(Context context, final View parent) {

			View view = View.inflate(context, R.layout.dialog_takephoto_layout, null);
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.line_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

			setWidth(LayoutParams.MATCH_PARENT);
			setHeight(LayoutParams.MATCH_PARENT);
			// A background drawable together with outside-touchable lets a touch outside the
			// content close the full-screen popup.
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			// Shown anchored to the bottom of the parent view, filling the screen.
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			TextView take = (TextView) view.findViewById(R.id.takpe_tv);
			TextView select = (TextView) view.findViewById(R.id.select_tv);
			TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

			take.setOnClickListener(new TakePhotoClickListener(this));
			select.setOnClickListener(new SelectPhotoClickListener(this));

			btn_cancel.setOnClickListener(new CancelPhotoClickListener(this));
		}

	}
}
