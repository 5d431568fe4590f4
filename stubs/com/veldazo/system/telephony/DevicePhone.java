/*
 * Stand-in for the device framework's Phone: the modem side of the module's AT commands. It keeps
 * the settings in memory, answers each query with the modem's reply lines, applies each set
 * command and answers OK. A command it can't apply (unknown, or a value out of range such as a
 * negative timer) fails with ERROR, which the RIL hands on as an exception and no result. The
 * reply reaches the given Message as an AsyncResult, through the Message's handler.
 */
package com.veldazo.system.telephony;

import android.os.AsyncResult;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DevicePhone {
    private static final Pattern QCFG = Pattern.compile("at\\+qcfg=\"(\\w+)\"(?:,(.+))?");
    private static final Pattern QNVFR = Pattern.compile("at\\+qnvfr=\"([\\w/]+)\"");
    private static final Pattern QNVFW = Pattern.compile("at\\+qnvfw=\"([\\w/]+)\",(\\w+)");
    private static final Pattern SIMPLE = Pattern.compile("at\\+(cgsms|qaudmod)(\\?|=(\\d))");
    private static final Pattern QECCNUM = Pattern.compile("at\\+qeccnum=([0-2]),([01])((?:,\"\\d+\")*)");
    private static final String RESTORE = "at+qprtpara = 3";
    /** Values each qcfg item accepts; band takes hexadecimal masks. */
    private static final Map<String, String> QCFG_VALUES = Map.of(
            "servicedomain", "[0-2]", "rrc", "[0-5]", "hsdpacat", "6|8|10|12|14|18|20|24",
            "hsupacat", "[5-6]", "amrcodec", "\\d+", "band", "(0|0x[0-9a-f]+)(,(0|0x[0-9a-f]+)){2}");

    private final Map<String, String> mSettings = new HashMap<>();
    private final String[] mEmergencyNumbers = {"", ""};

    public DevicePhone() {
        restoreDefaults();
    }

    private void restoreDefaults() {
        mSettings.clear();
        mSettings.put("servicedomain", "2");
        mSettings.put("rrc", "0");
        mSettings.put("hsdpacat", "14");
        mSettings.put("hsupacat", "6");
        mSettings.put("amrcodec", "32");
        mSettings.put("band", "0,0,0");
        mSettings.put("cgsms", "1");
        mSettings.put("qaudmod", "0");
        mEmergencyNumbers[0] = ",\"911\",\"112\"";
        mEmergencyNumbers[1] = ",\"911\",\"112\"";
    }

    public void invokeOemRilRequestStrings(String[] strings, Message response) {
        String[] reply = run(strings[0].trim());
        if (reply == null) {
            AsyncResult.forMessage(response, null, new IllegalArgumentException("ERROR"));
        } else {
            AsyncResult.forMessage(response, reply, null);
        }
        response.sendToTarget();
    }

    private synchronized String[] run(String cmd) {
        Matcher m;
        if (cmd.equals(RESTORE)) {
            restoreDefaults();
        } else if ((m = QCFG.matcher(cmd)).matches() && QCFG_VALUES.containsKey(m.group(1))) {
            String item = m.group(1);
            if (m.group(2) == null) {
                return new String[] {"+QCFG: \"" + item + "\"," + mSettings.get(item), "OK"};
            }
            if (!m.group(2).matches(QCFG_VALUES.get(item))) {
                return null;
            }
            mSettings.put(item, m.group(2));
        } else if ((m = QNVFR.matcher(cmd)).matches()) {
            String value = mSettings.get(m.group(1));
            if (value == null) {
                // An NV item nobody wrote reads as zero.
                value = "00";
            }
            return new String[] {"+QNVFR: " + value, "OK"};
        } else if ((m = QNVFW.matcher(cmd)).matches()) {
            mSettings.put(m.group(1), m.group(2));
        } else if ((m = SIMPLE.matcher(cmd)).matches()) {
            if (m.group(3) == null) {
                return new String[] {"+" + m.group(1).toUpperCase() + ": " + mSettings.get(m.group(1)), "OK"};
            }
            mSettings.put(m.group(1), m.group(3));
        } else if ((m = QECCNUM.matcher(cmd)).matches()) {
            int type = Integer.parseInt(m.group(2));
            String numbers = m.group(3);
            if (m.group(1).equals("0")) {
                return new String[] {"+QECCNUM: " + type + mEmergencyNumbers[type], "OK"};
            }
            for (String number : numbers.split(",")) {
                if (number.isEmpty()) {
                    continue;
                }
                mEmergencyNumbers[type] = mEmergencyNumbers[type].replace("," + number, "");
                if (m.group(1).equals("1")) {
                    mEmergencyNumbers[type] += "," + number;
                }
            }
        } else {
            return null;
        }
        return new String[] {"OK"};
    }
}
