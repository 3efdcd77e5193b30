/* Stand-in for the KLog logging library: only the members this app calls. */
package com.socks.library;

import android.util.Log;

/** Debug logging through android.util.Log, prefixed with the caller's position. */
public final class KLog {

    private static boolean showLog = true;
    private static String globalTag = "KLog";

    private KLog() {
    }

    /** Turns logging on or off and sets the tag used by the tag-less calls. */
    public static void init(boolean isShowLog, String tag) {
        showLog = isShowLog;
        if (tag != null && tag.length() > 0) {
            globalTag = tag;
        }
    }

    /** Logs only the caller's position. */
    public static void d() {
        print(globalTag, "execute");
    }

    public static void d(Object msg) {
        print(globalTag, String.valueOf(msg));
    }

    /** Logs the messages, separated by spaces, under the given tag. */
    public static void d(String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < msgs.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(msgs[i]);
            }
        }
        print(tag, sb.toString());
    }

    private static void print(String tag, String msg) {
        if (showLog) {
            Log.d(tag, callerPosition() + " " + msg);
        }
    }

    /** "[File.java:line#method]" of the first stack frame outside this class. */
    private static String callerPosition() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!KLog.class.getName().equals(e.getClassName())) {
                return "[" + e.getFileName() + ":" + e.getLineNumber() + "#" + e.getMethodName() + "]";
            }
        }
        return "[unknown]";
    }
}
