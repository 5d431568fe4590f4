/*
 * Stand-in for the modem's OEM hook, which only the real device has. It never connects, so every
 * call fails.
 */
package com.qualcomm.qcrilhook;

import android.content.Context;

public class QcRilHook {
    public QcRilHook(Context context, QcRilHookCallback callback) {
    }

    public boolean qcRilHookSetMdmItem(int sub, int id, int val) {
        return false;
    }

    public byte[] qcRilHookGetMdmItem(int sub, int id, int val) {
        return null;
    }

    public byte[] qcRilHookGetMdmItemAll(int sub) {
        return null;
    }
}
