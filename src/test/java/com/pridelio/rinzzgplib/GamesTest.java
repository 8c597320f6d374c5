/*
 * Robolectric tests of PridelioGoogleSignIn and PridelioGPlaySDK. Screens are opened for a result
 * and answered through receiveResult, which goes back through AppActivity.onActivityResult.
 * Statuses and connection outcomes are then read from AppActivity's log lines. Play Games state is
 * static and outlives each activity, so every test first signs out and dismisses the sign-in
 * screen that the app opens on start.
 */
package com.pridelio.rinzzgplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.achievement.Achievement;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Kept to drive stop and start in signOutAndLifecycle.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final AppActivity activity = controller.get();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void nobodySignedIn() {
        // Clears any account left by an earlier test.
        Games.signOut(PridelioGPlaySDK.getmGoogleApiClient());
        // The app's first start opens the sign-in screen by itself, in this test's activity or an
        // earlier test's: the user closes it.
        shadowOf(activity).getNextStartedActivityForResult();
        // Reports the 9001 sign-in screen as cancelled, directly to PridelioGPlaySDK.
        PridelioGPlaySDK.onActivityResult(9001, Activity.RESULT_CANCELED, null, status -> { });
        // Drops earlier dialogs, so getLatestAlertDialog sees only this test's alerts.
        ShadowAlertDialog.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the sign-in screen and answers it as the user does: with RESULT_OK, or cancelled. */
    private void signIn(boolean accept) {
        // The callback only adds "logged in"; signInSucceedsOnlyWhenTheScreenIsAccepted shows that
        // it runs only on RESULT_OK.
        PridelioGoogleSignIn.signIn(activity, "server-client-id", () -> calls.add("logged in"));
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PridelioGoogleSignIn.RC_SIGN_IN, screen.requestCode);
        // On accept, the screen's own intent is returned as the result data.
        shadowOf(activity).receiveResult(screen.intent, accept ? Activity.RESULT_OK : Activity.RESULT_CANCELED, accept ? screen.intent : null);
    }

    /**
     * Sign-in must come first: signInClickedResolvesOnceThenConnects shows that a click without it
     * fails to connect. Idling runs the connection callbacks.
     */
    private void connect() {
        signIn(true);
        PridelioGPlaySDK.signInClicked();
        idle();
    }

    /**
     * Returns the newest AppActivity log line, which is either a connection outcome or an activity
     * result status.
     */
    private static String lastStatus() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppActivity");
        return logs.get(logs.size() - 1).msg;
    }

    /**
     * Checks which request code the next started screen used, then answers that screen as
     * cancelled.
     */
    private void closeScreen(int requestCode) {
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void signInSucceedsOnlyWhenTheScreenIsAccepted() {
        signIn(false);
        assertEquals(List.of(), calls);
        assertFalse(PridelioGoogleSignIn.getIsSignInSuccessful());

        signIn(true);
        assertEquals(List.of("logged in"), calls);
        assertTrue(PridelioGoogleSignIn.getIsSignInSuccessful());
    }

    @Test
    public void silentSignInGivesTheLeaderboards() {
        signIn(true);
        PridelioGoogleSignIn.signInSilently(activity);

        // The lower second score leaves the best at 120.
        PridelioGPlaySDK.refreshLeaderboardScore("best_distance", 120L);
        PridelioGPlaySDK.refreshLeaderboardScore("best_distance", 90L);
        assertEquals(Long.valueOf(120), LeaderboardsClient.bestScores.get("best_distance"));

        // The leaderboard screen uses request code 101, and its result is reported as status 102.
        PridelioGPlaySDK.showLeaderboard("best_distance");
        idle();
        closeScreen(101);
        assertEquals("Google Play Games activity result status: 102", lastStatus());
    }

    @Test
    public void signInClickedResolvesOnceThenConnects() {
        // There is no account yet, so the first click logs a connection failure.
        PridelioGPlaySDK.signInClicked();
        idle();
        assertEquals("Google Play Games connection failed", lastStatus().split(":")[0]);
        // The second click opens the resolution screen with request code 9001. Cancelling it gives
        // status 100 and the signin_failure alert.
        PridelioGPlaySDK.signInClicked();
        idle();
        closeScreen(9001);
        assertEquals("Google Play Games activity result status: 100", lastStatus());
        assertEquals(activity.getString(com.pridelio.libgooglepay.R.string.signin_failure),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No further screen follows, so the resolution is tried only once.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());

        connect();
        assertEquals("Google Play Games connected", lastStatus());
        assertTrue(PridelioGPlaySDK.getIsGpLoginSuccess());
    }

    @Test
    public void achievementsWhenConnected() {
        connect();
        // The client is connected, so the unlock answers with status 0.
        PridelioGPlaySDK.unlockAchievement("first_jump", status -> calls.add("unlock " + status));
        PridelioGPlaySDK.incrementAchievements("hundred_jumps");
        assertEquals(List.of("logged in", "unlock 0"), calls);

        // The achievements screen uses request code 100, and its result is reported as status 101.
        PridelioGPlaySDK.showAchievement();
        closeScreen(100);
        assertEquals("Google Play Games activity result status: 101", lastStatus());

        Games.GamesMetadata.achievementTotalCount = 3;
        List<Achievement> loaded = new ArrayList<>();
        // Results arrive through notifyAchievements once the main looper runs.
        new GetAchievements() {
            @Override
            public void notifyAchievements(List<Achievement> achievements) {
                loaded.addAll(achievements);
            }
        }.loadAchievements(PridelioGPlaySDK.getmGoogleApiClient());
        idle();
        assertEquals(2, loaded.size());
        assertEquals(Achievement.STATE_UNLOCKED, loaded.get(0).getState());
        assertEquals(1, loaded.get(1).getCurrentSteps());
    }

    @Test
    public void signOutAndLifecycle() {
        connect();
        // Stopping disconnects and clears the login flag; starting reconnects once the looper
        // idles.
        controller.pause().stop();
        assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());
        controller.start();
        idle();
        assertTrue(PridelioGPlaySDK.getIsGpLoginSuccess());

        PridelioGPlaySDK.signInClicked();
        idle();
        // Sign-out also clears the account that GoogleSignIn remembers.
        PridelioGPlaySDK.signOutClicked();
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertFalse(PridelioGPlaySDK.getIsGpLoginSuccess());
        PridelioGPlaySDK.unlockAchievement("first_jump", status -> calls.add("unlock " + status));
        assertEquals(List.of("logged in"), calls);
    }
}
