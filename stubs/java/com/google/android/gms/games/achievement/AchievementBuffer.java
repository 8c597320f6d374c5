/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. */
package com.google.android.gms.games.achievement;

import java.util.List;

/**
 * Has no release(), which Play Games' data buffers need after use.
 */
public class AchievementBuffer {

    private final List<Achievement> achievements;

    AchievementBuffer(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public int getCount() {
        return achievements.size();
    }

    public Achievement get(int position) {
        return achievements.get(position);
    }
}
