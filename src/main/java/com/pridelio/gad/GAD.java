/*
 * A static, app-wide wrapper around Google Mobile Ads that shows an interstitial, an optional
 * banner and a rewarded video. init must run first: it stores the activity and callback,
 * initializes the SDK and builds each ad unit. Load state is kept in static ready flags, which the
 * SDK listeners set and the show and query methods read. A show call on an ad that is not ready
 * starts another load instead of waiting. The lifecycle methods pass activity events on to the
 * rewarded video instance.
 */
package com.pridelio.gad;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class GAD {
	/**
	 * Reports the end of a rewarded video; isReward is true only if onRewarded fired after the
	 * latest showVideo call.
	 */
	public interface onCompletedVideoCallBack {
		void onCompleted(boolean isReward);
	}
	public static onCompletedVideoCallBack _callback;

	static private RewardedVideoAd mRewardedVideoAd;
	static private InterstitialAd mInterstitial;
	static private AdView mBanner;
	static private Activity mActivity;
	/**
	 * Set at the start of init; until then showInterstitial, showBanner and hideBanner return
	 * silently.
	 */
	static private boolean mInitOk=false;
	static private boolean mInterstitialReady=false;
	static private boolean mIsVideoReady = false;
	/**
	 * Cleared by showVideo just before showing, set by onRewarded, and passed to the callback when
	 * the video closes.
	 */
	static private boolean mRewarded= false ;
	static private String mVideoID ="";

	public static void init( Activity act , String appID,
			String interstitial, String bannerID, String videoID,
			RelativeLayout adLayout,onCompletedVideoCallBack callback) {

		mInitOk=true;
		mActivity=act;
		_callback = callback;

		MobileAds.initialize(mActivity,appID);

		initInterstitial(interstitial);

		if (!bannerID.equals("")) {
			initBanner(bannerID, adLayout);
		}

		// loadRewardedVideoAd always loads the unit stored here, so it must be assigned before
		// initvideo runs.
		mVideoID = videoID;
		// the rewarded video is only set up when a banner id is given
		if (!bannerID.equals("")) {
			initvideo(videoID);
		}

	}

	static void initInterstitial(String interstitial) {


		mInterstitial = new InterstitialAd(mActivity);
		mInterstitial.setAdUnitId(interstitial);
		mInterstitial.loadAd(new AdRequest.Builder().build());
		mInterstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				System.out.println("------------onAdLoaded");
				// The only place the interstitial becomes ready; showInterstitial checks this
				// flag, not the SDK.
				mInterstitialReady=true;
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				System.out.println("------------onAdFailedToLoad");
				mInterstitialReady=false;
			}

			@Override
			public void onAdOpened() {
				System.out.println("------------onAdOpened");
			}

			@Override
			public void onAdLeftApplication() {
				System.out.println("------------onAdLeftApplication");
			}

			@Override
			public void onAdClosed() {
				// 当广告被关闭时调用
				System.out.println("------------onAdClosed");
				// Cleared before the reload so interstitialReady reports false until the next
				// onAdLoaded.
				mInterstitialReady=false;
				mInterstitial.loadAd(new AdRequest.Builder().build());  //完成后再预载广告
			}

		});

	}

	static void initBanner(String bannerid, RelativeLayout adLayout){
		mBanner = new AdView(mActivity);
		mBanner.setAdUnitId(bannerid);
		mBanner.setAdSize(AdSize.SMART_BANNER);
		// The banner starts hidden and is only shown by showBanner, although its first load starts
		// right away.
		mBanner.setVisibility(View.GONE);

		// showBanner casts the banner's layout params to RelativeLayout.LayoutParams, so the host
		// layout has to be a RelativeLayout.
		adLayout.addView(mBanner);
		mBanner.loadAd(new AdRequest.Builder().build());
	}



	static public boolean interstitialReady(){
		return mInterstitialReady;
	}
	/**
	 * When no interstitial is ready, this only requests a load and returns, so the caller must
	 * call it again later to show an ad.
	 */
	static public void showInterstitial() {
		if (!mInitOk) {
			return;
		}

		if (interstitialReady()) {
			mInterstitial.show();
		} else {
			mInterstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	static public void showBanner(boolean isTop) {
		if (!mInitOk) {
			return;
		}

		if (mBanner == null) {
			return;
		}

		// The rules are added to the params object the banner already holds, so no setLayoutParams
		// call follows.
		RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) mBanner.getLayoutParams();
		if(isTop){
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}else{
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mBanner.setVisibility( View.VISIBLE );
		// Each showBanner call requests a fresh ad for the banner, even if one is already loaded.
		mBanner.loadAd(new AdRequest.Builder().build());
	}

	static public void hideBanner() {
		if (!mInitOk) {
			return;
		}

		if(mBanner != null){
			mBanner.setVisibility( View.GONE );
		}
	}

	//video
	static public void initvideo(String unit){

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {    //广告加载完成后会回调
				System.out.println("------------onRewardedVideoAdLoaded");
				mIsVideoReady = true;
			}

			@Override
			public void onRewardedVideoAdOpened() {  //广告打开时会回调
				System.out.println("------------onRewardedVideoAdOpened");
			}

			@Override
			public void onRewardedVideoStarted() { //视频广告开始播放时回调
				System.out.println("------------onRewardedVideoStarted");
			}

			@Override
			public void onRewardedVideoAdClosed() {  //重新加载广告，否则不可以再次播放
				mIsVideoReady = false;
				// The callback fires on every close, with or without a reward, and a new load then
				// starts so the next showVideo has an ad.
				_callback.onCompleted(mRewarded);
				loadRewardedVideoAd();
				System.out.println("------------onRewardedVideoAdClosed");
			}

			@Override
			public void onRewarded(RewardItem rewardItem) {
				mRewarded = true ;
				System.out.println("------------onRewarded:" + rewardItem);
			}

			@Override
			public void onRewardedVideoAdLeftApplication() { //用户点击了广告，应用进入后台
				System.out.println("------------onRewardedVideoAdLeftApplication");
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) { //当视频广告加载失败回调，参数i为错误码
				System.out.println("------------onRewardedVideoAdFailedToLoad：" + i );
			}

			@Override
			public void onRewardedVideoCompleted() {
				System.out.println("------------onRewardedVideoCompleted");
			}

		});

		 loadRewardedVideoAd();

	}
	/**
	 * Marks the video ready at once if the SDK already holds a loaded ad; otherwise it requests
	 * one, and onRewardedVideoAdLoaded sets the flag later.
	 */
	static private void loadRewardedVideoAd() {
		if( !mRewardedVideoAd.isLoaded() )
		{
			mRewardedVideoAd.loadAd( mVideoID, new AdRequest.Builder().build() );
		}else{
			mIsVideoReady = true;
		}

	}

	/**
	 * Has a side effect: a false answer also starts a load, so the first call usually returns
	 * false and later calls return true once the loaded callback has run.
	 */
	static public boolean isVideoReady(){
		if (!mIsVideoReady) {
			loadRewardedVideoAd();
		}
		return mIsVideoReady;
	}

	static public void showVideo(){

		if (mRewardedVideoAd .isLoaded()) {
			// Reset here so a reward from an earlier viewing can't be reported for this one.
			mRewarded = false;
			mRewardedVideoAd.show();
		}else{
			loadRewardedVideoAd(); // 这里不会在看完广告调用，如果广告没有加载完成，重新加载
		}

	}

	/**
	 * Forwards activity lifecycle events to the rewarded video; it relies on initvideo having
	 * created the instance.
	 */
	static public void onResume(){
		mRewardedVideoAd.resume(mActivity);
	}

	static public void onPause(){
		mRewardedVideoAd.pause(mActivity);
	}

	static public void onDestroy(){
		mRewardedVideoAd.destroy(mActivity);
	}
}
