/*
 * Reads online configuration parameters through Umeng's OnlineConfigAgent, using the activity
 * stored by init. getConfigParams refreshes the configuration before each read and logs the key
 * and the value it gets.
 */
package com.framework.common;

import android.app.Activity;

import com.umeng.onlineconfig.OnlineConfigAgent;

public class UmengOnlineConfig {

	private static Activity _activity;

	public static void init(Activity activity){
		_activity = activity;
	}
	public static void updateOnlineConfigWithAppkey(String appKey){

		OnlineConfigAgent.getInstance().updateOnlineConfig(_activity);
	}

	public static String getConfigParams(String paramsKey){

		String result = "";
		// A null key throws here, and an empty key skips the lookup and returns the empty string.
		if(!paramsKey.equals("")) {
			updateOnlineConfigWithAppkey("");
			result = OnlineConfigAgent.getInstance().getConfigParams(_activity, paramsKey);
			System.out.println(" --------------------- ParamsKey:" + paramsKey);
			System.out.println(" --------------------- getConfigParams:" + result);
		}
		return result;
	}
}
