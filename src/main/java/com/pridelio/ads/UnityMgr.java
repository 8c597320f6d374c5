/*
 * Adapts UnitySDK for the ads manager. It initializes UnitySDK at most once with the game id and
 * posts show requests to the UI thread. A finished ad becomes a native reward notice only when it
 * was both completed and rewarded.
 */
package com.pridelio.ads;

import android.app.Activity;

import com.pridelio.UnitySDK;

import org.cocos2dx.cpp.AppActivity;

public class UnityMgr {

    static Activity _mActivity = AppActivity.ref();

    /**
     * Cleared before initialization starts, so a second initUnity call returns early even if the
     * first one failed.
     */
    private static boolean _mIsNeedInit = true;

    public static void initUnity(){

        if(!_mIsNeedInit)
            return;

        _mIsNeedInit = false;

        UnitySDK.initUnityAds( AppActivity.ref(), "YOUR_UNITY_GAME_ID", new UnitySDK.onCompletedUnityCallback() {
            @Override
            public void onHide(boolean isCompleted, boolean isRewarded) {

                // Plays that were skipped or not rewarded never reach native code.
                if(isCompleted && isRewarded)
                    AdsMgr.nativeVideoClosed(true);
            }
        });

        UnitySDK.setDebugMode(false);
        UnitySDK.setTestMode(false);

    }

    public static boolean isCanShow(boolean isReward){

        return  UnitySDK.isCanShowUnity();
    }

    public static void playUnityVideo(final boolean isReward){

        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                UnitySDK.showAds(isReward);
            }
        });

    }
}
