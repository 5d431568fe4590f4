/*
 * Compile-time stand-in for the device framework's PhoneFactory, which adds checkDefaultPhoneExist
 * and makeDefaultPhone(Context).
 * Under Robolectric the runner translates this name to
 * com.veldazo.system.telephony.DevicePhoneFactory. It declares only the members this app calls.
 */
package com.android.internal.telephony;

import android.content.Context;

public class PhoneFactory {
    public static boolean checkDefaultPhoneExist() {
        throw new UnsupportedOperationException();
    }

    public static void makeDefaultPhone(Context context) {
        throw new UnsupportedOperationException();
    }

    public static Phone getDefaultPhone() {
        throw new UnsupportedOperationException();
    }
}
