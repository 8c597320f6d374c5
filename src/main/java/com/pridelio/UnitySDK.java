/*
 * Wraps Unity Ads for two placements chosen on each show call. initUnityAds stores the activity
 * and completion callback, then initializes the library with a listener whose finish handler turns
 * the finish state into an onHide call. showAds records whether the play is rewarded, picks the
 * rewarded or plain video placement, and shows it only when the library reports ready. The
 * listener reads that recorded flag when the ad finishes.
 */
package com.pridelio;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnitySDK {

    static Activity _activity;
    static boolean _isReward = false;
    static boolean _isCompleted = false;

    public static onCompletedUnityCallback _callback;

    public static void initUnityAds(Activity activity, String projectID, onCompletedUnityCallback callBack){

        _callback = callBack;

        _activity = activity;

        // Debug mode is switched off before initialize, and setDebugMode can change it later.
        UnityAds.setDebugMode(false);

        UnityAds.initialize(activity, projectID, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {

                System.out.println("----------onUnityAdsReady--------");
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            // _isReward holds whatever the last showAds call set, because the finish event carries
            // no reward flag of its own.
            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                System.out.println("----------finishState--------:"+finishState);
                // COMPLETED reports (true, the play's reward flag), and every other finish state
                // reports (false, false).
                if(finishState == UnityAds.FinishState.COMPLETED)
                    _callback.onHide(true, _isReward);
                else
                    _callback.onHide(false, false);


            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                System.out.println("----------onUnityAdsError--------：s"+s);
                System.out.println("----------onUnityAdsError--------："+"unityAdsError"+unityAdsError);

            }
        });

        System.out.println("----------initUnityAds--------");
    }

    public static void onResume(Activity activity){

    }

    public static void setDebugMode(boolean isDebugMode){

        UnityAds.setDebugMode(isDebugMode);
    }

    public static void setTestMode(boolean isTestMode){

    }

    public static boolean isCanShowUnity(){

       // Checks readiness in general, not for the placement showAds is about to use.
       return UnityAds.isReady();
    }

    //播放视频
    public static void showAds(boolean isReward){

        _isReward = isReward;
        _isCompleted = false;

        // showAds(true) shows "rewardedVideo" and showAds(false) shows "video".
        String placementID = isReward? "rewardedVideo":"video";

        // When the library is not ready, nothing is shown for this request.
        if(isCanShowUnity()) {
            UnityAds.show(_activity, placementID);
        }
    }

    public interface onCompletedUnityCallback{

        void onHide(boolean isCompleted, boolean isRewarded);
    }
}
