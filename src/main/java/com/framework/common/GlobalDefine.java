/*
 * Holds one app-wide constant, which GPayTest passes to GPay.
 */
package com.framework.common;

public class GlobalDefine {

	// The app's licence key from Google Play, used by the billing helper to verify purchases.
	public static final String GOOGLE_PUBLIC_KEY = "YOUR_GOOGLE_PUBLIC_KEY";
}
