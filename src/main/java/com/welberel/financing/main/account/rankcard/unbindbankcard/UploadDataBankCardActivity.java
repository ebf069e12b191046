/*
 * Collects three photos of documents, then runs a chain of server calls to unbind a bank card that
 * still holds money. Tapping slot 2, 3 or 4 opens a chooser (camera or gallery) for an empty slot,
 * or a preview for a filled one. The onActivityResult method copies or reloads the image, shows a
 * half-size thumbnail and stores the file in the slot. The submit button is enabled only once all
 * three slots hold a file. Submitting checks whether a trade password exists, verifies the entered
 * password, uploads the files, and then calls unbind with the returned applyInfoId. The last
 * callback opens a success screen.
 */
package com.welberel.financing.main.account.rankcard.unbindbankcard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welberel.financing.R;
import com.welberel.financing.cache.CacheStorage;
import com.welberel.financing.common_activity.SuccessActivity;
import com.welberel.financing.global.AppActivity;
import com.welberel.financing.global.domain.DeleteBankCard;
import com.welberel.financing.global.domain.PasswordIsExist;
import com.welberel.financing.global.domain.UnbingBankCard;
import com.welberel.financing.global.utils.DebugUtil;
import com.welberel.financing.global.utils.MYAlertDialog;
import com.welberel.financing.main.account.passwordmanager.trade_pwd.setpwd.SetTradePasswordActivity;
import com.welberel.financing.main.account.rankcard.UnBindBankCardView;
import com.welberel.financing.view.CommonTitleLayout;
import com.welberel.financing.view.CommonTradePwdDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * The UnBindBankCardView callbacks below receive each step's JSON response and start the next
 * step.
 */
public class UploadDataBankCardActivity extends AppActivity implements
		OnClickListener, UnBindBankCardView {

	/**
	 * These fields stay null until ButterKnife.inject runs in onCreate.
	 */
	@InjectView(R.id.tv_upload_data_bandcard_submit)
	TextView tv_submit;
	@InjectView(R.id.rl_upload_data_bandcard_img1)
	RelativeLayout rl_img1;
	@InjectView(R.id.tv_upload_data_bandcard_img1)
	TextView tv_img1;
	@InjectView(R.id.iv_upload_data_bandcard_img1)
	ImageView iv_img1;
	@InjectView(R.id.rl_upload_data_bandcard_img2)
	RelativeLayout rl_img2;
	@InjectView(R.id.tv_upload_data_bandcard_img2)
	TextView tv_img2;
	@InjectView(R.id.iv_upload_data_bandcard_img2)
	ImageView iv_img2;
	@InjectView(R.id.rl_upload_data_bandcard_img3)
	RelativeLayout rl_img3;
	@InjectView(R.id.tv_upload_data_bandcard_img3)
	TextView tv_img3;
	@InjectView(R.id.iv_upload_data_bandcard_img3)
	ImageView iv_img3;
	@InjectView(R.id.rl_upload_data_bandcard_img4)
	RelativeLayout rl_img4;
	@InjectView(R.id.tv_upload_data_bandcard_img4)
	TextView tv_img4;
	@InjectView(R.id.iv_upload_data_bandcard_img4)
	ImageView iv_img4;

	/**
	 * Holds the cached image file from the latest camera or gallery result, before it is stored in
	 * imageFiles.
	 */
	private File imageFile;
	/**
	 * Created with length 3 on the first click, and indexed as slot minus 2, so slot 2 maps to
	 * index 0 and slot 4 to index 2.
	 */
	private File[] imageFiles;
	/**
	 * Set to 2, 3 or 4 in onClick and read later in handleImageResult, so the result lands in the
	 * slot that was tapped.
	 */
	private int selectedSlot;
	CommonTradePwdDialog tradePwdDialog;

	private SelectTransferBankCardInteractor bankCardInteractor;
	private Uri imageUri;
	/**
	 * Read from the "cardid" intent extra, and null if that extra is absent. It is sent with the
	 * password check, the upload and the unbind request.
	 */
	String cardId;

	/**
	 * 0x065 is 101, so the pick code is 201. The two codes differ so that handleImageResult can
	 * tell a camera result from a gallery result.
	 */
	public static final int SELECT_PIC_BY_TACK_PHOTO = 0x065;
	public static final int SELECT_PIC_BY_PICK_PHOTO = SELECT_PIC_BY_TACK_PHOTO + 100;
	/**
	 * Written by createCaptureFile and read in the camera branch of handleImageResult to rebuild
	 * the same file name. Because it is static, it belongs to the class rather than to one
	 * activity instance.
	 */
	static long photoTimestamp = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_datas_bankcards);
		// Must run before bindClickListeners, which calls methods on the injected fields.
		ButterKnife.inject(this);
		bankCardInteractor = new SelectTransferBankCardInteractor(this, this);
		initData();
		bindClickListeners();
	}

	private void initData() {
		CommonTitleLayout commTitleLayout = (CommonTitleLayout) findViewById(R.id.common_title);
		setupTitle(commTitleLayout, "提交资料");
		// The title is set through the inherited setupTitle helper on the layout's common title
		// view.
		cardId = getIntent().getStringExtra("cardid");
	}

	private void bindClickListeners() {
		tv_submit.setOnClickListener(this);
		rl_img1.setOnClickListener(this);
		rl_img2.setOnClickListener(this);
		rl_img3.setOnClickListener(this);
		rl_img4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Lazy allocation means imageFiles is non-null from the first click onward, including when
		// handleImageResult later writes into it.
		if (imageFiles == null) {
			imageFiles = new File[3];
		}
		switch (v.getId()) {
		case R.id.rl_upload_data_bandcard_img2:
			selectedSlot = 2;
			// An empty slot opens the chooser. A filled slot opens a preview of its file instead.
			if (imageFiles[0] == null
					|| imageFiles[0].toString().length() <= 0) {
				new PopupWindows(this, iv_img2);
			} else {
				new PopImagePreview(this, iv_img2, imageFiles[0]);
			}
			break;
		case R.id.rl_upload_data_bandcard_img3:
			selectedSlot = 3;
			if (imageFiles[1] == null
					|| imageFiles[1].toString().length() <= 0) {
				new PopupWindows(this, iv_img3);
			} else {
				new PopImagePreview(this, iv_img3, imageFiles[1]);
			}
			break;
		case R.id.rl_upload_data_bandcard_img4:
			selectedSlot = 4;
			if (imageFiles[2] == null
					|| imageFiles[2].toString().length() <= 0) {
				new PopupWindows(this, iv_img4);
			} else {
				new PopImagePreview(this, iv_img4, imageFiles[2]);
			}
			break;
		case R.id.tv_upload_data_bandcard_submit:
			// Starts the submit chain, which continues in setTradePasswordIsExistSucess.
			bankCardInteractor.queryTradePasswordExist();
			break;
		default:
			break;
		}
	}

	/**
	 * Full-screen popup that shows a file's image at half size. Its replace text opens the
	 * chooser, and tapping the image closes the popup.
	 */
	public class PopImagePreview extends PopupWindow {

		public PopImagePreview(Context mContext, View parent, File file) {

			View view = View.inflate(mContext, R.layout.pop_image_preview, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			ImageView iv_avatar = (ImageView) view
					.findViewById(R.id.iv_pop_image_preview_show);
			TextView tv_change = (TextView) view
					.findViewById(R.id.tv_pop_image_preview_replace);

			// 设置SelectPicPopupWindow弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置SelectPicPopupWindow弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置SelectPicPopupWindow弹出窗体的背景
			this.setBackgroundDrawable(new BitmapDrawable());
			// 设置SelectPicPopupWindow弹出窗体可点击
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			// 设置SelectPicPopupWindow的View
			this.setContentView(view);

			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			Bitmap mBitmap = null;
			try {
				mBitmap = MediaStore.Images.Media
						.getBitmap(getContentResolver(),
								Uri.fromFile(file));
				// Halves both sides. For example, a 2000x1500 image becomes 1000x750 through
				// getBitmap.
				Bitmap newBit = getBitmap(mBitmap, mBitmap.getWidth()/2, mBitmap.getHeight()/2);
				iv_avatar.setImageBitmap(newBit);
			} catch (IOException e) {
				e.printStackTrace();
			}
			tv_change.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The selectedSlot value from the click that opened this preview is unchanged,
					// so a new image replaces that slot's file.
					new PopupWindows(UploadDataBankCardActivity.this, iv_img1);
					dismiss();
				}
			});

			iv_avatar.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	/**
	 * Bottom chooser offering take photo, pick photo and cancel. Any choice dismisses the popup
	 * after starting its action.
	 */
	public class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, View parent) {

			View view = View.inflate(mContext,
					R.layout.pop_accoun_tdetail_takephoto, null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.line_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.popwindow_open));

			// 设置SelectPicPopupWindow弹出窗体的宽
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置SelectPicPopupWindow弹出窗体的高
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置SelectPicPopupWindow弹出窗体的背景
			this.setBackgroundDrawable(new BitmapDrawable());
			// 设置SelectPicPopupWindow弹出窗体可点击
			this.setFocusable(true);
			this.setOutsideTouchable(true);
			// 设置SelectPicPopupWindow的View
			this.setContentView(view);

			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			// 刷新状态
			this.update();

			final TextView photoTakeView = (TextView) view
					.findViewById(R.id.takpe_tv);
			final TextView photoSelectView = (TextView) view
					.findViewById(R.id.select_tv);
			final TextView cancelView = (TextView) view
					.findViewById(R.id.btn_cancel);
			final TextView tv_modify_head = (TextView) view
					.findViewById(R.id.tv_modify_head);
			final TextView tv_modify_head_line = (TextView) view
					.findViewById(R.id.tv_modify_head_line);

			// The layout's head-modify row and its divider line are hidden here.
			tv_modify_head.setVisibility(View.GONE);
			tv_modify_head_line.setVisibility(View.GONE);

			photoTakeView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					takePhoto();
					dismiss();
				}
			});

			photoSelectView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					pickPhoto();
					dismiss();
				}
			});

			// A tap on the backdrop view also closes the chooser.
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});

			cancelView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}

	}

	private void takePhoto() {
		// The camera is launched only when external storage is mounted. Otherwise a long toast is
		// shown.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 指定照片保存路径
			File file = createCaptureFile(SELECT_PIC_BY_TACK_PHOTO);
			Uri uri = Uri.fromFile(file);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(openCameraIntent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			Toast.makeText(getApplicationContext(), "内存卡不存在",
					Toast.LENGTH_LONG).show();
		}
	}

	// 向系统要相册照片
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}

	/**
	 * The name is the current millisecond time plus ".jpg", for example 12345.jpg. The time is
	 * stored in photoTimestamp so the result handler can rebuild the same path.
	 */
	private File createCaptureFile(int type) {
		photoTimestamp = System.currentTimeMillis();
		String fileName = photoTimestamp + ".jpg";
		return new File(CacheStorage.getCacheDirectory(context), fileName);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, and super is called in every case.
		if (resultCode == RESULT_OK) {
			handleImageResult(requestCode, data);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void handleImageResult(int requestCode, Intent data) {
		Bitmap photo = null;
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
			if (data == null) {
				DebugUtil.logError("选择图片文件出错选择图片文件出错");
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			imageUri = data.getData();
			if (imageUri == null) {
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			// 将选中的图片复制到缓存目录
			String dateFormat = new SimpleDateFormat("MMddhhmmss")
					.format(new Date());
			// The name is "hy" followed by month, day, 12-hour hour, minute and second, so two
			// picks in the same second produce the same name.
			String name = "hy" + dateFormat + ".jpg";
			imageFile = new File(CacheStorage.getCacheDirectory(context), name);
			// Any existing file with that name is deleted first, so createNewFile starts from an
			// empty file.
			if (imageFile.exists()) {
				imageFile.delete();
			}
			try {
				imageFile.createNewFile();

				photo = MediaStore.Images.Media.getBitmap(
						getContentResolver(), imageUri);

			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			BufferedOutputStream bos;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(
						imageFile));
				// Writes JPEG at quality 100. A write failure is only printed, and the slot still
				// receives the file.
				photo.compress(Bitmap.CompressFormat.JPEG, 100, bos); // 将图片压缩到流中

				bos.flush();
				bos.close();// 输出

			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			photo = null;
		}
		if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
			// This name must match the one createCaptureFile built, which holds as long as
			// photoTimestamp has not changed in between.
			String fileName = photoTimestamp + ".jpg";
			imageFile = new File(CacheStorage.getCacheDirectory(context), fileName);

			try {
				photo = MediaStore.Images.Media.getBitmap(getContentResolver(),
						Uri.fromFile(imageFile));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}

		// Resize the bitmap
		Bitmap newBit = getBitmap(photo, photo.getWidth() / 2, photo.getHeight() / 2);
		// Maps the slot to its thumbnail and array index. Showing the image hides the slot's hint
		// text.
		switch (selectedSlot) {
		case 2:
			iv_img2.setImageBitmap(newBit);
			iv_img2.setVisibility(View.VISIBLE);
			tv_img2.setVisibility(View.GONE);
			imageFiles[0] = imageFile;
			break;
		case 3:
			iv_img3.setImageBitmap(newBit);
			iv_img3.setVisibility(View.VISIBLE);
			tv_img3.setVisibility(View.GONE);
			imageFiles[1] = imageFile;
			break;
		case 4:
			iv_img4.setImageBitmap(newBit);
			iv_img4.setVisibility(View.VISIBLE);
			tv_img4.setVisibility(View.GONE);
			imageFiles[2] = imageFile;
			break;

		default:
			break;
		}
		// Submit is enabled, with the pressed-style background, only when all three files are
		// present. Otherwise it is disabled and uses the other background.
		if (imageFiles[0] != null && imageFiles[1] != null
				&& imageFiles[2] != null) {
			tv_submit.setEnabled(true);
			tv_submit.setBackgroundResource(R.drawable.bg_pressed_show);
		} else {
			tv_submit.setEnabled(false);
			tv_submit.setBackgroundResource(R.drawable.bt_dl_jxk);
		}
	}
	
	/** 
	* @Description: 对位图进行压缩处理 
	* 
	* @return  压缩后的位图
	*/  
	public static Bitmap getBitmap(Bitmap bm, int newWidth ,int newHeight) {
		// 获得图片的宽高  
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 计算缩放比例  
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数  
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片  
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	@Override
	public void setTradePasswordIsExistSucess(JSONObject response) {
		PasswordIsExist exist = new PasswordIsExist(response);
		if (exist.isSuccess()) {
			String state = exist.getPaymentCodeState();
			if ("1001".equals(state)) {
				if (tradePwdDialog == null) {
					// The dialog is built once and reused on later submits. Each completed entry
					// sends cardId and the password to checkTradePwd.
					tradePwdDialog = new CommonTradePwdDialog(this) {
						@Override
						public void onPasswordComplete(String password) {
							super.onPasswordComplete(password);
							bankCardInteractor.checkTradePwd(cardId,
									password);
						}
					};
				}
				tradePwdDialog.show();

			} else if ("1002".equals(state)) {
				Intent intent = new Intent();
				intent.putExtra("fromWhere", "MyBankCardActivity");
				intent.setClass(context, SetTradePasswordActivity.class);
				startActivityForResult(intent, 1);
			}
		} else if (exist.isFailure()) {
			MYAlertDialog alert = new MYAlertDialog(this,
					4, "提示", exist.getMessage(), "",
					"确定");
			alert.show();
		}
	}

	@Override
	public void setCheckTradePwd(JSONObject response) {
		DeleteBankCard deleteCard = new DeleteBankCard(response);
		if (deleteCard.isSuccess()) {
			if ("1003".equals(deleteCard.getCode())) {
				if (tradePwdDialog != null) {
					errorVibrator(tradePwdDialog.getContentView());
					tradePwdDialog.setTitleText(deleteCard.getMessage(), true);
				}
			} else if ("1005".equals(deleteCard.getCode())) {
				if (tradePwdDialog != null) {
					errorVibrator(tradePwdDialog.getContentView());
					tradePwdDialog.setTitleText(deleteCard.getMessage(), false);
				}
			} else if ("1006".equals(deleteCard.getCode())) {
				MYAlertDialog alert = new MYAlertDialog(this,
						4, "提示",
						deleteCard.getMessage(), "", "确定");
				alert.show();
			} else if ("1004".equals(deleteCard.getCode())) {
				if (tradePwdDialog != null) {
					tradePwdDialog.dismiss();
				}
				// The three files are checked again before upload, and the upload runs only if all
				// of them are present.
				if(imageFiles != null && imageFiles[0] != null && imageFiles[1] != null && imageFiles[2] != null){
					bankCardInteractor.submitTransferInfo(imageFiles, cardId);
				}else{
					MYAlertDialog alert = new MYAlertDialog(this,
							4, "提示",
							"请完善身份资料！", "", "确定");
					alert.show();
				}
			} else {
				MYAlertDialog alert = new MYAlertDialog(this,
						4, "提示", "数据响应异常！", "", "确定");
				alert.show();
			}
		} else if (deleteCard.isFailure()) {
			MYAlertDialog alert = new MYAlertDialog(this,
					4, "提示", deleteCard.getMessage(),
					"", "确定");
			alert.show();
		}
	}

	@Override
	public void setSuccessResponse(String apiName, JSONObject response) {
		JSONObject data = response.optJSONObject("data");
		if (data != null) {
			String applyInfoId = data.optString("applyInfoId");
			if (!TextUtils.isEmpty(applyInfoId)) {
				bankCardInteractor.unbindWithMoney(cardId, applyInfoId);
			}
		} else {
			MYAlertDialog alert = new MYAlertDialog(this,
					4, "提示", "上传信息响应失败！", "", "确定");
			alert.show();
		}
	}

	@Override
	public void setUnbindWithMoney(JSONObject response) {
		UnbingBankCard card = new UnbingBankCard(response);
		Intent intent = new Intent(this, SuccessActivity.class);
		intent.putExtra("type", "unBindCardWithMoney");
		intent.putExtra("msg", card.getMsg());
		startActivity(intent);
	}
}
