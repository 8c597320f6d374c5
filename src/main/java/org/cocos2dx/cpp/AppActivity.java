/*
 * Hosts the Cocos2d-x game and ties the ads, billing, sharing, online-config and Play Games
 * helpers to the activity lifecycle. onCreate sets each one up, and onStart and onStop connect and
 * disconnect Play Games. Resume, pause and destroy go to ads and billing, and onActivityResult
 * hands every result to billing, Play Games and sign-in.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.framework.common.Purchase;
import com.framework.common.Share;
import com.framework.common.UmengOnlineConfig;
import com.google.android.gms.common.ConnectionResult;
import com.pridelio.ads.AdsMgr;
import com.pridelio.rinzzgplib.PridelioGPlaySDK;
import com.pridelio.rinzzgplib.PridelioGoogleSignIn;
import com.pridelio.rinzzgplib.callback.ActivityResultBack;
import com.pridelio.rinzzgplib.callback.ConnectBack;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The native code reaches the Java parts through ref(), which is set before
 * any of them is started.
 */
public class AppActivity extends Cocos2dxActivity {

    static final String TAG = "AppActivity";

    /**
     * Static and shared across the app; each new onCreate replaces it.
     */
    private static AppActivity _appActivity;

    public static AppActivity ref() {
        return _appActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _appActivity = this;

        // Ads are laid over the game's view.
        RelativeLayout adsLayout = new RelativeLayout(this);
        // addContentView adds this full-screen layout above the views already set. AdsMgr.init
        // puts the banner inside it, and AppActivityTest finds an AdView as its first child.
        addContentView(adsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AdsMgr.init(this, adsLayout);
        Purchase.init(this);
        Share.init();
        UmengOnlineConfig.init(this);
        PridelioGPlaySDK.init(this);
        // Only logs the outcome; GamesTest reads these log lines to check the connection state.
        PridelioGPlaySDK.getConnentBack(new ConnectBack() {
            @Override
            public void onSuccess(Bundle connectionHint) {
                Log.i(TAG, "Google Play Games connected");
            }

            @Override
            public void onFailed(ConnectionResult connectionResult) {
                Log.i(TAG, "Google Play Games connection failed: " + connectionResult);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        PridelioGPlaySDK.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping disconnects: GamesTest sees the login flag go false after stop and become true
        // again after start.
        PridelioGPlaySDK.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsMgr.onResume();
    }

    @Override
    protected void onPause() {
        // Ads pause before the activity's own onPause runs, mirroring onResume, where they resume
        // after it.
        AdsMgr.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Ads and billing are released before super.onDestroy; AppActivityTest shows that a
        // billing result arriving after this fails the payment.
        AdsMgr.onDestroy();
        Purchase.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Purchase.onActivityResult(requestCode, resultCode, data);
        // Every result goes to billing, Play Games and sign-in in turn. The statuses logged here
        // are the ones GamesTest checks, such as 100 after the 9001 sign-in screen.
        PridelioGPlaySDK.onActivityResult(requestCode, resultCode, data, new ActivityResultBack() {
            @Override
            public void onActivityResultStatus(int status) {
                Log.i(TAG, "Google Play Games activity result status: " + status);
            }
        });
        PridelioGoogleSignIn.onActivityResult(requestCode, resultCode, data);
    }
}
