/*
 * Collects two photos, an ID card shot and a hand-held ID card shot, and submits their local file
 * paths in a payment-code reset request. Tapping either photo area records which shot is wanted in
 * photoMode and opens a full-screen PhotoTipPopup, whose action text is handled by
 * PhotoTypeClickListener. The camera result comes back through onActivityResult, which scales the
 * picture, writes it to the cache directory, starts PhotoFileThread on the file and refreshes both
 * previews. Submission goes ahead only once the ID card file in the cache directory is non-empty
 * and handPhotoPath is non-empty.
 */
package com.welberel.financing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welberel.financing.R;
import com.welberel.financing.entity.BackResultEntity;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.parser.EntityParser;
import com.welberel.financing.storage.CacheDirs;
import com.welberel.financing.util.BitmapUtils;
import com.welberel.financing.util.HanYaApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseActivity {

	private ImageView idCardImage; // 身份证图片
	/**
	 * Static, like photoPlaceholder, so it is shared by every instance and holds the views from
	 * the most recent bindViews call.
	 */
	private static ImageView photoImage; // 手持身份证图片
	private RelativeLayout cardLayout;
	private static RelativeLayout photoPlaceholder;
	private RelativeLayout idCardPlaceholder;
	private RelativeLayout handLayout;
	protected Dialog dialog = null;

	CharSequence[] sourceItems = { "手机拍照" };
	private String idCardNumber = "";
	private Button submitButton;
	String handPhotoPath = "";
	private String photoMode = "";
	String name = "";
	String phone = "";
	String email = "";
	private String brand = Build.BRAND;//手机品牌
	
	@Override
	public void onClick(View view) {
		// Every click, including the three handled here, still reaches super.onClick after the
		// switch.
		switch (view.getId()) {

		// 身份证
		case R.id.ll_zhmm_paishe:
			photoMode = "card";
			new PhotoTipPopup(this, cardLayout, "拍摄");
			break;
		// 手持
		case R.id.ll_zhmm_shouchi:
			photoMode = "hand";
			new PhotoTipPopup(this, handLayout, "手持");
			break;
		// 提交
		case R.id.bt_zhaohuimima_tijiao:
			// getIdCardPhotoFile creates file1.jpg empty when it is missing, so a length of 0
			// means no ID card photo has been written yet; if creation failed, length() also reads
			// 0 and the same message appears.
			if (getIdCardPhotoFile().length() == 0) {
				showToast("您还没有拍摄身份证照片，不能提交", Toast.LENGTH_SHORT);
			} else if (handPhotoPath.length() == 0) {
				showToast("您还没有手持身份证照片，不能提交", Toast.LENGTH_SHORT);
			} else {
				// Both arguments are local file paths, sent as the strings path1 and path2.
				submitReset(getIdCardPhotoFile().toString(),handPhotoPath);
			}
			break;
		default:
			break;
		}
		super.onClick(view);
	}
	
	/**
	 * 按目标宽高缩放图片
	 * @param src
	 * @param dstw
	 * @param dsth
	 * @return bitmapsize
	 */
	public static Bitmap scaleBitmap(Bitmap src, int dstw, int dsth) {
	    // Each axis is scaled on its own, so the aspect ratio is not kept: a 600x800 source gets
	    // factors 0.5 and 0.5, while a 1200x900 source gets 0.25 and about 0.444, and both end at
	    // 300x400.
	    int w = src.getWidth();
	    int h = src.getHeight();
	    Matrix m = new Matrix();
	    // The float cast avoids integer division, which would give 0 for any downscale.
	    m.postScale(dstw / (float) w, dsth / (float) h);
	    return Bitmap.createBitmap(src, 0, 0, w, h, m, true);
	}

	/**
	 * 照片弹出框
	 */
	public class PhotoTipPopup extends PopupWindow {

		/**
		 * The popup shows itself from the constructor, so creating it is enough and callers keep
		 * no reference. It fills the window and is anchored to the bottom of parent; the title
		 * "拍摄" picks the ID card illustration, and any other title picks the hand-held
		 * illustration with its own guidance text.
		 */
		public PhotoTipPopup(Activity context, View parent,
				final String itemTitle) {

			View views = View.inflate(context, R.layout.layout_ps_sfz, null);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setContentView(views);

			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();
			TextView	typeText = (TextView) views.findViewById(R.id.tv_ps);
			TextView	textScrib = (TextView) views.findViewById(R.id.tv_scrib);
			RelativeLayout	topRlout = (RelativeLayout) views.findViewById(R.id.rel_se);
			ImageView	personImg = (ImageView) views.findViewById(R.id.img_person);
			if(itemTitle.equals("拍摄")){
				personImg.setImageResource(R.drawable.key2);
			}else{
				personImg.setImageResource(R.drawable.key1);
				textScrib.setText("请确保持件人\n五官及身份证相关信息清晰");
			}
			// Passes this popup and the title to PhotoTypeClickListener for taps on the action
			// text.
			typeText.setOnClickListener(new PhotoTypeClickListener(this, itemTitle));
			//退出
			topRlout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the top area closes the popup without taking a photo.
					dismiss();
				}
			});

		}

	}

	/**
	 * 调用相机
	 */
	final void startGestureVerify() {
		// The camera starts only when external storage is mounted; otherwise a long toast is
		// shown. Request code 1 matches the check in onActivityResult.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
		} else {
			Toast.makeText(getApplicationContext(), "内存卡不存在",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 *返回照片
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// Only request code 1 with a non-null intent produces a new photo, but every result,
		// whatever its code, still refreshes the ID card preview below.
		Bitmap bm = null;

		// 判断请求码是否为1
		if (requestCode == 1 && data != null) {

			Uri originalUri = data.getData(); // 获得图片的uri
			// With no URI the bitmap comes from the "data" extra; with no extras the method shows
			// a toast and returns before any preview is refreshed.
			if (originalUri == null) {
				Bundle extras = data.getExtras();
				if (extras == null) {
					Toast.makeText(getApplicationContext(), "err****",
							Toast.LENGTH_LONG).show();
					return;
				}

				Bitmap bitmap = (Bitmap) extras.get("data");
				bm = scaleBitmap(bitmap, 300, 400);
			} else {
				// With a URI the same "data" extra is still read; the URI itself is not opened.
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
					bm = scaleBitmap(bitmap, 300, 400);
				}
			}

			/**
			 * 保存到SD卡文件夹应用目录
			 */
			File cropFile = new File(CacheDirs.getCachePath(currentActivity),
					"picN.jpg");
			String save = cropFile.getAbsolutePath();
			BufferedOutputStream bos;
			try {
				// Append is false, so each capture overwrites picN.jpg; quality 100 keeps the
				// scaled 300x400 bitmap at full JPEG quality.
				bos = new BufferedOutputStream(new FileOutputStream(save,
						false));
				bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);

				bos.flush();
				bos.close();
				// Started only after the stream is flushed and closed, so the thread sees the
				// complete file; any exception above skips it.
				new PhotoFileThread(this, cropFile).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The preview is loaded back from the saved file rather than taken from bm.
			photoImage.setImageBitmap(BitmapUtils.loadBitmap(cropFile
					.getAbsolutePath()));
			photoPlaceholder.setVisibility(View.GONE);
		}

		// The path always ends in /file1.jpg, so it is never empty and the choice rests on
		// HanYaApplication.memberInfo being set; when it is null the placeholder stays visible.
		if (!"".equals(getIdCardPhotoFile().toString())
				&& null != HanYaApplication.memberInfo) {
			idCardPlaceholder.setVisibility(View.GONE);
			idCardImage.setImageBitmap(BitmapUtils
					.loadBitmap(getIdCardPhotoFile().toString()));
		} else {
			idCardPlaceholder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 身份证照片目录
	 * 
	 * @return
	 */
	public static File getIdCardPhotoFile() {
		// 文件夹名称
		File pathName = new File(CacheDirs.getCachePath(currentActivity));
		// Reads the base class's static currentActivity for the cache path. As a side effect it
		// creates the directory and an empty file1.jpg, which is why onClick tests length() rather
		// than existence.
		if (!pathName.exists()) {
			pathName.mkdirs();
		}
		// 图片名称

		String picProtraitFile = CacheDirs.getCachePath(currentActivity) + "/file1.jpg";
		File sourceFile = new File(picProtraitFile);

		// 判断图片是否存在，不存在则建立新文件
		if (!sourceFile.exists()) {
			// An IOException is ignored; the returned File may then not exist, and length() on it
			// reads 0.
			try {
				sourceFile.createNewFile();
			} catch (IOException e) {
				// do nothing
			}

		}
		return sourceFile;
	}
	 /**
	  * 找回支付密码
	  */
	private void submitReset(String idCardPath, String handPath){
        // The reply is parsed into BackResultEntity and handed to ResetPaymentCodeCallback. A
        // JSONException only prints a stack trace, and the request is still sent with whatever
        // keys were added.
        ApiRequest request = new ApiRequest();
        request.context = currentActivity;
        JSONObject entity = new JSONObject();
        try {
        	entity.put("transNo", "memberservice_resetPaymentCode");
        	entity.put("path1", idCardPath);
        	entity.put("path2", handPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.params = entity;
        request.parser = new EntityParser(BackResultEntity.class);
        requestData(3, request, new ResetPaymentCodeCallback(this));
	}

	@Override
	protected void setupLayout() {
		setContentView(R.layout.activity_zhaohuimima);
	}

	@Override
	protected void bindViews() {
		idCardImage = (ImageView) findViewById(R.id.re_card);
		// Assigns the static photoImage, so onActivityResult updates the view of the activity
		// bound most recently.
		photoImage = (ImageView) findViewById(R.id.re_xiangji);
		cardLayout = (RelativeLayout) findViewById(R.id.ll_zhmm_paishe);
		photoPlaceholder = (RelativeLayout) findViewById(R.id.re_xiangji_in);
		idCardPlaceholder = (RelativeLayout) findViewById(R.id.re_card_in);
		handLayout = (RelativeLayout) findViewById(R.id.ll_zhmm_shouchi);
		submitButton = (Button) findViewById(R.id.bt_zhaohuimima_tijiao);
	}

	@Override
	protected void initData() {
		setTitleText("找回交易密码");
	}

	@Override
	protected void bindListeners() {
		// These fields are null until bindViews has run, so it must come before this method.
		cardLayout.setOnClickListener(this);
		handLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	@Override
	protected void onActivityResultOk() {
		
	}

	@Override
	protected void onTitleRightClick() {
		
	}
}
