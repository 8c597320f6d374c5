/*
 * Bridges in-app purchases between the native game code and the GPay billing wrapper. init builds
 * the wrapper on the UI thread and routes its success, failure and restore events into
 * purchaseCallback. purchaseCallback shows a toast on the UI thread and reports the result to
 * native code on the GL thread. makePayment, onDestroy and onActivityResult all use the shared
 * _gpay, so init must have run and its UI-thread task must have finished first.
 */
package com.framework.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.pridelio.blackie2.R;
import com.pridelio.libgooglepay.GPay;

import org.cocos2dx.cpp.AppActivity;

public class Purchase {

	private static Activity _activity;

	public static GPay _gpay;


	public static void init(Activity activity){

		_activity = activity;

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built inside the posted Runnable, so _gpay stays null until the UI thread has
				// run this task.
				_gpay = new GPay(_activity, GlobalDefine.GOOGLE_PUBLIC_KEY,
						new GPay.PurchaseCallBack() {
							@Override
							public void onBillingSetupFinished() {

							}

							@Override
							public void onPurchaseSuccess(String productId, String orderId) {
								// Success and restore both send the localized success string,
								// while a failure passes the wrapper's own message through.
								purchaseCallback(true, _activity.getString(R.string.Buy_success));
							}

							@Override
							public void onPurchasesResult(String productId, String orderId, String billingResult) {

							}

							@Override
							public void onPurchaseFailed(String msg) {
								purchaseCallback(false, msg);
							}

							@Override
							public void onExpiryTimeMillis(long result) {

							}

							@Override
							public void onRestore() {
								purchaseCallback(true, _activity.getString(R.string.Buy_success));
							}
						});
			}
		});
	}

	public static void makePayment(String productid){

		AppActivity.ref().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_gpay.makePayment(productid, true);
			}
		});

	}

	public static void makePayment(boolean isRecording){


	}

	/**
	 * The toast text depends only on isSuccessful, and msg is passed on only to native code.
	 */
	static void purchaseCallback(final boolean isSuccessful, final String msg){

		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String ms = isSuccessful ? _activity.getString(R.string.Buy_success) : _activity.getString(R.string.Buy_failed);
				Toast.makeText(_activity, ms, Toast.LENGTH_SHORT).show();
			}
		});

		// Native code is called on the cocos2d-x GL thread rather than the UI thread that
		// delivered the event.
		AppActivity.ref().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativePurchaseCallback(isSuccessful,msg);
			}
		});
	}


	/**
	 * Implemented in native code; it receives the same flag and message for each success, failure
	 * or restore.
	 */
	public static  native void nativePurchaseCallback(boolean isSuccessful,String msg);
	static native void nativeShowChooserUI();


	public static void moreGame() {
	}

	public static void exitGame() {

	}

	public static void onDestroy(){
		// Requires init to have created _gpay, or this throws a NullPointerException.
		_gpay.onDestroy();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result without filtering, and GPay decides which request codes
		// belong to it.
		_gpay.onActivityResult(requestCode, resultCode, data);

	}
}
