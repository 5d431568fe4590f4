/*
 * Compile-time stand-in for the device framework's Phone, which keeps invokeOemRilRequestStrings.
 * Under Robolectric the runner translates this name to
 * com.veldazo.system.telephony.DevicePhone. It declares only the member this app calls.
 */
package com.android.internal.telephony;

import android.os.Message;

public class Phone {
    public void invokeOemRilRequestStrings(String[] strings, Message response) {
        throw new UnsupportedOperationException();
    }
}
