package com.veldazo.eng.em;

import com.veldazo.system.telephony.DeviceTelephonyCalls;

import android.os.PowerManager;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

/**
 * Runs the app as the device's framework would: the calls that the framework adds, and android-all
 * lacks, reach the stand-ins in stubs/. PhoneFactory and Phone become DevicePhoneFactory and
 * DevicePhone in the app's classes, ImsManager and ImsConfig the IMS stand-ins;
 * TelephonyManager.openOTA and getOemItemData are routed to DeviceTelephonyCalls. The app's reboot
 * through the IPowerManager binder reaches the PowerManager of the sandbox, and its System.exit
 * ends no process, since the process here is the test run.
 */
public class DeviceFrameworkRunner extends RobolectricTestRunner {
    private static final String STANDINS = "com.veldazo.system.telephony.";

    public DeviceFrameworkRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .addClassNameTranslation("com.android.internal.telephony.PhoneFactory",
                        STANDINS + "DevicePhoneFactory")
                .addClassNameTranslation("com.android.internal.telephony.Phone",
                        STANDINS + "DevicePhone")
                .addClassNameTranslation("com.android.ims.ImsManager",
                        "com.veldazo.system.ims.DeviceImsManager")
                .addClassNameTranslation("com.android.ims.ImsConfig",
                        "com.veldazo.system.ims.DeviceImsConfig")
                .build();
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        Collection<Interceptor> interceptors = new ArrayList<>(super.findInterceptors());
        interceptors.add(new DeviceCalls());
        return interceptors;
    }

    /**
     * Routes the framework's added TelephonyManager calls to DeviceTelephonyCalls, hands the app's
     * binder reboot to the power manager and keeps the run alive on exit.
     */
    public static class DeviceCalls extends Interceptor {
        public DeviceCalls() {
            super(new MethodRef("android.telephony.TelephonyManager", "openOTA"),
                    new MethodRef("android.telephony.TelephonyManager", "getOemItemData"),
                    new MethodRef("android.os.IPowerManager", "reboot"),
                    new MethodRef("java.lang.System", "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return null;
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type)
                throws NoSuchMethodException, IllegalAccessException {
            Class<?> standIn = methodName.equals("openOTA") || methodName.equals("getOemItemData")
                    ? DeviceTelephonyCalls.class : DeviceCalls.class;
            // The receiver of an instance call comes first; the stand-ins take it as an Object.
            MethodType standInType = methodName.equals("exit")
                    ? type : type.changeParameterType(0, Object.class);
            return MethodHandles.publicLookup().findStatic(standIn, methodName, standInType)
                    .asType(type);
        }

        public static void reboot(Object powerManager, boolean confirm, String reason,
                boolean wait) {
            RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)
                    .reboot(reason);
        }

        public static void exit(int status) {
        }
    }
}
