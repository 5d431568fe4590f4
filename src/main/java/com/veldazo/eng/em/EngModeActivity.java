/*
 * Shows an engineering menu whose entries read and write modem configuration items through a
 * QcRilHook connection, plus a few telephony settings and system properties. onCreate picks one of
 * four model variants (mEngModeModelType), fills the list with that variant's entry names and
 * opens the hook. When the hook reports ready, getAllMdmItemsFromMDM decodes one binary reply into
 * cached fields, and each dialog preselects its current choice from those fields. A list click is
 * routed by position through a per-variant switch to a dialog; the dialog keeps the choice in the
 * shared mRadioItemSelected and, on OK, sends it with setMdmItemToMDM under a numeric command id.
 * After a successful write the user is offered restart(), which broadcasts a shutdown and asks the
 * power manager to reboot.
 */
package com.veldazo.eng.em;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IPowerManager;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.internal.telephony.uicc.IccUtils;
import com.veldazo.eng.R;
import com.veldazo.system.hardware.DeviceInfo;
import com.qualcomm.qcrilhook.QcRilHook;
import com.qualcomm.qcrilhook.QcRilHookCallback;

import java.nio.ByteBuffer;

/**
 * Keeps all state in instance fields shared by every dialog, so the flows assume one dialog at a
 * time: a second dialog opened over the first would overwrite mRadioItemSelected and the
 * mStatus_item fields the first one reads on OK. Cached modem values are filled once, when the
 * hook becomes ready. A dialog opened before that preselects the field defaults (mostly 0 or
 * false).
 */
public class EngModeActivity extends Activity {
    private final String TAG = "EngModeActivity";

    /**
     * Row names for model type 1. A name's position is the id that selectEngModeListItemInCommon
     * and selectEngModeListItemInGLOBAL switch on, so inserting or reordering a name changes which
     * action that row runs. engModeListLoaded adds 17 rows, the same as this array's length; more
     * rows would show the "Setting ID" fallback from EngModeListItem.toString.
     */
    private static final String[] ENG_MODE_LIST_ITEM_NAMES_GLOBAL = {
            "Service Domain Setting",
            "WCDMA Single Channel Setting ",
            "WCDMA Security on/off",
            "SMS Mo Domain Setting",
            "WCDMA Domain Setting",
            "HSDPA Category Setting",
            "HSUPA Category Setting",
            "AT Command on/off",
            "WB-N Speech Codec on/off",
            "GCF test flag on/off",
            "GSM/WCDMA/LTE Band Preferred Setting",
            "Restore default NV or EFS value in Modem",
            "Get Modem type",
            "Get H/W Model type",
            "Check RF Config In NV/EFS",
            "Check NAS Config in NV/EFS",
            "Check SIM Config in NV/EFS"
    };
    /**
     * Row names for model type 2. Positions 0 to 9 are the shared entries handled by
     * selectEngModeListItemInCommon, and 10 to 13 go to selectEngModeListItemInSKT.
     * engModeListLoaded adds 14 rows, matching this length.
     */
    private static final String[] ENG_MODE_LIST_ITEM_NAMES_SKT = {
            "Service Domain Setting",
            "WCDMA Single Channel Setting ",
            "WCDMA Security on/off",
            "SMS Mo Domain Setting",
            "WCDMA Domain Setting",
            "HSDPA Category Setting",
            "HSUPA Category Setting",
            "AT Command on/off",
            "WB-N Speech Codec on/off",
            "GCF test flag on/off",
            "LTE/WCDMA Band Preferred Setting",
            "USIM Registration Mode",
            "Restore default NV or EFS value in Modem",
            "Get Modem type"
    };
    /**
     * Row names for model type 3. The first ten positions are the shared entries; positions 10 and
     * above are matched by selectEngModeListItemInKT. engModeListLoaded adds 22 rows, matching
     * this length, so the two must change together.
     */
    private static final String[] ENG_MODE_LIST_ITEM_NAMES_KT = {
            "Service Domain Setting",
            "WCDMA Single Channel Setting ",
            "WCDMA Security on/off",
            "SMS Mo Domain Setting",
            "WCDMA Domain Setting",
            "HSDPA Category Setting",
            "HSUPA Category Setting",
            "AT Command on/off",
            "WB-N Speech Codec on/off",
            "GCF test flag on/off",
            "LTE/WCDMA Band Preferred Setting",
            "Send WMS for OPEN OTA",
            "Del Acq DB",
            "SMSC Setting",
            "OTA Opening Day",
            "View Usim Files",
            "APN Setting",
            "SFOTA KT DM Server",
            "SFOTA KT Q Server",
            "PLMN Settings",
            "Restore default NV or EFS value in Modem",
            "Get Modem type"
    };

    /**
     * Row names for model type 4. This variant does not go through selectEngModeListItemInCommon,
     * so its position 0 is the band entry and not the service domain. The nine names match the
     * nine cases in selectEngModeListItemInLGU and the size 9 used by engModeListLoaded.
     */
    private static final String[] ENG_MODE_LIST_ITEM_NAMES_LGU = {
            "LTE Band Selection",
            "Restore default NV or EFS value in Modem",
            "Get Card Type",
            "Open USIM download by BIP",
            "Get Model type",
            "Get Modem type",
            "APN Settings",
            "IMS Setting",
            "ANT setting(OTA Radiated Performance)"
    };

    /**
     * Last clicked row, set in the click handler; its toString is used only for the log line
     * there.
     */
    private EngModeListItem mEngModeListTargetId = null;
    /**
     * Fixed envelope bytes that DialogOpenBIP sends unchanged, hex-encoded, for choice 2. They
     * match rawRegData except for the final byte.
     */
    private static final byte rawTeleData[] = {
            (byte)0xD1,0x34,
            0x02,0x02,(byte)0x83,(byte)0x81,0x06,0x06,(byte)0x98,0x33,0x11,0x11,0x11,0x11,0x0B,0x26,(byte)0xE4,0x0A,(byte)0x98,0x33,0x11,0x11,0x11,0x11,0x7F,0x16,
            0x0C,0x01,0x09,0x15,0x57,0x32,0x36,0x14,0x02,0x70,0x00,0x00,0x0F,0x0D,0x00,0x01,
            0x20,0x20,(byte)0xB0,0x00,0x06,0x00,0x00,0x00,0x00,0x00,0x00,0x05
    };

    /**
     * Fixed envelope bytes that DialogOpenBIP sends for choice 1.
     */
    private static final byte rawRegData[] = {
            (byte)0xD1,0x34,
            0x02,0x02,(byte)0x83,(byte)0x81,0x06,0x06,(byte)0x98,0x33,0x11,0x11,0x11,0x11,0x0B,0x26,(byte)0xE4,0x0A,(byte)0x98,0x33,0x11,0x11,0x11,0x11,0x7F,0x16,
            0x0C,0x01,0x09,0x15,0x57,0x32,0x36,0x14,0x02,0x70,0x00,0x00,0x0F,0x0D,0x00,0x01,
            0x20,0x20,(byte)0xB0,0x00,0x06,0x00,0x00,0x00,0x00,0x00,0x00,0x02
    };

    /**
     * Fixed envelope bytes that DialogOpenBIP sends for choice 3.
     */
    private static final byte rawCountryInformData[] = {
            (byte)0xD6,(byte)0x07,(byte)0x19,(byte)0x01,(byte)0x2F,
            (byte)0x02,(byte)0x02,(byte)0x82,(byte)0x81
    };

    /**
     * Application context taken in onCreate. The hook, the Settings.Global writes, the restart
     * broadcast and the activities started by startAPN and startPLMN all use it. Starting an
     * activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is why those
     * intents set it.
     */
    private Context mContext;
    /**
     * Created by connectToQcril. Its get and set calls are made only while mIsQcRilHookReady is
     * true; otherwise the wrapper methods return false without touching it.
     */
    private QcRilHook mQcRilHook;
    /**
     * Preferred network mode last computed by the Global or America band dialog, used for both
     * Settings.Global writes in those dialogs.
     */
    private int netType = 0;
    /**
     * Read once in onCreate; DialogGetModelType uses 1 and 3 to choose its list and shows nothing
     * for 2.
     */
    private int nPRODUCT_TYPE = 0;
    /**
     * Board string from DeviceInfo, shown as "Revision:0." plus this value in the model-type title
     * and compared with "1" to "3" to pick an index.
     */
    private String stHARDWARE_REVISION = "";
    /**
     * Type string from DeviceInfo, compared with "1" and "2" in DialogGetModelType and shown in
     * its title.
     */
    private String stHARDWARE_TYPE = "";

    /**
     * Set and cleared only by mQcrilHookCb. Every hook call checks it first, so commands sent
     * before the ready callback fail with a log line and a false result instead of an exception.
     */
    private boolean mIsQcRilHookReady = false;

    /**
     * Set by the constructor, so it refers to the most recently constructed activity and stays set
     * after that activity is destroyed.
     */
    private static EngModeActivity sEngModeActivity;

    /**
     * List view from R.id.setting; its rows are EngModeListItem objects added by
     * engModeListLoaded.
     */
    private ListView mEngModeList;
    /**
     * Raw type; it holds EngModeListItem instances whose toString supplies each row's text.
     */
    private ArrayAdapter mEngModeListAdapter;

    private DialogInterface mProgressPanel;

    /**
     * Service domain as a list position: 0 CS only, 1 PS only, 2 combined, in the order of
     * DialogSelectServiceDomainSetOption's items.
     */
    private int mServiceDomain = 0;
    /**
     * WCDMA channel as a list position. The last position means a typed user channel: 6 in the
     * model type 3 dialog and 8 in the other channel dialog, matching the ranges decoded in
     * getAllMdmItemsFromMDM.
     */
    private int mWcdmaSingleChannelIndexSelected = 0;
    /**
     * User channel digits as text. getAllMdmItemsFromMDM builds it from two integers, and the
     * channel dialogs overwrite it with what was typed; a channel is sent only when it is exactly
     * 5 characters long.
     */
    private String  mStrWcdmaUserChannelFreq = "";
    /**
     * Mirrors the channel radio choice; it is only written to the log.
     */
    private int mWcdmaSingleFreqIndex = 0;
    /**
     * Integer form of mStrWcdmaUserChannelFreq, sent as the value of command 2.
     */
    private int mWcdmaUserChannelFreq = 0;
    /**
     * Set to true by getAllMdmItemsFromMDM when the modem reports 1. That method never sets it
     * back to false.
     */
    private boolean mRrcIntegrityEnabled = false;
    private boolean mRrcCipheringEnabled = false;
    private boolean mRrcFakeSecurityEnabled = false;
    /**
     * SMS domain as a list position: 0 CS preferred, 1 PS preferred, 2 CS only, 3 PS only.
     */
    private int mSmsDomainPref = 0;
    /**
     * WCDMA RRC release as a list position, 0 for R4 through 4 for R8.
     */
    private int mWcdmaDomain = 0;
    /**
     * HSDPA category as a list position, mapped from the raw category number in
     * getAllMdmItemsFromMDM (6 becomes 0, 14 becomes 4, 24 becomes 7).
     */
    private int mHsdpaCategory = 0;
    /**
     * HSUPA category as a list position: 0 when the modem reports category 5, 1 for any other
     * value.
     */
    private int mHsupaCategory = 0;
    private boolean mAtCmdEnabled = false;
    private boolean mWideBandNarrowSpeechCodecEnabled = false;
    private boolean mGcfTestEnabled = false;
    /**
     * Band preference position sent with command 13. Its meaning depends on which band dialog
     * shows it, because each variant's list has its own order and length.
     */
    private int mGsmWcdmaLteBandNumSelected = 0;
    private int mBandGroup = 0;
    /**
     * Card type as an index 0 to 9 from GetIndexFromCardtype, where 9 covers every unlisted raw
     * value.
     */
    private int mCardType = 0;
    private int mUsimMode = 0;
    /**
     * Raw LTE band priority from the modem. DialogSktGsmWcdmaLteBandSet reads 1, 3 and 5 as band
     * priorities and treats every other value as an empty priority list.
     */
    private int mLteBandPriorityPref = 0;
    /**
     * Modem type as an index 0 to 14 from GetIndexFromModemType. It picks the band dialog variant
     * and the expected SIM configuration.
     */
    private int mModemType = 0;
    /**
     * Each dialog seeds it with its current value before showing, so pressing OK without tapping a
     * radio resends the value already in the modem.
     */
    private int mRadioItemSelected = 0; //Selection of the dialog currently shown
    /**
     * Backing array for the security multi-choice list, in the order integrity, ciphering, fake
     * security; the dialog edits it in place.
     */
    boolean[] secure_arr = {false, false, false};
    /**
     * Backing array for the RF mismatch report, in the order of the six item names in
     * DialogCheckRfConfigInNvEfs.
     */
    boolean[] nv_rf_config = {false,false,false,false,false,false};
    /**
     * Backing array for the NAS mismatch report, filled from the ten mCheck flags in
     * DialogCheckNasConfigInNvEfs.
     */
    boolean[] nv_nas_config ={false,false,false,false,false,false,false,false,false,false};
    /**
     * Backing array for the SIM mismatch report, filled from the four SIM mCheck flags.
     */
    boolean[] nv_sim_config = { false, false, false, false};
    /**
     * Network mode computed by getNetTypeForSKTSetting after the band dialog's OK; only stored
     * here.
     */
    private int mNetType = 0;

    private boolean setFinished =  false;
    /**
     * The three status fields start true. The security dialog sends only items whose box changed,
     * so an untouched item still counts as succeeded in its combined check; the other dialogs
     * overwrite mStatus_item1 before reading it.
     */
    private boolean mStatus_item1 = true;
    private boolean mStatus_item2 = true;
    private boolean mStatus_item3 = true;
    /**
     * Value sent with command 26; DialogLTERxContorlType sets it to 0x6, 0x5 or 0x3. It keeps its
     * previous value (0 at start) when "no select" is left chosen.
     */
    private int mLteRxPathControl = 0;
    byte LteRxPath;
    /**
     * Network mode written to Settings.Global by the LGU band dialog; DialogRestoreDefaultNv also
     * sets it to 12 or 9 after a successful restore.
     */
    int mobileNetworkSetType= 0;
    private int mEngModeModelType;//1:Global,2:SKT,3:KT,4:LGU

    /**
     * Raw card value from getOemItemData(105), shown as a number by DialogCheckCardType.
     */
    int mTelephonyCard = 0;
    /**
     * Bit field from the full reply. GetMisMatchOfRfBandCfg tests bits 1 to 6 with the masks
     * defined beside it.
     */
    int mResultOfRfBandConfig = 0;
    int mResultOfNasConfig = 0;
    /**
     * Taken from the full reply; CheckMismatchSimConfig sets it to 1 on any mismatch and otherwise
     * leaves the reply's value.
     */
    int mResultOfSimConfig = 0;
    /**
     * RF mismatch flags, set by GetMisMatchOfRfBandCfg and shown as preset checkboxes in the RF
     * report.
     */
    boolean mModePref = false;
    boolean mBandPref_0_15 = false;
    boolean mBandPref_16_31 = false;
    boolean mBandPref_32_63 = false;
    boolean mBcConfig =false;
    boolean mLteBandPref = false;
    /**
     * NAS mismatch flags. CheckMismatchNasConfig clears them and then recomputes them from the
     * cached values each time the NAS report opens.
     */
    boolean mCheckServiceDomain = false;
    boolean mCheckIntegrity = false;
    boolean mCheckCiphering = false;
    boolean mCheckFakeSecurity = false;
    boolean mCheckSmsDomain = false;
    boolean mCheckWcdmaRrcVer = false;
    boolean mCheckHsdpdaCat = false;
    boolean mCheckHsupaCat = false;
    boolean mCheckWBcodecEnabled = false;
    boolean mCheckGcfFlag = false;
    /**
     * SIM mismatch flags, recomputed by CheckMismatchSimConfig from the four NV values fetched
     * just before.
     */
    boolean mCheckDeviceMode= false;
    boolean mCheckUimSelectDefaultUsimApp= false;
    boolean mCheckDualStandByCfgItem = false;
    boolean mCheckRtreConfig= false;
    /**
     * 0 when CheckMismatchSimConfig judged the modem single-SIM and 1 for dual-SIM; it picks the
     * report title.
     */
    int mSimModeInModem = 0;
    /**
     * Raw NV parts filled by getMdmItemFromMDM for command 30; each sub-id 100 to 105 fills one
     * group. The HIGH, MID and LOW parts are joined into the st strings below.
     */
    long NV_MODE_PREF_I = 0;
    long NV_BAND_PREF_0_15_I_HIGH = 0;
    long NV_BAND_PREF_0_15_I_LOW = 0;
    long NV_BAND_PREF_16_31_I_HIGH = 0;
    long NV_BAND_PREF_16_31_I_MID = 0;
    long NV_BAND_PREF_16_31_I_LOW = 0;
    long NV_BAND_PREF_32_63_I_HIGH = 0;
    long NV_BAND_PREF_32_63_I_MID = 0;
    long NV_BAND_PREF_32_63_I_LOW = 0;
    long NV_BC_CONFIG_I_HIGH = 0;
    long NV_BC_CONFIG_I_MID = 0;
    long NV_BC_CONFIG_I_LOW = 0;
    long NV_LTE_BAND_PREF_I_HIGH = 0;
    long NV_LTE_BAND_PREF_I_MID = 0;
    long NV_LTE_BAND_PREF_I_LOW = 0;

    /**
     * SIM-related NV values filled by sub-ids 106 to 109 of command 30 and compared with fixed
     * expectations in CheckMismatchSimConfig.
     */
    long NV_DEVICE_MODE = 0;
    long NV_UIM_SELECT_DEFAULT_USIM_APP= 0;
    long NV_DUAL_STANDBY_CFG_ITEM = 0;
    long NV_RTRE_CONFIG = 0;

    /**
     * Display strings joined from the NV parts: the high part in plain decimal, each later part
     * padded to at least two digits.
     */
    String stBAND_PREF_0_15 = "";
    String stBAND_PREF_16_31 = "";
    String stBAND_PREF_32_63 = "";
    String stBC_CONFIG = "";
    String stLTE_BAND_PREF = "";

    private TelephonyManager mTelephonyManager;

    /**
     * Records this instance in sEngModeActivity so static callers of getInstance() can reach it.
     */
    public EngModeActivity() {
        super();
        sEngModeActivity = this;
    }

    /**
     * Order matters here. The window feature must be requested before setContentView. The model
     * type must be known before engModeListLoaded sizes the list. The hook's ready callback
     * arrives later, so the list appears before the cached modem values are loaded.
     */
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Android accepts requestWindowFeature only before content is set; the click handler later
        // turns this progress indicator on.
        requestWindowFeature(Window.FEATURE_PROGRESS);

        mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        setContentView(R.layout.eng_setting);
        setTitle(getString(R.string.setting_title));
        // Widens the window to the full screen width while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mContext = getApplicationContext();

        // Must run before engModeListLoaded and before any click, since both branch on
        // mEngModeModelType.
        setModelType();
        getProductType();
        getHardWareType();
        getHardWareRevision();
        mEngModeList = findViewById(R.id.setting);
        // simple_list_item_1 rows display each item's toString, which is how EngModeListItem
        // supplies its name.
        mEngModeListAdapter = new ArrayAdapter<EngModeListItem>(this,
                android.R.layout.simple_list_item_1);
        mEngModeList.setAdapter(mEngModeListAdapter);
        mEngModeList.setOnItemClickListener(mEngModeListSelectionHandler);
        // Returns after creating the hook; readiness and the first full read arrive later through
        // mQcrilHookCb.
        connectToQcril();
        // Notify Eng Mode List items which prepared to default Dialog will be show to user
        engModeListLoaded();
    }


    /**
     * Returns the last constructed activity, or null if none has been created in this process.
     */
    public static EngModeActivity getInstance(){
        return sEngModeActivity;
    }

    // Helper function to check that model type
    public void setModelType(){
        // The checks are ordered, so a device reporting several variants takes the first match:
        // model type 3 before 4, 4 before 2, and 1 when none match.
        if( isKT() ){
            mEngModeModelType = 3;//KT
        }else if( isLGU() ){
            mEngModeModelType = 4;//LGU
        }else if( isSKT() ){
            mEngModeModelType = 2;//SKT
        }else{
            mEngModeModelType = 1;//Global
        }
    }
    private boolean isSKT(){
        // Thin wrappers over DeviceInfo.ModelInfo so the variant checks read the same everywhere;
        // each asks DeviceInfo again on every call.
        return DeviceInfo.ModelInfo.isSKT();
    }
    private boolean isLGU(){
        return DeviceInfo.ModelInfo.isLGU();
    }
    private boolean isKT(){
        return DeviceInfo.ModelInfo.isKT();
    }

    //add the model type
    private boolean isGlobalDSDS(){
        // Compares the type string without regard to case; the related helpers below test "2" to
        // "5" the same way.
        return DeviceInfo.ModelInfo.getType().equalsIgnoreCase("1");
    }
    private boolean isAmericaDSDS(){
        return DeviceInfo.ModelInfo.getType().equalsIgnoreCase("2");
    }
    private boolean isGlobalSingle(){
        return DeviceInfo.ModelInfo.getType().equalsIgnoreCase("3");
    }
    private boolean isAmericaSingle(){
        return DeviceInfo.ModelInfo.getType().equalsIgnoreCase("4");
    }
    private boolean isWifiOnly(){
        return DeviceInfo.ModelInfo.getType().equalsIgnoreCase("5");
    }

    /**
     * The hook calls mQcrilHookCb when ready, and that callback loads the modem values.
     */
    private void connectToQcril(){
        mQcRilHook = new QcRilHook(mContext, mQcrilHookCb );
    }
    private void getProductType() {
        //EF501=1,EF401=3
        nPRODUCT_TYPE=DeviceInfo.ModelInfo.getModel();
    }

    private void getHardWareType() {
        //global-double=1,america-double=2,global-single=3,america-single=4,wifi-only=5
        stHARDWARE_TYPE =DeviceInfo.ModelInfo.getType();
    }
    /**
     * Stores the board string shown after "Revision:0." in the model-type title, so board "3"
     * displays as "Revision:0.3".
     */
    private void getHardWareRevision() {
        stHARDWARE_REVISION =DeviceInfo.ModelInfo.getBoard();
    }

    /**
     * Links hook readiness to data loading: being ready opens the gate and at once refreshes the
     * cached fields, and a disconnect closes the gate so later commands fail fast.
     */
    private QcRilHookCallback mQcrilHookCb = new QcRilHookCallback(){
        public void onQcRilHookReady(){
            mIsQcRilHookReady = true;
            Log.d(TAG, "@@In Qcril hook cb");
            // Fills every cached field the dialogs preselect from; until this returns, those
            // fields keep their defaults.
            getAllMdmItemsFromMDM();
        }
        public void onQcRilHookDisconnected(){
            // Only clears the flag; the cached values stay as last read.
            mIsQcRilHookReady = false;
        }
    };

    /**
     * Sends one set command through the hook and returns its result. It returns false at once when
     * the hook is not ready, and each dialog treats false as failure and shows a toast. The sub
     * argument is always 0 in this class.
     */
    private boolean setMdmItemToMDM(int sub, int mdm_item_command_id, int val){
        boolean result = false;
        Log.d(TAG, "@@Sending RIL OEM HOOK SET MDM ITEM to MDM ( command id"+mdm_item_command_id+" / param"+val+")");
        if( !mIsQcRilHookReady ){
            Log.e(TAG, "@@Qcril oem hook is not ready ");
        }else{
            result = mQcRilHook.qcRilHookSetMdmItem( sub, mdm_item_command_id, val );
            if( !result ){
                Log.e(TAG, "qcRilSetMdmItem return Fail !!");
            }
            else{
                Log.e(TAG, "qcRilSetMdmItem return Success !!");
            }
        }
        return result;
    }

    /**
     * Sends one get command and decodes the reply into fields rather than returning it. Only
     * command 30 is decoded; val picks which NV group is read (100 to 109). The result is true
     * when a buffer came back, whether or not val matched a group.
     */
    private boolean getMdmItemFromMDM(int sub,int mdm_item_command_id,int val){
        boolean result = false;
        Log.d(TAG, "@@Sending RIL OEM HOOK GET MDM_ITEM to MDM ( command id"+mdm_item_command_id+"/ param"+val+")");
        if( !mIsQcRilHookReady ){
            Log.e(TAG, "@@Qcril oem hook is not ready ");
            return result;
        }else{
            byte[] buf = mQcRilHook.qcRilHookGetMdmItem(sub,mdm_item_command_id,val);
            if (buf != null) {
                result = true;
                Log.e(TAG, "@@buffer.length is "+buf.length);
                for (int i = 0; i < buf.length; i++) {
                    Log.e(TAG, "buffer[" + i + "]=" + buf[i]);
                }
                ByteBuffer byteBuf = ByteBuffer.wrap(buf);
                // ByteBuffer reads big-endian by default. The first byte is an item count that is
                // only logged; the values follow as 4-byte integers.
                int item_num = byteBuf.get();
                Log.d(TAG, "@@Item Num:" + item_num);
                // Replies for other command ids are logged but not stored.
                if(mdm_item_command_id==30)
                {
                    if(val==100)
                    {
                        NV_MODE_PREF_I = VarParser.toUnsigned(byteBuf.getInt());
                        Log.d(TAG, "@@NV_MODE_PREF_I:" + NV_MODE_PREF_I);
                    }
                    if(val==101)
                    {
                        NV_BAND_PREF_0_15_I_HIGH = VarParser.toUnsigned(byteBuf.getInt());
                        NV_BAND_PREF_0_15_I_LOW = VarParser.toUnsigned(byteBuf.getInt());
                        // Example: high part 12 and low part 5 give "12" plus "05", so "1205"; a
                        // low part of 100 or more keeps all its digits.
                        stBAND_PREF_0_15 =  Long.toString(NV_BAND_PREF_0_15_I_HIGH)
                                            + String.format("%02d",NV_BAND_PREF_0_15_I_LOW);
                        Log.d(TAG, "@@NV_BAND_PREF_0_15_I:" + stBAND_PREF_0_15);
                    }
                    if(val==102)
                    {
                        NV_BAND_PREF_16_31_I_HIGH = VarParser.toUnsigned(byteBuf.getInt());
                        NV_BAND_PREF_16_31_I_LOW = VarParser.toUnsigned(byteBuf.getInt());
                        stBAND_PREF_16_31 = Long.toString(NV_BAND_PREF_16_31_I_HIGH) +
                                            String.format("%02d",NV_BAND_PREF_16_31_I_LOW);
                        Log.d(TAG, "@@NV_BAND_PREF_16_31_I:"+stBAND_PREF_16_31);
                    }
                    if(val==103)
                    {
                        NV_BAND_PREF_32_63_I_HIGH = VarParser.toUnsigned(byteBuf.getInt());
                        NV_BAND_PREF_32_63_I_MID =  VarParser.toUnsigned(byteBuf.getInt());
                        NV_BAND_PREF_32_63_I_LOW =  VarParser.toUnsigned(byteBuf.getInt());
                        // Three parts joined the same way: high 1, mid 2, low 30 become "1" plus
                        // "02" plus "30", so "10230".
                        stBAND_PREF_32_63 = Long.toString(NV_BAND_PREF_32_63_I_HIGH) +
                                            String.format("%02d",NV_BAND_PREF_32_63_I_MID) +
                                            String.format("%02d",NV_BAND_PREF_32_63_I_LOW);
                        Log.d(TAG, "@@NV_BAND_PREF_16_31_I:"+stBAND_PREF_32_63);
                    }
                    if(val==104)
                    {
                        NV_BC_CONFIG_I_HIGH = VarParser.toUnsigned(byteBuf.getInt());
                        NV_BC_CONFIG_I_MID = VarParser.toUnsigned(byteBuf.getInt());
                        NV_BC_CONFIG_I_LOW = VarParser.toUnsigned(byteBuf.getInt());

                        stBC_CONFIG = Long.toString(NV_BC_CONFIG_I_HIGH) +
                                                        String.format("%02d",NV_BC_CONFIG_I_MID) +
                                                        String.format("%02d",NV_BC_CONFIG_I_LOW);
                        Log.d(TAG, "@@NV_BAND_PREF_16_31_I:"+stBC_CONFIG);
                    }
                    if(val==105)
                    {
                        NV_LTE_BAND_PREF_I_HIGH = VarParser.toUnsigned(byteBuf.getInt());
                        NV_LTE_BAND_PREF_I_MID = VarParser.toUnsigned(byteBuf.getInt());
                        NV_LTE_BAND_PREF_I_LOW = VarParser.toUnsigned(byteBuf.getInt());
                        stLTE_BAND_PREF = Long.toString(NV_LTE_BAND_PREF_I_HIGH) +
                                            String.format("%02d",NV_LTE_BAND_PREF_I_MID) +
                                            String.format("%02d",NV_LTE_BAND_PREF_I_LOW);
                        Log.d(TAG, "@@NV_BAND_PREF_16_31_I:"+stLTE_BAND_PREF);
                    }
                    if(val==106)
                    {
                        NV_DEVICE_MODE = VarParser.toUnsigned(byteBuf.getInt());
                        Log.d(TAG, "@@NV_DEVICE_MODE:" + NV_DEVICE_MODE);
                    }
                    if(val==107)
                    {
                        NV_UIM_SELECT_DEFAULT_USIM_APP =
                                VarParser.toUnsigned(byteBuf.getInt());
                        Log.d(TAG, "@@NV_UIM_SELECT_DEFAULT_USIM_APP:" + NV_UIM_SELECT_DEFAULT_USIM_APP);
                    }
                    if(val==108)
                    {
                        NV_DUAL_STANDBY_CFG_ITEM = VarParser.toUnsigned(byteBuf.getInt());
                        Log.d(TAG, "@@NV_DUAL_STANDBY_CFG_ITEM:" + NV_DUAL_STANDBY_CFG_ITEM);
                    }
                    if(val==109)
                    {
                        NV_RTRE_CONFIG = VarParser.toUnsigned(byteBuf.getInt());
                        Log.d(TAG, "@@NV_RTRE_CONFIG:" + NV_RTRE_CONFIG);
                    }
                }
            } else {
                // A null buffer means the hook returned nothing; the user sees a toast, and the NV
                // fields keep their previous values.
                Toast toast = Toast.makeText(getApplicationContext(), "@@Get Mdm Item From MDM!!", Toast.LENGTH_LONG);
                toast.show();
            }
        }
        if( !result ){
            Log.e(TAG, "@@qcRilGettMdmItem return Fail !!");
        }else{
            Log.e(TAG, "@@qcRilGetMdmItem return Success !!");
        }
        return result;
    }

    /**
     * Reads every cached item for subscription 0 in one call and copies it into the fields. The
     * reply must hold one count byte followed by 23 integers (93 bytes) in the order read below; a
     * shorter buffer makes ByteBuffer throw BufferUnderflowException.
     */
    private boolean getAllMdmItemsFromMDM(){
        boolean status = false;
        Log.d(TAG, "@@Sending RIL OEM HOOK GET MDM_ITEM ALL to MDM");
        if( !mIsQcRilHookReady ){
            Log.e(TAG, "@@Qcril oem hook is not ready ");
            return status;
        }else{
            // Sends the fixed argument 0 to the hook.
            byte[] result = mQcRilHook.qcRilHookGetMdmItemAll( 0 );
            if( result != null ){
                status = true;
                Log.e(TAG, "@@buffer.length is"+result.length );
                for( int i = 0; i < result.length; ++i ){
                    Log.e(TAG, "buffer["+i+"]="+result[i] );
                }
                ByteBuffer byteBuf = ByteBuffer.wrap(result);
                int item_num = byteBuf.get();
                Log.d(TAG, "@@Itemes Num:" + item_num);

                // The read order is the wire order; reordering these lines would assign each value
                // to the wrong setting.
                long serviceDomain = VarParser.toUnsigned(byteBuf.getInt());
                long channelFreq = VarParser.toUnsigned(byteBuf.getInt());
                long integrityEnabled = VarParser.toUnsigned(byteBuf.getInt());
                long cipheringEnabled = VarParser.toUnsigned(byteBuf.getInt());
                long fakeSecurityEnabled = VarParser.toUnsigned(byteBuf.getInt());
                long smsDomainPref = VarParser.toUnsigned(byteBuf.getInt());
                long wcdmaDomain = VarParser.toUnsigned(byteBuf.getInt());
                long hsdpaCategory = VarParser.toUnsigned(byteBuf.getInt());
                long hsupaCategory = VarParser.toUnsigned(byteBuf.getInt());
                long atCommandEnabled = VarParser.toUnsigned(byteBuf.getInt());
                long wbnSpeechCodecEnabled = VarParser.toUnsigned(byteBuf.getInt());
                long gcfTestEnabled = VarParser.toUnsigned(byteBuf.getInt());
                long gsmWcdmaLteBandPref = VarParser.toUnsigned(byteBuf.getInt());
                long bandGroup = VarParser.toUnsigned(byteBuf.getInt());
                long cardType = VarParser.toUnsigned(byteBuf.getInt());
                long usimMode = VarParser.toUnsigned(byteBuf.getInt());
                long lteBandPriroty = VarParser.toUnsigned(byteBuf.getInt());
                long modemType = VarParser.toUnsigned(byteBuf.getInt());
                long upperChNum= VarParser.toUnsigned(byteBuf.getInt());
                long lowerChNum= VarParser.toUnsigned(byteBuf.getInt());
                long nvefsRFmatching =VarParser.toUnsigned(byteBuf.getInt());
                long nvefsNASmatching =VarParser.toUnsigned(byteBuf.getInt());
                long nvefsSIMmatching =VarParser.toUnsigned(byteBuf.getInt());

                mServiceDomain = (int)serviceDomain;
                Log.d(TAG, "@@Channel Id Num:" + channelFreq);
                // isKT() is true exactly when mEngModeModelType is 3, because setModelType tests
                // it first. The 3-type dialog has six preset positions before its user entry at 6,
                // and the other dialog has eight before 8. A value past the preset range selects
                // the user entry and rebuilds its digits from two halves: upper 107 and lower 0
                // give "107" plus "00", so "10700".
                if(isKT()==true)
                {
                    if(channelFreq>=0 && channelFreq<=5)
                    {
                        mWcdmaSingleChannelIndexSelected = (int)channelFreq;
                    }
                    else
                    {
                        mWcdmaSingleChannelIndexSelected = 6;

                        mStrWcdmaUserChannelFreq = Long.toString(upperChNum) +
                                String.format("%02d",lowerChNum);
                    }
                }
                else
                {
                    if(channelFreq>=0 && channelFreq<= 7)
                    {
                        mWcdmaSingleChannelIndexSelected = (int)channelFreq;
                    }
                    else
                    {
                        mWcdmaSingleChannelIndexSelected = 8;
                        mStrWcdmaUserChannelFreq = Long.toString(upperChNum) +
                                String.format("%02d",lowerChNum);
                    }
                }
                Log.d(TAG, "@@Single User Channel Freq:" + mStrWcdmaUserChannelFreq);
                if(integrityEnabled == 1){
                    mRrcIntegrityEnabled = true;
                }
                if(cipheringEnabled == 1){
                    mRrcCipheringEnabled = true;
                }
                if(fakeSecurityEnabled == 1){
                    mRrcFakeSecurityEnabled = true;
                }
                mSmsDomainPref = (int)smsDomainPref;
                mWcdmaDomain = (int)wcdmaDomain;
                // Turns the raw HSDPA category into a list position. A raw value not listed here
                // leaves mHsdpaCategory as it was (0 on the first load).
                if(hsdpaCategory == 6){
                    mHsdpaCategory = 0;
                } else if(hsdpaCategory == 8){
                    mHsdpaCategory = 1;
                } else if(hsdpaCategory == 10){
                    mHsdpaCategory = 2;
                } else if(hsdpaCategory == 12){
                    mHsdpaCategory = 3;
                } else if(hsdpaCategory == 14){
                    mHsdpaCategory = 4;
                } else if(hsdpaCategory == 18){
                    mHsdpaCategory = 5;
                } else if(hsdpaCategory == 20){
                    mHsdpaCategory = 6;
                } else if(hsdpaCategory == 24){
                    mHsdpaCategory = 7;
                }

                // Any value other than 5 selects the second position.
                if(hsupaCategory == 5){
                    mHsupaCategory = 0;
                } else{
                    mHsupaCategory = 1;
                }

                if(atCommandEnabled == 1){
                    mAtCmdEnabled = true;
                }
                if(wbnSpeechCodecEnabled == 1){
                    mWideBandNarrowSpeechCodecEnabled = true;
                }
                if(gcfTestEnabled == 1){
                    mGcfTestEnabled = true;
                }
                mGsmWcdmaLteBandNumSelected = (int)gsmWcdmaLteBandPref;
                mBandGroup = (int)bandGroup;
                // Converts the raw card value to the 0 to 9 index used by the card dialog and by
                // the LGU band list choice.
                mCardType = GetIndexFromCardtype(cardType);
                mUsimMode = (int)usimMode;
                mLteBandPriorityPref = (int)lteBandPriroty;
                // Converts the raw modem value to the 0 to 14 index used for dialog selection and
                // the SIM expectations.
                mModemType = GetIndexFromModemType(modemType);
                mResultOfRfBandConfig = (int)nvefsRFmatching;
                mResultOfNasConfig = (int)nvefsNASmatching;
                mResultOfSimConfig = (int)nvefsSIMmatching;
                // Must follow the mResultOfRfBandConfig assignment, since it decodes that field's
                // bits.
                GetMisMatchOfRfBandCfg();

                Log.d(TAG, "@@ServiceDomain:" + mServiceDomain + ",Single Channel Index:" + mWcdmaSingleChannelIndexSelected
                        + ",Integirity:" + mRrcIntegrityEnabled);
                Log.d(TAG, "@@ciphering:" + mRrcCipheringEnabled + ",fakeSecurity:" + mRrcFakeSecurityEnabled + ",SmsDomainPref:" +
                        mSmsDomainPref);
                Log.d(TAG, "@@WcdmaDomain:" + mWcdmaDomain + ",HsdpaCategory:" + mHsdpaCategory + ",HsupaCategory:" +	mHsupaCategory);
                Log.d(TAG, "@@AtCmd Enabled:" + mAtCmdEnabled + ",Widebadn Speech Codec Enabled:" +
                        mWideBandNarrowSpeechCodecEnabled+",Gcf Flag Eabled:" + mGcfTestEnabled);
                Log.d(TAG, "@@GWL Band Pref:" + mGsmWcdmaLteBandNumSelected + ",BandGroup:"+
                        mBandGroup + ",CardType:"+mCardType);
                Log.d(TAG, "@@UsimMode:" + mUsimMode + ",LteBand Priority:" + mLteBandPriorityPref+
                    "Modem_type:"+mModemType);
                Log.d(TAG, "@@UserCh Freq:" + mStrWcdmaUserChannelFreq);
                Log.d(TAG, "@@NvEfsRfMatching:" + nvefsRFmatching);
                // A toast confirms the full read, which happens once the hook becomes ready.
                Toast toast = Toast.makeText(getApplicationContext(), "Get All Mdm Items From MDM!!", Toast.LENGTH_LONG);
                toast.show();
            }else {
                Toast toast = Toast.makeText(getApplicationContext(), "Fatal: Buf is NULL!!", Toast.LENGTH_LONG);
                toast.show();
            }
        }
        if( !status ){
            Log.e(TAG, "@@qcRilGetMdmItemAll return Fail !!");
        }else{
            Log.e(TAG, "@@qcRilGetMdmItemAll return Success !!");
        }
        return status;
    }

    /**
     * Removes items one at a time from the front until the adapter is empty.
     */
    private void clearEngModeList(){
        while( mEngModeListAdapter.getCount() > 0 ){
            mEngModeListAdapter.remove( mEngModeListAdapter.getItem(0) );
        }
    }
    /**
     * Rebuilds the list for the current model type. Each row's id is its position 0 to size-1,
     * which is exactly the id the selection switches use.
     */
    private void engModeListLoaded(){
        Log.d(TAG, "Start Eng Mode list items loaded" );
        if( mProgressPanel != null ){
            mProgressPanel.dismiss();
        }
        clearEngModeList();
        int size;
        // These sizes equal the name array lengths for model types 3, 2, 4 and 1; a size larger
        // than its array would show "Setting ID" rows.
        if( mEngModeModelType == 3 ){//For KT
            size = 22;
        }else if( mEngModeModelType == 2 ){//For SKT
            size = 14;
        }else if( mEngModeModelType == 4 ){//For LGU
            size = 9;
        }else{//For Global
            size = 17;
        }
        if( size > 0 ){
            for( int i = 0; i < size; ++i ){
                // The row stores its index and the model type so toString can pick the matching
                // name.
                EngModeListItem item = new EngModeListItem( i, mEngModeModelType );
                mEngModeListAdapter.add( item );
                Log.d(TAG, "Add default "+item.toString() );
            }
            Log.d(TAG, "Eng Mode list items loaded is Success !!" );
        }
        mEngModeList.requestFocus();
    }
    /**
     * Routes a row position to the variant's handler; types 3, 2 and 4 have their own handlers,
     * and every other value falls to the global one.
     */
    public void selectEngModeListItem( int selected_id ){
        if( mEngModeModelType == 3 ){//For KT
            selectEngModeListItemInKT( selected_id );
        }else if( mEngModeModelType == 2 ){//For SKT
            selectEngModeListItemInSKT( selected_id );
        }else if( mEngModeModelType == 4 ){//For LGU
            selectEngModeListItemInLGU( selected_id );
        }else {//For Global
            selectEngModeListItemInGLOBAL( selected_id );
        }
    }
    /**
     * Handles positions 0 to 9, which the 3, 2 and 1 variants share with the same meaning. Other
     * positions fall through so the caller's own switch can run after it.
     */
    private void selectEngModeListItemInCommon( int selected_list_item_id ){
        switch( selected_list_item_id ){
            case 0:
                doToCommonServiceDomainSet();
                break;
            case 1:
                doToCommonWcdmaChannelSet();
                break;
            case 2:
                doToCommonWcdmaSecuritySet();
                break;
            case 3:
                doToCommonSmsDomainPrefSet();
                break;
            case 4:
                doToCommonWcdmaDomainSet();
                break;
            case 5:
                doToCommonHsdpaCategorySet();
                break;
            case 6:
                doToCommonHsupaCategorySet();
                break;
            case 7:
                doToCommonAtCmdSet();
                break;
            case 8:
                doToCommonSpeechCodecSet();
                break;
            case 9:
                doToCommonGcfTestSet();
                break;
            default:
                break;
        }
    }
    /**
     * The shared switch runs first for every position, and this switch handles only the
     * variant-specific positions from 10 up, so no position triggers two dialogs.
     */
    private void selectEngModeListItemInKT( int selected_list_item_id ){
        selectEngModeListItemInCommon( selected_list_item_id );
        switch( selected_list_item_id ){
            case 10:
                doToKtGsmWcdmaLteBandSet();
                break;
            case 11:
                doToKtSendWMSForOpenOta();
                break;
            case 12:
                doToKtDelAcqDb();
                break;
            case 14:
                doToKtOtaDate();
                break;
            case 15:
                doToKtUsimFiles();
                break;
            case 16:
                doToKtApn();
                break;
            case 17:
                doToKtSfotaDmServer();
                break;
            case 18:
                doToKtSfotaQServer();
                break;
            case 19:
                doToKtGetPlmn();
                break;
            case 20:
                doToKtRestoreDefaultNv();
                break;
            case 21:
                doToKtGetModemType();
                break;
            default:
                break;
        }
    }
    /**
     * Same pattern as the 3-type handler: shared positions first, then 10 to 13 for this variant.
     */
    private void selectEngModeListItemInSKT( int selected_list_item_id ){
        selectEngModeListItemInCommon( selected_list_item_id );
        switch( selected_list_item_id ){
            case 10:
                doToSktGsmWcdmaLteBandSet();
                break;
            case 11:
                doToSktUsimDownload();
                break;
            case 12:
                doToSktRestoreDefaultNv();
                break;
            case 13:
                doToSktModemType();
                break;
            default:
                break;
        }
    }
    /**
     * Handles every position itself; this list starts with different entries, so the shared
     * handler would open the wrong dialogs.
     */
    private void selectEngModeListItemInLGU( int selected_list_item_id ){
        switch( selected_list_item_id ){
            case 0:
                doToLguSetBandConfig();
                break;
            case 1:
                doToLguRestoreDefaultNv();
                break;
            case 2:
                doToLguCheckCardType();
                break;
            case 3:
                doToLguOpenBIP();
                break;
            case 4:
                doToLguGetModelType();
                break;
            case 5:
                doToLguGetModemType();
                break;
            case 6:
                doToLguApn();
                break;
            case 7:
                startImsSettingPref();
                break;
            case 8:
                doToLguLTERxContorlType();
                break;
            default:
                break;
        }
    }
    /**
     * Positions 10 to 16 here correspond to the last seven names of
     * ENG_MODE_LIST_ITEM_NAMES_GLOBAL.
     */
    private void selectEngModeListItemInGLOBAL( int selected_list_item_id ){
        selectEngModeListItemInCommon( selected_list_item_id );
        switch( selected_list_item_id ){
            case 10:
                doToGlobalGsmWcdmaLteBandSet();
                break;
            case 11:
                doToGlobalRestoreDefaultNv();
                break;
            case 12:
                doToGlobalGetModemType();
                break;
            case 13:
                doToGlobalGetModelType();
                break;
            case 14:
                doToCheckRfConfigInNvEfs();
                break;
            case 15:
                doToCheckNasConfigInNvEfs();
                break;
            case 16:
                doToCheckSimConfigInNvEfs();
                break;

            default:
                break;
        }
    }
    /*
     For Eng Mode setting Action detail tasks
    */
    private void doToCommonServiceDomainSet(){
        DialogSelectServiceDomainSetOption();
    }
    /**
     * Model type 3 gets the 7-item list with the user entry at 6; all other types get the 9-item
     * dialog with the user entry at 8.
     */
    private void doToCommonWcdmaChannelSet(){
        if( mEngModeModelType == 3 ){//For KT
            DialogKtSelectWcdmaChannelSetOption();
        }else if( mEngModeModelType == 2 ){//For SKT
            DialogSktSelectWcdmaChannelSetOption();
        }else{//For Global
            DialogSktSelectWcdmaChannelSetOption();
        }
    }
    private void doToCommonWcdmaSecuritySet(){
        DialogSelectWcdmaSecurityOption();
    }
    private void doToCommonSmsDomainPrefSet(){
        DialogSelectSmsDoaminPrefSetOption();
    }
    private void doToCommonWcdmaDomainSet(){
        DialogSelectWcdmaDomainSet();
    }
    private void doToCommonHsdpaCategorySet(){
        DialogSelectHsdpaCategorySet();
    }
    private void doToCommonHsupaCategorySet(){
        DialogSelectHsupaCategorySet();
    }
    private void doToCommonAtCmdSet(){
        DialogSelectAtCmdSet();
    }
    private void doToCommonSpeechCodecSet(){
        DialogSelectSpeechCodecSet();
    }

    private void doToCommonGcfTestSet(){
        DialogSelectGcfTestSet();
    }
    /**
     * Modem indices 4, 6 and 13 from GetIndexFromModemType pick the America band list; every other
     * modem index gets the global list. Both lists have 15 items and share one mapping table.
     */
    private void doToGlobalGsmWcdmaLteBandSet(){
        if(mModemType==4||
                mModemType==6||
                mModemType==13
                ){
            DialogAmericaGsmWcdmaLteBandSet();
        }
        else
        {
            DialogGlobalGsmWcdmaLteBandSet();
        }
    }
    private void doToGlobalRestoreDefaultNv(){
        DialogRestoreDefaultNv();
    }
    private void doToGlobalGetModemType(){
        DialogGetModemType();
    }
    private void doToGlobalGetModelType(){
        DialogGetModelType();
    }
    private void doToCheckRfConfigInNvEfs(){
        DialogCheckRfConfigInNvEfs();
    }
    private void doToCheckNasConfigInNvEfs(){
        DialogCheckNasConfigInNvEfs();
    }
    private void doToCheckSimConfigInNvEfs(){
        DialogCheckSimConfigInNvEfs();
    }
    private void doToKtGsmWcdmaLteBandSet(){
        DialogKtGsmWcdmaLteBandSet();
    }
    private void  doToKtSendWMSForOpenOta(){
        DialogSendWMSForOpenOta();
    }

    private void doToKtDelAcqDb(){
        DialogDelAcqDb();
    }
    private void doToKtOtaDate(){
        DialogOtaDate();
    }
    private void doToKtUsimFiles(){
        startUsimFiles();

    }
    private void doToKtApn(){
        startAPN(false);

    }
    private void doToKtSfotaDmServer(){
        DialogSfotaDmServer();
    }
    private void doToKtSfotaQServer(){
        DialogSfotaQServer();
    }
    private void doToKtGetPlmn(){
        startPLMN();
    }
    private void doToKtRestoreDefaultNv(){
        DialogRestoreDefaultNv();
    }
    private void doToKtGetModemType(){
        DialogGetModemType();
    }

    private void doToSktGsmWcdmaLteBandSet(){
        DialogSktGsmWcdmaLteBandSet();
    }
    private void doToSktUsimDownload(){
        DialogUsimDownload();
    }
    private void doToSktRestoreDefaultNv(){
        DialogRestoreDefaultNv();
    }
    private void doToSktModemType(){
        DialogGetModemType();
    }
    private void doToLguSetBandConfig(){
        DialogLguGsmWcdmaLteBandSet();
    }
    private void doToLguRestoreDefaultNv(){
        DialogRestoreDefaultNv();
    }
    private void doToLguCheckCardType(){
        DialogCheckCardType();
    }
    private void doToLguOpenBIP(){
        DialogOpenBIP();

    }
    private void doToLguGetModelType(){
        DialogGetModelType();
    }
    private void doToLguGetModemType(){
        DialogGetModemType();
    }
    private void doToLguApn(){
        startAPN(true);
    }
    private void doToLguLTERxContorlType(){
        DialogLTERxContorlType();
    }

    /*
    For Specific Eng Mode setting dialogs
     */
    private void DialogSelectServiceDomainSetOption(){

        // Single-choice dialog for command 1. The radio only records the position, and OK sends
        // it. The template used by most setting dialogs here: on success a non-cancelable dialog
        // offers restart(); on failure a toast. The cached mServiceDomain is not changed.
        final String[] items = new String[]{ "CS Only", "PS Only", "Combined"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        // Seeds the shared selection with the cached value, so OK without a tap resends it.
        mRadioItemSelected = mServiceDomain;
        ab.setTitle("Service Domain");

        ab.setSingleChoiceItems(items, mServiceDomain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                //Save SingleChoiceItemId.
                mRadioItemSelected = whichButton;
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.d(TAG, "Start Set mRadioItemSelected ("+mRadioItemSelected+")" );

                setFinished = false;
                // Sends the list position itself (0, 1 or 2) as the value of command 1.
                mStatus_item1 = setMdmItemToMDM(0,1,mRadioItemSelected);
                if( mStatus_item1 == true ){

                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new service domain,then you must restart a mobile by OK press.");
                    // The user must pick restart or Cancel explicitly; a back press cannot dismiss
                    // it.
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            // Reboots the device; see restart().
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });

                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "Service Domain changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        ab.show();
    }

    /**
     * Channel dialog for model type 3. Positions 0 to 5 are sent as indices, and position 6 sends
     * the 5-digit channel typed in the text field. Both paths use command 2, so the value is
     * either a small index or a channel such as 10763.
     */
    private void DialogKtSelectWcdmaChannelSetOption(){
        final String[] items = new String[]{ "KT FA1(10763)","KT FA2(10787)","KT FA3(10812)","KT FA4(10836)",
                "KT Prefer", "Full", "User" };
        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        mRadioItemSelected = mWcdmaSingleChannelIndexSelected;
        mWcdmaSingleFreqIndex = mWcdmaSingleChannelIndexSelected;

        ab.setTitle("KT WCDMA Channel");
        //Set WCDMA Channel (single) List,  SingleChannelListener with Save index of selected item
        ab.setSingleChoiceItems(items, mWcdmaSingleChannelIndexSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                //Save SingleChoiceItemId.
                mRadioItemSelected = whichButton;
                mWcdmaSingleFreqIndex = whichButton;
            }
        });
        //Set User Input text when user select User Channel Selection radio-btn
        final EditText userChEditText = new EditText( this );
        // The filter allows up to 6 characters; the OK handler then accepts exactly 5, so a
        // 6-digit entry is rejected with a toast.
        int maxLength = 6;
        userChEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        userChEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        userChEditText.setText("User Channel");
        userChEditText.setMaxEms(5);
        userChEditText.setMaxWidth(5);
        userChEditText.setWidth(0);
        userChEditText.setGravity(Gravity.CENTER );
        LinearLayout.LayoutParams itemLayout =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        userChEditText.setLayoutParams( itemLayout );
        // When the cached choice is the user entry, the field is prefilled with the stored channel
        // digits so OK resends them unchanged.
        if( mWcdmaSingleChannelIndexSelected == 6 ){
            userChEditText.setText( mStrWcdmaUserChannelFreq );
            mRadioItemSelected = mWcdmaSingleChannelIndexSelected;
            mWcdmaSingleFreqIndex = mWcdmaSingleChannelIndexSelected;
        }
        ab.setView( userChEditText );
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The user entry (position 6) needs the typed text. Preset positions send their
                // index without reading the field.
                setFinished = false;
                //If selected item is "User", then need to get user Input value of WCDMA Channel FREQ. If not Selected Channel FREQ only need.
                if( mRadioItemSelected == 6 ){
                    // getText and toString do not parse a number, so this catch block has nothing
                    // to catch here. The length checks below do the validation.
                    Log.d(TAG, "@@mWcdmaSingleFreqIndex: ("+mWcdmaSingleFreqIndex+")");
                    try{
                        mStrWcdmaUserChannelFreq = userChEditText.getText().toString();
                        Log.d(TAG, "@@mChannelFreq:" + mStrWcdmaUserChannelFreq+"Length:"+mStrWcdmaUserChannelFreq.length());
                    }catch(NumberFormatException e ){
                        Toast toast_exception =
                            Toast.makeText(getApplicationContext(), "Please Check input Digit !!", Toast.LENGTH_LONG);
                            toast_exception.show();
                    }
                    // Only exactly five characters pass. "10700" is parsed to 10700 and sent;
                    // "1070" or "107000" gets a toast and nothing is sent.
                    if( mStrWcdmaUserChannelFreq.length() > 5 ) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "ERROR: String is not 5 digits: " + mStrWcdmaUserChannelFreq, Toast.LENGTH_LONG);
                        toast.show();
                    } else if( mStrWcdmaUserChannelFreq.length() < 5 ){
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "ERROR: String is under 5 digits : "+ mStrWcdmaUserChannelFreq, Toast.LENGTH_LONG);
                        toast.show();
                    } else if( mStrWcdmaUserChannelFreq.length() == 5 ){
                        // The number input type limits typed text to digits, so a 5-character
                        // string parses within int range.
                        mWcdmaUserChannelFreq = Integer.parseInt( mStrWcdmaUserChannelFreq );
                        mStatus_item1 = setMdmItemToMDM(0,2,mWcdmaUserChannelFreq);
                        Log.d(TAG, "@@Set User Channel: String("+mStrWcdmaUserChannelFreq+"),Integer:"+mWcdmaUserChannelFreq);
                        Toast toast2 = Toast.makeText(getApplicationContext(), "Set Freq :"+mWcdmaUserChannelFreq, Toast.LENGTH_LONG);
                        toast2.show();

                        if( mStatus_item1 == true ){
                            setFinished = true;
                            AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                            ad.setTitle("Update Successfully");
                            ad.setMessage("If you want that a mobile is working with new WCDMA User channel,then you must restart a mobile by OK press.");
                            ad.setCancelable( false );
                            ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    setFinished = true;
                                    restart();
                                }
                            });
                            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            });
                            ad.show();
                        }else{
                            Toast toast = Toast.makeText(getApplicationContext(), "WCDMA User channel changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                            toast.show();
                            setFinished = false;
                        }
                    }
                } else { //If Selected items are from KT Channel Items.
                    // Preset positions 0 to 5 are sent as their index, not as the channel number
                    // shown in the label.
                    mStatus_item1 = setMdmItemToMDM(0,2,mRadioItemSelected);
                    Log.d(TAG, "@@Set KT Channel:Integer:"+mRadioItemSelected);
                    Toast toast2 = Toast.makeText(getApplicationContext(), "Set Freq Id :"+mRadioItemSelected, Toast.LENGTH_LONG);
                    toast2.show();

                    if( mStatus_item1 == true ){
                        setFinished = true;
                        AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                        ad.setTitle("Update Successfully");

                        ad.setMessage("If you want that a mobile is working with new WCDMA Selected Channel," +
                                "then you must restart a mobile by OK press.");
                        ad.setCancelable( false );
                        ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                setFinished = true;
                                restart();
                            }
                        });
                        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        });
                        ad.show();
                    }else{
                        Toast toast = Toast.makeText(getApplicationContext(), "WCDMA Selected Channel changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                        toast.show();
                        setFinished = false;
                    }
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        ab.show();
    }




    /**
     * Channel dialog for model types other than 3. isSKT() picks the label set; both lists have
     * nine entries with the typed user channel at position 8, so the sent values are the same
     * either way.
     */
    private void DialogSktSelectWcdmaChannelSetOption(){
        //SKT and Global channel lists
        final String[] skt_items = new String[]{ "SKT1(10664)","SKT2(10689)","SKT3(10713)","SKT4(10737)",
                "SKT5(10639)", "SKT6(10614)","SKT Prefer", "Full", "User" };
        final String[] global_items = new String[]{ "10664","10689","10713","10737",
                "10639", "10614","fixed List Prefer", "Full", "User" };
        mRadioItemSelected = mWcdmaSingleChannelIndexSelected;
        mWcdmaSingleFreqIndex = mWcdmaSingleChannelIndexSelected;

        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        // isSKT() is tested directly, so a model type 1 device whose isSKT() is false gets the
        // plain channel labels.
        if( isSKT() == true ){
            ab.setTitle("SKT WCDMA Channel Manager");
            //Set WCDMA Channel (single) List,  SingleChannelListener with Save index of selected item
            ab.setSingleChoiceItems(skt_items, mWcdmaSingleChannelIndexSelected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    //Save SingleChoiceItemId.
                    mRadioItemSelected = whichButton;
                    mWcdmaSingleFreqIndex = whichButton;
                }
            });
        }

        else  //Global Channel list
        {
            ab.setTitle(" Global WCDMA Channel Manager");
            //Set WCDMA Channel (single) List,  SingleChannelListener with Save index of selected item
            ab.setSingleChoiceItems(global_items, mWcdmaSingleChannelIndexSelected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    //Save SingleChoiceItemId.
                    mRadioItemSelected = whichButton;
                    mWcdmaSingleFreqIndex = whichButton;
                }
            });
        }

        //Set User Input text when user select User Channel Selection radio-btn
        final EditText userChEditText = new EditText( this );
        int maxLength = 6;
        userChEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        userChEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        userChEditText.setText("User Channel");
        userChEditText.setMaxEms(5);
        userChEditText.setMaxWidth(5);
        userChEditText.setWidth(0);
        userChEditText.setGravity(Gravity.CENTER );
        userChEditText.setHint( "ex)10700" );
        LinearLayout.LayoutParams itemLayout =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        userChEditText.setLayoutParams( itemLayout );
        // Prefills the stored digits only when the cached choice is the user entry. Otherwise the
        // field is cleared so the hint shows.
        if( mWcdmaSingleChannelIndexSelected == 8 ){
            userChEditText.setText( mStrWcdmaUserChannelFreq );
            mRadioItemSelected = mWcdmaSingleChannelIndexSelected;
            mWcdmaSingleFreqIndex = mWcdmaSingleChannelIndexSelected;
        }else{
            userChEditText.setText( "" );
        }
        ab.setView(userChEditText);

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;
                //If selected item is "User", then need to get user Input value of WCDMA Channel FREQ. If not Selected Channel FREQ only need.
                if( mRadioItemSelected == 8 ){
                    Log.d(TAG, "@@mWcdmaSingleFreqIndex: ("+mWcdmaSingleFreqIndex+")");
                    try{
                        mStrWcdmaUserChannelFreq = userChEditText.getText().toString();
                    }catch(NumberFormatException e ){
                        Toast toast_exception = Toast.makeText(getApplicationContext(), "Please Check input Digit !!", Toast.LENGTH_LONG);
                        toast_exception.show();
                    }
                    // Same 5-character rule as the other channel dialog: exactly five digits are
                    // parsed and sent with command 2, and any other length only shows a toast.
                    if( mStrWcdmaUserChannelFreq.length() > 5 ) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "ERROR: String is not 5 digits ", Toast.LENGTH_LONG);
                        toast.show();
                    } else if( mStrWcdmaUserChannelFreq.length() < 5 ){
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "ERROR: String is under 5 digit "+ mStrWcdmaUserChannelFreq, Toast.LENGTH_LONG);
                        toast.show();
                    } else if( mStrWcdmaUserChannelFreq.length() == 5 ){
                        mWcdmaUserChannelFreq = Integer.parseInt( mStrWcdmaUserChannelFreq );
                        mStatus_item1 = setMdmItemToMDM(0,2,mWcdmaUserChannelFreq);
                        Log.d(TAG, "@@Set User Channel: String("+mStrWcdmaUserChannelFreq+"),Integer:"+mWcdmaUserChannelFreq);
                        Toast toast2 = Toast.makeText(getApplicationContext(), "Set Freq :"+mWcdmaUserChannelFreq, Toast.LENGTH_LONG);
                        toast2.show();
                        if( mStatus_item1 == true ){
                            setFinished = true;
                            AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                            ad.setTitle("Update Successfully");
                            ad.setMessage("If you want that a mobile is working with new WCDMA User channel,then you must restart a mobile by OK press.");
                            ad.setCancelable( false );
                            ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    setFinished = true;
                                    restart();
                                }
                            });
                            ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            });
                            ad.show();
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "WCDMA channel config changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                            toast.show();
                            setFinished = false;
                        }
                    }
                } else { //If Selected items are from SKT Channel Items.
                    // Preset positions 0 to 7 are sent as indices with command 2, the same command
                    // the typed channel uses.
                    mStatus_item1 = setMdmItemToMDM(0,2,mRadioItemSelected);
                    Log.d(TAG, "@@Set SKT Channel:Integer:"+mRadioItemSelected);
                    Toast toast2 = Toast.makeText(getApplicationContext(), "Set Freq Id :"+mRadioItemSelected, Toast.LENGTH_LONG);
                    toast2.show();
                    if( mStatus_item1 == true ){
                        setFinished = true;
                        AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                        ad.setTitle("Update Successfully");
                        ad.setMessage("If you want that a mobile is working with new WCDMA Selected Channel," +
                                "then you must restart a mobile by OK press.");
                        ad.setCancelable( false );
                        ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                setFinished = true;
                                restart();
                            }
                        });
                        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        ad.show();
                    }else{
                        Toast toast = Toast.makeText(getApplicationContext(), "WCDMA Channel changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                        toast.show();
                        setFinished = false;
                    }
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * Multi-choice dialog for three RRC security flags. Integrity, ciphering and fake security map
     * to commands 3, 4 and 5, each sent with 0 or 1.
     */
    private void DialogSelectWcdmaSecurityOption(){

        final String[] items = new String[]{  "Integrity","Ciphering","Fake Security Mode"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("WCDMA Security");
        // Copies the cached flags into the backing array, which the dialog then edits in place as
        // boxes toggle.
        secure_arr[0]=mRrcIntegrityEnabled;
        secure_arr[1]=mRrcCipheringEnabled;
        secure_arr[2]=mRrcFakeSecurityEnabled;

        ab.setMultiChoiceItems(items,secure_arr,
                new DialogInterface.OnMultiChoiceClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                        if(isChecked){
                            secure_arr[whichButton]=true;
                        } else {
                            secure_arr[whichButton]=false;
                        }
                    }
                });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;
                // Sends only flags whose box differs from the cached value; an unchanged flag
                // sends nothing and its status field keeps its last value.
                if( mRrcIntegrityEnabled != secure_arr[0] ){
                    if( secure_arr[0] == false ){
                        mStatus_item1 = setMdmItemToMDM(0,3,0);
                    } else {
                        mStatus_item1 = setMdmItemToMDM(0,3,1);
                    }
                }
                if( mRrcCipheringEnabled != secure_arr[1]) {
                    if (secure_arr[1] == false) {
                        mStatus_item2 = setMdmItemToMDM(0,4,0);
                    } else {
                        mStatus_item2 = setMdmItemToMDM(0,4,1);
                    }
                }

                if( mRrcFakeSecurityEnabled != secure_arr[2] ) {
                    if (secure_arr[2] == false) {
                        mStatus_item3 = setMdmItemToMDM(0,5,0);
                    } else {
                        mStatus_item3 = setMdmItemToMDM(0,5,1);
                    }
                }

                // All three statuses must be true for the success dialog. A failure on any changed
                // flag shows the toast, even if other flags were written.
                if( mStatus_item1 == true && mStatus_item2 == true && mStatus_item3 == true) {
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new WCDMA Security," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });

                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "WCDMA RRC security changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        ab.show();
    }

    /**
     * SMS domain dialog; the position 0 to 3 is sent with command 6 using the common OK template.
     */
    private void DialogSelectSmsDoaminPrefSetOption(){

        final String[] items = new String[]{ "CS Preferred", "PS Preferred", "CS Only", "PS Only", };
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        mRadioItemSelected = mSmsDomainPref;
        ab.setTitle("SMS Mo Domain");
        ab.setSingleChoiceItems(items, mSmsDomainPref, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;
                mStatus_item1 = setMdmItemToMDM( 0, 6, mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new SMS domain," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();

                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "Sms Domain changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        ab.show();
    }
    /**
     * RRC release dialog; positions 0 (R4) to 4 (R8) are sent with command 7.
     */
    private void  DialogSelectWcdmaDomainSet(){
        final String[] items = new String[]{ "R4 Only", "R5(HSDPA)","R6(HSUPA)","R7(HSPA)","R8(LTE)" };
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        mRadioItemSelected = mWcdmaDomain;
        ab.setTitle("WCDMA RRC Version");
        ab.setSingleChoiceItems(items, mWcdmaDomain, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,7,mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle( "Update Successfully" );
                    ad.setMessage("If you want that a mobile is working with new WCDMA RRC Version," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "WCDMA RRC version changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * HSDPA dialog; the list position, not the category number, is sent with command 8. Choosing
     * "Category14" sends 4, the same position getAllMdmItemsFromMDM gives raw category 14.
     */
    private void DialogSelectHsdpaCategorySet(){
        final String[] items = new String[]{ "Category6", "Category8","Category10","Category12","Category14","Category18","Category20","Category24" };
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        mRadioItemSelected = mHsdpaCategory;
        ab.setTitle("HSDPA Category Setting ");
        ab.setSingleChoiceItems(items, mHsdpaCategory, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,8,mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new HSDPA Category," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );

                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "HSDPA Category changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * HSUPA dialog; position 0 or 1 is sent with command 9.
     */
    private void DialogSelectHsupaCategorySet(){

        final String[] items = new String[]{ "Category5", "Category6"  };
        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        mRadioItemSelected = mHsupaCategory;
        ab.setTitle("HSUPA Category Setting ");
        ab.setSingleChoiceItems(items, mHsupaCategory, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,9,mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");

                    ad.setMessage("If you want that a mobile is working with new HSUPA category," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "HSUPA Category changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    //Support for LTE RxControl
    private void DialogLTERxContorlType(){
        // Antenna path dialog for command 26. Each radio position sets a fixed bit pattern in
        // mLteRxPathControl right away, and OK sends that pattern rather than the position.
        final String[] items = new String[]{ "no select", "PRXon", "DRXon", "PRX/DRXon"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        ab.setTitle("ANT setting");
        // Always opens on "no select", and mRadioItemSelected is not seeded here;
        // mLteRxPathControl keeps its earlier value until a radio is tapped.
        ab.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
                if( mRadioItemSelected == 1){
                    // Position 1 gives 0x6, position 2 gives 0x5, position 3 gives 0x3. OR with 0
                    // leaves the pattern unchanged.
                    LteRxPath  = (0x4+0x2);//(0000 0110) only LTE PRx on
                    mLteRxPathControl= 0x00| LteRxPath;
                }else if( mRadioItemSelected == 2 ){
                    LteRxPath=  (0x4+0x1);//(0000 0101) only LTE DRx on
                    mLteRxPathControl= 0x00| LteRxPath;
                }else if( mRadioItemSelected == 3 ){
                    LteRxPath=  (0x2+0x1);//(0000 0011) LTE PRx & DRx on
                    mLteRxPathControl= 0x00| LteRxPath;
                }
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                Log.d(TAG, "Start Set mLteRxPathControl ("+mLteRxPathControl+")" );

                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,26,mLteRxPathControl);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(),  "mLteRxPathControl is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }

    /**
     * On/off dialog for command 10; the cached boolean becomes radio position 0 or 1, and that
     * position is sent as the value.
     */
    private void DialogSelectAtCmdSet(){

        String[] items = new String[]{ "Off", "On"  };
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("AT Command Setting");

        int flag = 0;

        if( mAtCmdEnabled == true ){
            flag = 1;
        }
        mRadioItemSelected = flag;
        ab.setSingleChoiceItems(items, flag, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;
                mStatus_item1 = setMdmItemToMDM(0,10,mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new AT Command on/off flag," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "AT command on/off changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * Speech codec dialog for command 11, using the same boolean-to-position mapping as the AT
     * command dialog.
     */
    private void DialogSelectSpeechCodecSet(){
        final String[] items = new String[]{ "AMR-WideBand Off", "AMR-WideBand On"  };

        int flag = 0;
        if (mWideBandNarrowSpeechCodecEnabled == true) {
            flag = 1;
        }
        mRadioItemSelected = flag;
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("AMR-Wideband Speech Codec Setting");
        ab.setSingleChoiceItems(items, flag, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,11,mRadioItemSelected);
                if( mStatus_item1 == true ){

                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");

                    ad.setMessage("If you want that a mobile is working with new SPEECH Codec on/off flag," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "Wideband SPEECH Codec on/off changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * GCF flag dialog for command 12. The cached boolean picks position 0 or 1, and that position
     * is sent.
     */
    private void DialogSelectGcfTestSet(){

        final String[] items = new String[]{ "Disable", "Enable" };

        int flag = 0;
        int exec_flag = 1;

        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        if( exec_flag == 1 ){
            ab.setTitle( "GCF SET" );

            if (mGcfTestEnabled == true) {
                flag = 1;
            }
            mRadioItemSelected = flag;
            ab.setSingleChoiceItems(items, flag, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mRadioItemSelected = whichButton;
                }
            });

            ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    setFinished = false;

                    mStatus_item1 = setMdmItemToMDM(0,12,mRadioItemSelected);
                    if( mStatus_item1 == true ){
                        setFinished = true;
                        AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                        ad.setTitle("Update Successfully");

                        ad.setMessage("If you want that a mobile is working with new GCF on/off flag," +
                                "then you must restart a mobile by OK press.");
                        ad.setCancelable( false );
                        ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                setFinished = true;
                                restart();
                            }
                        });
                        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        ad.show();
                    }else{
                        Toast toast = Toast.makeText(getApplicationContext(), "GCF on/off changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                        toast.show();
                        setFinished = false;
                    }
                }
            });
            ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });

            ab.show();
        } else {

            AlertDialog.Builder abb=new AlertDialog.Builder(this);
            abb.setTitle( "not support GCF mode setting: If this is Test Usim, then GCF mode is on !!");
            abb.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            abb.show();
        }
    }
    /**
     * Acquisition database dialog for command 16; positions 0 to 2 pick which database is deleted.
     */
    private void DialogDelAcqDb(){

        final String[] items = new String[]{  "Delete WCDMA Acq", "Delete LTE Acq", "Delete All Acq" };
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        // Position 4 is past the three items, so no radio starts checked. OK without a tap sends
        // 4.
        mRadioItemSelected = 4;
        ab.setTitle("Del Acquisition DB ");
        ab.setSingleChoiceItems(items, 4, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                // The same common success and failure handling as the setting dialogs follows.
                mStatus_item1 = setMdmItemToMDM(0,16,mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Del ACQ DB is Successfull");
                    ad.setMessage("If you want that a mobile is working with new ACQ DB Lists," +
                            "then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });

                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "Del ACQ DB is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }

    /**
     * Confirmation dialog with no choices; OK calls openOTA(1) on the TelephonyManager and treats
     * its boolean result like a modem command status.
     */
    private void DialogSendWMSForOpenOta(){
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("Send WMS for Opening OTA ");
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = mTelephonyManager.openOTA(1);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle( "Sending WMS is Successfully" );
                    ad.setMessage("If you want,then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "Sending WMS is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * RF mismatch report. The checkboxes come preset from the bits decoded by
     * GetMisMatchOfRfBandCfg, and ticking them only edits the local array. OK then reads the six
     * RF NV groups and shows their values.
     */
    private void DialogCheckRfConfigInNvEfs(){

        final String[] items = new String[]{  "NV_MODE_PREF", "NV_BAND_PREF_1_15", "NV_BAND_PREF_16_32", "NV_BAND_PREF_33_63)",
                "NV_BC_CONFIG", "NV_LTE_BAND_PREF"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("Mismatch Report of NV RF Config");
        // Copies the decoded flags in the same order as the six item names.
        nv_rf_config[0] = mModePref;
        nv_rf_config[1] = mBandPref_0_15;
        nv_rf_config[2] = mBandPref_16_31;
        nv_rf_config[3] = mBandPref_32_63;
        nv_rf_config[4] = mBcConfig;
        nv_rf_config[5] = mLteBandPref;

        ab.setMultiChoiceItems(items,nv_rf_config,new DialogInterface.OnMultiChoiceClickListener(){

            public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                if(isChecked){
                    nv_rf_config[whichButton]=true;
                } else {
                    nv_rf_config[whichButton]=false;
                }
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                ad.setTitle("Get RF Band Config of NV&EFS files");
                // Each fetch stores into its own fields before the message is built, so the text
                // shows values just read. A failed fetch leaves the earlier value, or the empty
                // string for the st fields.
                getMdmItemFromMDM(0,30,100);
                getMdmItemFromMDM(0,30,101);
                getMdmItemFromMDM(0,30,102);
                getMdmItemFromMDM(0,30,103);
                getMdmItemFromMDM(0,30,104);
                getMdmItemFromMDM(0,30,105);
                ad.setMessage("NV&EFS checked:"+mResultOfRfBandConfig +",ModePref:"+NV_MODE_PREF_I+",BandPref_0_15:"+stBAND_PREF_0_15
                        +",BandPref_16_31:"+stBAND_PREF_16_31+",BandPref_32_63:"+stBAND_PREF_32_63
                        +",BC config:"+stBC_CONFIG+",lteBandPref:"+stLTE_BAND_PREF);
                ad.setCancelable( false );
                ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                ad.show();
            }
        });
        ab.show();
    }

    final int  modepref_mask =     0x2;// bit.1=MODE_PREF_I
    final int  bandpref_0_15_mask = 0x4;// bit.2=BAND_PREF_0_15_I
    final int  bandpref_16_31_mask =0x8;// bit.3=BAND_PREF_16_31_I
    final int  bandpref_32_63_mask=0x10;// bit.4=BAND_PREF_32_63_I
    final int  bcconfig_mask=      0x20;// bit.5=BC_CONFIG_I
    final int  ltebandpref_mask =  0x40;// bit.6=LTE_BAND_PREF
    /**
     * Decodes the RF result bits into flags. Example: 0x24 has bits 0x4 and 0x20 set, so
     * mBandPref_0_15 and mBcConfig become true. Bit 0 is not tested, and a flag set once stays
     * true after later loads.
     */
    private void  GetMisMatchOfRfBandCfg() {
        if((mResultOfRfBandConfig&modepref_mask)==modepref_mask) {
            mModePref=true;
        }
        if((mResultOfRfBandConfig&bandpref_0_15_mask)==bandpref_0_15_mask) {
            mBandPref_0_15=true;
        }
        if((mResultOfRfBandConfig&bandpref_16_31_mask)==bandpref_16_31_mask) {
            mBandPref_16_31=true;
        }
        if((mResultOfRfBandConfig&bandpref_32_63_mask)==bandpref_32_63_mask) {
            mBandPref_32_63=true;
        }
        if((mResultOfRfBandConfig&bcconfig_mask)==bcconfig_mask) {
            mBcConfig=true;
        }
        if((mResultOfRfBandConfig&ltebandpref_mask)==ltebandpref_mask) {
            mLteBandPref=true;
        }

    }
   /**
    * Compares cached NAS values with fixed expectations. Model types 2, 3 and 4 expect combined
    * domain, integrity and ciphering on, fake security off, SMS CS preferred, R8, HSDPA position
    * 4, HSUPA position 1, wideband codec on and GCF off. Model type 1 skips the checks and keeps
    * all flags false.
    */
   private void  CheckMismatchNasConfig(){
        mCheckServiceDomain=false;
        mCheckIntegrity =false;
        mCheckCiphering = false;
        mCheckFakeSecurity = false;
        mCheckSmsDomain= false;
        mCheckWcdmaRrcVer= false;
        mCheckHsdpdaCat = false;
        mCheckHsupaCat = false;
        mCheckWBcodecEnabled= false;
        mCheckGcfFlag= false;

        // Only model types 3, 2 and 4 set mismatch flags; type 1 keeps the cleared values.
        if( mEngModeModelType == 3||mEngModeModelType==2||mEngModeModelType == 4 ){//For KT,SKT,LGU
            if(mServiceDomain!=2) { //0:CS ONLY,1:PS ONLY,2:Combined
                mCheckServiceDomain=true;
            }
            if(!mRrcIntegrityEnabled) {
                mCheckIntegrity=true;
            }
            if(!mRrcCipheringEnabled) {
                mCheckCiphering=true;
            }
            if(mRrcFakeSecurityEnabled) {
                mCheckFakeSecurity=true;
            }
            if(mSmsDomainPref!=0) {//0:CS preferred,1:PS preferred,2:CS ONLY, 3:PS ONLY
                mCheckSmsDomain = true;
            }
            if(mWcdmaDomain!=4) { //0:R4,1:R5,2:R6,3:R7,4:R8
                mCheckWcdmaRrcVer = true;
            }
            if(mHsdpaCategory!=4) { // 0:Cat6,1:Cat8,2:Cat10,3:Cat12,4:Cat14
                mCheckHsdpdaCat = true;
            }
            if(mHsupaCategory!=1) { // 0:Cat5,1:Cat6
                mCheckHsupaCat = true;
            }
            if(!mWideBandNarrowSpeechCodecEnabled) {
                mCheckWBcodecEnabled = true;
            }
            if(mGcfTestEnabled) {
                mCheckGcfFlag = true;
            }
        }
    }
    /**
     * NAS mismatch report. Unlike the RF and SIM reports it fetches nothing; the OK message shows
     * values cached by the last full read.
     */
    private void  DialogCheckNasConfigInNvEfs(){
        final String[] items = new String[]{  "SERVICE DOMAIN", "RRC_INTEGRITY", "RRC CIPHERING", "FAKE SECURITY", "SMS GW DOMAIN",
                "WCDMA RRC VER", "HSDPA CAT VER", "HSUPA CAT VER", "AMR CODEC", "GCF FLAG"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("Mismatch Report of NV NAS Config");
        // Must run before the flags are copied, since it clears and recomputes them.
        CheckMismatchNasConfig();
        nv_nas_config[0] = mCheckServiceDomain;
        nv_nas_config[1] = mCheckIntegrity;
        nv_nas_config[2] = mCheckCiphering;
        nv_nas_config[3] = mCheckFakeSecurity;
        nv_nas_config[4] = mCheckSmsDomain;
        nv_nas_config[5] = mCheckWcdmaRrcVer;
        nv_nas_config[6] = mCheckHsdpdaCat;
        nv_nas_config[7] = mCheckHsupaCat;
        nv_nas_config[8] = mCheckWBcodecEnabled;
        nv_nas_config[9] = mCheckGcfFlag;
        ab.setMultiChoiceItems(items,nv_nas_config,new DialogInterface.OnMultiChoiceClickListener(){
            public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                if(isChecked){
                    nv_nas_config[whichButton]=true;
                } else {
                    nv_nas_config[whichButton]=false;
                }
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                ad.setTitle("Get NAS Config of NV&EFS files");
                // Booleans print as true or false and positions as numbers; mModemType is the 0 to
                // 14 index, not the raw modem value.
                ad.setMessage("NV&EFS checked:"+mResultOfNasConfig +",ServiceDomain:"+mServiceDomain
                        +", Integrity:"+mRrcIntegrityEnabled +", Chphering:"+mRrcCipheringEnabled  +
                        ", FakeSecurity:"+mRrcFakeSecurityEnabled +", SMSDomain:"+mSmsDomainPref
                        +", WcdmaDomain:"+mWcdmaDomain+", HSDPA CAT:"+mHsdpaCategory
                        +", HSUPA CAT:"+mHsupaCategory
                        +", AT command:"+mAtCmdEnabled
                        +", WBspeechCodec enabled:"+mWideBandNarrowSpeechCodecEnabled
                        +", GCF enabled:"+mGcfTestEnabled
                        +", G/W/L Pref:"+mGsmWcdmaLteBandNumSelected
                        +", ModemType:"+mModemType);
                ad.setCancelable( false );
                ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                ad.show();
            }
        });
        ab.show();
    }
    /**
     * SIM mismatch report. The four SIM NV values are fetched before the dialog is built, so the
     * preset checkboxes and the later message use the same readings.
     */
    private void  DialogCheckSimConfigInNvEfs(){

        final String[] items = new String[]{  "DEVICE_MODE_FILE", "NV_UIM_SELECT_DEFAULT_USIM_APP_I", "NV_DUAL_STANDBY_CFG_ITEM_I",
                "NV_RTRE_CONFIG_I"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("Mismatch Report of NV Sim Config");
        // These fetches must come before CheckMismatchSimConfig, which compares the NV values they
        // store.
        getMdmItemFromMDM(0,30,106);
        getMdmItemFromMDM(0,30,107);
        getMdmItemFromMDM(0,30,108);
        getMdmItemFromMDM(0,30,109);
        CheckMismatchSimConfig();//get mismatching config data and the SIM mode into mSimModeInModem
        nv_sim_config[0] = mCheckDeviceMode;
        nv_sim_config[1] = mCheckUimSelectDefaultUsimApp;
        nv_sim_config[2] = mCheckDualStandByCfgItem;
        nv_sim_config[3] = mCheckRtreConfig;
        ab.setMultiChoiceItems(items,nv_sim_config,new DialogInterface.OnMultiChoiceClickListener(){
            public void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
                if(isChecked){
                    nv_sim_config[whichButton]=true;
                } else {
                    nv_sim_config[whichButton]=false;
                }
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                // Only modes 0 and 1 are produced by CheckMismatchSimConfig, so one of the two
                // titles is always set.
                if(mSimModeInModem==0){
                    ad.setTitle("Get NV&EFS Single SIM Mode Firmware");
                }
                if(mSimModeInModem==1){
                    ad.setTitle("Get NV&EFS Dual SIM Mode Firmware");
                }
                ad.setMessage("NV&EFS checked:"+mResultOfSimConfig +",Device Mode:"+NV_DEVICE_MODE+","+"NV_UIM_SELECT_DEFAULT_USIM_APP:"+NV_UIM_SELECT_DEFAULT_USIM_APP
                        +","+"NV_DUAL_STANDBY_CFG_ITEM:"+NV_DUAL_STANDBY_CFG_ITEM
                        +","+"NV_RTRE_CONFIG:"+NV_RTRE_CONFIG);
                ad.setCancelable( false );
                ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                ad.show();
            }
        });
        ab.show();
    }
    /**
     * Picks single-SIM or dual-SIM expectations from mModemType and flags each NV value that
     * differs. Single-SIM expects device mode 0, default USIM app 1, dual standby 0, RTRE 0;
     * dual-SIM expects 1, 0, 5, 0.
     */
    private void CheckMismatchSimConfig() {//get mismatching sim config data
        boolean ssa=false;
        mCheckDeviceMode=false;
        mCheckUimSelectDefaultUsimApp=false;
        mCheckDualStandByCfgItem=false;
        mCheckRtreConfig=false;

        // Indices 1, 4 and 8 are dual-SIM. Indices 0 to 13 otherwise are single-SIM. Index 14
        // (unknown) matches no branch, so ssa stays false and dual-SIM is assumed.
        if(mModemType==0){
            ssa=true;
        }else if(mModemType==1){
            ssa=false;
        }else if(mModemType==2){
            ssa=true;
        }else if(mModemType==3){
            ssa=true;
        }else if(mModemType==4){
            ssa=false;
        }else if(mModemType==5){
            ssa=true;
        }else if(mModemType==6){
            ssa=true;
        }else if(mModemType==7){
            ssa=true;
        }else if(mModemType==8){
            ssa=false;
        }else if(mModemType==9){
            ssa=true;
        }else if(mModemType==10){
            ssa=true;
        }else if(mModemType==11){
            ssa=true;
        }else if(mModemType==12){
            ssa=true;
        }else if(mModemType==13){
            ssa=true;
        }
        if(ssa) {
            if(NV_DEVICE_MODE!=0) {
                mCheckDeviceMode=true;
            }
            if(NV_UIM_SELECT_DEFAULT_USIM_APP!=1) {
                mCheckUimSelectDefaultUsimApp=true;
            }
            if(NV_DUAL_STANDBY_CFG_ITEM!=0) {
                mCheckDualStandByCfgItem=true;
            }
            if(NV_RTRE_CONFIG!=0) {
                mCheckRtreConfig=true;
            }
            mSimModeInModem=0;//single SIM
        } else {//dsds
            if(NV_DEVICE_MODE!=1) {
                mCheckDeviceMode=true;
            }
            if(NV_UIM_SELECT_DEFAULT_USIM_APP!=0) {
                mCheckUimSelectDefaultUsimApp=true;
            }
            if(NV_DUAL_STANDBY_CFG_ITEM!=5) {
                mCheckDualStandByCfgItem=true;
            }
            if(NV_RTRE_CONFIG!=0) {
                mCheckRtreConfig=true;
            }
            mSimModeInModem=1;//dual SIM
        }

        // A mismatch sets the result to 1; a full match leaves whatever value the full read
        // stored.
        if(mCheckDeviceMode==true||mCheckUimSelectDefaultUsimApp==true
                ||mCheckDualStandByCfgItem==true||mCheckRtreConfig==true){
            mResultOfSimConfig=1;//mismatch=1
        }
    }
    /**
     * Read-only dialog whose title shows the stored opening date property.
     */
    private void DialogOtaDate(){

        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        // SystemProperties.get returns an empty string, not null, when the key is unset, so the
        // title then shows nothing after the colon.
        String Date = SystemProperties.get("persist.radio.ota.date");
        if (Date != null && Date.equals("0000:00:00")) {
            log( "NITZ: Not setting clock because gsm.ignore-nitz is set");
            Date = "0000:00:00";
        }
        ab.setTitle( "OTA Opening Date :" + Date);
        ab.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        ab.show();
    }
    /**
     * Server choice for the DM property. The property stores the chosen position as text, "0" or
     * "1".
     */
    private void DialogSfotaDmServer(){
        final String[] items = new String[]{  "fota-test-dm.operator.example","fota-dm.operator.example"};

        // An unset property is treated as "0" so Integer.valueOf gets a number. Any other text in
        // the property would throw NumberFormatException.
        String bUrl = SystemProperties.get( "persist.kt.dm.server.url" );
        if( bUrl == null || bUrl.isEmpty()){
            bUrl = "0";
        }
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("KT DM SFOTA DM Server Setting ");
        ab.setSingleChoiceItems(items, Integer.valueOf(bUrl), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Writes the property as soon as a radio is tapped, so Cancel does not undo the
                // change; OK and Cancel only close the dialog.
                SystemProperties.set("persist.kt.dm.server.url", String.valueOf(whichButton) );
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();

    }
    /**
     * Same flow as the DM server dialog, using the quality server property: the position is stored
     * as text and written on tap.
     */
    private void DialogSfotaQServer(){
        final String[] items = new String[]{  "fota-test-quality.operator.example", "fota-quality.operator.example"};
        String bUrl = SystemProperties.get( "persist.kt.quality.server.url");
        if( bUrl == null || bUrl.isEmpty()){
            bUrl = "0";
        }

        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        ab.setTitle("KT DM Quality DM Server Setting ");

        ab.setSingleChoiceItems(items, Integer.valueOf(bUrl), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                SystemProperties.set( "persist.kt.quality.server.url", String.valueOf(whichButton) );
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }

    /**
     * Band dialog for model type 3; positions 0 to 6 are sent with command 13, and no Settings
     * value is written.
     */
    private void  DialogKtGsmWcdmaLteBandSet(){
        final String[] items = new String[]{   "Automatic", "LTE/WCDMA", "LTE ALL ONLY", "LTE BAND1", "LTE BAND3", "LTE BAND8",
                "WCDMA2100 Only"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        mRadioItemSelected = mGsmWcdmaLteBandNumSelected;
        ab.setTitle("LTE/WCDMA Band Prefer Setting ");
        ab.setSingleChoiceItems(items, mGsmWcdmaLteBandNumSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,13,mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new W/L band pref,then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "W/L band pref changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }

    /**
     * Band dialog for model type 2. Besides sending command 13 it computes a network mode for
     * mNetType, and after showing the chooser it opens a second dialog that reports the LTE band
     * priority.
     */
    private void   DialogSktGsmWcdmaLteBandSet(){

        final String[] items = new String[]{    "LTE/WCDMA", "Preferred LTE B1", "Preferred LTE B3", "Preferred LTE B5",
                "LTE B1", "LTE B3", "LTE B5", "WCDMA2100 only"};

        int lte_band_priority= mLteBandPriorityPref;
        Log.d(TAG, "Get LTE Band Priority ("+lte_band_priority+")" );

        // Position 8 lies past this 8-item list. When a priority of 1, 3 or 5 is known, the
        // selection moves to the matching "Preferred LTE" entry (1, 2 or 3); otherwise it stays at
        // 8 and no radio starts checked.
        if(mGsmWcdmaLteBandNumSelected==8) {
            if(lte_band_priority==1) {
                mGsmWcdmaLteBandNumSelected=1;
            } else if(lte_band_priority==3) {
                mGsmWcdmaLteBandNumSelected=2;
            } else if(lte_band_priority==5) {
                mGsmWcdmaLteBandNumSelected=3;
            }
        }
        mRadioItemSelected = mGsmWcdmaLteBandNumSelected;

        AlertDialog.Builder ab=new AlertDialog.Builder(this);

        ab.setTitle("LTE/WCDMA Single Band Setting ");
        ab.setSingleChoiceItems(items, mGsmWcdmaLteBandNumSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,13,mRadioItemSelected);
                // Computed even when the command fails, though it is only stored in mNetType.
                mNetType = getNetTypeForSKTSetting(mRadioItemSelected);
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new W/L band pref,then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "W/L band pref changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        // The priority notice is shown after the chooser, so it appears on top and must be closed
        // first. Priority 1, 3 and 5 get their own text; any other value reports an empty list.
        ab.show();
        //For band mapping
        if(lte_band_priority==1) {
            AlertDialog.Builder ad = new AlertDialog.Builder(EngModeActivity.this);
            ad.setTitle("Information: LTE band Priority");
            ad.setMessage("LTE band Priority"+": LTE 1 Pref");
            ad.setCancelable(false);
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            ad.show();
        } else if(lte_band_priority==3){
            AlertDialog.Builder ad = new AlertDialog.Builder(EngModeActivity.this);
            ad.setTitle("Information: LTE band Priority");
            ad.setMessage("LTE band Priority"+": LTE 3 Pref");
            ad.setCancelable(false);
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            ad.show();
        } else if(lte_band_priority==5){
            AlertDialog.Builder ad = new AlertDialog.Builder(EngModeActivity.this);
            ad.setTitle("Information: LTE band Priority");
            ad.setMessage("LTE band Priority"+": LTE 5 Pref");
            ad.setCancelable(false);
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            ad.show();
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(EngModeActivity.this);
            ad.setTitle("Information: LTE band Priority");
            ad.setMessage("LTE band Priority"+":"+"LTE band priority list is null");
            ad.setCancelable(false);
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            ad.show();
        }
    }
    /**
     * Band dialog for model type 4. On success it also stores a matching network mode in
     * Settings.Global. The list offered depends on the card type index.
     */
    private void   DialogLguGsmWcdmaLteBandSet(){

        final String[] itemsforLGU = new String[]{   "Automatic", "LTE only ", "LTE BAND1", "LTE BAND5"
                ,"LTE BAND7"};
        final String[] items = new String[]{ "Automatic", "LTE only ", "LTE BAND1", "LTE BAND5"
                ,"LTE BAND7","WCDMA/LTE","WCDMA","GSM/WCDMA/LTE"};
        mRadioItemSelected =  mGsmWcdmaLteBandNumSelected;
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("LTE Single Band Setting ");

        // Card indices 0, 2, 8 and 9 get the 5-item LTE list; other cards also get the WCDMA and
        // GSM combinations at positions 5 to 7.
        if (mCardType == 2 || mCardType == 8 ||
                mCardType == 0 || mCardType == 9 ) {
            ab.setSingleChoiceItems(itemsforLGU, mGsmWcdmaLteBandNumSelected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mRadioItemSelected = whichButton;
                }
            });
        } else {
            ab.setSingleChoiceItems(items, mGsmWcdmaLteBandNumSelected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mRadioItemSelected = whichButton;
                }
            });
        }
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                // The position is sent with command 13, and getNetTypeForLGUSetting maps it to a
                // network mode, for example position 7 to 9.
                mStatus_item1 = setMdmItemToMDM(0,13,mRadioItemSelected);
                mobileNetworkSetType = getNetTypeForLGUSetting(mRadioItemSelected);

                if( mStatus_item1 == true ){
                    setFinished = true;
                    int phoneSubId = 0;
                    // The key is PREFERRED_NETWORK_MODE with "0" appended, because phoneSubId is
                    // fixed at 0 here.
                    android.provider.Settings.Global.putInt(mContext.getContentResolver(),
                            android.provider.Settings.Global.PREFERRED_NETWORK_MODE + phoneSubId,
                            mobileNetworkSetType);
                    // Also stores the same mode at index 0 of the unsuffixed setting through
                    // putIntAtIndex, so both forms agree for the first slot.
                    mTelephonyManager.putIntAtIndex(mContext.getContentResolver(),
                            android.provider.Settings.Global.PREFERRED_NETWORK_MODE,
                            phoneSubId, mobileNetworkSetType);

                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new LTE band pref,then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "LTE band pref changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * Band dialog for America modem indices. The 15 positions are sent with command 13, and on
     * success a network mode from getNetTypeForAmericaSetting is stored in Settings.Global.
     */
    private void  DialogAmericaGsmWcdmaLteBandSet(){
        final String[] items = new String[]{   "Automatic", "LTE/WCDMA/GSM", "LTE ALL ONLY", "LTE BAND1", "LTE BAND2", "LTE BAND4"
                ,"WCDMA/GSM only" ,"WCDMA Only" ,"WCDMA 1900 only " ,"WCDMA 2100 only"  ,"GSM All"  , "GSM850 only"  ,"GSM1800 only"  ,"GSM1900 only" ,"LTE/WCDMA" };

        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        mRadioItemSelected = mGsmWcdmaLteBandNumSelected;
        ab.setTitle("GSM/WCDMA/LTE Single Band Setting ");
        ab.setSingleChoiceItems(items, mGsmWcdmaLteBandNumSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,13,mRadioItemSelected);
                netType = getNetTypeForAmericaSetting(mRadioItemSelected);
                if( mStatus_item1 == true ){
                    // The suffixed key uses the default data subscription id (subscription 1 gives
                    // the key with "1" appended), but putIntAtIndex below always writes slot 0.
                    int phoneSubId = SubscriptionManager.getDefaultDataSubscriptionId();
                    Log.d(TAG, "@@ phoneSubId =" + phoneSubId + " phoneID=" + 0);
                    setFinished = true;
                    android.provider.Settings.Global.putInt(mContext.getContentResolver(),
                            android.provider.Settings.Global.PREFERRED_NETWORK_MODE + phoneSubId,
                            netType);
                    mTelephonyManager.putIntAtIndex(mContext.getContentResolver(),
                            android.provider.Settings.Global.PREFERRED_NETWORK_MODE,
                            0, netType);

                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new G/W/L band pref,then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "G/W/L band pref changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * Band dialog for all other modem indices; it has the same flow as the America dialog, with
     * different band labels at positions 4, 5, 8 and 11.
     */
    private void  DialogGlobalGsmWcdmaLteBandSet(){
        final String[] items = new String[]{   "Automatic", "LTE/WCDMA/GSM", "LTE ALL ONLY", "LTE BAND1", "LTE BAND3", "LTE BAND5"
                ,"WCDMA/GSM only" ,"WCDMA Only" ,"WCDMA 800 only " ,"WCDMA 2100 only"  ,"GSM All"  , "GSM900 only"  ,"GSM1800 only"
                ,"GSM1900 only" ,"LTE/WCDMA" };
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        mRadioItemSelected = mGsmWcdmaLteBandNumSelected;
        ab.setTitle("GSM/WCDMA/LTE Single Band Setting ");
        ab.setSingleChoiceItems(items, mGsmWcdmaLteBandNumSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                mStatus_item1 = setMdmItemToMDM(0,13,mRadioItemSelected);
                netType = getNetTypeForGlobalSetting(mRadioItemSelected);
                if( mStatus_item1 == true ){
                    int phoneSubId = SubscriptionManager.getDefaultDataSubscriptionId();
                    Log.d(TAG, "@@ phoneSubId =" + phoneSubId + " phoneID=" + 0);
                    setFinished = true;
                    android.provider.Settings.Global.putInt(mContext.getContentResolver(),
                            android.provider.Settings.Global.PREFERRED_NETWORK_MODE + phoneSubId,
                            netType);
                    mTelephonyManager.putIntAtIndex(mContext.getContentResolver(),
                            android.provider.Settings.Global.PREFERRED_NETWORK_MODE,
                            0, netType);

                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new G/W/L band pref,then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    Toast toast = Toast.makeText(getApplicationContext(), "G/W/L band pref changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                    toast.show();
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * USIM mode dialog for command 17; position 0 or 1 is sent.
     */
    private void DialogUsimDownload(){

        final String[] items = new String[]{  "NORMAL Mode", "USIM Download Mode" };

        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("USIM Mode");
        mRadioItemSelected = mUsimMode;
        ab.setSingleChoiceItems(items, mUsimMode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                Log.d(TAG, "Start Set mRadioItemSelected ("+mRadioItemSelected+")" );
                    setFinished = false;

                    mStatus_item1 = setMdmItemToMDM(0,17,mRadioItemSelected);
                    if( mStatus_item1 == true ){
                        setFinished = true;
                        AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                        ad.setTitle( "USIM Mode Update Successfully" );

                        ad.setMessage("If you want that a mobile is working with new service domain,then you must restart a mobile by OK press.");
                        ad.setCancelable( false );
                        ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                setFinished = true;
                                // The cached mode is updated only when the user accepts the
                                // restart; Cancel leaves the old value, so reopening preselects
                                // it.
                                mUsimMode = mRadioItemSelected;
                                restart();
                            }
                        });

                        ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                        ad.show();
                    }else{
                        Toast toast = Toast.makeText(getApplicationContext(), "USIM Mode changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                        toast.show();
                        setFinished = false;
                }
            }
        });

        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * Read-only card dialog. The radio list preselects the index from the full read, and OK shows
     * the separate raw value from getOemItemData(105).
     */
    private void DialogCheckCardType(){
        final String[] items = new String[]{  "KT UICC", "SKT UICC","LGU UICC", "Domestic USIM","Foreign USIM","Test USIM",
                "KT OTA","SKT OTA","LGU OTA","No UICC"};
        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("UICC Card type");
        // Read when the dialog opens, so the OK message reflects the value at that moment, not a
        // cached load.
        mTelephonyCard = mTelephonyManager.getOemItemData(105) ;
        ab.setSingleChoiceItems(items, mCardType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                ad.setTitle("Get card type by telephony interface");
                ad.setMessage("Card type by telephony interface:"+mTelephonyCard);
                ad.setCancelable( false );
                ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                ad.show();
            }
        });
        ab.show();
    }
    /**
     * Sends one of three fixed envelopes to the card. The bytes are hex-encoded with
     * IccUtils.bytesToHexString and passed to sendEnvelopeWithStatus.
     */
    private void DialogOpenBIP(){
        final String[] items = new String[]{  "nothing to do","Open BIP for USIM download", "Open BIP for USIM telphon number",
                "Open BIP for Country inform"};
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle("OPEN BIP for USIM download");
        mRadioItemSelected = 0;
        ab.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                // Position 1 uses rawRegData, 2 uses rawTeleData, 3 uses rawCountryInformData; the
                // envelope call's result is not read.
                if(mRadioItemSelected==1) {
                    String hexString = IccUtils.bytesToHexString(rawRegData);
                    Log.d(TAG, "ENVELOPE COMMAND:"+hexString);
                    mTelephonyManager.sendEnvelopeWithStatus( hexString );
                } else if(mRadioItemSelected==2) {
                    String hexString = IccUtils.bytesToHexString(rawTeleData);
                    Log.d(TAG, "ENVELOPE COMMAND:"+hexString);
                    mTelephonyManager.sendEnvelopeWithStatus( hexString );
                } else if(mRadioItemSelected==3) {
                    String hexString = IccUtils.bytesToHexString(rawCountryInformData);
                    Log.d(TAG, "ENVELOPE COMMAND:"+hexString);
                    mTelephonyManager.sendEnvelopeWithStatus( hexString );
                } else {
                    mStatus_item1 = false;
                }
                // Positions 1 to 3 leave mStatus_item1 as the last command left it (true at
                // start), so that value decides whether the success dialog appears. Position 0
                // forces the failure path.
                if( mStatus_item1 == true ){
                    setFinished = true;
                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Open BIP Successfully");
                    ad.setMessage("running Open BIP process for USIM Download....");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                        }
                    });
                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    if(mRadioItemSelected==1) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                            "open BIP for USIM download is failed, check your UE status!!", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }
    /**
     * Read-only dialog showing the detected model. Product type 1 and product type 3 each have
     * their own list and index rules; product type 2 and any other value show nothing.
     */
    private void  DialogGetModelType(){
        final String[] ef501_items = new String[]{
                "GLOBAL-DSDS",
                "LGU+",
                "SKT",
                "KT",
                "AMERICA-DSDS",
                "GLOBAL-SINGLE",
                "AMERICA-SINGLE",
                "WIFI ONLY",
                "Unknown"};
        final String[] ef401_items = new String[]{
                "EF401_GLOBAL_ES1",
                "EF401_GLO_ES2",
                "EF401_GLO_ES3",
                "EF401_AMERICA_ES3",
                "EF401_JAPAN_ES3",
                "Unknown"};

        int model_type = 0;
        // isGlobalDSDS is tested first and wins. Otherwise the variant checks run in the order
        // LGU, SKT, KT, and the remaining type strings give 4 to 7, with 8 when none match.
        if( nPRODUCT_TYPE == 1 ){//For EF501
            if( isGlobalDSDS()){
                model_type = 0;
            } else{
            if( isLGU() ){
                model_type = 1;
            }else if( isSKT() ){
                model_type = 2;
            }else if( isKT() ){
                model_type = 3;
            } else if( isAmericaDSDS() ){
                model_type = 4;
            }else if( isGlobalSingle() ){
                model_type = 5;
            }else if( isAmericaSingle() ){
                model_type = 6;
            }else if( isWifiOnly() ){
                model_type = 7;
            }else{
                model_type = 8;
            }
            }
            AlertDialog.Builder ab=new AlertDialog.Builder(this);
            // The title puts "0." before the board string, so board "2" shows as "Revision:0.2".
            ab.setTitle("EF501 Model type:"+stHARDWARE_TYPE+" Revision:0."+stHARDWARE_REVISION);
            ab.setSingleChoiceItems(ef501_items, model_type, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mRadioItemSelected = whichButton;
                }
            });

            ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            ab.show();
        }
        else if( nPRODUCT_TYPE == 2) {// nothing shown for product type 2

        }
        else if( nPRODUCT_TYPE == 3){//For EF401
            // Type "1" maps revisions 1 to 3 to positions 0 to 2. Type "2" with revision 3 gives
            // 3. Any other type gives 5 (Unknown). An unmatched revision under type "1" or "2"
            // stays at 0.
            if( stHARDWARE_TYPE .equalsIgnoreCase("1")){
                if(stHARDWARE_REVISION.equalsIgnoreCase("1")){
                    model_type =0;
                }else if(stHARDWARE_REVISION.equalsIgnoreCase("2")){
                    model_type =1;
                }else if(stHARDWARE_REVISION.equalsIgnoreCase("3")){
                    model_type =2;
                }
            } else if( stHARDWARE_TYPE .equalsIgnoreCase("2")){
                if(stHARDWARE_REVISION.equalsIgnoreCase("3")) {
                    model_type = 3;
                }
            }
            else{
                    model_type = 5;
            }

            AlertDialog.Builder ab=new AlertDialog.Builder(this);
            ab.setTitle("EF401 Model type:"+stHARDWARE_TYPE+" Revision:0."+stHARDWARE_REVISION);
            ab.setSingleChoiceItems(ef401_items, model_type, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    mRadioItemSelected = whichButton;
                }
            });

            ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            ab.show();
        }
    }
    /**
     * Read-only dialog that preselects mModemType. Its 15 labels line up with the 0 to 14 indices
     * of GetIndexFromModemType, so new modem codes need a label here as well.
     */
    private void  DialogGetModemType(){
        final String[] items = new String[]{
                "LGU",
                "GLOBAL-DSDS(0.3)",
                "SKT",
                "KT",
                "AMERICA-DSDS",
                "GLOBAL-SINGLE",
                "AMERICA-SINGLE",
                "GLOBAL-FULL SINGLE(EF401_0.1)",
                "GLOBAL-FULL DSDS(0.2)",
                "EF401_GLO_ES1",
                "EF401_GLO_ES2",
                "EF401_GLO_ES3",
                "EF401_AMERICA_ES3",
                "EF401_JAPAN_ES3",
                "Unknown"
        };

        AlertDialog.Builder ab=new AlertDialog.Builder(this);
        ab.setTitle("Modem type");
        ab.setSingleChoiceItems(items, mModemType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });

        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        ab.show();
    }
    /**
     * Restore dialog: only position 1 sends command 19 with value 1. Position 0 takes the failure
     * path but shows no toast.
     */
    private void DialogRestoreDefaultNv(){
        final String[] items = new String[]{  "nothing to do","Restore default NV values" };
        int flag = 0;
        AlertDialog.Builder ab = new AlertDialog.Builder(this);

        ab.setTitle("RESTORE NV VALUE IN MODEM");
        mRadioItemSelected = flag;
        ab.setSingleChoiceItems(items, flag, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                mRadioItemSelected = whichButton;
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                setFinished = false;

                if(mRadioItemSelected==1){
                    mStatus_item1 = setMdmItemToMDM(0,19,mRadioItemSelected);
                }else {
                    mStatus_item1 = false;
                }
                if( mStatus_item1 == true ){
                    setFinished = true;
                    // After a successful restore, model types other than 4 set
                    // mobileNetworkSetType: 12 for SKT or KT devices, 9 for the rest.
                    if(!isLGU()) {
                        if (isSKT()||isKT()) {
                            mobileNetworkSetType = 12;
                        } else {
                            mobileNetworkSetType = 9;
                        }
                    }

                    AlertDialog.Builder ad=new AlertDialog.Builder(EngModeActivity.this);
                    ad.setTitle("Update Successfully");
                    ad.setMessage("If you want that a mobile is working with new Nv Values,then you must restart a mobile by OK press.");
                    ad.setCancelable( false );
                    ad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            setFinished = true;
                            restart();
                        }
                    });

                    ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    ad.show();
                }else{
                    if(mRadioItemSelected==1) {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "restore defaul nv values changed is failed, check your UE status!!", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    setFinished = false;
                }
            }
        });
        ab.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        ab.show();
    }

    /**
     * Maps raw modem codes 1 to 14 to indices 0 to 13 (code minus one). Every other value,
     * including 0, gives 14, the "Unknown" label.
     */
    public int GetIndexFromModemType(long modemtype) {
        Log.d(TAG, "@@Recvd Modem type:"+modemtype);
        int index=0;
        if(modemtype==1) {
            index=0;
        } else if(modemtype==2) {
            index=1;
        } else if(modemtype==3) {
            index=2;
        } else if(modemtype==4) {
            index=3;
        } else if(modemtype==5) {
            index=4;
        } else if(modemtype==6) {
            index=5;
        } else if(modemtype==7) {
            index=6;
        } else if(modemtype==8) {
            index=7;
        } else if(modemtype==9) {
            index=8;
        }else if(modemtype==10) {
            index=9;
        }else if(modemtype==11) {
            index=10;
        }else if(modemtype==12) {
            index=11;
        }else if(modemtype==13) {
            index=12;
        }else if(modemtype==14) {
            index=13;
        }
        else{
            index=14;//unknown modem type
        }
        return index;
    }
    /**
     * Maps raw card codes to DialogCheckCardType positions: 1 to 4 give 0 to 3, 6 gives 4, 10 to
     * 13 give 5 to 8. Every other value, including 5, 7, 8 and 9, gives 9.
     */
    public int GetIndexFromCardtype(long cardType) {
        int index=0;
        if(cardType==1) {
            index=0;
        } else if(cardType==2) {
            index= 1;
        } else if(cardType==3) {
            index= 2;
        }else if(cardType==4) {
            index= 3;
        } else if(cardType==6) {
            index= 4;
        } else if(cardType==10) {
            index= 5;
        } else if(cardType==11) {
            index= 6;
        }else if(cardType==12) {
            index= 7;
        } else if(cardType==13) {
            index= 8;
        }else{
            index= 9;
        }
        return index;
    }
    /**
     * Logs at debug level with a "[EngMode]" prefix.
     */
    private void log(String msg){
        Log.d(TAG, "[EngMode] "+msg);
    }

    /**
     * Reboots the device. It sends an ordered ACTION_SHUTDOWN broadcast to all users with br as
     * the final receiver on mHandler, and then calls br.onReceive directly. The reboot request and
     * process exit therefore start at once, without waiting for other receivers.
     */
    public void restart() {
        Log.d(TAG, "Sending shutdown broadcast...");

        BroadcastReceiver br = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "Shutting down activity manager...");
                shutdown();
                Log.d(TAG, "Shutdown complete, restarting!");
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }};

        // The extra marks this as a user-space-only shutdown for receivers that check it.
        final Intent intent = new Intent(Intent.ACTION_SHUTDOWN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("android.intent.extra.SHUTDOWN_USERSPACE_ONLY", true);

        // Arguments: no receiver permission, br as the result receiver scheduled on mHandler,
        // initial code 0, no initial data or extras.
        mContext.sendOrderedBroadcastAsUser(intent, UserHandle.ALL, null, br, mHandler, 0, null, null);
        br.onReceive(mContext, intent);

        Log.d(TAG, "Go on ... Shutdown after Sending Intent.ACTION_SHUTDOWN");
    }
    /**
     * Asks the power service to reboot without a confirmation prompt and without waiting, giving
     * "reboot" as the reason. A RemoteException is caught and ignored, so a failed request gives
     * no sign.
     */
    public void shutdown() {
        Log.d(TAG, "Shutdown Process !!");
        final IPowerManager pm = IPowerManager.Stub.asInterface(ServiceManager.getService(Context.POWER_SERVICE));
        try {
            pm.reboot(false, "reboot", false);
        } catch (RemoteException e) {
        }
    }
    /**
     * Scheduler for the shutdown broadcast's result receiver; its handleMessage reads the message
     * code and does nothing else.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg ){
            int what = msg.what;
        }
    };

    /**
     * Maps LGU band list positions to network mode codes: 0 and 5 give 12, 1 to 4 give 11, 6 gives
     * 2, 7 gives 9, and any other value gives 0. The codes match the labels in
     * getNetTypeForGlobalSetting: position 5 "WCDMA/LTE" gives 12, LTE/WCDMA.
     */
    public int getNetTypeForLGUSetting(int id){
        int index = 0;
        if(id == 0){
            index = 12;
        }else if(id == 1){
            index = 11;
        }else if(id == 2){
            index = 11;
        }else if(id == 3){
            index = 11;
        }else if(id == 4){
            index = 11;
        }else if(id == 5){
            index = 12;
        }else if(id == 6){
            index = 2;
        }else if(id == 7){
            index = 9;
        }

        Log.d(TAG, "@@ return MobileNetwork's idx = " + index);
        return index;
    }
    /**
     * Maps the 8-item band list positions: 0 gives 12, 1 to 6 give 11 (LTE only), 7 gives 2 (WCDMA
     * only), anything else 0.
     */
    public int getNetTypeForSKTSetting(int id){
        int index = 0;
        if(id == 0){
            index = 12;
        }else if(id == 1){
            index = 11;
        }else if(id == 2){
            index = 11;
        }else if(id == 3){
            index = 11;
        }else if(id == 4){
            index = 11;
        }else if(id == 5){
            index = 11;
        }else if(id == 6){
            index = 11;
        }else if(id == 7){
            index = 2;
        }

        Log.d(TAG, "@@ return MobileNetwork's idx = " + index);
        return index;
    }
    /**
     * Maps the 15 global band positions to network mode codes in groups. For example position 8, a
     * single WCDMA band, gives 2. A position outside 0 to 14 keeps 0.
     */
    public int getNetTypeForGlobalSetting(int id){
        int index = 0;
        switch(id){
            case 0:
            case 1:
                index = 9;   // LTE/GSM/WCDMA
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                index = 11;  // LTE only
                break;
            case 6:
                index = 3;   // GSM/WCDMA
                break;
            case 7:
            case 8:
            case 9:
                index = 2;   // WCDMA only
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                index = 1;   // GSM only
                break;
            case 14:
                index = 12;  // LTE/WCDMA
                break;
            default:
                break;
        }
        Log.d(TAG, "@@ return MobileNetwork's idx = " + index);
        return index;
    }
    /**
     * Same table as getNetTypeForGlobalSetting; the two band lists differ only in labels at the
     * same positions, so a reordered list needs its own table updated.
     */
    public int getNetTypeForAmericaSetting(int id){
        int index = 0;
        switch(id){
            case 0:
            case 1:
                index = 9;   // LTE/GSM/WCDMA
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                index = 11;  // LTE only
                break;
            case 6:
                index = 3;   // GSM/WCDMA
                break;
            case 7:
            case 8:
            case 9:
                index = 2;   // WCDMA only
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                index = 1;   // GSM only
                break;
            case 14:
                index = 12;  // LTE/WCDMA
                break;
            default:
                break;
        }
        Log.d(TAG, "@@ return MobileNetwork's idx = " + index);
        return index;
    }

    /**
     * Opens the APN settings screen for the default data subscription. The flag passes
     * "from_hidden" when the LGU path opens it.
     */
    public void startAPN( boolean isFromLGU) {
        Intent intent = new Intent("android.settings.APN_SETTINGS");
        int phoneSubId = SubscriptionManager.getDefaultDataSubscriptionId();
        intent.putExtra("sub_id", phoneSubId);
        if (isFromLGU) {
            intent.putExtra("from_hidden", true);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * List row model; holding the model type lets toString pick the right name array without
     * reading the activity's fields.
     */
    private static class EngModeListItem{
        private int mEngModeListId = 0;
        private int mModelType = 0;

        public EngModeListItem( int idx, int modeltype ){
            mEngModeListId = idx;
            mModelType = modeltype;
        }

        /**
         * Returns the variant's name for the stored index, or "Setting ID" plus the index when the
         * index is past the array. Model types other than 2, 3 and 4 use the global names.
         */
        public String toString(){
            if( mModelType == 3 ){
                if( mEngModeListId >= ENG_MODE_LIST_ITEM_NAMES_KT.length ){
                    return "Setting ID"+mEngModeListId;
                }
                return ENG_MODE_LIST_ITEM_NAMES_KT[mEngModeListId];
            } else if(mModelType == 2){
                if( mEngModeListId >= ENG_MODE_LIST_ITEM_NAMES_SKT.length ){
                    return "Setting ID"+mEngModeListId;
                }
                return ENG_MODE_LIST_ITEM_NAMES_SKT[mEngModeListId];
            }else if(mModelType == 4) {
                if( mEngModeListId >= ENG_MODE_LIST_ITEM_NAMES_LGU.length ){
                    return "Setting ID"+mEngModeListId;
                }
                return ENG_MODE_LIST_ITEM_NAMES_LGU[mEngModeListId];

            } else{
                if( mEngModeListId >= ENG_MODE_LIST_ITEM_NAMES_GLOBAL.length ){
                    return "Setting ID"+mEngModeListId;
                }
                return ENG_MODE_LIST_ITEM_NAMES_GLOBAL[mEngModeListId];
            }
        }
    }

    /**
     * Turns on the window progress indicator and passes the clicked position to
     * selectEngModeListItem; the position equals the row id because rows were added in order.
     */
    private AdapterView.OnItemClickListener mEngModeListSelectionHandler =
            new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView parent, View v, int position, long id)
                {
                    // Show the progress indicator
                    EngModeActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
                    // The row object is fetched from the adapter only for logging; dispatch uses
                    // the position.
                    mEngModeListTargetId = (EngModeListItem) parent.getAdapter().getItem( position );

                    Log.d(TAG, "Select Setting ID:" + mEngModeListTargetId.toString() );
                    selectEngModeListItem( position );
                }
            };

    private void startUsimFiles() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.phone",
                "com.android.phone.UsimFilesViewer"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    /**
     * Opens a fixed activity component in the phone app by explicit name; startActivity throws if
     * that component is not installed.
     */
    public void startPLMN() {
        ComponentName comName = new ComponentName("com.android.phone",
                "com.android.phone.UserPLMNListPreference");
        Intent intent = new Intent();
        intent.setComponent(comName);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    /**
     * Starts ImsSettingActivity; the activity context used here would allow the launch without the
     * new-task flag.
     */
    private void startImsSettingPref() {
        Intent imsSettingActivity = new Intent(this, ImsSettingActivity.class);
        imsSettingActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(imsSettingActivity);
    }
    /**
     * Lets code outside the class, which can reach this instance through getInstance(), send a set
     * command with the same hook-readiness check and result as the dialogs.
     */
    public boolean setImsEnable(int sub, int mdm_item_command_id, int val){
         return setMdmItemToMDM( sub, mdm_item_command_id, val );
    }
}
