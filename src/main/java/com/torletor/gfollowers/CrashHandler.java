package com.torletor.gfollowers;

import com.appsflyer.AppHelpers;
import com.torletor.gfollowers.util.Logger;

/**
 * Stores "0" as the launch time, then hands the crash to the saved default handler so the usual
 * crash handling still happens.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	private GFApplication application;
	
	CrashHandler(GFApplication application) {
		super();
		this.application = application;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable e) {
		Logger.log("APP", "DefaultUncaughtExceptionHandler");
		AppHelpers.setLaunchTime(application.getApplicationContext(), "0");
		// defaultExceptionHandler must be set before this handler is installed.
		application.defaultExceptionHandler.uncaughtException(thread, e);
	}

}
