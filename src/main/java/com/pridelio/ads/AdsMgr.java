/*
 * Central entry point the game uses for ads. init, on the UI thread, sets up GAD for banners and
 * interstitials and the Unity and Vungle video managers, and later banner and interstitial calls
 * go to GAD on the UI thread. isVideoReady picks a video network, stores the pick in _isShowVungle
 * and advances _videoCount, and showVideo plays whichever network was picked. isVideoReady must
 * therefore be called before each showVideo. The video managers report finished rewarded plays to
 * native code through nativeVideoClosed.
 */
package com.pridelio.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.pridelio.gad.GAD;

import org.cocos2dx.cpp.AppActivity;

public class AdsMgr {

    /**
     * Read from AppActivity when the class is first loaded, so the activity must exist by then.
     */
    static Activity _mActivity = AppActivity.ref();
    private static final String AD_GAD = "gad";

    private static Activity _activity = null;

    //ga
    public static String _GadAppid =  "YOUR_ADMOB_APP_ID";
    public static String _GadInterstitialId =   "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String _GadBannerId =   "YOUR_ADMOB_BANNER_ID";



    /**
     * Its parity picks the network tried first: an even count tries Vungle first and an odd count
     * tries Unity first.
     */
    public  static  int _videoCount = 0;
    /**
     * Set only by isVideoReady and read by showVideo.
     */
    public  static boolean _isShowVungle = false;



    public static void init(Activity activity, final RelativeLayout layout) {

        _activity = activity;
        activity.runOnUiThread(new Runnable(){
            public void run(){
                //ga
                GAD.init(_activity,_GadAppid, _GadInterstitialId, _GadBannerId, "", layout, new GAD.onCompletedVideoCallBack() {
            @Override
            public void onCompleted(boolean b) {

               }
                });

                // Both managers guard against running their initialization twice.
                UnityMgr.initUnity();
                VungleMgr.initVungle();
            }
        });

    }

    public static void showBanner(boolean isShow, String id) {
        _activity.runOnUiThread(new Runnable(){
            public void run(){
                GAD.showBanner(false);
            }
        });

    }

    public static void hideBanner(String id) {
        _activity.runOnUiThread(new Runnable(){
            public void run(){
                GAD.hideBanner();

            }
        });
    }

    public static boolean interstitialReady(String id) {
        return GAD.interstitialReady();
    }

    public static void showInterstitial(String id) {
        _activity.runOnUiThread(new Runnable(){
            public void run(){
                GAD.showInterstitial();

            }
        });
    }

    // Alternates between Vungle and Unity, falling back to the other network when one is not ready
    public static boolean isVideoReady(String id) {

        // With _videoCount 0 and Vungle ready, Vungle is picked, the count becomes 1 and true is
        // returned. At count 1 with Unity not ready but Vungle ready, Vungle is picked again, the
        // count becomes 2 and true is returned. If neither is ready, the pick is left as it was,
        // the count still advances and false is returned.
        if(_videoCount%2 == 0){

            // isPlayable also starts a Vungle load when nothing is cached.
            if(VungleMgr.isPlayable(true)){

                _isShowVungle = true;

            }else{

                boolean isCanShow = UnityMgr.isCanShow(true);
                if(isCanShow)
                    _isShowVungle = false;

                _videoCount ++;

                return isCanShow;
            }

        }else{

            if(UnityMgr.isCanShow(true)){

                _isShowVungle = false;

            }else{

                boolean isPlayable = VungleMgr.isPlayable(true);
                if(isPlayable)
                    _isShowVungle = true;

                _videoCount ++;

                return isPlayable;
            }
        }

        // Reached only when the network tried first was ready.
        _videoCount ++;

        return true;
    }

    public static void showVideo(String id,boolean isReward) {

        // 在主线程中去做
        AppActivity.ref().runOnUiThread(new Runnable() {
            @Override
            public  void run(){

                // Plays whichever network the last isVideoReady call picked.
                if(_isShowVungle)
                    VungleMgr.playVungleVideo(true);
                else
                    UnityMgr.playUnityVideo(true);

            }
        });

    }

    static public void onResume() {
        GAD.onResume();
    }

    static public void onPause() {
        GAD.onPause();
    }

    static public void onDestroy() {
        GAD.onDestroy();
    }


    /**
     * Implemented in native code; the video managers call it with true after a completed play.
     */
    public static native void nativeVideoClosed(boolean isReward);



}
