/*
 * Loads the signed-in player's Play Games achievements and hands them to a subclass.
 * loadAchievements starts a forced reload, and its callback looks up the current game.
 * extractAchievements then copies the returned buffer into a list and passes it to the abstract
 * notifyAchievements.
 */
package com.pridelio.rinzzgplib;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.util.ArrayList;
import java.util.List;

public abstract class GetAchievements {

	/**
	 * Implemented by subclasses and called synchronously from extractAchievements; the list is
	 * empty when the result carries no buffer.
	 */
	public abstract void notifyAchievements(List<Achievement> achievements);

	public void loadAchievements(GoogleApiClient googleApiClient) {
		Games.Achievements.load(googleApiClient, true).setResultCallback(
				new ResultCallback<Achievements.LoadAchievementsResult>() {

					@Override
					public void onResult(final Achievements.LoadAchievementsResult result) {
						// If getCurrentGame throws or returns null, the loaded result is dropped
						// and notifyAchievements is never called for this load.
						if(googleApiClient!=null){
							Game currentGame = null;
							try{
								currentGame = Games.GamesMetadata.getCurrentGame(googleApiClient);
							}catch (Exception ex){
								ex.getStackTrace();
							}
							if (currentGame != null) {
								extractAchievements(result, currentGame);
							}
						}
					}
				});
	}

	public void extractAchievements(Achievements.LoadAchievementsResult result,
			Game currentGame) {
		AchievementBuffer achievementBuffer = result
				.getAchievements();
		List<Achievement> achievements = new ArrayList<Achievement>();
		// The bound is the game's achievement total; entries past the buffer's end are skipped.
		for (int i = 0; i < currentGame.getAchievementTotalCount(); i++) {
			// The instanceof test also rejects null entries. Example: a total of 10 with a buffer
			// of 8 yields 8 entries.
			if (achievementBuffer != null && i < achievementBuffer.getCount()
					&& achievementBuffer.get(i) instanceof Achievement) {
				try{
					achievements.add(achievementBuffer.get(i));
				}catch (Exception ex){
					ex.getStackTrace();
				}
			}
		}
		notifyAchievements(achievements);
	}

}
