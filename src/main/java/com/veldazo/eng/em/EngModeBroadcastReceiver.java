/*
 * Opens the engineering mode screen when a dialer secret-code broadcast arrives. A SECRET_CODE
 * intent whose URI host parses to 123 launches EngModeForModuleActivity on APQ models and
 * EngModeActivity on others. The hidden-menu action launches EngModeActivity with no host check,
 * and the EM data action is only logged.
 */
package com.veldazo.eng.em;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.veldazo.system.hardware.DeviceInfo;

public class EngModeBroadcastReceiver extends BroadcastReceiver {

    private Context mContext;

    private static final String TAG = "EngModeBroadcastReceiver";
    private static final String ACTION_SECRET_CODE = "android.provider.Telephony.SECRET_CODE";
    private static final String ACTION_SECRET_CODE_SKT = "android.provider.Telephony.HIDDEN_MENU_SECRET_CODE";
    private static final String MTK_ACTION_EM_DATA_RECEIVED = "qualcomm.intent.action.ACTION_EM_DATA_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;

        if(intent.getAction().equals(ACTION_SECRET_CODE)) {

            String host = null;
            // The dialed code arrives as the host of the data URI; with no data, host stays null
            // and the else branch only logs.
            if(intent.getData() != null) {
                host = intent.getData().getHost();
            }

            if (host != null) {
                try {
                    // A non-numeric host such as "abc" throws NumberFormatException, which is
                    // caught and logged. Any other number does nothing. Leading zeros still match,
                    // since "0123" parses to 123.
                    if (Integer.parseInt(host) == 123) {
                        Intent engineIntent = null;
                        Log.d(TAG, "@@Start EngModeActivity App for non-SKT");
                        engineIntent = new Intent(Intent.ACTION_MAIN);
                        if(DeviceInfo.ModelInfo.isAPQModel()){
                          engineIntent.setClass(context, EngModeForModuleActivity.class);
                        } else {
                          engineIntent.setClass(context, EngModeActivity.class);
                        }
                        // A receiver has no activity task of its own, so NEW_TASK is needed for
                        // startActivity to succeed from this context.
                        engineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(engineIntent);
                    }
                } catch (NumberFormatException e) {
                    Log.d(TAG, "Number Format Exception parsing secret code" + e);
                }
            } else {
                Log.d(TAG, "host is null");                
            }
        } else if(intent.getAction().equals(MTK_ACTION_EM_DATA_RECEIVED)) {
            Log.d(TAG, "action is null");
        } else if(intent.getAction().equals(ACTION_SECRET_CODE_SKT)) {
            Log.d(TAG, "@@Start EngModeActivity App for SKT");
            Intent engineIntent = new Intent(Intent.ACTION_MAIN);
            engineIntent.setClass(context, EngModeActivity.class);
            engineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(engineIntent);
        }
    }

}
