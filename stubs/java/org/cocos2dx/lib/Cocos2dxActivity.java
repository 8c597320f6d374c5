/*
 * Stand-in for cocos2d-x's engine activity, which can't be had here. It loads the game's native
 * library (stubs/native) and runs GL-thread work on the main thread, as there is no GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only loads it; cocos2d-x also builds its GL view here.
        System.loadLibrary("MyGame");
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
