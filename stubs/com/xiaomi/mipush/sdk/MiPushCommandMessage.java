// Stand-in for MiPush's MiPushCommandMessage (not served by any registry): the result of a push command (register, set-account, subscribe-topic ...).
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {

    private final String command;
    private final List<String> arguments;
    private final long resultCode;
    private final String reason;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    /** The command. */
    public String a() {
        return command;
    }

    /** The command's arguments; for "register" the first is the registration id. */
    public List<String> b() {
        return arguments;
    }

    /** 0 on success. */
    public long c() {
        return resultCode;
    }

    /** Why the command failed. */
    public String d() {
        return reason;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage [command=" + command + ", arguments=" + arguments
                + ", resultCode=" + resultCode + ", reason=" + reason + "]";
    }
}
