/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. */
package com.google.android.gms.games.achievement;

public class Achievement {

    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    final String achievementId;
    /**
     * Starts revealed; Play Games also has a hidden state, which this stub lacks.
     */
    int state = STATE_REVEALED;
    int currentSteps;

    Achievement(String achievementId) {
        this.achievementId = achievementId;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getState() {
        return state;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }
}
