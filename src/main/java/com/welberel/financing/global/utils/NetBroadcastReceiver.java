/*
 * Forwards connectivity-change broadcasts to the handlers registered in the static handlers list,
 * skipping any whose fragment is hidden.
 */
package com.welberel.financing.global.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welberel.financing.global.AppFragment;

import java.util.ArrayList;

public class NetBroadcastReceiver extends BroadcastReceiver {
    public static interface NetEventHandler{
        public void onNetworkChanged();
    }

    public static ArrayList<NetEventHandler> handlers;

    static{
        handlers = new ArrayList<NetBroadcastReceiver.NetEventHandler>();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && handlers.size() > 0) {
            // Each handler is cast to AppFragment. A handler of any other type throws here, and
            // the break then stops the loop so later handlers are not notified; any exception from
            // onNetworkChanged does the same.
            for (NetEventHandler handler:handlers){
                try {
                    AppFragment fragment = (AppFragment) handler;
                    if(fragment != null && !fragment.isHidden()){
                        handler.onNetworkChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

}
