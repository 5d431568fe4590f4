/*
 * Stand-in for the device's IMS service as this app reaches it through
 * com.android.ims.ImsManager; the Robolectric runner of the tests and the start translates that
 * name (and ImsConfig's) to these classes. Like the modem hook, the IMS service runs only on a
 * device with a radio: with ro.radio.noril true it is not running and getConfigInterface fails.
 */
package com.veldazo.system.ims;

import android.content.Context;
import android.os.SystemProperties;

import com.android.ims.ImsException;

public class DeviceImsManager {
    private final Context mContext;

    private DeviceImsManager(Context context) {
        mContext = context;
    }

    public static DeviceImsManager getInstance(Context context, int phoneId) {
        return new DeviceImsManager(context);
    }

    public DeviceImsConfig getConfigInterface() throws ImsException {
        if (SystemProperties.getBoolean("ro.radio.noril", false)) {
            throw new ImsException("IMS service is not running", 0);
        }
        return new DeviceImsConfig(mContext);
    }
}
