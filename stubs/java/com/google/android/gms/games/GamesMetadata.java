/* Stand-in for Google Play services (sign-in and Play Games), which can't be had here: one signed-in account (none at start) and its games data, answers posted to the main thread. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class GamesMetadata {

    /** How many achievements the game defines; a test sets it, else it is how many the player has reached. */
    public Integer achievementTotalCount;

    public Game getCurrentGame(GoogleApiClient client) {
        return new Game(achievementTotalCount != null ? achievementTotalCount
                : Games.Achievements.load(client, false).await().getAchievements().getCount());
    }
}
