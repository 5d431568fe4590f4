/*
 * Tests the IMS settings reached from the LGU menu's row 7, the IMS debug screen, and the IMS
 * service started at boot. Helpers open the settings from the started intent, click preferences by
 * their order and then idle, and wait 1.2 s of real time before running pending main-looper work.
 * Several tests reuse helpers of EngModeActivityTest and EngModeForModuleActivityTest, so each
 * runs through the same dial, click and dialog steps as those tests.
 */
package com.veldazo.eng.em;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.widget.ListView;

import com.veldazo.eng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(DeviceFrameworkRunner.class)
public class ImsTest {

    /** Opens the IMS settings from the LGU menu's "IMS setting" row. */
    static PreferenceActivity openImsSettings() {
        Activity menu = EngModeStart.dialSecretCode("LGU");
        ListView list = menu.findViewById(R.id.setting);
        shadowOf(list).performItemClick(7);
        // The row only asks for the IMS settings activity to start; the activity is built here
        // from that request.
        return (PreferenceActivity) EngModeStart.openStartedActivity();
    }

    static void click(PreferenceActivity screen, String key) {
        shadowOf(screen.getListView()).performItemClick(screen.findPreference(key).getOrder());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void refresh() throws InterruptedException {
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void useImsWritesTheModemFlag() {
        PreferenceActivity settings = openImsSettings();
        click(settings, "useims");
        assertEquals("configuration set succ!! please terminal reboot!!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWrittenPcscfAddressIsWhatTheDebugScreenShows() throws InterruptedException {
        PreferenceActivity settings = openImsSettings();
        EditTextPreference address = (EditTextPreference) settings.findPreference("sip_pcscfaddress");
        // Reuses the module test's type helper, which clicks the row, fills the edit text and
        // presses OK.
        EngModeForModuleActivityTest.type(settings, address, "pcscf.example.net");

        click(settings, "debugscreen");
        PreferenceActivity debug = (PreferenceActivity) EngModeStart.openStartedActivity();
        assertEquals("pcscf.example.net", debug.findPreference("pcscfaddress").getSummary());
        assertEquals("not registered", debug.findPreference("registatus").getSummary());
    }

    @Test
    public void userBuildsCannotEditImsSettings() {
        // On a user build only the editing preferences are expected to turn off; the debug screen
        // stays reachable.
        ShadowBuild.setType("user");
        PreferenceActivity settings = openImsSettings();
        assertFalse(settings.findPreference("useims").isEnabled());
        assertFalse(settings.findPreference("sip_pcscfaddress").isEnabled());
        assertTrue(settings.findPreference("debugscreen").isEnabled());
    }

    @Test
    public void theReceivedErrorCodeShowsOnTheDebugScreenByName() throws InterruptedException {
        // Boot completion is expected to start the IMS service. Robolectric only records a started
        // service without running it, so the recorded intent is used to create and start the
        // service here.
        EngModeStart.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(BlueImsService.class, service).create().startCommand(0, 1);

        Activity debug = Robolectric.buildActivity(ImsDebugActivity.class).setup().get();
        // Before any error broadcast, the reason is expected to read unspecified.
        assertEquals("CODE_UNSPECIFIED",
                ((PreferenceActivity) debug).findPreference("disconnectreason").getSummary());
        EngModeStart.broadcast(new Intent("com.veldazo.em.imsErrorCodeService")
                .putExtra("errorcode", 332));
        // The check waits for refresh so that the broadcast's effect has reached the debug
        // screen's summary.
        refresh();
        assertEquals("CODE_SIP_FORBIDDEN",
                ((PreferenceActivity) debug).findPreference("disconnectreason").getSummary());

        // A broadcast without extras is a missing code.
        EngModeStart.broadcast(new Intent("com.veldazo.em.imsErrorCodeService"));
        refresh();
        assertEquals("CODE_UNSPECIFIED",
                ((PreferenceActivity) debug).findPreference("disconnectreason").getSummary());
    }

    @Test
    public void restartBroadcastsTheShutdownAndAsksThePowerServiceToReboot() {
        // Choosing service domain position 1 in the GLOBAL menu and confirming the result dialog
        // is expected to restart the device.
        AlertDialog done = EngModeActivityTest.choose(EngModeActivityTest.clickRow("GLOBAL", 0), 1);
        EngModeActivityTest.ok(done);
        PowerManager power = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class);
        // The runner routes the app's binder reboot to the sandbox PowerManager, whose shadow
        // records the reason read here.
        assertEquals("reboot", shadowOf(power).getRebootReasons().get(0));
        // The shutdown intent is expected to be the last broadcast sent, after anything else the
        // restart broadcasts.
        assertEquals(Intent.ACTION_SHUTDOWN, shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication())
                        .getBroadcastIntents().size() - 1).getAction());
    }
}
