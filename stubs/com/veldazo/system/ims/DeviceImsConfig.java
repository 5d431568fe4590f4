/*
 * Stand-in for the IMS service's provisioning store as com.android.ims.ImsConfig; see
 * DeviceImsManager. Provisioned values are kept in the app's storage (shared preferences
 * "ims_config"), so a value written on one screen is what another reads.
 */
package com.veldazo.system.ims;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceImsConfig {
    /** Result of a provisioning write that was stored. */
    private static final int CONFIG_RESULT_SUCCESS = 0;

    private final SharedPreferences mProvisioned;

    DeviceImsConfig(Context context) {
        mProvisioned = context.getApplicationContext()
                .getSharedPreferences("ims_config", Context.MODE_PRIVATE);
    }

    public String getProvisionedStringValue(int item) {
        return mProvisioned.getString(String.valueOf(item), "");
    }

    public int setProvisionedStringValue(int item, String value) {
        mProvisioned.edit().putString(String.valueOf(item), value).apply();
        return CONFIG_RESULT_SUCCESS;
    }
}
