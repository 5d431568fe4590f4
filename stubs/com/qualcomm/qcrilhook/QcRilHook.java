/*
 * Stand-in for the modem's OEM hook, which only the real device has. It plays the modem: the
 * items live in the app's storage (shared preferences "qcrilhook_nv"), so they outlast the hook
 * as a modem's NV does. Set commands store values, get commands answer with the byte layouts the
 * real hook sends: a count byte, then that many big-endian 32-bit integers. Readiness is reported
 * on the main thread once the hook is made, unless the device has no radio (ro.radio.noril).
 */
package com.qualcomm.qcrilhook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;

import com.veldazo.system.hardware.DeviceInfo;

import java.nio.ByteBuffer;

public class QcRilHook {
    /** Raw HSDPA categories by dialog position; the reply carries the category. */
    private static final int[] HSDPA_CATEGORIES = {6, 8, 10, 12, 14, 18, 20, 24};
    /** Raw HSUPA categories by dialog position. */
    private static final int[] HSUPA_CATEGORIES = {5, 6};
    /**
     * Factory values of the full reply's 23 items, in wire order: service domain, channel,
     * integrity, ciphering, fake security, SMS domain, WCDMA release, HSDPA category, HSUPA
     * category, AT command, WB-NB codec, GCF flag, band preference, band group, card type, USIM
     * mode, LTE band priority, modem type, upper and lower channel digits, and the RF, NAS and SIM
     * check results. The RF and SIM results stay 0, since those NV items stay as flashed; the NAS
     * result is computed, so its entry here is unused.
     */
    private static final int[] DEFAULTS = {2, 0, 1, 1, 0, 0, 4, 14, 6, 0, 1, 0, 0, 0, 1, 0, 1, 0,
            0, 0, 0, 0, 0};
    private static final int MODEM_TYPE = 18;
    private static final int UPPER_CHANNEL = 19;
    private static final int LOWER_CHANNEL = 20;
    /** Full-reply positions (1-based) that the NAS check compares with their factory values. */
    private static final int[] NAS_ITEMS = {1, 3, 4, 5, 6, 7, 8, 9, 11, 12};
    /** NV items 100 to 105 (RF band configuration), as flashed. */
    private static final long[] RF_NV = {10, 40802, 0, 0, 10203, 10};

    private final SharedPreferences mNv;

    public QcRilHook(Context context, final QcRilHookCallback callback) {
        mNv = context.getSharedPreferences("qcrilhook_nv", Context.MODE_PRIVATE);
        if (SystemProperties.getBoolean("ro.radio.noril", false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onQcRilHookReady();
            }
        });
    }

    public boolean qcRilHookSetMdmItem(int sub, int id, int val) {
        SharedPreferences.Editor nv = mNv.edit();
        if ((id >= 1 && id <= 7) || (id >= 10 && id <= 13)) {
            nv.putInt("item" + id, val);
            if (id == 2 && val > 99) {
                nv.putInt("item" + UPPER_CHANNEL, val / 100);
                nv.putInt("item" + LOWER_CHANNEL, val % 100);
            }
        } else if (id == 8 && val >= 0 && val < HSDPA_CATEGORIES.length) {
            nv.putInt("item8", HSDPA_CATEGORIES[val]);
        } else if (id == 9 && val >= 0 && val < HSUPA_CATEGORIES.length) {
            nv.putInt("item9", HSUPA_CATEGORIES[val]);
        } else if (id == 17) {
            nv.putInt("item16", val);
        } else if (id == 19 && val == 1) {
            nv.clear();
        } else if (id == 16 || id == 26 || id == 27) {
            nv.putInt("cmd" + id, val);
        } else {
            return false;
        }
        return nv.commit();
    }

    public byte[] qcRilHookGetMdmItem(int sub, int id, int val) {
        if (id != 30 || val < 100 || val > 109) {
            return null;
        }
        if (val <= 105) {
            long v = RF_NV[val - 100];
            // 101 and 102 come in two parts, 103 to 105 in three, each part two decimal digits
            // but the first.
            if (val == 100) {
                return reply(v);
            } else if (val <= 102) {
                return reply(v / 100, v % 100);
            }
            return reply(v / 10000, v / 100 % 100, v % 100);
        }
        return reply(simNv()[val - 106]);
    }

    public byte[] qcRilHookGetMdmItemAll(int sub) {
        long[] items = new long[DEFAULTS.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = item(i);
        }
        items[MODEM_TYPE - 1] = modemType();
        for (int k = 0; k < NAS_ITEMS.length; k++) {
            if (item(NAS_ITEMS[k] - 1) != DEFAULTS[NAS_ITEMS[k] - 1]) {
                items[21] |= 1 << k;
            }
        }
        return reply(items);
    }

    private int item(int index) {
        return mNv.getInt("item" + (index + 1), DEFAULTS[index]);
    }

    /** Raw modem type of this model: 1 LGU, 2 Global DSDS, 3 SKT, 4 KT, 5 to 7 by hardware type. */
    private static int modemType() {
        if (DeviceInfo.ModelInfo.isLGU()) {
            return 1;
        } else if (DeviceInfo.ModelInfo.isSKT()) {
            return 3;
        } else if (DeviceInfo.ModelInfo.isKT()) {
            return 4;
        }
        int[] byType = {2, 5, 6, 7};
        int type = Integer.parseInt(DeviceInfo.ModelInfo.getType());
        return type >= 1 && type <= 4 ? byType[type - 1] : 0;
    }

    private static boolean isDualSim() {
        int type = modemType();
        return type == 2 || type == 5;
    }

    /**
     * NV items 106 to 109: device mode, default USIM app, dual standby, RTRE, as flashed for the
     * model's single or dual SIM firmware.
     */
    private static long[] simNv() {
        return isDualSim() ? new long[] {1, 0, 5, 0} : new long[] {0, 1, 0, 0};
    }

    private static byte[] reply(long... values) {
        ByteBuffer buf = ByteBuffer.allocate(1 + 4 * values.length);
        buf.put((byte) values.length);
        for (long v : values) {
            buf.putInt((int) v);
        }
        return buf.array();
    }
}
