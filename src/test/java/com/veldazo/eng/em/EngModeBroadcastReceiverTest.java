/*
 * Checks which broadcasts open the engineering menu: code 123 sent through EngModeStart opens the
 * GLOBAL menu with 17 rows, while other codes or no code start nothing, and the hidden-menu action
 * starts EngModeActivity.
 */
package com.veldazo.eng.em;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(DeviceFrameworkRunner.class)
public class EngModeBroadcastReceiverTest {

    @Test
    public void secretCodeOpensTheMenu() {
        Activity screen = EngModeStart.dialSecretCode("GLOBAL");
        ListView list = screen.findViewById(com.veldazo.eng.R.id.setting);
        assertEquals(17, list.getAdapter().getCount());
        assertEquals("Service Domain Setting", list.getAdapter().getItem(0).toString());
    }

    @Test
    public void otherCodesOpenNothingAndTheHiddenMenuOpensTheMenuUnchecked() {
        Application app = RuntimeEnvironment.getApplication();
        EngModeBroadcastReceiver receiver = new EngModeBroadcastReceiver();
        // onReceive is called directly, so these intents skip the scheme and host matching that
        // EngModeStart.broadcast gets from the package manager.
        receiver.onReceive(app, new Intent("android.provider.Telephony.SECRET_CODE",
                Uri.parse("android_secret_code://abc")));
        receiver.onReceive(app, new Intent("android.provider.Telephony.SECRET_CODE",
                Uri.parse("android_secret_code://124")));
        receiver.onReceive(app, new Intent("android.provider.Telephony.SECRET_CODE"));
        // None of the three intents, the non-numeric code, the wrong code and the one without
        // data, may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // This action carries no code, yet the menu still starts.
        EngModeStart.broadcast(new Intent("android.provider.Telephony.HIDDEN_MENU_SECRET_CODE"));
        assertEquals(EngModeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
