// Stand-in for MiPush's MiPushMessage (not served by any registry): a push message or notification.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {

    private final String content;
    private final String alias;
    private final String topic;
    private final boolean notified;
    private final Map<String, String> extra;

    public MiPushMessage(String content, String alias, String topic, boolean notified, Map<String, String> extra) {
        this.content = content;
        this.alias = alias;
        this.topic = topic;
        this.notified = notified;
        this.extra = extra;
    }

    /** The content. */
    public String c() {
        return content;
    }

    /** The alias the message was sent to. */
    public String d() {
        return alias;
    }

    /** The topic the message was sent to. */
    public String e() {
        return topic;
    }

    /** Whether the message was shown as a notification. */
    public boolean f() {
        return notified;
    }

    /** The message's own key-values. */
    public Map<String, String> i() {
        return extra;
    }

    @Override
    public String toString() {
        return "MiPushMessage [content=" + content + ", alias=" + alias + ", topic=" + topic
                + ", notified=" + notified + ", extra=" + extra + "]";
    }
}
