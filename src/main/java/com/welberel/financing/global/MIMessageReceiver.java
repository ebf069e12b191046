/*
 * Receives MiPush callbacks and turns each event into a display string built from string
 * resources. It records the latest topic, alias, account, accept-time window and registration id
 * in instance fields, then posts the string to WalrusApplication's shared handler. A notification
 * click also relaunches the app through SplashActivity. It then hands the payload's urlType,
 * title, URL and product id to MainActivity or MainNoLoginActivity, depending on the login state.
 * getHandler returns the handler that WalrusApplication.onCreate creates.
 */
package com.welberel.financing.global;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welberel.financing.R;
import com.welberel.financing.main.MainActivity;
import com.welberel.financing.main.home.MainNoLoginActivity;
import com.welberel.financing.splash.SplashActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MIMessageReceiver extends PushMessageReceiver {
	private String topic;
	private String alias;
	private String account;
	private String acceptTimeStart;
	private String acceptTimeEnd;
	private String regId;



	@Override
	public void a(Context context, MiPushMessage miPushMessage) {
		String content = context.getString(R.string.recv_passthrough_message, miPushMessage.c());
		// e() takes precedence: when it is non-empty it goes to topic and d() is not read, so
		// alias is set only when e() is empty.
		if (!TextUtils.isEmpty(miPushMessage.e())) {
			topic = miPushMessage.e();
		} else if (!TextUtils.isEmpty(miPushMessage.d())) {
			alias = miPushMessage.d();
		}
		// Only obj is filled in, so the handler can tell these messages apart by their text alone.
		Message msg = Message.obtain();
		msg.obj = content;
		WalrusApplication.getHandler().sendMessage(msg);
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
		Log.v("com.xiaomi.mipushdemo", "onNotificationMessageClicked is called. "
			+ miPushMessage.toString());
		String content = context.getString(R.string.click_notification_message, miPushMessage.c());
		if (!TextUtils.isEmpty(miPushMessage.e())) {
			topic = miPushMessage.e();
		} else if (!TextUtils.isEmpty(miPushMessage.d())) {
			alias = miPushMessage.d();
		}
		Message msg = Message.obtain();
		// When f() is false the message is sent with a null obj, which DemoHandler treats as empty
		// text.
		if(miPushMessage.f()){
			msg.obj = content;
		}
		WalrusApplication.getHandler().sendMessage(msg);
		Intent intent = new Intent(context.getApplicationContext(),
				SplashActivity.class);
		// MAIN plus LAUNCHER matches the app's launch entry, and NEW_TASK is required because the
		// receiver's Context is not an Activity.
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


		miPushMessage.i().get("aaa");//自定义内容的获取方法 demo
		// urlType defaults to 0. A value of "3" parses to 3, while "abc" throws
		// NumberFormatException, which is caught and leaves the 0 in place.
		int urlType = 0;
		if(!TextUtils.isEmpty(miPushMessage.i().get("urlType"))){
			String urlTypeString = miPushMessage.i().get("urlType");
			if (urlTypeString != null){
				try{
					urlType = Integer.parseInt(urlTypeString);
				}catch (NumberFormatException e){
                    e.printStackTrace();
				}
			}

		}



		// Empty extras are turned into null, so the dispatch target sees a single absent value
		// rather than both "" and null.
		String urlTitle = TextUtils.isEmpty(miPushMessage.i().get("urlTitle"))?null:miPushMessage.i().get("urlTitle");
		String clickUrl = TextUtils.isEmpty(miPushMessage.i().get("clickUrl"))?null:miPushMessage.i().get("clickUrl");
		String productID = TextUtils.isEmpty(miPushMessage.i().get("productID"))?null:miPushMessage.i().get("productID");

        dispatchPushData(urlType,urlTitle,clickUrl,productID);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
		Log.v("com.xiaomi.mipushdemo", "onNotificationMessageArrived is called. "
			+ miPushMessage.toString());
		String content = context.getString(R.string.arrive_notification_message, miPushMessage.c());
		if (!TextUtils.isEmpty(miPushMessage.e())) {
			topic = miPushMessage.e();
		} else if (!TextUtils.isEmpty(miPushMessage.d())) {
			alias = miPushMessage.d();
		}
		Message msg = Message.obtain();
		msg.obj = content;
		WalrusApplication.getHandler().sendMessage(msg);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
		Log.v("com.xiaomi.mipushdemo", "onCommandResult is called. "
			+ miPushCommandMessage.toString());
		String command = miPushCommandMessage.a();
		List<String> arguments = miPushCommandMessage.b();
		// The arguments are read defensively: cmdArg1 needs at least one element and cmdArg2 at
		// least two, and a null or short list yields null instead of throwing.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		String content = null;
		// Commands are compared as exact strings. When c() is 0 the success text is chosen and
		// cmdArg1 is stored (plus cmdArg2 for accept-time). Any other value chooses the failure
		// text, formatted with d(). Unknown commands use d() as the content.
		if ("register".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				regId = cmdArg1;
				content = context.getString(R.string.register_success);
			} else {
				content = context.getString(R.string.register_fail);
			}
		} else if ("set-alias".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				alias = cmdArg1;
				content = context.getString(R.string.set_alias_success, alias);
			} else {
				content = context.getString(R.string.set_alias_fail, miPushCommandMessage.d());
			}
		} else if ("unset-alias".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				alias = cmdArg1;
				content = context.getString(R.string.unset_alias_success, alias);
			} else {
				content = context.getString(R.string.unset_alias_fail, miPushCommandMessage.d());
			}
		} else if ("set-account".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				account = cmdArg1;
				content = context.getString(R.string.set_account_success, account);
			} else {
				content = context.getString(R.string.set_account_fail, miPushCommandMessage.d());
			}
		} else if ("unset-account".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				account = cmdArg1;
				content = context.getString(R.string.unset_account_success, account);
			} else {
				content = context.getString(R.string.unset_account_fail, miPushCommandMessage.d());
			}
		} else if ("subscribe-topic".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				topic = cmdArg1;
				content = context.getString(R.string.subscribe_topic_success, topic);
			} else {
				content = context.getString(R.string.subscribe_topic_fail, miPushCommandMessage.d());
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				topic = cmdArg1;
				content = context.getString(R.string.unsubscribe_topic_success, topic);
			} else {
				content = context.getString(R.string.unsubscribe_topic_fail, miPushCommandMessage.d());
			}
		} else if ("accept-time".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				acceptTimeStart = cmdArg1;
				acceptTimeEnd = cmdArg2;
				content = context.getString(R.string.set_accept_time_success, acceptTimeStart, acceptTimeEnd);
			} else {
				content = context.getString(R.string.set_accept_time_fail, miPushCommandMessage.d());
			}
		} else {
			content = miPushCommandMessage.d();
		}
		Message msg = Message.obtain();
		msg.obj = content;
		WalrusApplication.getHandler().sendMessage(msg);
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
		Log.v("com.xiaomi.mipushdemo", "onReceiveRegisterResult is called. "
			+ miPushCommandMessage.toString());
		String command = miPushCommandMessage.a();
		List<String> arguments = miPushCommandMessage.b();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String content = null;
		if ("register".equals(command)) {
			if (miPushCommandMessage.c() == 0) {
				regId = cmdArg1;
				content = context.getString(R.string.register_success);
			} else {
				content = context.getString(R.string.register_fail);
			}
		} else {
			content = miPushCommandMessage.d();
		}
		Message msg = Message.obtain();
		msg.obj = content;
		WalrusApplication.getHandler().sendMessage(msg);
	}

    /**
     * 将数据分发到具体的页面进行跳转(通知栏推送)
     * @param type  跳转类型
     * @param title 标题
     * @param url 地址
     * @param productID 产品id
     */
    public void dispatchPushData(int type,String title,String url,String productID){
        // The choice rests on WalrusApplication.isLogin, the non-empty ticket check. Once
        // logoutUser removes the ticket, the payload goes to MainNoLoginActivity.
        if(WalrusApplication.application.isLogin()){
            MainActivity.setPushData(type, title, url, productID);

        }else{
            MainNoLoginActivity.setPushData(type, title, url, productID);

        }
    }


}
