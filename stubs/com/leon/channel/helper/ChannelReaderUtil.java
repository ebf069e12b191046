// Stand-in for the channel reader's ChannelReaderUtil (not served by any registry): reads the distribution channel written into a signed APK.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    /** The channel; null, as an unsigned build carries none. */
    public static String a(Context context) {
        // This is always null whatever the APK holds, unlike the real reader, which reads the
        // channel from the installed APK.
        return null;
    }
}
