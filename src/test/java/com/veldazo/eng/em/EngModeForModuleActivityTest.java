package com.veldazo.eng.em;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.AsyncResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        // The sleep is 1.2 s of real time, a little longer than the one-second summary refresh;
        // the idles on either side run the pending main-looper work.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a list entry as the user does: click the row, then the entry in its dialog. */
    static void pick(PreferenceActivity screen, String key, int entry) {
        ListPreference pref = (ListPreference) screen.findPreference(key);
        // The row is found by the preference's order, taken here as its position in the list.
        shadowOf(screen.getListView()).performItemClick(pref.getOrder());
        AlertDialog entries = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the entry as a tap would, with its index used as both position and id.
        entries.getListView().performItemClick(null, entry, entry);
        // ListPreference dismisses through its decor view's queue, which runs only in an attached
        // window; this is that dismissal.
        entries.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(PreferenceActivity screen, EditTextPreference pref, String text) {
        shadowOf(screen.getListView()).performItemClick(pref.getOrder());
        AlertDialog typing = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        pref.getEditText().setText(text);
        typing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String latestTitle() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString();
    }

    @Test
    public void opensWithTheModemsValuesInTheSummaries() throws InterruptedException {
        PreferenceActivity screen = open();
        // These match the hook's factory items: service domain 2, HSDPA category 14 and SMS domain
        // 0.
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
        // The new screen reads service domain 0 back from the hook's stored preferences.
        assertEquals("CS only", again.findPreference("servicedomain").getSummary());
    }

    @Test
    public void restoreDefaultsBringsBackTheFactoryValues() throws InterruptedException {
        PreferenceActivity screen = open();
        // Position 0 stores HSUPA category 5, which differs from the factory 6.
        pick(screen, "hsupaCategory", 0);
        pick(screen, "restoreDefaultSetting", 0);
        assertEquals("Reboot", latestTitle());
        // Restoring defaults is expected to drop the stored category, so the item falls back to
        // the hook's factory 6.
        assertEquals("6", open().findPreference("hsupaCategory").getSummary());
    }

    @Test
    public void rtpTimeoutTakesTheTypedNumberAndRefusesOthers() throws InterruptedException {
        PreferenceActivity screen = open();
        EditTextPreference rtp = (EditTextPreference) screen.findPreference("rtp_timeout_timer");
        type(screen, rtp, "5");
        assertEquals("Reboot", latestTitle());

        // No number, and 3000 s, which the scaled int can't hold, send nothing and are not kept.
        for (String refused : new String[] {"", "3000"}) {
            type(screen, rtp, refused);
            assertEquals("RTP_TIMEOUT_TIMER Error occured!!", ShadowToast.getTextOfLatestToast());
            // A refused value leaves the preference holding the last accepted text.
            assertEquals("5", rtp.getText());
        }

        // The modem refuses a negative timer; its failure shows the error dialog.
        type(screen, rtp, "-5");
        assertEquals("Error", latestTitle());
    }

    @Test
    public void aQueryReplyOfAnotherShapeKeepsTheShownValue() throws Exception {
        PreferenceActivity screen = open();
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("mHandler");
        field.setAccessible(true);
        // The screen's handler is read by reflection so that replies can be posted to it as if the
        // modem had answered.
        Handler handler = (Handler) field.get(screen);
        // Replies to the SMS domain (504) and service domain (501) queries (type 1004).
        Message error = handler.obtainMessage(1001, 504, 1004);
        // An error string in the SMS domain reply is expected to raise the toast below and leave
        // the summary unchanged.
        AsyncResult.forMessage(error, new String[] {"+CME ERROR: 10"}, null);
        error.sendToTarget();
        Message empty = handler.obtainMessage(1001, 501, 1004);
        // An empty reply to the service domain query is expected to leave its summary as it was.
        AsyncResult.forMessage(empty, new String[0], null);
        empty.sendToTarget();
        refresh();
        assertEquals("SMS_PREF_DOMAIN Error occured!!", ShadowToast.getTextOfLatestToast());
        assertEquals("CS only", screen.findPreference("smsPrefDomain").getSummary());
        assertEquals("CS and PS", screen.findPreference("servicedomain").getSummary());
    }
}
