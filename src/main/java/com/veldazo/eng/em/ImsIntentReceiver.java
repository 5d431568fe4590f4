/*
 * Starts BlueImsService after boot and copies the errorcode extra of the imsErrorCodeService
 * broadcast into the service's mCode. ImsDebugActivity later reads that value.
 */
package com.veldazo.eng.em;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ImsIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action is dropped before either string comparison.
        if (action == null)
            return;

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            log("android.intent.action.BOOT_COMPLETED");
            ComponentName cn = new ComponentName(context.getPackageName(),
                    BlueImsService.class.getName());
            // An explicit component start; the service constructor then publishes mMe.
            context.startService(new Intent().setComponent(cn));
        }

        if (action.equals("com.veldazo.em.imsErrorCodeService")) {
            log("com.veldazo.em.imsErrorCodeService receive !!");
            // A missing errorcode key, or no extras at all, gives 0, which the debug screen shows
            // as CODE_UNSPECIFIED.
            int code = intent.getIntExtra("errorcode", 0);
            // The service may not be running yet
            if (BlueImsService.mMe != null) {
                BlueImsService.mMe.mCode = code;
            }
        }
    }

    public void log(String msg) {
        Log.d("BLUE_IMS", "[ImsSettingActivity] " + msg);
    }
}
