package com.veldazo.eng.em;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemProperties;
import android.widget.ListView;

import com.veldazo.system.hardware.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, as the README runs it: dials the secret code 123 (the
 * broadcast that the dialer sends), opens the activity that the receiver starts and prints what
 * the screen shows. -Dvariant=GLOBAL|SKT|KT|LGU|APQ picks the model.
 */
@RunWith(DeviceFrameworkRunner.class)
public class EngModeStart {

    /** Sets the model variant's system properties, then dials 123 and returns the started screen. */
    static Activity dialSecretCode(String variant) {
        if ("APQ".equalsIgnoreCase(variant)) {
            SystemProperties.set(DeviceInfo.PROP_APQ, "true");
        } else {
            SystemProperties.set(DeviceInfo.PROP_OPERATOR, variant);
        }
        broadcast(new Intent("android.provider.Telephony.SECRET_CODE",
                Uri.parse("android_secret_code://123")));
        return openStartedActivity();
    }

    /** Opens the activity that the app last asked Android to start, as Android would. */
    static Activity openStartedActivity() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a broadcast to the receivers that the manifest registers for it. Robolectric drops
     * the data part of manifest filters, so the receivers are resolved through the package
     * manager, which matches scheme and host as Android does.
     */
    static void broadcast(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            app.sendBroadcast(new Intent(intent).setClassName(app, receiver.activityInfo.name));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws InterruptedException {
        Activity screen = dialSecretCode(System.getProperty("variant", "GLOBAL"));
        shadowOf(Looper.getMainLooper()).idle();
        // The module screen refreshes its summaries once a second.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        ListView list = screen.findViewById(android.R.id.list);
        if (list == null) {
            list = screen.findViewById(com.veldazo.eng.R.id.setting);
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println(i + ": " + list.getAdapter().getItem(i));
        }
    }
}
