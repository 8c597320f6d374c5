/*
 * Binds to the activity that AppActivity holds when the class loads. init posts initInterstitial
 * to that activity's UI thread, and interstitialReady reports m_isInterstitialReady, which starts
 * false.
 */
package com.pridelio.ads;

import android.app.Activity;

import org.cocos2dx.cpp.AppActivity;

public class GADMgr {

	public static Activity m_activity = AppActivity.ref();

	private static boolean m_isInterstitialReady = false;

	public static void init()
	{
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initInterstitial();
			}
		});
	}


	private static void initBanner()
	{

	}

	private static void initInterstitial()
	{

	}

	public static boolean interstitialReady() {
		return m_isInterstitialReady;
	}

	public static void showInterstitial()
	{
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
			}
		});
	}

	public static void showBanner(boolean shouldShow)
	{
        
	}

	public static void hideBanner()
	{

	}

}
