/*
 * Wraps Google Play Games for a host Activity through static state: a GoogleApiClient for
 * connection, achievements and sign-out, and a separate LeaderboardsClient path that depends on
 * PridelioGoogleSignIn. The host calls init, then getConnentBack to build the client, then
 * forwards onStart, onStop and onActivityResult. Connection failures start a resolution once per
 * automatic or user-started attempt, using flags shared between the failure listener and
 * onActivityResult. Leaderboard calls run only after PridelioGoogleSignIn reports success and
 * onConnected has stored a client for an account holding the games-lite scope.
 */
package com.pridelio.rinzzgplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pridelio.libgooglepay.R;
import com.pridelio.rinzzgplib.callback.ActivityResultBack;
import com.pridelio.rinzzgplib.callback.ConnectBack;
import com.pridelio.rinzzgplib.callback.UnlockAchBack;

import java.lang.ref.WeakReference;

public class PridelioGPlaySDK {
    private static GoogleApiClient mGoogleApiClient;
    /**
     * Set while a resolution screen is showing; later connection failures are ignored until
     * onActivityResult clears it.
     */
    private static boolean mResolvingConnectionFailure = false;
    /**
     * True until the first handled connection failure, so only that first failure starts a
     * resolution without a click.
     */
    private static boolean mAutoStartSignInFlow = true;
    private static boolean mSignInClicked = false;
    /**
     * Request code for the resolution started by the failure listener; onActivityResult reconnects
     * when this code returns RESULT_OK.
     */
    private static int RC_SIGN_IN = 9001;
    private static PridelioGPlaySDK instance;
    /**
     * Context for the client builder and for resolution, held weakly; getContext returns null once
     * the Activity has been collected.
     */
    private static WeakReference<Activity> contextWeakReference;
    private static LeaderboardsClient mLeaderboardsClient;
    private static PlayersClient mPlayersClient;
    /**
     * Strong Activity reference used by the leaderboard calls; replaced by init and by
     * onConnected.
     */
    private static Activity _mActivity;
    private static int REQUEST_ACHIEVEMENTS_SHOW = 100;
    private static int REQUEST_LEADERBOARD_SHOW = 101;

    private static Activity getContext() {
        return contextWeakReference != null ? contextWeakReference.get() : null;
    }

    public void setContext(Activity context) {
        contextWeakReference = new WeakReference<>(context);
    }

    public static GoogleApiClient getmGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * Replaces any existing instance rather than reusing it, and records the Activity both weakly
     * and strongly.
     */
    public static void init(Activity activity) {
        instance = new PridelioGPlaySDK();
        getInstance().setContext(activity);
        _mActivity = activity;
    }

    public static PridelioGPlaySDK getInstance() {
        if (instance == null) {
            synchronized (PridelioGPlaySDK.class) {
                if (instance == null) {
                    instance = new PridelioGPlaySDK();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the client but does not connect it. Connecting happens through onStart, signInClicked,
     * a successful sign-in result, or a suspension.
     */
    public static void getConnentBack(final ConnectBack connectBack) {
        // getContext must return a live Activity here, so init has to run first. Each call
        // replaces the previous client without disconnecting it.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        Log.i("123", "onConnected");
                        connectBack.onSuccess(connectionHint);
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        Log.i("123", "onConnectionSuspended");
                        // Reconnects immediately after any suspension, whatever the cause.
                        mGoogleApiClient.connect();
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Log.i("demo", "链接失败了");
                        // While a resolution is in progress the failure is swallowed and
                        // connectBack.onFailed is not called.
                        if (mResolvingConnectionFailure) {
                            Log.i("demo", "链接失败了  -  mResolvingConnectionFailure");
                            return;
                        }
                        // Both flags are cleared before resolving so one attempt cannot start a
                        // second resolution; if resolveConnectionFailure returns false,
                        // mResolvingConnectionFailure is reset so the next failure is handled
                        // again.
                        if (mSignInClicked || mAutoStartSignInFlow) {
                            mAutoStartSignInFlow = false;
                            mSignInClicked = false;
                            mResolvingConnectionFailure = true;
                            Log.i("demo", "链接失败了 - mAutoStartSignInFlow");
                            if (!BaseGameUtils.resolveConnectionFailure(getContext(), mGoogleApiClient, connectionResult, RC_SIGN_IN, R.string.signin_other_error)) {
                                mResolvingConnectionFailure = false;
                                Log.i("demo", "链接失败了 - Failure");
                            }
                        }
                        // Reached for every failure not swallowed above, including one that has
                        // just started a resolution.
                        connectBack.onFailed(connectionResult);
                    }
                })
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .build();
    }

    /**
     * 判断Google Play登录状态
     */
    public static boolean getIsGpLoginSuccess() {
        if (mGoogleApiClient == null) {
            return false;
        }
        return mGoogleApiClient.isConnected();
    }

    /**
     * Lifecycle
     */
    public static void onStart() {
        // Does nothing before getConnentBack has built the client, or when it is already
        // connected.
        if (mGoogleApiClient == null || mGoogleApiClient.isConnected()) {
            return;
        }
        mGoogleApiClient.connect();
    }


    public static void onStop() {
        if (!getIsGpLoginSuccess()) {
            return;
        }
        mGoogleApiClient.disconnect();
    }

    /**
     * Maps request codes to statuses: 100 (achievements screen) reports 101, 101 (leaderboard
     * screen) reports 102, and 9001 (RC_SIGN_IN) reports 100. Any other code, including
     * PridelioGoogleSignIn's 7, reports nothing.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent, ActivityResultBack activityResultBack) {
        if (requestCode == REQUEST_ACHIEVEMENTS_SHOW) {
            activityResultBack.onActivityResultStatus(101);
            return;
        } else if (requestCode == REQUEST_LEADERBOARD_SHOW) {
            activityResultBack.onActivityResultStatus(102);
            return;
        }
        if (requestCode == RC_SIGN_IN) {
            activityResultBack.onActivityResultStatus(100);
            // Clearing both flags lets the next failure be handled again, but with
            // mAutoStartSignInFlow already false only a new signInClicked starts another
            // resolution.
            mSignInClicked = false;
            mResolvingConnectionFailure = false;
            if (resultCode == Activity.RESULT_OK) {
                // The client is used without a null check, so getConnentBack must already have
                // run.
                mGoogleApiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(getContext(), requestCode, resultCode, R.string.signin_failure);
            }
        }
    }

    /**
     * 触发登入事件
     */
    public static void signInClicked() {
        // Requires the client from getConnentBack; the flag lets the next connection failure start
        // a resolution.
        mSignInClicked = true;
        mGoogleApiClient.connect();
    }

    public static void signOutClicked() {
        if (!getIsGpLoginSuccess()) {
            return;
        }
        mSignInClicked = false;
        Games.signOut(mGoogleApiClient);
    }

    public static void unlockAchievement(String achievementId, final UnlockAchBack unlockAchBack) {
        // Returns without calling unlockAchBack when not connected; status 0 is reported once the
        // unlock request is issued, without waiting for any result.
        if (!getIsGpLoginSuccess()) {
            return;
        }
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            unlockAchBack.onConnectStatus(4);
            return;
        }
        Games.Achievements.unlock(mGoogleApiClient, achievementId);
        unlockAchBack.onConnectStatus(0);
    }

    public static void incrementAchievements(String achievementId) {
        if (!getIsGpLoginSuccess()) {
            return;
        }
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        // Each call adds exactly one step to the incremental achievement.
        Games.Achievements.increment(mGoogleApiClient, achievementId, 1);
    }

    public static void showAchievement() {
        if (!getIsGpLoginSuccess()) {
            return;
        }
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
            return;
        }
        // The screen returns through onActivityResult with REQUEST_ACHIEVEMENTS_SHOW, which
        // reports status 101; getContext must still return the Activity.
        getContext().startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS_SHOW);
    }

    public static void refreshLeaderboardScore(String leaderBoardsId, Long score) {
        // Requires both a PridelioGoogleSignIn sign-in and a client set by onConnected. The submit
        // itself builds a fresh client from the last signed-in account.
        if (!PridelioGoogleSignIn.getIsSignInSuccessful() || mLeaderboardsClient == null) {
            return;
        }
        Games.getLeaderboardsClient(_mActivity, GoogleSignIn.getLastSignedInAccount(_mActivity)).submitScore(leaderBoardsId, score);
    }

    public static void showLeaderboard(String leaderBoardsId) {
        if (!PridelioGoogleSignIn.getIsSignInSuccessful() || mLeaderboardsClient == null) {
            return;
        }
        // Only success is listened for, so when the intent cannot be obtained nothing is shown or
        // reported.
        Games.getLeaderboardsClient(_mActivity, GoogleSignIn.getLastSignedInAccount(_mActivity)).getLeaderboardIntent(leaderBoardsId)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {

                        // Returns through onActivityResult as REQUEST_LEADERBOARD_SHOW, which
                        // reports status 102.
                        _mActivity.startActivityForResult(intent, REQUEST_LEADERBOARD_SHOW);
                    }
                });
    }

    public static void onConnected(Activity activity, GoogleSignInAccount googleSignInAccount) {
        // An account lacking the games-lite scope clears mLeaderboardsClient, which disables
        // refreshLeaderboardScore and showLeaderboard; _mActivity is replaced only when the scope
        // is present.
        if (GoogleSignIn.hasPermissions(googleSignInAccount, Games.SCOPE_GAMES_LITE)) {
            _mActivity = activity;
            mLeaderboardsClient = Games.getLeaderboardsClient(activity, googleSignInAccount);
        } else {
            mLeaderboardsClient = null;
        }
    }
}
