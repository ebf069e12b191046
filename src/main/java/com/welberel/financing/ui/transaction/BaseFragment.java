/*
 * Base for fragments that load server data. doRequest builds a RequestExecutor for an ApiRequest,
 * and results come back as Handler messages that ResultHandler turns into LoadCallback calls.
 * onAttach stores the context and application before the subclass's initData runs, and doRequest
 * uses both, so requests can start only after attach.
 */
package com.welberel.financing.ui.transaction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberel.financing.R;
import com.welberel.financing.net.ApiRequest;
import com.welberel.financing.net.RequestExecutor;
import com.welberel.financing.util.HanYaApplication;

public abstract class BaseFragment extends Fragment {
	
	/**
	 * onLoadStart runs before the request is sent; ResultHandler makes the other calls when
	 * messages arrive.
	 */
	public static interface LoadCallback<T> {
		void onLoadStart();
		void onLoadSuccess(T result, boolean canLoadMore);
		void onLoadFailed();
		void onLoadFinish();
	}
	
	protected abstract void initData();

	
	private Context context;
	
	public  RequestExecutor requestTask;
	protected HanYaApplication app;
	protected Dialog loadingDialog;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = getActivity();
		this.app = (HanYaApplication) activity.getApplication();
		// Runs last, so initData can already use context and app.
		initData();
	}
	
	/**
	 * option picks the send method: 1 GET, 2 POST, 3 string request. Any other value still calls
	 * onLoadStart but sends nothing. requestTask holds only the latest executor.
	 */
	public void doRequest(int option, ApiRequest request, LoadCallback loadCallback) {
		FragmentRequestListener listener = new FragmentRequestListener(this, new ResultHandler(getActivity(), loadCallback));
		requestTask = new RequestExecutor(context, listener, request, app);
		loadCallback.onLoadStart();
		if (option == 1) {
			requestTask.sendGetRequest();
		} else if (option == 2) {
			requestTask.sendPostRequest();
		} else if (option == 3) {
			requestTask.sendStringRequest();
		}
	}
	
	public void onRetry() {
		
	}
	
	/**
	 * The description is used only when a new dialog is built; while one exists, later calls show
	 * it again with its first text.
	 */
	public void showLoading(String descripition){
		if(loadingDialog == null) {
			loadingDialog = createLoadingDialog(context, descripition);
		}
		loadingDialog.show();
	}
	
	public void hideLoading() {
		if(loadingDialog != null){
			loadingDialog.dismiss();
			// Dropping the dialog makes the next showLoading build one with fresh text.
			loadingDialog = null;
		}
	}
	
	/**
	 * The back key does not dismiss the dialog, and the image's animation starts before the dialog
	 * is shown.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.imgv_diaglog);
		TextView tipTextView = (TextView) v.findViewById(R.id.txt_diaglog);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;
	}
	
	
	/**
	 * Maps a message's what code to callback calls. 260 with an object is success, while 260
	 * without one, 258 and 259 are failures. 257 calls the fragment's onRetry. onLoadFinish
	 * follows every message, including unlisted codes.
	 */
	@SuppressWarnings("rawtypes")
	class ResultHandler extends Handler {
		private Context context;
		private LoadCallback callback;
		
		public ResultHandler(Context context, LoadCallback callback) {
			this.context = context;
			this.callback = callback;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 260) {
				if (msg.obj == null) {
					callback.onLoadFailed();
				} else  {
					// canLoadMore is passed as true for every success.
					callback.onLoadSuccess(msg.obj, true);
				}
			}
			else if (msg.what == 257) {
				onRetry();
			} else if(msg.what == 258) {
				callback.onLoadFailed();
			} else if (msg.what == 259) {
				callback.onLoadFailed();
			}
			callback.onLoadFinish();
		}
	}

}
