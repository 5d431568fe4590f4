package com.veldazo.eng.em;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(DeviceFrameworkRunner.class)
public class EngModeForModuleActivityTest {

    /** Opens the module screen by the secret code and waits for one summary refresh. */
    static PreferenceActivity open() throws InterruptedException {
        PreferenceActivity screen = (PreferenceActivity) EngModeStart.dialSecretCode("APQ");
        refresh();
        return screen;
    }

    static void refresh() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a list entry as the user does: click the row, then the entry in its dialog. */
    static void pick(PreferenceActivity screen, String key, int entry) {
        ListPreference pref = (ListPreference) screen.findPreference(key);
        shadowOf(screen.getListView()).performItemClick(pref.getOrder());
        AlertDialog entries = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        entries.getListView().performItemClick(null, entry, entry);
        // ListPreference dismisses through its decor view's queue, which runs only in an attached
        // window; this is that dismissal.
        entries.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestTitle() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString();
    }

    @Test
    public void opensWithTheModemsValuesInTheSummaries() throws InterruptedException {
        PreferenceActivity screen = open();
        assertEquals("CS and PS", screen.findPreference("servicedomain").getSummary());
        assertEquals("14", screen.findPreference("hsdpaCategory").getSummary());
        assertEquals("CS only", screen.findPreference("smsPrefDomain").getSummary());
    }

    @Test
    public void aChangedSettingIsSentAndOfferedAReboot() throws InterruptedException {
        PreferenceActivity screen = open();
        pick(screen, "servicedomain", 0);
        assertEquals("Reboot", latestTitle());

        PreferenceActivity again = open();
        assertEquals("CS only", again.findPreference("servicedomain").getSummary());
    }

    @Test
    public void restoreDefaultsBringsBackTheFactoryValues() throws InterruptedException {
        PreferenceActivity screen = open();
        pick(screen, "hsupaCategory", 0);
        pick(screen, "restoreDefaultSetting", 0);
        assertEquals("Reboot", latestTitle());
        assertEquals("6", open().findPreference("hsupaCategory").getSummary());
    }

    @Test
    public void rtpTimeoutTakesTheTypedNumberAndARefusedOneShowsTheError()
            throws InterruptedException {
        PreferenceActivity screen = open();
        EditTextPreference rtp = (EditTextPreference) screen.findPreference("rtp_timeout_timer");
        shadowOf(screen.getListView()).performItemClick(rtp.getOrder());
        AlertDialog typing = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rtp.getEditText().setText("5");
        typing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Reboot", latestTitle());

        // 3000 s is past what the int command value holds; the modem refuses the wrapped number.
        shadowOf(screen.getListView()).performItemClick(rtp.getOrder());
        typing = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rtp.getEditText().setText("3000");
        typing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error", latestTitle());
    }
}
