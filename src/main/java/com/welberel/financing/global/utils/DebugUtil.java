/*
 * Wraps android.util.Log behind the logEnabled switch. logError, logInfo and logDebug tag each
 * message with the caller's file, line and method, taken from a fresh Throwable's stack trace. The
 * tag is written to the static logTag just before each write. JsonFormatTool separately
 * pretty-prints JSON text by breaking lines at brackets and commas and indenting by nesting depth.
 */
package com.welberel.financing.global.utils;

import android.util.Log;

import com.welberel.financing.global.WalrusApplication;

public class DebugUtil {
    /**
     * Copied from WalrusApplication.isShowLog once, when this class initializes, so later changes
     * there are not seen. The field is public and can be reassigned.
     */
    public static boolean logEnabled = WalrusApplication.isShowLog;

    public static String logTag;

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    private static String formatMessage(String msg) {
        return msg;
    }

    private static void updateLogTag(StackTraceElement[] stack) {
        // stack[0] is the logging method that created the Throwable, so stack[1] is its caller;
        // calling this from deeper in DebugUtil would tag the wrong frame. A tag looks like "{
        // MainActivity.java : 42 - onCreate }".
        String methodName = stack[1].getMethodName();
        int row = stack[1].getLineNumber();
        logTag = "{ " + stack[1].getFileName() + " : " + row + " - "
                + methodName + " }";
    }

    public static void logError(String msg) {
        if (isLogEnabled()) {
            Throwable ex = new Throwable();
            updateLogTag(ex.getStackTrace());
            Log.e(logTag, formatMessage(msg));
        }
    }

    public static void logErrorWithThrowable(String tag, String msg,
                                             Throwable e) {
        if (isLogEnabled()) {
            // Uses the given tag as is, with no stack walk.
            Log.e(tag, msg, e);
        }
    }

    public static void logErrorWithTag(String tag, String msg) {
        if (isLogEnabled()) {
            Throwable ex = new Throwable();
            // Refreshes logTag even though the message is logged under the given tag.
            updateLogTag(ex.getStackTrace());
            Log.e(tag, formatMessage(msg));
        }
    }

    public static void logInfo(String msg) {
        if (isLogEnabled()) {
            Throwable ex = new Throwable();
            updateLogTag(ex.getStackTrace());
            Log.i(logTag, formatMessage(msg));
        }
    }

    public static void logDebug(String msg) {
        if (isLogEnabled()) {
            Throwable ex = new Throwable();
            updateLogTag(ex.getStackTrace());
            Log.d(logTag, formatMessage(msg));
        }
    }

    // 将json字符串格式化
    public static class JsonFormatTool {

        /**
         * 单位缩进字符串。
         */
        private static String SPACE = "   ";

        /**
         * 返回格式化JSON字符串。
         *
         * @param json
         *            未格式化的json字符串。
         * @return 格式化的json字符串。
         */
        public  String format(String json) {
            StringBuilder result = new StringBuilder();

            int length = json.length();
            // Current nesting depth. Unmatched closers can drive it below zero, and indent then
            // returns an empty string.
            int number = 0;

            // Quotes are not tracked, so a brace, bracket or comma inside a string value is
            // reformatted like any other.
            for (int i = 0; i < length; i++) {
                // 1.获取当前字符
                char temp = json.charAt(i);

                // 2.如果当前字符是前方括号、前花括号做如下处理：
                if ((temp == '{') || (temp == '[')) {
                    // （1）如果前一个字符是":"，则在当前字符前添加换行符，并格式化缩紧（下面有讲解该方法）
                    if ((i - 1 > 0) && (json.charAt(i - 1) == ':')) {
                        // An opening bracket right after a colon moves to its own line at the
                        // current depth.
                        result.append('\n');
                        result.append(indent(number));
                    }
                    // （2）再次添加当前字符
                    result.append(temp);
                    // （3）然后换行
                    result.append('\n');
                    // （4）缩进数量+1
                    number++;
                    // （5）格式化缩进（该方法下面有讲解）
                    result.append(indent(number));
                    // （6）进行下一个字符判断
                    continue;
                }

                // 3.如果当前字符是后方括号、后花括号做如下处理：
                if ((temp == '}') || (temp == ']')) {
                    // （1）换行
                    result.append('\n');
                    // （2）缩进数量-1
                    number--;
                    // （3）格式化缩进
                    result.append(indent(number));
                    // （4）在最后添加当前字符
                    result.append(temp);

                    // A comma after a closer stays on its line, since the comma branch adds the
                    // break, and nothing is added after the last character. For {"a":[1]} the
                    // lines come out as '{', '   "a":', '   [', '      1', '   ]', an empty line,
                    // then '}'.
                    if (i + 1 < length && json.charAt(i + 1) != ',') {
                        result.append('\n');
                    }
                    continue;
                }

                // 4.如果当前字符是逗号则做如下处理：
                if (temp == ',') {
                    // （一）添加当前字符
                    result.append(temp);
                    // （二）添加换行符
                    result.append('\n');
                    // （三）格式化缩进
                    result.append(indent(number));

                    continue;
                }

                result.append(temp);
            }

            return result.toString();
        }

        /**
         * 返回指定次数的缩进字符串。每一次缩进三个空格，即SPACE。
         *
         * @param number
         *            缩进次数。
         * @return 指定缩进次数的字符串。
         */
        private  String indent(int number) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < number; i++) {
                result.append(SPACE);
            }
            return result.toString();
        }
    }
}
