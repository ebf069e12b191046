// Stand-in for Udesk's UdeskChatActivity (not served by any registry): a plain screen showing who the chat was opened for.
package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.udesk.UdeskSDKManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * Shows each field set through UdeskSDKManager.setUserInfo that has a value, one "key: value" a
 * line, in key order.
 */
public class UdeskChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        Map<String, String> info = UdeskSDKManager.getInstance().getUserInfo();
        if (info != null) {
            for (Map.Entry<String, String> field : new TreeMap<String, String>(info).entrySet()) {
                if (field.getValue() != null) {
                    text.append(field.getKey()).append(": ").append(field.getValue()).append('\n');
                }
            }
        }
        // Nothing can be sent or received on this screen, unlike Udesk's chat screen, which holds
        // the conversation.
        TextView view = new TextView(this);
        view.setText(text.toString().trim());
        setContentView(view);
    }
}
