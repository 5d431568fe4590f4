/*
 * Shows a live IMS debug screen with three preference summaries: registration state, last call
 * disconnect reason and provisioned P-CSCF address. onCreate resolves the ImsConfig of the default
 * voice phone and the shared BlueImsService instance, then fills the summaries once. While the
 * screen is resumed, a background thread wakes every second and posts message 100 to mHandler, so
 * pref() reruns on the main thread; onPause and onStop clear isRunning to end that loop. The
 * disconnect reason is the code ImsIntentReceiver stores in the service, turned into a name by
 * getErrorCodeToString.
 */
package com.veldazo.eng.em;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.ims.ImsConfig;
import com.android.ims.ImsException;
import com.android.ims.ImsManager;
import com.veldazo.eng.R;

public class ImsDebugActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    private static int HIDDEN_DB_CONFIG_IMS_SETTING = 20;

    private Context mContext;
    /**
     * Null when ImsManager throws in onCreate; getPcscfAddress then reports an empty string.
     */
    private ImsConfig mImsConfig;
    /**
     * Set true in onResume just before the refresh thread starts and false in onPause and onStop.
     * The thread tests it only after each one-second sleep, so one more refresh can follow a
     * pause.
     */
    volatile boolean isRunning = false;
    /** The refresh thread of the latest onResume; an older one leaves its loop. */
    private volatile Thread backgroundThread;
    /**
     * Captured once in onCreate. If the service had not been constructed by then, it stays null
     * and the reason reads "service not available" until the activity is created again.
     */
    private BlueImsService mService = null;
    private PhoneStateListener mPhoneStateListener = null;
    public String mDisconnectReason = "";

    // Refreshes the preference summaries on message 100
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            if (msg.what == 100) {
                pref();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log("ImsSettingActivity - Start");
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        mService = BlueImsService.mMe;

        // getSubId may return null or an empty array for a phone without an active subscription;
        // the listener is then left null.
        int imsPhoneId = SubscriptionManager.getDefaultVoicePhoneId();
        int[] subId = SubscriptionManager.getSubId(imsPhoneId);
        if (imsPhoneId != SubscriptionManager.INVALID_PHONE_INDEX
                && subId != null && subId.length > 0) {
            mPhoneStateListener = getPhoneStateListener(subId[0]);
        }

        try {
            log("subscription: " + imsPhoneId);
            // imsPhoneId is passed on even when it equals INVALID_PHONE_INDEX. If ImsManager
            // throws ImsException, the catch nulls mImsConfig so later reads skip it.
            ImsManager imsManager = ImsManager.getInstance(getBaseContext(), imsPhoneId);
            mImsConfig = imsManager.getConfigInterface();
        } catch (ImsException e) {
            mImsConfig = null;
            log("ImsService is not running");
        }

        // The preferences must be inflated before findPreference. Each key used below and in
        // pref() must exist in this resource, or the setter calls dereference null.
        addPreferencesFromResource(R.layout.ims_debug_pref);

        Preference registatus = findPreference("registatus");
        // The three click handlers only log the key; see onPreferenceClick.
        registatus.setOnPreferenceClickListener(this);
        Preference disconnectreason = findPreference("disconnectreason");
        disconnectreason.setOnPreferenceClickListener(this);
        Preference pcscfaddress = findPreference("pcscfaddress");
        pcscfaddress.setOnPreferenceClickListener(this);

        // Fills the summaries right away, so they show values before the first tick, which comes
        // about one second after onResume.
        pref();
    }

    @Override
    protected void onResume() {
        log("onResume");
        super.onResume();
        // Each pass sleeps 1000 ms, then posts to the main thread a Runnable that sends message
        // 100. pref() therefore runs on the UI thread, where findPreference and setSummary belong.
        backgroundThread = new Thread(new Runnable() {
            public void run() {
                while (isRunning && backgroundThread == Thread.currentThread()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // After an interrupt the loop still posts a refresh and keeps going while
                        // isRunning is true.
                        Log.i("BLUE_IMS", "where=backgroundThread, msg=Thread.sleep(1000)");
                        e.printStackTrace();
                    }
                    mHandler.post(new Runnable() {
                        public void run() {
                            mHandler.sendEmptyMessage(100);
                        }
                    });
                }
            }
        });
        // The flag must be true before start(); otherwise the new thread could test it while still
        // false and exit at once.
        isRunning = true;
        backgroundThread.start();
    }

    @Override
    protected void onStop() {
        log("onStop");
        super.onStop();
        // Clearing the flag here as well as in onPause ends the loop whichever callback comes; the
        // thread exits after its current sleep.
        isRunning = false;
    }

    @Override
    public void onPause() {
        log("onPause");
        super.onPause();
        isRunning = false;
    }

    @Override
    protected void onDestroy() {
        log("onDestroy");
        super.onDestroy();
    }

    /**
     * Returning true marks the click as handled, so the preference's default click behaviour does
     * not run.
     */
    public boolean onPreferenceClick(Preference p) {
        log("onPreferenceClick key =" + p.getKey());
        return true;
    }

    /**
     * Accepts every value after logging it.
     */
    public boolean onPreferenceChange(Preference p, Object newValue) {
        log("onPreferenceChange key = " + p.getKey() + " value = " + newValue);
        return true;
    }

    /**
     * Each call re-queries all three sources: a TelephonyManager lookup, an ImsConfig read and a
     * code mapping. A one-second tick therefore repeats all of them.
     */
    void pref() {
        Preference regiStatePref = findPreference("registatus");
        regiStatePref.setSummary(getImsRegiState());
        Preference disconnectreason = findPreference("disconnectreason");
        disconnectreason.setSummary(getCallDisconnectReason());
        Preference pcscfaddress = findPreference("pcscfaddress");
        pcscfaddress.setSummary(getPcscfAddress());
    }

    private String getPcscfAddress() {
        String pcscfAddress = "";
        // Both a null mImsConfig and an ImsException from the read leave the empty string as the
        // result.
        try {
            if (mImsConfig != null) {
                // 31: provisioned P-CSCF address
                pcscfAddress = mImsConfig.getProvisionedStringValue(31);
            }
        } catch (ImsException e) {
            log("getVideoQuality failed. Exception = " + e);
        }

        log("getPcscfAddress : " + pcscfAddress);

        return pcscfAddress;
    }

    public String getImsRegiState() {
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);

        // The boolean maps to one of two fixed strings; there is no separate unknown state.
        boolean bImsRegiState = tm.isImsRegistered();
        String sRegiState = "not registered";
        if (bImsRegiState)
            sRegiState = "registered";
        log("getImsRegiState : " + sRegiState);
        return sRegiState;
    }

    private PhoneStateListener getPhoneStateListener(int subId) {
        log("getPhoneStateListener: " + subId);
        // The PhoneStateListener constructor that takes an Integer ties the listener to this one
        // subscription id. The override only logs the state and number.
        PhoneStateListener phoneStateListener = new PhoneStateListener(subId) {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                log("onCallStateChanged state : " + state
                        + " incomingNumber : " + incomingNumber);
            }
        };

        return phoneStateListener;
    }

    private String getCallDisconnectReason() {
        // Null when the service instance did not exist at onCreate time.
        if (mService == null)
            return "service not available";

        // mCode starts at 0, so before any error broadcast the summary reads CODE_UNSPECIFIED.
        int code = mService.mCode;
        String codeToString = getErrorCodeToString(code);
        log("codeToString : " + codeToString);

        return codeToString;
    }

    /**
     * Maps a numeric disconnect code to its constant name through a fixed switch. For example, 338
     * gives CODE_SIP_BUSY and 1402 gives CODE_EPDG_TUNNEL_LOST_CONNECTION. An unlisted code such
     * as 999 hits default and returns CODE_UNSPECIFIED, the same text as code 0, so the two cannot
     * be told apart on screen.
     */
    private String getErrorCodeToString(int code) {
        String result = "";
        log("getErrorCodeToString : " + code);
        // Cases are grouped by range: 1xx local, 2xx timeout, 3xx SIP, 4xx media, 5xx user, 8xx
        // UT, 90x ECBM and multi-endpoint, and 1000 upward for registration, drop, pull,
        // supplementary service, IWLAN and ePDG codes.
        switch (code) {
            case 0:
                result = "CODE_UNSPECIFIED";
                break;

            case 31:
                result = "CODE_NORMAL_UNSPECIFIED";
                break;
            case 241:
                result = "CODE_FDN_BLOCKED";
                break;

            /** LOCAL */
            case 101:
                result = "CODE_LOCAL_ILLEGAL_ARGUMENT";
                break;
            case 102:
                result = "CODE_LOCAL_ILLEGAL_STATE";
                break;
            case 103:
                result = "CODE_LOCAL_INTERNAL_ERROR";
                break;
            case 106:
                result = "CODE_LOCAL_IMS_SERVICE_DOWN";
                break;
            case 107:
                result = "CODE_LOCAL_NO_PENDING_CALL";
                break;
            case 111:
                result = "CODE_LOCAL_POWER_OFF";
                break;
            case 112:
                result = "CODE_LOCAL_LOW_BATTERY";
                break;
            case 121:
                result = "CODE_LOCAL_NETWORK_NO_SERVICE";
                break;
            case 122:
                result = "CODE_LOCAL_NETWORK_NO_LTE_COVERAGE";
                break;
            case 123:
                result = "CODE_LOCAL_NETWORK_ROAMING";
                break;
            case 124:
                result = "CODE_LOCAL_NETWORK_IP_CHANGED";
                break;
            case 131:
                result = "CODE_LOCAL_SERVICE_UNAVAILABLE";
                break;
            case 132:
                result = "CODE_LOCAL_NOT_REGISTERED";
                break;
            case 141:
                result = "CODE_LOCAL_CALL_EXCEEDED";
                break;
            case 142:
                result = "CODE_LOCAL_CALL_BUSY";
                break;
            case 143:
                result = "CODE_LOCAL_CALL_DECLINE";
                break;
            case 144:
                result = "CODE_LOCAL_CALL_VCC_ON_PROGRESSING";
                break;
            case 145:
                result = "CODE_LOCAL_CALL_RESOURCE_RESERVATION_FAILED";
                break;
            case 146:
                result = "CODE_LOCAL_CALL_CS_RETRY_REQUIRED";
                break;
            case 147:
                result = "CODE_LOCAL_CALL_VOLTE_RETRY_REQUIRED";
                break;
            case 148:
                result = "CODE_LOCAL_CALL_TERMINATED";
                break;
            case 149:
                result = "CODE_LOCAL_HO_NOT_FEASIBLE";
                break;
            /** LOCAL */

            /** TIMEOUT */
            case 201:
                result = "CODE_TIMEOUT_1XX_WAITING";
                break;
            case 202:
                result = "CODE_TIMEOUT_NO_ANSWER";
                break;
            case 203:
                result = "CODE_TIMEOUT_NO_ANSWER_CALL_UPDATE";
                break;
            /** TIMEOUT */

            /** SIP Responses */
            case 321:
                result = "CODE_SIP_REDIRECTED";
                break;

            case 331:
                result = "CODE_SIP_BAD_REQUEST";
                break;
            case 332:
                result = "CODE_SIP_FORBIDDEN";
                break;
            case 333:
                result = "CODE_SIP_NOT_FOUND";
                break;
            case 334:
                result = "CODE_SIP_NOT_SUPPORTED";
                break;
            case 335:
                result = "CODE_SIP_REQUEST_TIMEOUT";
                break;
            case 336:
                result = "CODE_SIP_TEMPRARILY_UNAVAILABLE";
                break;
            case 337:
                result = "CODE_SIP_BAD_ADDRESS";
                break;
            case 338:
                result = "CODE_SIP_BUSY";
                break;
            case 339:
                result = "CODE_SIP_REQUEST_CANCELLED";
                break;
            case 340:
                result = "CODE_SIP_NOT_ACCEPTABLE";
                break;
            case 341:
                result = "CODE_SIP_NOT_REACHABLE";
                break;
            case 342:
                result = "CODE_SIP_CLIENT_ERROR";
                break;
            case 351:
                result = "CODE_SIP_SERVER_INTERNAL_ERROR";
                break;
            case 352:
                result = "CODE_SIP_SERVICE_UNAVAILABLE";
                break;
            case 353:
                result = "CODE_SIP_SERVER_TIMEOUT";
                break;
            case 354:
                result = "CODE_SIP_SERVER_ERROR";
                break;
            case 361:
                result = "CODE_SIP_USER_REJECTED";
                break;
            case 362:
                result = "CODE_SIP_GLOBAL_ERROR";
                break;
            case 363:
                result = "CODE_EMERGENCY_TEMP_FAILURE";
                break;
            case 364:
                result = "CODE_EMERGENCY_PERM_FAILURE";
                break;
            /** SIP Responses */

            /** CODE_MEDIA */
            case 401:
                result = "CODE_MEDIA_INIT_FAILED";
                break;
            case 402:
                result = "CODE_MEDIA_NO_DATA";
                break;
            case 403:
                result = "CODE_MEDIA_NOT_ACCEPTABLE";
                break;
            case 404:
                result = "CODE_MEDIA_UNSPECIFIED";
                break;
            /** CODE_MEDIA */

            /** USER */
            case 510:
            // Code 510 has no body and falls through to this case, so 510 and 821 both print
            // CODE_USER_TERMINATED_BY_REMOTE.
            case 821:
                result = "CODE_USER_TERMINATED_BY_REMOTE";
                break;
            case 501:
                result = "CODE_USER_TERMINATED";
                break;
            case 502:
                result = "CODE_USER_NOANSWER";
                break;
            case 503:
                result = "CODE_USER_IGNORE";
                break;
            case 504:
                result = "CODE_USER_DECLINE";
                break;
            case 505:
                result = "CODE_LOW_BATTERY";
                break;
            case 506:
                result = "CODE_BLACKLISTED_CALL_ID";
                break;
            /** USER */

            /** UT */
            case 801:
                result = "CODE_UT_NOT_SUPPORTED";
                break;
            case 802:
                result = "CODE_UT_SERVICE_UNAVAILABLE";
                break;
            case 803:
                result = "CODE_UT_OPERATION_NOT_ALLOWED";
                break;
            case 804:
                result = "CODE_UT_NETWORK_ERROR";
                break;
            /** UT */

            /** ECBM */
            case 901:
                result = "CODE_ECBM_NOT_SUPPORTED";
                break;
            /** ECBM */

            /** Multi endpoint */
            case 902:
                result = "CODE_MULTIENDPOINT_NOT_SUPPORTED";
                break;
            /** Multi endpoint */

            case 1000:
                result = "CODE_REGISTRATION_ERROR";
                break;

            /** CALL DROP */
            case 1100:
                result = "CODE_CALL_DROP_IWLAN_TO_LTE_UNAVAILABLE";
                break;

            /** CALL DROP */

            /** CALL PULL */
            case 1014:
                result = "CODE_ANSWERED_ELSEWHERE";
                break;
            case 1015:
                result = "CODE_CALL_PULL_OUT_OF_SYNC";
                break;
            case 1016:
                result = "CODE_CALL_END_CAUSE_CALL_PULL";
                break;
            /** CALL PULL */

            case 1201:
                result = "CODE_SUPP_SVC_FAILED";
                break;
            case 1202:
                result = "CODE_SUPP_SVC_CANCELLED";
                break;
            case 1203:
                result = "CODE_SUPP_SVC_REINVITE_COLLISION";
                break;

            case 1300:
                result = "CODE_IWLAN_DPD_FAILURE";
                break;

            /** WIFI */
            case 1400:
                result = "CODE_EPDG_TUNNEL_ESTABLISH_FAILURE";
                break;
            case 1401:
                result = "CODE_EPDG_TUNNEL_REKEY_FAILURE";
                break;
            case 1402:
                result = "CODE_EPDG_TUNNEL_LOST_CONNECTION";
                break;
            /** WIFI */

            case 1403:
                result = "CODE_MAXIMUM_NUMBER_OF_CALLS_REACHED";
                break;
            case 1404:
                result = "CODE_REMOTE_CALL_DECLINE";
                break;

            case 1405:
                result = "CODE_DATA_LIMIT_REACHED";
                break;
            case 1406:
                result = "CODE_DATA_DISABLED";
                break;

            default:
                result = "CODE_UNSPECIFIED";
                break;
        }
        // Every case, including default, assigns a name, so the result is never the initial empty
        // string.
        return result;
    }

    public void log(String msg) {
        // Uses the same BLUE_IMS tag as the service and receiver, so one logcat filter shows all
        // IMS debugging.
        Log.d("BLUE_IMS", "[ImsDebugActivity] " + msg);
    }
}
