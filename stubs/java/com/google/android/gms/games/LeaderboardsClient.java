/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    /** The best score submitted to each leaderboard. */
    public static final Map<String, Long> bestScores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        // Keeps the highest; Play Games keeps the lowest on lower-is-better boards.
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId), null);
    }
}
