package com.veldazo.eng.em;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(DeviceFrameworkRunner.class)
public class EngModeBroadcastReceiverTest {

    @Test
    public void secretCodeOpensTheMenu() {
        Activity screen = EngModeStart.dialSecretCode("GLOBAL");
        ListView list = screen.findViewById(com.veldazo.eng.R.id.setting);
        assertEquals(17, list.getAdapter().getCount());
        assertEquals("Service Domain Setting", list.getAdapter().getItem(0).toString());
    }
}
