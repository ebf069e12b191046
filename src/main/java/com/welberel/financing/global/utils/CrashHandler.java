/*
 * Installs itself as the process-wide default handler for uncaught exceptions and keeps the
 * handler it replaced. Each uncaught exception is logged through DebugUtil and then passed on to
 * that earlier handler. init must run once before it takes effect.
 */
package com.welberel.financing.global.utils;

import android.content.Context;

/**
 * Catches exceptions no thread handled: each one is logged, then handed to the handler that was
 * installed before, so the process still ends as it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static final CrashHandler sInstance = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		// The current handler must be read before it is replaced, or the earlier handler would be
		// lost.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		DebugUtil.logErrorWithThrowable("CrashHandler", "uncaught exception in " + thread.getName(), ex);
		// When there was no earlier handler, the exception is only logged.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
