/*
 * Stand-in for the game's C++ library (libMyGame.so), which can't be had here. It implements the
 * five natives that the Java side declares: the writable path is the app's files directory, as
 * cocos2d-x gives it on Android; every other call is logged with android.util.Log.i("MyGame", ...).
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "MyGame"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_framework_common_Purchase_nativePurchaseCallback(JNIEnv *env, jclass cls, jboolean isSuccessful, jstring msg) {
    const char *chars = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : NULL;
    char text[1024];
    snprintf(text, sizeof text, "nativePurchaseCallback(%s, %s)", isSuccessful ? "true" : "false", chars ? chars : "null");
    if (chars) (*env)->ReleaseStringUTFChars(env, msg, chars);
    logCall(env, text);
}

JNIEXPORT void JNICALL Java_com_framework_common_Purchase_nativeShowChooserUI(JNIEnv *env, jclass cls) {
    logCall(env, "nativeShowChooserUI()");
}

JNIEXPORT jstring JNICALL Java_com_framework_common_Share_nativeGetWritablePath(JNIEnv *env, jclass cls) {
    jclass app = (*env)->FindClass(env, "org/cocos2dx/cpp/AppActivity");
    jobject activity = (*env)->CallStaticObjectMethod(env, app, (*env)->GetStaticMethodID(env, app, "ref", "()Lorg/cocos2dx/cpp/AppActivity;"));
    jobject dir = (*env)->CallObjectMethod(env, activity, (*env)->GetMethodID(env, app, "getFilesDir", "()Ljava/io/File;"));
    jclass file = (*env)->FindClass(env, "java/io/File");
    jstring path = (jstring) (*env)->CallObjectMethod(env, dir, (*env)->GetMethodID(env, file, "getAbsolutePath", "()Ljava/lang/String;"));
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    char text[4096];
    snprintf(text, sizeof text, "%s/", chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT void JNICALL Java_com_framework_common_Share_nativeShareSuccessNotification(JNIEnv *env, jclass cls) {
    logCall(env, "nativeShareSuccessNotification()");
}

JNIEXPORT void JNICALL Java_com_pridelio_ads_AdsMgr_nativeVideoClosed(JNIEnv *env, jclass cls, jboolean isReward) {
    logCall(env, isReward ? "nativeVideoClosed(true)" : "nativeVideoClosed(false)");
}
