/*
 * Presents an engineering preference screen for IMS with three entries: a checkbox that writes the
 * IMS enable flag through EngModeActivity, a text field that writes the provisioned P-CSCF address
 * through ImsConfig, and an entry that opens ImsDebugActivity. onCreate resolves the default voice
 * phone and its subscription, fetches the config interface, inflates the preferences and registers
 * this activity as their listener. onPreferenceChange and onPreferenceClick then dispatch by
 * preference key. On "user" builds only the debug entry stays enabled.
 */
package com.veldazo.eng.em;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.widget.Toast;

import com.android.ims.ImsConfig;
import com.android.ims.ImsException;
import com.android.ims.ImsManager;
import com.veldazo.eng.R;

public class ImsSettingActivity extends PreferenceActivity  implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	private static int HIDDEN_DB_CONFIG_IMS_SETTING = 20;

	/**
	 * Null when ImsManager throws, in which case setPcscfAddress skips the write and logs a result
	 * of 0.
	 */
	private ImsConfig mImsConfig;
	private Context mContext;
	boolean isRunning = false;
	private PhoneStateListener mPhoneStateListener = null;
	public String mDisconnectReason = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		int[] subId;
		int subIdVal = -1;
		int defaultPhoneId = -1;

		log("ImsSettingActivity - Start");
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();

		// The phone id stays -1 when there is no default voice phone, and the guard below then
		// leaves the listener null.
		defaultPhoneId = SubscriptionManager.getDefaultVoicePhoneId();
		subId  = SubscriptionManager.getSubId(defaultPhoneId);

		if(defaultPhoneId != SubscriptionManager.INVALID_PHONE_INDEX && subId != null && subId.length > 0){
			subIdVal = subId[0];
			mPhoneStateListener = getPhoneStateListener(subIdVal);
		}

		try {
			log("subscription: " + defaultPhoneId);
			ImsManager imsManager = ImsManager.getInstance(this.getBaseContext(), defaultPhoneId);
			mImsConfig = imsManager.getConfigInterface();
		} catch (ImsException e) {
			mImsConfig = null;
		}

		// Must run before any findPreference call, since the keys below are looked up in this
		// inflated hierarchy.
		addPreferencesFromResource( R.layout.ims_settings_pref);

		final CheckBoxPreference useImsPref = (CheckBoxPreference) findPreference("useims");
		useImsPref.setOnPreferenceChangeListener(this);

		final EditTextPreference sip_pcscfaddress = (EditTextPreference) findPreference("sip_pcscfaddress");
		sip_pcscfaddress.setOnPreferenceChangeListener(this);

		final Preference debugScreen = findPreference("debugscreen");
		debugScreen.setOnPreferenceClickListener(this);

		// Only the two editable entries are disabled, so the debug screen remains reachable on
		// user builds.
		if ("user".equals(Build.TYPE)) {
			useImsPref.setEnabled(false);
			sip_pcscfaddress.setEnabled(false);
		}
	}

	@Override
	protected void onResume() {
		log("onResume");
		super.onResume();
	}

	@Override
	protected void onStop() {
		log("onStop");
		super.onStop();
		isRunning = false;
	}

	@Override
	public void onPause(){
		log("onPause");
		super.onPause();
		isRunning = false;
	}

	@Override
	protected void onDestroy() {
		log("onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		log("onPreferenceClick key =" + preference.getKey());

		if (preference.getKey().contentEquals("debugscreen")) {
			launchDebugScreen();
		}

		return true;
	}


	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		log("onPreferenceChange key = "+ preference.getKey() + " value = " + newValue);

		// A CheckBoxPreference delivers a Boolean and an EditTextPreference delivers a String,
		// which is what the casts rely on.
		if (preference.getKey().contentEquals("useims")){
			setUseIms((Boolean) newValue);
		}

		if (preference.getKey().contentEquals("sip_pcscfaddress")){
			return setPcscfAddress((String) newValue);
		}

		// Returning true accepts the change; a P-CSCF address whose write threw is refused above.
		return true;
	}

	private boolean setPcscfAddress(String address) {
		// Stays 0 when mImsConfig is null, so a logged 0 does not distinguish that case from a
		// returned 0; a call that throws returns false.
		int ret = 0;
		log("setPcscfAddress : " + address);

		try {
			if (null != mImsConfig) {
				// 31: provisioned P-CSCF address item
				ret = mImsConfig.setProvisionedStringValue(31, address);
			}
		} catch (ImsException e) {
			log("getVideoQuality failed. Exception = " + e);
			return false;
		}

		log("setPcscfAddress result : " + ret);
		return true;
	}

	private PhoneStateListener getPhoneStateListener(int subId) {
		log("getPhoneStateListener: "+ subId);

		// Bound to the given subscription id; its callback only logs the call state and number.
		PhoneStateListener phoneStateListener = new PhoneStateListener(subId) {

			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				log("onCallStateChanged state : " + state +" incomingNumber : "+ incomingNumber);

			}
		};
		return phoneStateListener;

	}

	private void setUseIms(boolean useIms){
			int param;
			log("setUseIms start useIMS = " + useIms);

	        // Maps the checkbox state to the flag value, true to 1 and false to 0.
	        if (useIms) {
	            param = 1;
	        } else {
	            param = 0;
	        }

			// Writes the IMS enable flag (1 or 0) at configuration index 27
		if(EngModeActivity.getInstance().setImsEnable(0, 27, param) == true){
			// The success message asks for a reboot because the written value is not applied to
			// the running session here.
			Toast.makeText(getApplicationContext(), "configuration set succ!! please terminal reboot!!", Toast.LENGTH_LONG).show();
		}
		else{
			Toast.makeText(getApplicationContext(), "configuration set fail!!", Toast.LENGTH_LONG).show();
		}
	}

	private void launchDebugScreen() {

		log( "launchDebugScreen start");
		Intent intent = new Intent(getApplicationContext(), ImsDebugActivity.class);
		// Required because the intent is started from the application context stored in mContext,
		// which has no task of its own.
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);

	}

	public void log(String msg) {
		Log.d("BLUE_IMS", "[ImsSettingActivity] " + msg);
	}

}
