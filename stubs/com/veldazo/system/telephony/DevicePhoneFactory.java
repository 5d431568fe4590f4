/*
 * Stand-in for the device framework's PhoneFactory, which this app reaches through the names
 * com.android.internal.telephony.PhoneFactory and Phone; the Robolectric runner of the tests and
 * the start translates those names to this class and to DevicePhone. The default phone belongs
 * to the running application, as it belongs to the phone process on the device.
 */
package com.veldazo.system.telephony;

import android.app.ActivityThread;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class DevicePhoneFactory {
    private static final Map<Object, DevicePhone> sDefaultPhones = new WeakHashMap<>();

    public static synchronized boolean checkDefaultPhoneExist() {
        return sDefaultPhones.containsKey(ActivityThread.currentApplication());
    }

    public static synchronized void makeDefaultPhone(Context context) {
        sDefaultPhones.put(ActivityThread.currentApplication(), new DevicePhone());
    }

    public static synchronized DevicePhone getDefaultPhone() {
        return sDefaultPhones.get(ActivityThread.currentApplication());
    }
}
