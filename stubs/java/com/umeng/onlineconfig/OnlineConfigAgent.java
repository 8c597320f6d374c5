/*
 * Stand-in for Umeng's online config SDK, whose server can't be reached here. The parameters are
 * kept in the app's SharedPreferences ("umeng_online_config"), where an update from the server
 * would store them; an update keeps those already stored.
 */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    public static final String PREFERENCES = "umeng_online_config";

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void updateOnlineConfig(Context context) {
    }

    public String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }
}
