package com.veldazo.eng.em;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemProperties;
import android.widget.ListView;

import com.veldazo.eng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(DeviceFrameworkRunner.class)
public class EngModeActivityTest {

    /** Opens the menu by the secret code, lets the hook report ready and clicks a row. */
    static AlertDialog clickRow(String variant, int row) {
        Activity menu = EngModeStart.dialSecretCode(variant);
        // The hook posts its readiness to the main looper when it is made; idling runs that post
        // before the click, and without it a write fails as aWriteWhileTheHookIsNotReadyFails
        // shows.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = menu.findViewById(R.id.setting);
        shadowOf(list).performItemClick(row);
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static AlertDialog choose(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        return ok(dialog);
    }

    static AlertDialog ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the newest dialog, which is still the clicked one if the action showed nothing
        // new.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void eachVariantListsItsOwnRows() {
        Activity menu = EngModeStart.dialSecretCode("LGU");
        ListView list = menu.findViewById(R.id.setting);
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("IMS Setting", list.getAdapter().getItem(7).toString());
    }

    @Test
    public void aWrittenSettingIsWhatTheNextMenuPreselects() {
        AlertDialog domain = clickRow("KT", 0);
        // The hook's factory service domain is 2, so position 2 is checked before any write.
        assertEquals(2, domain.getListView().getCheckedItemPosition());
        AlertDialog done = choose(domain, 0);
        assertEquals("Update Successfully", shadowOf(done).getTitle());

        AlertDialog again = clickRow("KT", 0);
        // Position 0 now sits in the hook's preferences, so the next menu preselects it rather
        // than the factory 2.
        assertEquals(0, again.getListView().getCheckedItemPosition());
    }

    @Test
    public void hsdpaCategoryRoundTripsThroughTheModem() {
        // Position 7 is stored as HSDPA category 24, the last entry of the hook's category table,
        // and reading 24 back must map to position 7 again.
        choose(clickRow("SKT", 5), 7);
        AlertDialog again = clickRow("SKT", 5);
        assertEquals(7, again.getListView().getCheckedItemPosition());
    }

    @Test
    public void checkRowsShowValuesComputedFromTheStoredItems() {
        AlertDialog modemType = clickRow("GLOBAL", 12);
        assertEquals(1, modemType.getListView().getCheckedItemPosition()); // GLOBAL-DSDS

        // Service domain is NAS item 1; once it differs from the factory 2, bit 0 of the NAS check
        // result is set, which row 15 reports as 1.
        choose(clickRow("GLOBAL", 0), 0); // CS only, not the factory value
        AlertDialog report = choose(clickRow("GLOBAL", 15), 0);
        assertTrue(shadowOf(report).getMessage().toString().startsWith("NV&EFS checked:1,"));
    }

    @Test
    public void aWriteWhileTheHookIsNotReadyFails() {
        // With ro.radio.noril set the hook never posts readiness, so the write below goes to a
        // hook that never reported ready.
        SystemProperties.set("ro.radio.noril", "true");
        Activity menu = EngModeStart.dialSecretCode("GLOBAL");
        ListView list = menu.findViewById(R.id.setting);
        shadowOf(list).performItemClick(0);
        AlertDialog domain = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(domain).clickOnItem(1);
        domain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Service Domain changed is failed, check your UE status!!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openOtaIsSentThroughTheFrameworkAndItsDayShown() {
        // Row 11 sends openOTA, which the runner routes to DeviceTelephonyCalls.
        AlertDialog sent = ok(clickRow("KT", 11));
        assertEquals("Sending WMS is Successfully", shadowOf(sent).getTitle());
        String today = new java.text.SimpleDateFormat("yyyy:MM:dd").format(new java.util.Date());
        assertEquals("OTA Opening Date :" + today, shadowOf(clickRow("KT", 14)).getTitle());
        clickRow("KT", 15);
        assertEquals("com.android.phone.UsimFilesViewer", shadowOf(RuntimeEnvironment
                .getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardTypeComesFromTheFramework() {
        AlertDialog card = choose(clickRow("LGU", 2), 0);
        assertEquals("Card type by telephony interface:1", shadowOf(card).getMessage());
    }
}
