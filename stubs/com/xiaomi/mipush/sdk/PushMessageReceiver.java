// Stand-in for MiPush's PushMessageReceiver (not served by any registry): the receiver the app extends to hear of push command results and messages.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * MiPushClient reports each command's result with a broadcast of ACTION_COMMAND_RESULT to the
 * app's own package (the manifest gives the app's receiver an intent filter for it). A "register"
 * result goes to onReceiveRegisterResult and then, like every result, to onCommandResult.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.sdk.COMMAND_RESULT";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_ARGUMENTS = "arguments";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_COMMAND_RESULT.equals(intent.getAction())) {
            return;
        }
        ArrayList<String> arguments = intent.getStringArrayListExtra(EXTRA_ARGUMENTS);
        // Only the command name and argument list come from the intent, and the last two
        // constructor arguments are always 0 and null in this stub, unlike MiPush, whose command
        // results carry the code and reason the push service returned.
        MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND), arguments, 0, null);
        if ("register".equals(message.a())) {
            onReceiveRegisterResult(context, message);
        }
        onCommandResult(context, message);
    }

    /** A message passed through to the app without a notification. */
    public void a(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
