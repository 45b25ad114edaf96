/*
 * Stores the application and a helper_branches built from it in static fields during onCreate, so
 * other code can reach them without a context.
 */
package com.telvoto.prideria;

import android.app.Application;
import android.content.Context;

public class App extends Application {

	private static Context mContext;
	private static helper_branches help_branch;
	@Override

	public void onCreate() {
	super.onCreate();

	mContext = this;
	help_branch=new helper_branches(this);
	}
	public static Context getContext() {

	return mContext;
	}
	public static helper_branches getHelp_branch() {
	
	return help_branch;
	}
}
