/*
 * Adapts VungleSDK for the ads manager. initVungle runs at most once and posts the SDK setup to
 * the UI thread. isPlayable delegates to VungleSDK.isVungleReady, which also starts a load when
 * nothing is cached, and playVungleVideo posts playback to the UI thread. Completed plays are
 * reported to native code as rewarded.
 */
package com.pridelio.ads;

import android.app.Activity;

import com.example.vunglesdk.VungleSDK;

import org.cocos2dx.cpp.AppActivity;

public class VungleMgr {

    static Activity _mActivity = AppActivity.ref();
    private static String _appID = "YOUR_VUNGLE_APP_ID";
    private static String _placementID = "YOUR_VUNGLE_PLACEMENT_ID";

    /**
     * Cleared before the UI-thread task is posted, so repeated calls never queue a second
     * initialization.
     */
    private static boolean _mIsNeedInit = true;

    public static void initVungle(){

        if(!_mIsNeedInit)
            return;

        _mIsNeedInit = false;

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VungleSDK.initVungle( _mActivity,_appID, _placementID, new VungleSDK.onCompletedCallBack() {
                    @Override
                    public void onCompleted(boolean completed, boolean isCTAClicked) {
                        // Only the completed flag is checked, and the click flag has no effect
                        // here.
                        if(completed)
                            AdsMgr.nativeVideoClosed(true);
                    }
                });
            }
        });
    }

    public static boolean isPlayable(boolean isReward){

       return VungleSDK.isVungleReady();
    }

    public static void playVungleVideo(final boolean isReward){

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VungleSDK.playVungleVideo(isReward);
            }
        });
    }
}
