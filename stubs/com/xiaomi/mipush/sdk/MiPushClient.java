// Stand-in for MiPush's MiPushClient (not served by any registry): push commands, each reported as a success to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {

    /** Made on the first registration and kept in memory while the app runs. */
    private static String regId;

    /** Registers the device for push; reports "register" with the registration id. */
    public static void a(Context context, String appId, String appKey) {
        synchronized (MiPushClient.class) {
            if (regId == null) {
                // A random id made here; the SDK's id comes from Xiaomi's push service.
                regId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        // Nothing goes to a server; only this broadcast to the app's own package follows.
        report(context, "register", regId);
    }

    /** Binds the device to account; reports "set-account". */
    public static void b(Context context, String account, String category) {
        report(context, "set-account", account);
    }

    /** Subscribes the device to topic; reports "subscribe-topic". */
    public static void c(Context context, String topic, String category) {
        report(context, "subscribe-topic", topic);
    }

    private static void report(Context context, String command, String argument) {
        ArrayList<String> arguments = new ArrayList<String>();
        arguments.add(argument);
        Intent intent = new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, arguments);
        context.sendBroadcast(intent);
    }
}
