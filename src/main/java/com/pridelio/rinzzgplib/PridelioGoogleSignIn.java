/*
 * Runs Google Sign-In for the host Activity and keeps the outcome in static state that
 * PridelioGPlaySDK reads. signIn starts the interactive flow, the host forwards onActivityResult,
 * and handleSignInResult stores the ID token, notifies the callback and then sets the success
 * flag. signInSilently instead passes a usable account straight to PridelioGPlaySDK.onConnected.
 * getPublisher builds a cached Android Publisher client from a credential JSON asset, and
 * authorization refreshes that credential to return an access token.
 */
package com.pridelio.rinzzgplib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.androidpublisher.AndroidPublisher;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;

public class PridelioGoogleSignIn {

    /**
     * The host must forward results here; this code differs from PridelioGPlaySDK's 9001.
     */
    public static int RC_SIGN_IN = 7;

    public interface LogInSuccessCallBack {
        void onLogInSuccess();
    }

    /**
     * Only the callback from the most recent signIn is kept.
     */
    private static LogInSuccessCallBack mLogInSuccessCallBack;
    /**
     * Set by signIn and read by getPublisher and authorization, so both need signIn to have run
     * first.
     */
    private static Activity mActivity;
    private static String mSignInToken;
    public static boolean getIsSignInSuccessful() {
        return mIsSignInSuccessful;
    }

    private static boolean mIsSignInSuccessful;
    private static AndroidPublisher mAndroidPublisher;
    private static GoogleCredential mGoogleCredential;
    /**
     * Scope applied to the credential built in getPublisher.
     */
    private static final Collection<String> SCOPES = Collections.singleton("https://www.googleapis.com/auth/androidpublisher");

    public static void signIn(Activity activity, String token, LogInSuccessCallBack callBack) {
        mLogInSuccessCallBack = callBack;
        // The token argument goes to requestIdToken; the games-lite scope requested here is the
        // one PridelioGPlaySDK.onConnected checks for.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(token)
                .requestScopes(Games.SCOPE_GAMES_LITE)
                .requestEmail()
                .build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, gso);
        GoogleSignIn.getLastSignedInAccount(activity);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The result returns to the host Activity with code 7 and must be forwarded to
        // onActivityResult.
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        mActivity = activity;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {

            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private static void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, skipping
            // straight to the catch.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            mSignInToken = account.getIdToken();
            Log.w("PridelioGoogleSignIn", "account=" + account);
            // The callback runs before mIsSignInSuccessful is set, so getIsSignInSuccessful read
            // inside it still returns the earlier value.
            mLogInSuccessCallBack.onLogInSuccess();
            mIsSignInSuccessful = true;
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            mIsSignInSuccessful = false;
            // A failure after an earlier success resets the flag, which disables
            // PridelioGPlaySDK's leaderboard calls.
            Log.w("PridelioGoogleSignIn", "signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Returns an empty string when the .p12 asset cannot be opened or when refreshing the
     * credential throws; the asset is opened only to check that it exists.
     */
    public static String authorization() {
        String result = "";
        AssetManager assets = mActivity.getAssets();        //获取assets目录
        try {
            assets.open("FirebaseTest-ba2bddccf8df.p12").close();
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        try {
            if (mGoogleCredential == null) {
                new NetHttpTransport();
                new JacksonFactory();
                mGoogleCredential.refreshToken();
            } else {
                // Refreshes the credential created by getPublisher, so getPublisher must have run
                // for a token to be returned.
                mGoogleCredential.refreshToken();
            }
            result = mGoogleCredential.getAccessToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static AndroidPublisher getPublisher() {
        // getAssets runs before the cache check, so even a cached return needs mActivity to be
        // set.
        AssetManager assets = mActivity.getAssets();        //获取assets目录
        // The client is built once; a failed build leaves it null, so the next call tries again.
        if (mAndroidPublisher != null) {
            return mAndroidPublisher;
        }
        InputStream inputStream = null;
        try {
            inputStream = assets.open("FirebaseTest-23c74a49d62c.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HttpTransport httpTransport = new NetHttpTransport();
            JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            // Any failure here, including an asset that could not be opened, is caught and leaves
            // mAndroidPublisher null, which is then returned.
            mGoogleCredential = GoogleCredential.fromStream(inputStream).createScoped(SCOPES);
            mAndroidPublisher = new AndroidPublisher.Builder(httpTransport, jsonFactory, mGoogleCredential).setApplicationName("P.Muse").build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAndroidPublisher;
    }

    /**
     * Never touches mIsSignInSuccessful, so a silent sign-in alone does not enable
     * PridelioGPlaySDK's leaderboard calls.
     */
    public static void signInSilently(Activity activity) {
        // Create the client used to sign in to Google services.
        GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(activity);
        // An account that already holds every default games scope is used directly, without
        // calling silentSignIn.
        if (GoogleSignIn.hasPermissions(lastAccount, signInOption.getScopeArray())) {
            PridelioGPlaySDK.onConnected(activity, lastAccount);
        } else {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOption);
            // The listener is tied to the Activity's lifecycle; an unsuccessful task is ignored
            // and onConnected is not called.
            signInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        GoogleSignInAccount signedInAccount = task.getResult();
                        PridelioGPlaySDK.onConnected(activity, signedInAccount);
                    }
                }
            });
        }
    }

}
