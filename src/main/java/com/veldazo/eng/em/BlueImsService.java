/*
 * Holds the latest IMS error code for other components. The constructor stores the instance in
 * mMe, so receivers and activities reach it without binding; onDestroy clears it.
 */
package com.veldazo.eng.em;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class BlueImsService extends Service {
    public static BlueImsService mMe = null;
    /**
     * Starts at 0 and is written only through mMe by ImsIntentReceiver.
     */
    public int mCode = 0;

    public BlueImsService() {
        mMe = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("BlueImsService created!");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        log("BlueImsService Destroyed Successfully...");
        mMe = null;
        super.onDestroy();
    }

    public void log(String msg) {
        Log.d("BLUE_IMS", "[ImsSettingActivity] " + msg);
    }
}
