/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. The player's achievements, in the order they were first reached. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Achievements {

    public interface LoadAchievementsResult {
        AchievementBuffer getAchievements();
    }

    private final Map<String, Achievement> achievements = new LinkedHashMap<>();

    public void unlock(GoogleApiClient client, String id) {
        achievements.computeIfAbsent(id, Achievement::new).state = Achievement.STATE_UNLOCKED;
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        // Never unlocks or caps steps; Play Games unlocks at the step total.
        achievements.computeIfAbsent(id, Achievement::new).currentSteps += numSteps;
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        // Holds only touched achievements; Play Games lists all the game defines.
        AchievementBuffer buffer = new AchievementBuffer(new ArrayList<>(achievements.values()));
        return new PendingResult<>(() -> buffer);
    }
}
