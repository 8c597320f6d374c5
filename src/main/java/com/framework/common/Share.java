/*
 * Shares text, with an image when one can be copied, through the system chooser. systemShare
 * copies the named file from the native writable directory to external storage on a background
 * thread. It attaches the file as a stream when the copy succeeds and starts the chooser with
 * SHARE_REQUEST_CODE. wechatImage and shareToWXWithWebpage pass straight through to systemShare,
 * and shareSuccessCallback relays a share success to native code on the GL thread.
 */
package com.framework.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.cpp.AppActivity;

public class Share {

	public static void init(){

	}
	/**
	 * Copies a file from the native writable directory to the root of external storage under the
	 * same name, 1 KB at a time. On any exception, the trace is printed and null is returned.
	 */
	static File copyFileFromInternalToExternal(final String filename){

		//read file path
		String path = nativeGetWritablePath();
		// No separator is inserted here, so the path returned by native code must already end with
		// one.
		String internalFilePath =  path + filename;
		//write file path
		String writePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// A file with the same name at the root of external storage is overwritten.
		File destFile = new File(writePath + File.separator + filename);//new file

		File sourceFile = new File(internalFilePath);

		try (InputStream in = new FileInputStream(sourceFile);
			 OutputStream out = new FileOutputStream(destFile)) {

			byte[] buf = new byte[1024];
			int len;

			// read returns -1 at end of stream, which ends the loop.
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return destFile;


	}

	/**
	 * Sent with the chooser so that its result reaches the activity's onActivityResult under this
	 * code.
	 */
	public static final int SHARE_REQUEST_CODE =99;

	public static void systemShare(final String title, final String msg, final String targetURL, final String iconName)
	{
		// The file copy runs off the calling thread, and the chooser is then started from this
		// background thread through the activity.
		new Thread(new Runnable() {
			public void run() {

				File localFile = copyFileFromInternalToExternal(iconName);
				Uri imageUri = null;
				// Without a copied image only the text is shared.
				if (localFile != null)
					imageUri = Uri.fromFile(localFile);
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				if (imageUri != null) { // 图片要使用这种格式
					shareIntent.setType("image/*");
					shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				}
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
				// The message and URL are joined with no separator, so msg "Try it " and targetURL
				// "u" give "Try it u".
				shareIntent.putExtra(Intent.EXTRA_TEXT, msg + targetURL);
				shareIntent.putExtra("Kdescription", msg + targetURL);
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				AppActivity.ref().startActivityForResult(Intent.createChooser(shareIntent, title), SHARE_REQUEST_CODE);
			}}).start();
	}


	public static void wechatImage(String title, String msg, String targetURL, String iconName)
	{
		systemShare(title, msg, targetURL, iconName);
	}

	public static void  shareToWXWithWebpage(final String title, final String desc, final String url,final String thumbName) {

		systemShare(title,desc, url, thumbName);

    }


	private static String buildTransaction(final String type) {
		// Returns the current time in milliseconds as text, prefixed by type when one is given, so
		// type "img" at 1000 ms gives "img1000".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public static void shareSuccessCallback(){
		// Posted to the GL thread, like the other calls into native code.
		AppActivity.ref().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeShareSuccessNotification();
			}
		});
	}

	public static native String nativeGetWritablePath();
	public static native void nativeShareSuccessNotification();
}
