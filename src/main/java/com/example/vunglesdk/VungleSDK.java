/*
 * Wraps the Vungle ad library around one stored placement. initVungle saves the activity,
 * placement and completion callback in static fields and starts the library, and its success
 * handler at once requests an ad for that placement. playVungleVideo plays only when the library
 * reports the placement playable; when the ad ends it passes the completed and click flags to the
 * stored callback and requests the next ad. isVungleReady starts a load when nothing is playable
 * before it checks again, so initVungle must run before any play, because the end handler calls
 * the stored callback.
 */
package com.example.vunglesdk;

import android.app.Activity;

import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

public class VungleSDK {

    static Activity _mActivity;
    /**
     * Serves as the placement until initVungle replaces it with the caller's value.
     */
    static String _mPlacementID = "YOUR_DEFAULT_VUNGLE_PLACEMENT_ID";
    static AdConfig _overrideConfig;
    public static onCompletedCallBack _callback;

    public static void initVungle(Activity activity, String appID, String placementID, onCompletedCallBack callBack){

        _mActivity = activity;
        _overrideConfig = new AdConfig();
        _callback = callBack;
        _mPlacementID = placementID;
        // Only the application context is handed to the library, not the activity itself.
        Vungle.init(appID, _mActivity.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                System.out.println("---------初始化 vungle ads 成功!-------");
                // Preloads the first ad as soon as the library is ready, so the first readiness or
                // play check has something to find.
                loadAd();
            }

            @Override
            public void onError(Throwable throwable) {
                System.out.println("---------初始化 vungle ads 失败!-------:"+throwable);
            }

            @Override
            public void onAutoCacheAdAvailable(String s) {

            }
        });
    }

    public static void playVungleVideo(boolean isReward){

        // Without a playable ad the call does nothing: no ad is shown, no callback runs and no
        // reload is started.
        if(Vungle.canPlayAd(_mPlacementID))
            Vungle.playAd(_mPlacementID, null, new PlayAdCallback() {
                @Override
                public void onAdStart(String s) {

                }

                @Override
                public void onAdEnd(String s, boolean b, boolean b1) {

                    System.out.println("---------Vungle onAdEnd-------completed:"+b);
                    System.out.println("---------Vungle onAdEnd-------isCTAClicked:"+b1);

                    // b is the completion flag and b1 the click flag, in the same order as the
                    // onCompleted parameters; _callback is not null-checked, so initVungle must
                    // have stored one.
                    _callback.onCompleted(b, b1);

                    // Requests a replacement once the cached ad has been used.
                    loadAd();
                }

                @Override
                public void onError(String s, Throwable throwable) {

                    System.out.println("---------Vungle onError-------throwable:"+throwable);
                }
            });

    }

    public static boolean isVungleReady(){

        // The load is asynchronous, so the second canPlayAd can still return false on this call,
        // and readiness shows up on a later call.
        if(!Vungle.canPlayAd(_mPlacementID)){
            loadAd();
        }
        return Vungle.canPlayAd(_mPlacementID);
    }

    public static void onPause(){

    }

    public static void onResume(){

    }

    public static void onDestroy(){

    }


    public static void loadAd(){

        // Loading is skipped silently until Vungle.init has succeeded, and the init success
        // handler starts the first load instead.
        if(Vungle.isInitialized())
            Vungle.loadAd(_mPlacementID, new LoadAdCallback() {
                @Override
                public void onAdLoad(String s) {

                    System.out.println("---------Vungle onAdLoad-------");
                }

                @Override
                public void onError(String s, Throwable throwable) {

                    System.out.println("---------Vungle onError-------:"+throwable);
                }
            });
    }

    /**
     * Receives the finished ad's completed flag and click flag, in that order, from the end
     * handler in playVungleVideo.
     */
    public interface onCompletedCallBack{

        void onCompleted(boolean completed, boolean isCTAClicked);
    }
}
