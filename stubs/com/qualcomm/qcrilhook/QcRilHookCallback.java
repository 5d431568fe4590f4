/*
 * Stand-in for the modem OEM hook's callback interface, which only the real device has.
 */
package com.qualcomm.qcrilhook;

public interface QcRilHookCallback {
    void onQcRilHookReady();

    void onQcRilHookDisconnected();
}
