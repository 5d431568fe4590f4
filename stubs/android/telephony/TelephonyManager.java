/*
 * Compile-time stand-in for the device framework's TelephonyManager, which adds openOTA and
 * getOemItemData to the platform class. It declares only the members this app calls; under
 * Robolectric the platform class runs in its place, and the runner routes the two added calls to
 * com.veldazo.system.telephony.DeviceTelephonyCalls.
 */
package android.telephony;

import android.content.ContentResolver;

public class TelephonyManager {
    public boolean openOTA(int type) {
        throw new UnsupportedOperationException();
    }

    public int getOemItemData(int item) {
        throw new UnsupportedOperationException();
    }

    public static boolean putIntAtIndex(ContentResolver cr, String name, int index, int value) {
        throw new UnsupportedOperationException();
    }

    public String sendEnvelopeWithStatus(String content) {
        throw new UnsupportedOperationException();
    }

    public boolean isImsRegistered() {
        throw new UnsupportedOperationException();
    }
}
