/*
 * Builds a preference screen that reads and changes cellular modem settings by sending AT command
 * strings through the default Phone's OEM RIL string request. onCreate loads the screen, registers
 * the activity as listener and makes sure a default Phone exists; onResume then queries the
 * current values and starts a thread that, while isRunning is true, asks the UI once per second to
 * redraw through pref(). Every reply comes back to mHandler tagged with a setting id in arg1 and a
 * query-or-set type in arg2. Query replies are parsed into the m...Value string fields that pref()
 * displays. A user change sends a set command and caches the new value, and the modem's "OK" or
 * "ERROR" answer leads to a reboot dialog or a toast.
 */
package com.veldazo.eng.em;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.internal.telephony.Phone;
import com.android.internal.telephony.PhoneFactory;
import com.veldazo.eng.R;

public class EngModeForModuleActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener {

	/**
	 * Setting identifiers carried in Message.arg1 from pushAtCmd to mHandler, so one shared
	 * callback can tell which setting a reply belongs to; parseCurrentValue and toString_Id both
	 * switch on these numbers.
	 */
	private static final int MSG_ID_SERVICEDOMAIN = 501;
	private static final int MSG_ID_VZW_TEST_CODE = 502;
	private static final int MSG_ID_IMS_TEST_MODE = 503;
	private static final int MSG_ID_SMS_PREF_DOMAIN = 504;
	private static final int MSG_ID_RRC_VERSION = 505;
	private static final int MSG_ID_HSDPA_CATEGORY = 506;
	private static final int MSG_ID_HSUPA_CATEGORY = 507;
	private static final int MSG_ID_RESTORE_DEFAULT_SETTING = 508;
	private static final int MSG_ID_AMR_CODEC_MODE = 509;
	private static final int MSG_ID_AUDIO_MODE = 510;
	private static final int MSG_ID_IMS_SCR_AMR_NB_ENABLED = 511;
	private static final int MSG_ID_IMS_SCR_AMR_WB_ENABLED = 512;
	private static final int MSG_ID_RTP_TIMEOUT_TIMER = 513;
	private static final int MSG_ID_EMERGENCY_CALL_TEST_MODE = 514;
	private static final int MSG_ID_IP_HEADER_COMPRESSION = 515;
	private static final int MSG_ID_LTE_BAND_FIX_SETTING = 516;
	private static final int MSG_ID_WCDMA_BAND_FIX_SETTING = 517;

	/**
	 * Reply kinds carried in Message.arg2: 1003 marks a set command whose reply goes to
	 * parsePushAtCmdResult, 1004 a query whose reply goes to parseCurrentValue. They share no
	 * field with EVENT_RUN_ATC_DONE, which travels in Message.what.
	 */
	private static final int MSG_TYPE_PUSHING_AT_CMD_RESULT = 1003;
	private static final int MSG_TYPE_GET_AT_CMD_RESULT = 1004;

	/**
	 * SET templates end in a comma or '=' so each setter appends the chosen value directly, while
	 * the matching GET template is the same command without a value or with '?'.
	 */
	private static final String AT_CMD_SET_SERVICE_DOMAIN = "at+qcfg=\"servicedomain\",";
	private static final String AT_CMD_GET_SERVICE_DOMAIN = "at+qcfg=\"servicedomain\"";
	private static final String AT_CMD_SET_VZW_OTA_TEST_CODE = "at+qnvfw=\"/nv/item_files/modem/lte/ML1/rx_tuning_chan\",";
	private static final String AT_CMD_SET_IMS_TEST_MODE = "at+qnvfw=\"/nv/item_files/ims/IMS_enable\",";
	private static final String AT_CMD_GET_IMS_TEST_MODE = "at+qnvfr=\"/nv/item_files/ims/IMS_enable\"";
	private static final String AT_CMD_SET_MSG_PREF_DOMAIN = "at+cgsms=";
	private static final String AT_CMD_GET_MSG_PREF_DOMAIN = "at+cgsms?";
	private static final String AT_CMD_SET_RRC_VERISON = "at+qcfg=\"rrc\",";
	private static final String AT_CMD_GET_RRC_VERISON = "at+qcfg=\"rrc\"";
	private static final String AT_CMD_SET_HSDPA_CATEGORY = "at+qcfg=\"hsdpacat\",";
	private static final String AT_CMD_GET_HSDPA_CATEGORY = "at+qcfg=\"hsdpacat\"";
	private static final String AT_CMD_SET_HSUPA_CATEGORY = "at+qcfg=\"hsupacat\",";
	private static final String AT_CMD_GET_HSUPA_CATEGORY = "at+qcfg=\"hsupacat\"";
	private static final String AT_CMD_RESTORE_DEFAULT_SETTING = "at+qprtpara = 3";
	private static final String AT_CMD_SET_AMR_CODE_MODE = "at+qcfg=\"amrcodec\",";
	private static final String AT_CMD_GET_AMR_CODE_MODE = "at+qcfg=\"amrcodec\"";
	private static final String AT_CMD_SET_AUDIO_MODE = "at+qaudmod=";
	private static final String AT_CMD_GET_AUDIO_MODE = "at+qaudmod?";
	private static final String AT_CMD_SET_IMS_SCR_AMR_NB_ENABLED = "at+qnvfw=\"/nv/item_files/ims/ims_scr_amr_nb_enabled\",";
	private static final String AT_CMD_GET_IMS_SCR_AMR_NB_ENABLED = "at+qnvfr=\"/nv/item_files/ims/ims_scr_amr_nb_enabled\"";
	private static final String AT_CMD_SET_IMS_SCR_AMR_WB_ENABLED = "at+qnvfw=\"/nv/item_files/ims/ims_scr_amr_wb_enabled\",";
	private static final String AT_CMD_GET_IMS_SCR_AMR_WB_ENABLED = "at+qnvfr=\"/nv/item_files/ims/ims_scr_amr_wb_enabled\"";
	private static final String AT_CMD_SET_RTP_TIMEOUT_TIMER = "at+qnvfw=\"/nv/item_files/ims/qipcall_rtp_link_aliveness_timer\",";
	private static final String AT_CMD_SET_EMERGENCY_CALL_TEST_MODE = "at+qeccnum=";
	/**
	 * Suffixes appended after the user's value, differing only in the second number, so
	 * setEmergencyCallTestModeValue can send one command with 0 and one with 1 in that position.
	 */
	private static final String AT_CMD_SET_EMERGENCY_CALL_TEST_MODE_1 = ",0,\"922\",\"923\"";
	private static final String AT_CMD_SET_EMERGENCY_CALL_TEST_MODE_2 = ",1,\"922\",\"923\"";
	private static final String AT_CMD_GET_EMERGENCY_CALL_TEST_MODE = "at+qeccnum=0,1";
	private static final String AT_CMD_SET_IP_HEADER_COMPRESSION = "at+qnvfw=\"/nv/item_files/modem/lte/rrc/rohc_supported\",";
	private static final String AT_CMD_GET_IP_HEADER_COMPRESSION = "at+qnvfr=\"/nv/item_files/modem/lte/rrc/rohc_supported\"";
	/**
	 * The LTE form fixes the first band argument to 0 and puts the value second, while the WCDMA
	 * form puts the value first; each setter then appends the remaining zero arguments itself.
	 */
	private static final String AT_CMD_SET_LTE_BAND_FIX_SETTING = "at+qcfg=\"band\",0,";
	private static final String AT_CMD_SET_WCDMA_BAND_FIX_SETTING = "at+qcfg=\"band\",";

	/**
	 * Assigned at the end of onCreate; pushAtCmd uses it for every command, and the first commands
	 * are only sent from onResume, which runs after onCreate.
	 */
	private Phone phone = null; 
	/**
	 * Application context, used as the owner of the toasts shown from the reply handler.
	 */
	private Context mContext;
	
	/**
	 * Cached values shown by pref() until replies replace them. pref() indexes the entries array
	 * with findIndexOfValue's result, so each value it displays must be one of that preference's
	 * entry values in the layout.
	 */
	private String mServiceDomainValue = "0";
	private String mVzwOtaTestCodeValue = "00";	
	private String mImsTestModeValue = "00";
	private String mSmsPrefDomainValue = "0";
	private String mRrcVersionValue = "0";
	private String mHsdpaCategoryValue = "6";	
	private String mHsupaCategoryValue = "6";
	private String mAmrCodeModeValue = "32";	
	private String mAudioModeSettingValue = "0";
	private String mImsScrAmrNbEnabledValue = "00";
	private String mImsScrAmrWbEnabledValue = "00";
	private String mRtpTimeoutTimerValue = "0";	
	private String mEmergencyCallTestModeValue = "2";
	private String mIpHeaderCompressionValue = "01";	
	private String mLteBandFixSettingValue = "0";
	private String mWcdmaBandFixSettingValue = "0";	
	
	/** Called when the activity is first created. */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		// Wires every preference to this activity before any command is sent, then obtains the
		// Phone that pushAtCmd needs.
		log("EngModeForModuleActivity - Start");
		super.onCreate(savedInstanceState);
		
		// Each findPreference key below must exist in this layout, and each cast must match the
		// element type declared there, or onCreate fails.
		addPreferencesFromResource(R.layout.na_settings_pref);
		
		ListPreference serviceDomain = (ListPreference)findPreference("servicedomain");
		serviceDomain.setOnPreferenceChangeListener(this);
		serviceDomain.setOnPreferenceClickListener(this);
		
		ListPreference vzwOtaTestCode = (ListPreference)findPreference("vzwOtaTestCode");
		vzwOtaTestCode.setOnPreferenceChangeListener(this);
		vzwOtaTestCode.setOnPreferenceClickListener(this);		

		ListPreference imsTestMode = (ListPreference)findPreference("imsTestMode");
		imsTestMode.setOnPreferenceChangeListener(this);
		imsTestMode.setOnPreferenceClickListener(this);

		ListPreference smsPrefDomain = (ListPreference)findPreference("smsPrefDomain");
		smsPrefDomain.setOnPreferenceChangeListener(this);
		smsPrefDomain.setOnPreferenceClickListener(this);
		
		ListPreference rrcVersion = (ListPreference)findPreference("rrcVersion");
		rrcVersion.setOnPreferenceChangeListener(this);
		rrcVersion.setOnPreferenceClickListener(this);

		ListPreference hsdpaCategory = (ListPreference)findPreference("hsdpaCategory");
		hsdpaCategory.setOnPreferenceChangeListener(this);
		hsdpaCategory.setOnPreferenceClickListener(this);

		ListPreference hsupaCategory = (ListPreference)findPreference("hsupaCategory");
		hsupaCategory.setOnPreferenceChangeListener(this);
		hsupaCategory.setOnPreferenceClickListener(this);
		
		// Restoring defaults only needs the change listener: the choice triggers one fixed
		// command, and its value is not cached.
		ListPreference restoreDefaultSetting = (ListPreference)findPreference("restoreDefaultSetting");
		restoreDefaultSetting.setOnPreferenceChangeListener(this);
		
		ListPreference amrCodecMode = (ListPreference)findPreference("amrCodecMode");
		amrCodecMode.setOnPreferenceChangeListener(this);
		amrCodecMode.setOnPreferenceClickListener(this);
		
		ListPreference imsScrAmrNbEnabled = (ListPreference)findPreference("imsScrAmrNbEnabled");
		imsScrAmrNbEnabled.setOnPreferenceChangeListener(this);
		imsScrAmrNbEnabled.setOnPreferenceClickListener(this);

		ListPreference imsScrAmrWbEnabled = (ListPreference)findPreference("imsScrAmrWbEnabled");
		imsScrAmrWbEnabled.setOnPreferenceChangeListener(this);
		imsScrAmrWbEnabled.setOnPreferenceClickListener(this);

		// An EditTextPreference, so its new value is free text that setRtpTimeoutTimerValue later
		// passes to Integer.parseInt.
		EditTextPreference rtpTimeoutTimer = (EditTextPreference)findPreference("rtp_timeout_timer");
		rtpTimeoutTimer.setOnPreferenceChangeListener(this);
		
		ListPreference emergencyCallTestMode = (ListPreference)findPreference("emergencyCallTestMode");
		emergencyCallTestMode.setOnPreferenceChangeListener(this);		

		ListPreference ipHeaderCompression = (ListPreference)findPreference("ipHeaderCompression");
		ipHeaderCompression.setOnPreferenceChangeListener(this);
		
		ListPreference lteBandFixSetting = (ListPreference)findPreference("lteBandFixSetting");
		lteBandFixSetting.setOnPreferenceChangeListener(this);

		ListPreference wcdmaBandFixSetting = (ListPreference)findPreference("wcdmaBandFixSetting");
		wcdmaBandFixSetting.setOnPreferenceChangeListener(this);
		
		mContext = getApplicationContext();
		// A default Phone is created first if none exists, so getDefaultPhone below returns an
		// object that pushAtCmd can use.
		if(!PhoneFactory.checkDefaultPhoneExist()){
			log("Default phone obeject is not exist!! make default phone!!");
			PhoneFactory.makeDefaultPhone(mContext);	
		}
		phone = PhoneFactory.getDefaultPhone();
	 }
	 
	 /**
	  * Loop flag for the refresh thread: set true in onResume, cleared in onPause, onStop and when
	  * a reply has no result.
	  */
	 volatile boolean isRunning = false;
	 /** The refresh thread of the latest onResume; an older one leaves its loop. */
	 private volatile Thread backgroundThread;
	
	 /**
	  * Created as a field of the activity, so it is bound to the main thread's looper; RIL
	  * completions and the refresh thread's posts both run here.
	  */
	 private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			log("handleMessage() msg_id = " + msg.arg1 + " msg_type = " + msg.arg2);
			String[] result = null;
			// pushAtCmd's message comes back with an AsyncResult in obj, whose result is read
			// below as the reply lines.
			AsyncResult ar = (AsyncResult)msg.obj;
			switch (msg.what) {
				case EVENT_RUN_ATC_DONE:
					// A fresh buffer per reply, so lines from different commands are never mixed.
					StringBuffer sb = new StringBuffer("");
					result = (String[])ar.result;
					if(result != null){
						for (String s : result) {
							log("EVENT_RUN_ATC_DONE : " + s);
							// A line containing '>' ends handling at once: nothing collected so
							// far is parsed or shown.
							if(s.contains(">")){
								log("EVENT_RUN_ATC_DONE : end parsing");
								return;
							}
							// Lines are rejoined with "\n" so the parsers can split them again;
							// for example {"+CGSMS: 0", "OK"} becomes "+CGSMS: 0\nOK\n".
							sb.append(s).append("\n");
						}
						log("at cmd result  = " + sb.toString() + " length = " + sb.toString().length());
						// Queries go to parseCurrentValue unless the first line is "ERROR" or an
						// extended "+CME ERROR" line.
						if(msg.arg2 == MSG_TYPE_GET_AT_CMD_RESULT){
							String[] array_result = sb.toString().split("\\n");
							for (int i = 0; i < array_result.length ; i++) {
								log("array[" + i + "] : " + array_result[i] + " length : " + array_result[i].length());
							}
							if(array_result[0].equals("ERROR") || array_result[0].startsWith("+CME ERROR")){
								log("at cmd result is Error!");
								// The toast names the setting through toString_Id; for id 503 it
								// reads "IMS_TEST_MODE Error occured!!".
								String error_msg = toString_Id(msg.arg1) + " Error occured!!";
								Toast.makeText(mContext, error_msg, Toast.LENGTH_LONG).show();	
							}
							else {
								// A reply of another shape, such as none at all, misses the
								// parser's fixed indexes; the cached value then stays.
								try {
									parseCurrentValue(msg.arg1, sb.toString());
								} catch (IndexOutOfBoundsException | NumberFormatException e) {
									log("Invalid response = " + sb);
								}
							}
						}
						else if(msg.arg2 == MSG_TYPE_PUSHING_AT_CMD_RESULT){
							// Set commands are judged only by the first reply line in
							// parsePushAtCmdResult.
							parsePushAtCmdResult(sb.toString());
						}
					} else {
						// A reply without result opens the error dialog and stops the refresh
						// loop; the text appended here is not shown anywhere.
						sb.append("unknown error!").append("\n");
						setErrorDialog();
						isRunning = false;
					}
				break;
			}
		}
	};
	
	/**
	 * Message.what for every AT reply; mHandler ignores any other what value.
	 */
	private static final int EVENT_RUN_ATC_DONE		= 1001; 
	
	private static final int SCREEN_UPDATE = 1002;
	/**
	 * Also bound to the main thread, so pref() touches the preferences on the UI thread.
	 */
	private Handler mScreenHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SCREEN_UPDATE: 
					pref();
					break;
			}
		}
	};		

	/**
	 * Copies each cached value into its list preference: findIndexOfValue maps the stored value to
	 * a position, the entry at that position becomes the visible summary, and setValueIndex
	 * selects it. setValueIndex changes the value from code and does not call onPreferenceChange,
	 * so this refresh, which runs about once a second, never sends commands. An index of -1 from
	 * an unknown value would make the getEntries() lookup throw.
	 */
	void pref() {

		ListPreference serviceDomainPref = (ListPreference)findPreference("servicedomain");		
		int serviceDomainPrefIndex = serviceDomainPref.findIndexOfValue(mServiceDomainValue);
		log("serviceDomainPrefIndex = " + serviceDomainPrefIndex + " entryValue = " + 
				serviceDomainPref.getEntries()[serviceDomainPrefIndex]);
		serviceDomainPref.setSummary(serviceDomainPref.getEntries()[serviceDomainPrefIndex]);
		serviceDomainPref.setValueIndex(serviceDomainPrefIndex);
		
		ListPreference imsTestModePref = (ListPreference)findPreference("imsTestMode");		
		int imsTestModePrefIndex  = imsTestModePref.findIndexOfValue(mImsTestModeValue);
		log("imsTestModePrefIndex = " + imsTestModePrefIndex +" entryValue = " + 
				imsTestModePref.getEntries()[imsTestModePrefIndex]);
		imsTestModePref.setSummary(imsTestModePref.getEntries()[imsTestModePrefIndex]);
		imsTestModePref.setValueIndex(imsTestModePrefIndex);
		
		
		ListPreference smsPrefDomainPref = (ListPreference)findPreference("smsPrefDomain");		
		int smsPrefDomainPrefIndex  = smsPrefDomainPref.findIndexOfValue(mSmsPrefDomainValue);
		log("smsPrefDomainPrefIndex = " + smsPrefDomainPrefIndex +" entryValue = " + 
				smsPrefDomainPref.getEntries()[smsPrefDomainPrefIndex]);
		smsPrefDomainPref.setSummary(smsPrefDomainPref.getEntries()[smsPrefDomainPrefIndex]);
		smsPrefDomainPref.setValueIndex(smsPrefDomainPrefIndex);
		
		ListPreference rrcVersionPref = (ListPreference)findPreference("rrcVersion");		
		int rrcVersionIndex  = rrcVersionPref.findIndexOfValue(mRrcVersionValue);
		log("rrcVersionIndex = " + rrcVersionIndex + " entryValue = " + 
				rrcVersionPref.getEntries()[rrcVersionIndex]);
		rrcVersionPref.setSummary(rrcVersionPref.getEntries()[rrcVersionIndex]);
		rrcVersionPref.setValueIndex(rrcVersionIndex);
		
		ListPreference hsdpaCategoryPref = (ListPreference)findPreference("hsdpaCategory");		
		int hsdpaCategoryIndex  = hsdpaCategoryPref.findIndexOfValue(mHsdpaCategoryValue);
		log("rrcVersionIndex = " + hsdpaCategoryIndex + " entryValue = " + 
				hsdpaCategoryPref.getEntries()[hsdpaCategoryIndex]);
		hsdpaCategoryPref.setSummary(hsdpaCategoryPref.getEntries()[hsdpaCategoryIndex]);
		hsdpaCategoryPref.setValueIndex(hsdpaCategoryIndex);
		
		ListPreference hsupaCategoryPref = (ListPreference)findPreference("hsupaCategory");		
		int hsupaCategoryIndex  = hsupaCategoryPref.findIndexOfValue(mHsupaCategoryValue);
		log("rrcVersionIndex = " + hsupaCategoryIndex + " entryValue = " + 
				hsupaCategoryPref.getEntries()[hsupaCategoryIndex]);
		hsupaCategoryPref.setSummary(hsupaCategoryPref.getEntries()[hsupaCategoryIndex]);
		hsupaCategoryPref.setValueIndex(hsupaCategoryIndex);
		
		ListPreference amrCodecModePref = (ListPreference)findPreference("amrCodecMode");		
		int amrCodecModeIndex  = amrCodecModePref.findIndexOfValue(mAmrCodeModeValue);
		log("amrCodecModeIndex = " + amrCodecModeIndex + " entryValue = " + 
				amrCodecModePref.getEntries()[amrCodecModeIndex]);
		amrCodecModePref.setSummary(amrCodecModePref.getEntries()[amrCodecModeIndex]);
		amrCodecModePref.setValueIndex(amrCodecModeIndex);
		
		ListPreference imsScrAmrNbEnabledPref = (ListPreference)findPreference("imsScrAmrNbEnabled");		
		int imsScrAmrNbEnabledIndex  = imsScrAmrNbEnabledPref.findIndexOfValue(mImsScrAmrNbEnabledValue);
		log("audioModeSettingIndex = " + imsScrAmrNbEnabledIndex + " entryValue = " + 
				imsScrAmrNbEnabledPref.getEntries()[imsScrAmrNbEnabledIndex]);
		imsScrAmrNbEnabledPref.setSummary(imsScrAmrNbEnabledPref.getEntries()[imsScrAmrNbEnabledIndex]);
		imsScrAmrNbEnabledPref.setValueIndex(imsScrAmrNbEnabledIndex);
		
		ListPreference imsScrAmrWbEnabledPref = (ListPreference)findPreference("imsScrAmrWbEnabled");		
		int imsScrAmrWbEnabledIndex  = imsScrAmrWbEnabledPref.findIndexOfValue(mImsScrAmrWbEnabledValue);
		log("imsScrAmrWbEnabledIndex = " + imsScrAmrWbEnabledIndex + " entryValue = " + 
				imsScrAmrWbEnabledPref.getEntries()[imsScrAmrWbEnabledIndex]);
		imsScrAmrWbEnabledPref.setSummary(imsScrAmrWbEnabledPref.getEntries()[imsScrAmrWbEnabledIndex]);
		imsScrAmrWbEnabledPref.setValueIndex(imsScrAmrWbEnabledIndex);
		
		ListPreference emergencyCAllTestModePref = (ListPreference)findPreference("emergencyCallTestMode");		
		int emergencyCAllTestModeIndex  = emergencyCAllTestModePref.findIndexOfValue(mEmergencyCallTestModeValue);
		log("emergencyCAllTestModeIndex = " + emergencyCAllTestModeIndex + " entryValue = " + 
				emergencyCAllTestModePref.getEntries()[emergencyCAllTestModeIndex]);
		emergencyCAllTestModePref.setSummary(emergencyCAllTestModePref.getEntries()[emergencyCAllTestModeIndex]);
		emergencyCAllTestModePref.setValueIndex(emergencyCAllTestModeIndex);
		
		ListPreference ipHeaderCompressionPref = (ListPreference)findPreference("ipHeaderCompression");		
		int ipHeaderCompressionIndex  = ipHeaderCompressionPref.findIndexOfValue(mIpHeaderCompressionValue);
		log("ipHeaderCompressionIndex = " + ipHeaderCompressionIndex + " entryValue = " + 
				ipHeaderCompressionPref.getEntries()[ipHeaderCompressionIndex]);
		ipHeaderCompressionPref.setSummary(ipHeaderCompressionPref.getEntries()[ipHeaderCompressionIndex]);
		ipHeaderCompressionPref.setValueIndex(ipHeaderCompressionIndex);
	}

	/**
	 * Starts every query, then the refresh loop that paints replies as they arrive.
	 */
	@Override
	protected void onResume() {
		log("onResume");
		super.onResume();

		// Queries are asynchronous; this returns at once and the fields fill in as mHandler parses
		// each reply.
		getAllCurrentValue();
		
		// Each pass sleeps one second, then posts to mHandler a task that sends SCREEN_UPDATE to
		// mScreenHandler, so pref() runs on the main thread rather than on this worker.
		backgroundThread = new Thread(new Runnable() {
			public void run()
			{
				while (isRunning == true && backgroundThread == Thread.currentThread()) 
				{
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Log.i("BLUE_IMS", "where=backgroundThread, msg=Thread.sleep(1000)");
						e.printStackTrace();
					}
					mHandler.post(new Runnable(){
						public void run() {
							mScreenHandler.sendEmptyMessage(SCREEN_UPDATE);
						}
					});
				}
			}
		});
		// Set before start(), because the loop tests the flag on entry and would otherwise exit
		// before its first pass.
		isRunning = true;
		backgroundThread.start();
	}

	/**
	 * Clearing the flag lets the worker leave its loop after the current sleep; one more
	 * SCREEN_UPDATE may still be posted.
	 */
	@Override
	protected void onStop()
	{
		log("onStop");
		super.onStop();
		isRunning = false;
	}

	/**
	 * Pausing stops the refresh loop the same way, so the screen is not redrawn while it is not in
	 * the foreground.
	 */
	@Override
	public void onPause() {
		log("onPause");
		super.onPause();
		isRunning = false;
	}
	
	/**
	 * Only logs; the refresh loop is already stopped by onPause and onStop.
	 */
	@Override
	protected void onDestroy()
	{
		log("onDestroy");
		super.onDestroy();
	}
	
	/**
	 * Only logs the key and reports the click as handled.
	 */
	public boolean onPreferenceClick(Preference p) {
		log("onPreferenceClick key =" + p.getKey());
		return true;
	}

	/**
	 * Each key is tested separately, and for each match the command is sent before the new value
	 * is cached. The cache is updated whether or not the modem later accepts the command, so
	 * pref() shows the chosen value even after an "ERROR" reply. Returning true lets the
	 * preference keep the new value; an RTP timer that is no number or too large is refused.
	 */
	public boolean onPreferenceChange(Preference p, Object newValue) {
		log("onPreferenceChange key = " + p.getKey() + " value = " + newValue);
		
		if (p.getKey().contentEquals("servicedomain")) {
			// String.valueOf turns the list entry value into the text appended to the AT command,
			// for example "1".
			setServiceDomainValue(String.valueOf(newValue));
			mServiceDomainValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("vzwOtaTestCode")) {
			setVzwOtaTestCodeValue(String.valueOf(newValue));
			mVzwOtaTestCodeValue = String.valueOf(newValue);
		}
				
		if (p.getKey().contentEquals("imsTestMode")) {
			setImsTestMode(String.valueOf(newValue));
			mImsTestModeValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("smsPrefDomain")) {
			setSmsPrefDomain(String.valueOf(newValue));
			mSmsPrefDomainValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("rrcVersion")) {
			setRrcVersion(String.valueOf(newValue));
			mRrcVersionValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("hsdpaCategory")) {
			sethsdpaCategory(String.valueOf(newValue));
			mHsdpaCategoryValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("hsupaCategory")) {
			sethsupaCategory(String.valueOf(newValue));
			mHsupaCategoryValue = String.valueOf(newValue);
		}
		
		// The chosen value is ignored: the restore command takes no argument and no field is
		// updated.
		if (p.getKey().contentEquals("restoreDefaultSetting")) {
			setRestoreDefaultSetting();
		}
		
		if (p.getKey().contentEquals("amrCodecMode")) {
			setAmrCodecModeValue(String.valueOf(newValue));
			mAmrCodeModeValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("audioModeSetting")) {
			setAudioModeSettingValue(String.valueOf(newValue));
			mAudioModeSettingValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("imsScrAmrNbEnabled")) {
			setImsScrAmrNbEnabledValue(String.valueOf(newValue));
			mImsScrAmrNbEnabledValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("imsScrAmrWbEnabled")) {
			setImsScrAmrWbEnabledValue(String.valueOf(newValue));
			mImsScrAmrWbEnabledValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("rtp_timeout_timer")) {
			// An entry the setter can't turn into a timer sends nothing and is refused.
			try {
				setRtpTimeoutTimerValue(String.valueOf(newValue));
			} catch (NumberFormatException | ArithmeticException e) {
				Toast.makeText(mContext, toString_Id(MSG_ID_RTP_TIMEOUT_TIMER) + " Error occured!!", Toast.LENGTH_LONG).show();
				return false;
			}
			mRtpTimeoutTimerValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("emergencyCallTestMode")) {
			setEmergencyCallTestModeValue(String.valueOf(newValue));
			mEmergencyCallTestModeValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("ipHeaderCompression")) {
			setIpHeaderCompressionValue(String.valueOf(newValue));
			mIpHeaderCompressionValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("lteBandFixSetting")) {
			setLteBandFixSettingValue(String.valueOf(newValue));
			mLteBandFixSettingValue = String.valueOf(newValue);
		}
		
		if (p.getKey().contentEquals("wcdmaBandFixSetting")) {
			setWcdmaBandFixSettingValue(String.valueOf(newValue));
			mWcdmaBandFixSettingValue = String.valueOf(newValue);
		}
	
		// Accepts the change, including keys none of the branches above match.
		return true;
	}

	// Setters push an AT command and answer with a reboot dialog on "OK";
	// getters push a query whose answer is parsed in parseCurrentValue().
	
	void setServiceDomainValue(String value){
		log("setServiceDomainValue = " + value);
		
		// For value "1" this sends at+qcfg="servicedomain",1; the reply is routed by
		// MSG_ID_SERVICEDOMAIN and judged by parsePushAtCmdResult.
		String at_cmd_servicedomain = AT_CMD_SET_SERVICE_DOMAIN + value;
		pushAtCmd(MSG_ID_SERVICEDOMAIN, at_cmd_servicedomain, MSG_TYPE_PUSHING_AT_CMD_RESULT);	
	}
	
	void getServiceDomainValue(){
		log("start parsing MSG_ID_SERVICEDOMAIN");
		
		String getCurrentDomain = AT_CMD_GET_SERVICE_DOMAIN;
		pushAtCmd(MSG_ID_SERVICEDOMAIN, getCurrentDomain, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void setVzwOtaTestCodeValue(String value) {
		log("setVzwOtaTestCodeValue = " + value);

		// Nothing queries this item back, so mVzwOtaTestCodeValue only holds the last value chosen
		// here.
		String at_cmd_vzeotatestcode = AT_CMD_SET_VZW_OTA_TEST_CODE + value;
		pushAtCmd(MSG_ID_VZW_TEST_CODE, at_cmd_vzeotatestcode, MSG_TYPE_PUSHING_AT_CMD_RESULT);
		
	}
	
	void setImsTestMode(String value) {
		log("setImsTestMode = " + value);
		
		String at_cmd_imsTestMode = AT_CMD_SET_IMS_TEST_MODE + value;
		pushAtCmd(MSG_ID_IMS_TEST_MODE, at_cmd_imsTestMode, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void getImsTestModeValue(){
		log("getImsTestMode");
		String at_cmd_imsTestMode = AT_CMD_GET_IMS_TEST_MODE;
		// The reply is read in parseCurrentValue by dropping the first eight characters of its
		// first line.
		pushAtCmd(MSG_ID_IMS_TEST_MODE, at_cmd_imsTestMode, MSG_TYPE_GET_AT_CMD_RESULT);
	}
		
	void setSmsPrefDomain(String value){
		log("setSmsPrefDomain");
		// For value "0" this sends at+cgsms=0; the matching query at+cgsms? answers in the
		// "+CGSMS: 0" form parsed later.
		String at_cmd_smsPrefDomain = AT_CMD_SET_MSG_PREF_DOMAIN + value;
		pushAtCmd(MSG_ID_SMS_PREF_DOMAIN, at_cmd_smsPrefDomain, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void getSmsPrefDomain(){
		log("getSmsPrefDomain");
		String at_cmd_smsPrefDomain = AT_CMD_GET_MSG_PREF_DOMAIN; 
		pushAtCmd(MSG_ID_SMS_PREF_DOMAIN, at_cmd_smsPrefDomain, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void setRrcVersion(String value){
		log("setRrcVersion");
		
		String at_cmd_rrcVersion = AT_CMD_SET_RRC_VERISON + value;
		pushAtCmd(MSG_ID_RRC_VERSION, at_cmd_rrcVersion, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void getRrcVersion(){
		log("getRrcVersion");
		
		String at_cmd_rrcVersion = AT_CMD_GET_RRC_VERISON;
		pushAtCmd(MSG_ID_RRC_VERSION, at_cmd_rrcVersion, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void sethsdpaCategory(String value){
		log("sethsdpaCategory");
		String at_cmd_hsdpaCategory = AT_CMD_SET_HSDPA_CATEGORY + value;
		pushAtCmd(MSG_ID_HSDPA_CATEGORY, at_cmd_hsdpaCategory, MSG_TYPE_PUSHING_AT_CMD_RESULT);
		
	}
	
	void gethsdpaCategory(){
		log("gethsdpaCategory");
		
		String at_cmd_hsdpaCategory = AT_CMD_GET_HSDPA_CATEGORY;
		// The reply's first line is cut at a fixed offset of 18 in parseCurrentValue, so its
		// prefix must keep that exact length.
		pushAtCmd(MSG_ID_HSDPA_CATEGORY, at_cmd_hsdpaCategory, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void sethsupaCategory(String value){
		log("sethsupaCategory");
		
		String at_cmd_hsupaCategory = AT_CMD_SET_HSUPA_CATEGORY + value;
		pushAtCmd(MSG_ID_HSUPA_CATEGORY, at_cmd_hsupaCategory, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void gethsupaCategory(){
		log("gethsupaCategory");
		
		String at_cmd_hsupaCategory = AT_CMD_GET_HSUPA_CATEGORY;
		pushAtCmd(MSG_ID_HSUPA_CATEGORY, at_cmd_hsupaCategory, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void setRestoreDefaultSetting(){ // AT+QPRTPARA=3
		log("setRestoreDefaultSetting");
		String at_cmd_restoreDefaultSetting = AT_CMD_RESTORE_DEFAULT_SETTING;
		pushAtCmd(MSG_ID_RESTORE_DEFAULT_SETTING, at_cmd_restoreDefaultSetting, MSG_TYPE_PUSHING_AT_CMD_RESULT);		
	}
	
	void setAmrCodecModeValue(String value){ // at+qcfg="amrcodec",<value>
		log("setAmrCodecModeValue");
		
		String at_cmd_amrCodeMode = AT_CMD_SET_AMR_CODE_MODE + value;
		pushAtCmd(MSG_ID_AMR_CODEC_MODE, at_cmd_amrCodeMode, MSG_TYPE_PUSHING_AT_CMD_RESULT);		
	}
	
	void getAmrCodecModeValue(){ // at+qcfg="amrcodec"
		log("getAmrCodecModeValue");
		
		String at_cmd_amrCodeMode = AT_CMD_GET_AMR_CODE_MODE;
		pushAtCmd(MSG_ID_AMR_CODEC_MODE, at_cmd_amrCodeMode, MSG_TYPE_GET_AT_CMD_RESULT);		
	}
	
	void setAudioModeSettingValue(String value){ // at+qaudmod=<value>
		log("setAudioModeSettingValue");
		
		String at_cmd_audiomode = AT_CMD_SET_AUDIO_MODE + value;
		pushAtCmd(MSG_ID_AUDIO_MODE, at_cmd_audiomode, MSG_TYPE_PUSHING_AT_CMD_RESULT);		
	}
	
	void getAudioModeSettingValue(){ // at+qaudmod?
		log("getAudioModeSettingValue");
		
		String at_cmd_audiomode = AT_CMD_GET_AUDIO_MODE;
		pushAtCmd(MSG_ID_AUDIO_MODE, at_cmd_audiomode, MSG_TYPE_GET_AT_CMD_RESULT);		
	}
	
	void setImsScrAmrNbEnabledValue(String value){
		log("setImsScrAmrNbEnabledValue");
		String at_cmd_imsScrAmrNbEnalbed = AT_CMD_SET_IMS_SCR_AMR_NB_ENABLED + value;
		pushAtCmd(MSG_ID_IMS_SCR_AMR_NB_ENABLED, at_cmd_imsScrAmrNbEnalbed, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void getImsScrAmrNbEnabledValue(){
		log("getImsScrAmrNbEnabledValue");
		String at_cmd_imsScrAmrNbEnalbed = AT_CMD_GET_IMS_SCR_AMR_NB_ENABLED;
		pushAtCmd(MSG_ID_IMS_SCR_AMR_NB_ENABLED, at_cmd_imsScrAmrNbEnalbed, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void setImsScrAmrWbEnabledValue(String value){
		log("setImsScrAmrWbEnabledValue");
		String at_cmd_imsScrAmrWbEnalbed = AT_CMD_SET_IMS_SCR_AMR_WB_ENABLED + value;
		pushAtCmd(MSG_ID_IMS_SCR_AMR_WB_ENABLED, at_cmd_imsScrAmrWbEnalbed, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void getImsScrAmrWbEnabledValue(){
		log("getImsScrAmrWbEnabledValue");
		String at_cmd_imsScrAmrWbEnalbed = AT_CMD_GET_IMS_SCR_AMR_WB_ENABLED;
		pushAtCmd(MSG_ID_IMS_SCR_AMR_WB_ENABLED, at_cmd_imsScrAmrWbEnalbed, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void setRtpTimeoutTimerValue(String value){ // the entered value is multiplied by 1000000 before it is written
		log("setRtpTimeoutTimerValue");
		// The entered number is scaled by one million, for example "5" becomes 5000000; text that
		// is no number, or a value above 2147 that would overflow int, throws before any command.
		int rtptimervalue = Math.multiplyExact(Integer.parseInt(value), 1000000);
		String at_cmd_rtptimeouttimer = AT_CMD_SET_RTP_TIMEOUT_TIMER + String.valueOf(rtptimervalue);
		pushAtCmd(MSG_ID_RTP_TIMEOUT_TIMER, at_cmd_rtptimeouttimer, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
			
	void setEmergencyCallTestModeValue(String value){ // sets emergency numbers 922 and 923 for both list types
		log("setEmergencyCallTestModeValue = " + value);
		// Two commands go out back to back with the same id; for "1" they are
		// at+qeccnum=1,0,"922","923" and at+qeccnum=1,1,"922","923". Each reply is handled on its
		// own, so two "OK" replies raise two reboot dialogs.
		String  at_cmd_emergencycalltestmode= AT_CMD_SET_EMERGENCY_CALL_TEST_MODE + value + AT_CMD_SET_EMERGENCY_CALL_TEST_MODE_1;
		pushAtCmd(MSG_ID_EMERGENCY_CALL_TEST_MODE, at_cmd_emergencycalltestmode, MSG_TYPE_PUSHING_AT_CMD_RESULT);
		at_cmd_emergencycalltestmode= AT_CMD_SET_EMERGENCY_CALL_TEST_MODE + value + AT_CMD_SET_EMERGENCY_CALL_TEST_MODE_2;
		pushAtCmd(MSG_ID_EMERGENCY_CALL_TEST_MODE, at_cmd_emergencycalltestmode, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void getEmergencyCallTestModeValue(){
		log("getEmergencyCallTestModeValue");
		// The parser only checks whether "922" appears in the answer to this query.
		String  at_cmd_emergencycalltestmode= AT_CMD_GET_EMERGENCY_CALL_TEST_MODE;
		pushAtCmd(MSG_ID_EMERGENCY_CALL_TEST_MODE, at_cmd_emergencycalltestmode, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void setIpHeaderCompressionValue(String value){
		log("setIpHeaderCompressionValue = " + value);
		String at_cmd_ipheadercompression = AT_CMD_SET_IP_HEADER_COMPRESSION + value;
		pushAtCmd(MSG_ID_IP_HEADER_COMPRESSION, at_cmd_ipheadercompression, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void getIpHeaderCompressionValue(){
		log("getIpHeaderCompressionValue");
		String at_cmd_ipheadercompression = AT_CMD_GET_IP_HEADER_COMPRESSION;
		pushAtCmd(MSG_ID_IP_HEADER_COMPRESSION, at_cmd_ipheadercompression, MSG_TYPE_GET_AT_CMD_RESULT);
	}
	
	void setLteBandFixSettingValue(String value){ // ex) at+qcfg="band",0,0x1,0: only for LTE
		log("setLteBandFixSettingValue" + value);
		String at_cmd_lteBandFixSetting = AT_CMD_SET_LTE_BAND_FIX_SETTING + value + ",0";
		pushAtCmd(MSG_ID_LTE_BAND_FIX_SETTING, at_cmd_lteBandFixSetting, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	void setWcdmaBandFixSettingValue(String value){//ex) at+qcfg="band",0x20,0,0: only for wcdma
		log("setWcdmaBandFixSettingValue" + value);
		String at_cmd_wcdmaBandFixSetting = AT_CMD_SET_WCDMA_BAND_FIX_SETTING + value + ",0,0";
		pushAtCmd(MSG_ID_WCDMA_BAND_FIX_SETTING, at_cmd_wcdmaBandFixSetting, MSG_TYPE_PUSHING_AT_CMD_RESULT);
	}
	
	/**
	 * Issues twelve queries; replies may be handled in any order because each carries its own id.
	 * The VZW OTA code, RTP timer and both band settings are not queried here.
	 */
	void getAllCurrentValue(){
		getServiceDomainValue();
		getImsTestModeValue();
		getSmsPrefDomain();
		getRrcVersion();
		gethsdpaCategory();
		gethsupaCategory();
		getAmrCodecModeValue();
		getAudioModeSettingValue();
		getImsScrAmrNbEnabledValue();
		getImsScrAmrWbEnabledValue();
		getEmergencyCallTestModeValue();
		getIpHeaderCompressionValue();
	}
	
	/**
	 * Wraps one command in a one-element array and asks the RIL to send it, attaching a mHandler
	 * message with what=EVENT_RUN_ATC_DONE, arg1=cmd_id and arg2=cmd_type so the reply can be
	 * routed. The method is synchronized, so callers on different threads send one command at a
	 * time.
	 */
	public synchronized void pushAtCmd(int cmd_id, String value, int cmd_type){	
		String[] atcommandString = new String[1];
		
		log("Sending AT Command = " + value);
		atcommandString[0] = value;
		phone.invokeOemRilRequestStrings(atcommandString, mHandler.obtainMessage(EVENT_RUN_ATC_DONE, cmd_id,cmd_type));
	}
	
	/**
	 * msg is the reply lines joined with "\n". Each case takes its value by a fixed split and
	 * offset that match that reply's format, and it only updates a cached field; the screen
	 * changes on the next pref() pass. Ids without a case are ignored.
	 */
	private void parseCurrentValue(int msg_id, String msg){
		log("[parseCurrentValue] cmd_id : " + msg_id + " msg : " + msg);		
		switch(msg_id){
		case MSG_ID_SERVICEDOMAIN:
			/*+QCFG: "servicedomain",<service domain>
			*/ 
			log("start parsing MSG_ID_SERVICEDOMAIN");
					
			// For "+QCFG: \"servicedomain\",2\nOK\n" the split gives [1] = "2\nOK\n", and
			// charAt(0) yields "2"; only a single digit is kept.
			String[] array_servicedomain = msg.split(",");
			for (int i = 0; i < array_servicedomain.length ; i++) {
				log("array[" + i + "] : " + array_servicedomain[i] );
			}
			String value_servicedomain =  String.valueOf(array_servicedomain[1].charAt(0));
			log("value = " + value_servicedomain);		
			mServiceDomainValue = value_servicedomain;
			break;	
			
		case MSG_ID_IMS_TEST_MODE:			
			log("parsing getImsTestMode");
			
			String[] array_imstestmode = msg.split("\\n");				
			for (int i = 0; i < array_imstestmode.length ; i++) {
				log("array[" + i + "] : " + array_imstestmode[i] );
			}

			int len = array_imstestmode[0].length();
			// Dropping eight characters removes the "+QNVFR: " prefix, so "+QNVFR: 01" gives "01",
			// the same two-digit form as the default "00".
			String value_imstestmode =  array_imstestmode[0].substring(8);
			log("value = " + value_imstestmode + "length = " + value_imstestmode.length());
			mImsTestModeValue = value_imstestmode;			
			break;
			
		case MSG_ID_SMS_PREF_DOMAIN:		
			/*+CGSMS: 0
			OK
			*/
			log("start parsing MSG_ID_SMSPREFDOMAIN");
					
			String[] array_smsdomain = msg.split(":");				
			for (int i = 0; i < array_smsdomain.length ; i++) {
				log("array[" + i + "] : " + array_smsdomain[i] );
			}
			// For "+CGSMS: 0\nOK\n" the split gives [1] = " 0\nOK\n"; index 1 skips the space and
			// yields "0".
			String value_smsdomain =  String.valueOf(array_smsdomain[1].charAt(1));
			log("value = " + value_smsdomain);
			mSmsPrefDomainValue = value_smsdomain;	
			break;
			
			
		case MSG_ID_RRC_VERSION:
			log("start MSG_ID_RRC_VERSION");
					
			String[] array_rrcversion = msg.split(",");					 
			for (int i = 0; i < array_rrcversion.length ; i++) {
				log("array[" + i + "] : " + array_rrcversion[i] );
			}
			// Same shape as the service domain reply: the first character after the first comma,
			// one digit only.
			String value_rrcversion =  String.valueOf(array_rrcversion[1].charAt(0));
			log("value = " + value_rrcversion);
			mRrcVersionValue = value_rrcversion;	
			
			break;
			
		case MSG_ID_HSDPA_CATEGORY:
			/*+QCFG: "hsdpacat",14
			*/						
			log("start MSG_ID_HSDPA_CATEGORY");
					
			String array_hsdpacat[] = msg.split("\\n");				
			for (int i = 0; i < array_hsdpacat.length ; i++) {
				log("array[" + i + "] : " + array_hsdpacat[i] );
			}
			// The rest of the line after the 18-character prefix is kept whole, so two-digit
			// categories survive.
			String value_hsdpacat = array_hsdpacat[0].substring(18); //value_hsdpacat : "14"
			log("value = " + value_hsdpacat);
			mHsdpaCategoryValue = value_hsdpacat;	
			
			break;	
			
		case MSG_ID_HSUPA_CATEGORY:			
			log("start MSG_ID_HSUPA_CATEGORY");
					
			String[] array_hsupacat = msg.split(",");
			for (int i = 0; i < array_hsupacat.length ; i++) {
				log("array[" + i + "] : " + array_hsupacat[i] );
			}
			// Only the first character after the comma is kept, so a reply ending in ",11" would
			// give "1".
			String value_hsupacat =  String.valueOf(array_hsupacat[1].charAt(0));
			log("value = " + value_hsupacat);
			mHsupaCategoryValue = value_hsupacat;	
			break;	
			
		case MSG_ID_AMR_CODEC_MODE:			
			log("MSG_ID_AMR_CODEC_MODE");
			
			String[] array_amrcodecmode = msg.split("\\n");				
			for (int i = 0; i < array_amrcodecmode.length ; i++) {
				log("array[" + i + "] : " + array_amrcodecmode[i] );
			}
			// "+QCFG: \"amrcodec\"," is also 18 characters long, so a reply of "+QCFG:
			// \"amrcodec\",32" gives "32", the default value.
			String value_amrcodecmode =  array_amrcodecmode[0].substring(18);
			log("value = " + value_amrcodecmode);
			mAmrCodeModeValue = value_amrcodecmode;	
			
			break;
						
		case MSG_ID_AUDIO_MODE:			// QAUDMOD: 2
			log("start parsing MSG_ID_AUDIO_MODE");
					
			String[] array_audiomode = msg.split(":");				
			for (int i = 0; i < array_audiomode.length ; i++) {
				log("array[" + i + "] : " + array_audiomode[i] );
			}
			// As in the SMS case, index 1 skips the space after the colon and keeps one digit.
			String value_audiomode =  String.valueOf(array_audiomode[1].charAt(1));
			log("value = " + value_audiomode);
			mAudioModeSettingValue = value_audiomode;	
			break;	
			
		case MSG_ID_IMS_SCR_AMR_NB_ENABLED:			
			log("parsing MSG_ID_IMS_SCR_AMR_NB_ENABLED");
			
			String[] array_imsscramrnbenabled = msg.split("\\n");				
			for (int i = 0; i < array_imsscramrnbenabled.length ; i++) {
				log("array[" + i + "] : " + array_imsscramrnbenabled[i] );
			}
			
			// Same "+QNVFR: " prefix removal as the IMS test mode case.
			String value_imsscramrnbenabled =  array_imsscramrnbenabled[0].substring(8);
			log("value = " + value_imsscramrnbenabled + "length = " + value_imsscramrnbenabled.length());
			mImsScrAmrNbEnabledValue = value_imsscramrnbenabled;	
			
			break;
			
		case MSG_ID_IMS_SCR_AMR_WB_ENABLED:			
			log("parsing MSG_ID_IMS_SCR_AMR_WB_ENABLED");
			
			String[] array_imsscramrwbenabled = msg.split("\\n");				
			for (int i = 0; i < array_imsscramrwbenabled.length ; i++) {
				log("array[" + i + "] : " + array_imsscramrwbenabled[i] );
			}
			
			// Same "+QNVFR: " prefix removal as the IMS test mode case.
			String value_imsscramrwbenabled =  array_imsscramrwbenabled[0].substring(8);
			log("value = " + value_imsscramrwbenabled + "length = " + value_imsscramrwbenabled.length());
			mImsScrAmrWbEnabledValue = value_imsscramrwbenabled;				
			break;
			
		case MSG_ID_RTP_TIMEOUT_TIMER:			
			log("parsing MSG_ID_RTP_TIMEOUT_TIMER");
			
			String[] array_rtptimeouttimer = msg.split("\\n");				
			for (int i = 0; i < array_rtptimeouttimer.length ; i++) {
				log("array[" + i + "] : " + array_rtptimeouttimer[i] );
			}
			
			String value_rtptimeouttimer =  array_rtptimeouttimer[0].substring(8);
			log("value = " + value_rtptimeouttimer + "length = " + value_rtptimeouttimer.length());
			
			// Reverses the setter's scaling with integer division, so 5500000 gives 5 and any
			// remainder is dropped.
			int rtptimerIntvalue = (Integer.parseInt(value_rtptimeouttimer)/1000000);
			mRtpTimeoutTimerValue = String.valueOf(rtptimerIntvalue);			
			break;
			
		case MSG_ID_EMERGENCY_CALL_TEST_MODE:			
			log("parsing MSG_ID_EMERGENCY_CALL_TEST_MODE");
			
			String[] array_emergencyCallTestMode = msg.split(":");				
			for (int i = 0; i < array_emergencyCallTestMode.length ; i++) {
				log("array[" + i + "] : " + array_emergencyCallTestMode[i] );
			}
			
			// A reply without "+QECCNUM" before the first colon leaves the cached value unchanged.
			if(!array_emergencyCallTestMode[0].contains("+QECCNUM")){
				log("Invalid response = " + array_emergencyCallTestMode[0]);
				break;
			}
			
			// Any "922" in the text between the first and second colon selects "1"; everything
			// else selects "2", which is also the default.
			if(array_emergencyCallTestMode[1].contains("922"))
				mEmergencyCallTestModeValue = "1";
			else
				mEmergencyCallTestModeValue = "2";
			break;			
			
		case MSG_ID_IP_HEADER_COMPRESSION:			
			log("parsing MSG_ID_IP_HEADER_COMPRESSION");
			
			String[] array_ipheadercompression = msg.split("\\n");				
			for (int i = 0; i < array_ipheadercompression.length; i++) {
				log("array[" + i + "] : " + array_ipheadercompression[i] );
			}
			
			// The value is taken only from a first line that contains "+QNVFR"; otherwise the
			// cached value stays as it was.
			if(!array_ipheadercompression[0].contains("+QNVFR")){
				log("Invalid response = " + array_ipheadercompression[0]);
				break;
			}
			
			// Same "+QNVFR: " prefix removal as the other NV reads, for example "+QNVFR: 01" gives
			// "01".
			String value_ipheadercompression =  array_ipheadercompression[0].substring(8);
			log("value = " + value_ipheadercompression + "length = " + value_ipheadercompression.length());
			mIpHeaderCompressionValue = value_ipheadercompression;					
			break;	
			
		}
	}
	
	/**
	 * Only the first reply line decides: "OK" offers a reboot, "ERROR" shows the whole reply text
	 * in a toast, and any other first line is ignored.
	 */
	private void parsePushAtCmdResult(String msg){
		log("parsePushAtCmdResult");
		
		String[] array_result = msg.split("\\n");				
		for (int i = 0; i < array_result.length ; i++) {
			log("array[" + i + "] : " + array_result[i] + " length : " + array_result[i].length());
		}
		
		if(array_result[0].equals("OK")){ // reboot
			setRebootDialog();
		}
		else if(array_result[0].equals("ERROR")){
			Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();			
		}
	}
	
	/**
	 * The dialog cannot be dismissed with back; "Yes" calls PowerManager.reboot, which needs the
	 * platform REBOOT permission, and "No" just closes it.
	 */
	private void setRebootDialog(){
		log("start setDialog");
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		String dialog_msg1 = "at cmd setting was successful." ;
		String dialog_msg2 = "You must reboot to apply the value.";
		String dialog_msg3 = "Do you want to reboot the terminal?";
		alt_bld.setMessage(dialog_msg1 + "\n" + dialog_msg2 + "\n" + dialog_msg3 ).setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
				pm.reboot(null);
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});


		AlertDialog alert = alt_bld.create();
		alert.setTitle("Reboot");
		alert.show();
	}
		
	/**
	 * Shown when a reply has no result; pressing OK closes the dialog and finishes the activity.
	 */
	private void setErrorDialog(){
		log("start setErrorDialog");		
		String error_msg1 = "at cmd does not work.";
		String error_msg2 = "Please check the USB path!";
		String error_msg3 = ".7730872285! in calculator";
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setMessage(error_msg1 + "\n" + error_msg2 + "\n" + error_msg3)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which){
				dialog.cancel();
				finish();
			}
		});
		AlertDialog alert = ab.create();
		alert.setTitle("Error");
		alert.show();
	}
	
	/**
	 * Names used in the query error toast; an id without a case yields the empty string.
	 */
	public String toString_Id(int msg_id){
		String result = "";
		switch(msg_id){
		case MSG_ID_SERVICEDOMAIN:
			result = "SERVICE_DOMAIN";
			break;
		case MSG_ID_VZW_TEST_CODE:
			result = "VZW_TEST_CODE";
			break;
		case MSG_ID_IMS_TEST_MODE:
			result = "IMS_TEST_MODE";
			break;	
		case MSG_ID_SMS_PREF_DOMAIN:
			result = "SMS_PREF_DOMAIN";
			break;
		case MSG_ID_RRC_VERSION:
			result = "RRC_VERSION";
			break;
		case MSG_ID_HSDPA_CATEGORY:
			result = "HSDPA_CATEGORY";
			break;	
		case MSG_ID_HSUPA_CATEGORY:
			result = "HSUPA_CATEGORY";
			break;
		case MSG_ID_RESTORE_DEFAULT_SETTING:
			result = "RESTORE_DEFAULT_SETTING";
			break;
		case MSG_ID_AMR_CODEC_MODE:
			result = "AMR_CODEC_MODE";
			break;
		case MSG_ID_AUDIO_MODE:
			result = "AUDIO_MODE";
			break;
		case MSG_ID_IMS_SCR_AMR_NB_ENABLED:
			result = "IMS_SCR_AMR_NB_ENABLED";
			break;	
		case MSG_ID_IMS_SCR_AMR_WB_ENABLED:
			result = "IMS_SCR_AMR_WB_ENABLED";
			break;	
		case MSG_ID_RTP_TIMEOUT_TIMER:
			result = "RTP_TIMEOUT_TIMER";
			break;	
		case MSG_ID_EMERGENCY_CALL_TEST_MODE:
			result = "EMERGENCY_CALL_TEST_MODE";
			break;
		case MSG_ID_IP_HEADER_COMPRESSION:
			result = "IP_HEADER_COMPRESSION";
			break;
		}
		return result;
	}
	
	/**
	 * Every log line shares the "BLUE_IMS" tag and a class prefix, so this screen's output can be
	 * filtered together.
	 */
	public void log(String msg) {
		Log.d("BLUE_IMS","[EngModeForModuleActivity] "+ msg);
	}		
}
