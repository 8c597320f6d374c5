/*
 * Reads the app's display name from resources through the running activity and returns the
 * launcher icon's resource id.
 */
package com.framework.common;

import com.pridelio.blackie2.R;

import org.cocos2dx.cpp.AppActivity;

public class ResUtil {

  public static String appName() {
    return AppActivity.ref().getResources().getString(R.string.app_name);
  }
  
  public static int icon(){
    return R.mipmap.ic_launcher;
  }
}
