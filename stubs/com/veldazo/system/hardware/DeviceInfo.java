/*
 * Stand-in for the device's model information, which only the real handset has. Each answer is
 * read from a system property, so a run or a test picks the model variant by setting a property:
 *   ro.veldazo.operator   SKT, KT or LGU (anything else is the Global variant)
 *   ro.veldazo.apq        true for an APQ model (no modem of its own)
 *   ro.veldazo.hw.type    "1" to "5", default "1"
 *   ro.veldazo.product    product type number, default 1
 *   ro.veldazo.board      board revision, default "1"
 */
package com.veldazo.system.hardware;

import android.os.SystemProperties;

public class DeviceInfo {
    public static final String PROP_OPERATOR = "ro.veldazo.operator";
    public static final String PROP_APQ = "ro.veldazo.apq";
    public static final String PROP_TYPE = "ro.veldazo.hw.type";
    public static final String PROP_PRODUCT = "ro.veldazo.product";
    public static final String PROP_BOARD = "ro.veldazo.board";

    public static class ModelInfo {
        public static boolean isAPQModel() {
            return SystemProperties.getBoolean(PROP_APQ, false);
        }

        public static boolean isSKT() {
            return "SKT".equalsIgnoreCase(SystemProperties.get(PROP_OPERATOR));
        }

        public static boolean isKT() {
            return "KT".equalsIgnoreCase(SystemProperties.get(PROP_OPERATOR));
        }

        public static boolean isLGU() {
            return "LGU".equalsIgnoreCase(SystemProperties.get(PROP_OPERATOR));
        }

        public static String getType() {
            return SystemProperties.get(PROP_TYPE, "1");
        }

        public static int getModel() {
            return SystemProperties.getInt(PROP_PRODUCT, 1);
        }

        public static String getBoard() {
            return SystemProperties.get(PROP_BOARD, "1");
        }
    }
}
