/*
 * Stand-in for the calls that the device framework adds to TelephonyManager. The Robolectric
 * runner of the tests and the start routes TelephonyManager.openOTA and getOemItemData here; each
 * method takes the TelephonyManager it was called on first.
 */
package com.veldazo.system.telephony;

import android.app.ActivityThread;
import android.content.Context;
import android.os.SystemProperties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceTelephonyCalls {
    /** Item of getOemItemData that holds the UICC card type. */
    private static final int ITEM_CARD_TYPE = 105;

    /**
     * Asks the modem to send the WMS that opens OTA; the opening day is kept in
     * persist.radio.ota.date, which the OTA Opening Day row shows.
     */
    public static boolean openOTA(Object telephonyManager, int type) {
        if (type != 1) {
            return false;
        }
        SystemProperties.set("persist.radio.ota.date",
                new SimpleDateFormat("yyyy:MM:dd", Locale.US).format(new Date()));
        return true;
    }

    /** Answers the card type from the modem's items that the QcRilHook stand-in keeps. */
    public static int getOemItemData(Object telephonyManager, int item) {
        if (item != ITEM_CARD_TYPE) {
            return -1;
        }
        return ActivityThread.currentApplication()
                .getSharedPreferences("qcrilhook_nv", Context.MODE_PRIVATE).getInt("item15", 1);
    }
}
