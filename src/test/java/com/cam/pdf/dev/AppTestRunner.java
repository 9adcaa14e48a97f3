package com.cam.pdf.dev;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric leaves every org.bouncycastle class to the JVM's own class loader, but the app holds
 * its own classes in org.bouncycastle.cms (lower-case obfuscated names such as c_2, a confirm
 * listener), which must load beside the app's other classes, as on Android. This runner keeps the
 * library's classes (upper-case names) with the JVM and lets the app's ones load in the sandbox.
 * Each test also starts with a new default EventBus: screens of earlier tests are never destroyed
 * and would stay registered on it; and with no Drive controller, which keeps its first application.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        java.lang.reflect.Field bus = sandbox.bootstrappedClass(org.greenrobot.eventbus.EventBus.class).getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The Drive controller is one per process and keeps the first test's application.
        java.lang.reflect.Field drive = sandbox.bootstrappedClass(gdrive.BackupController.class).getDeclaredField("instance");
        drive.setAccessible(true);
        drive.set(null, null);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("org.bouncycastle.");
        for (char c = 'a'; c <= 'z'; c++) {
            if (c != 'c') builder.doNotAcquirePackage("org.bouncycastle." + c);
        }
        for (String p : new String[] {"cert.", "cmc.", "crypto.", "LICENSE"}) builder.doNotAcquirePackage("org.bouncycastle." + p);
        for (char c = 'A'; c <= 'Z'; c++) builder.doNotAcquirePackage("org.bouncycastle.cms." + c);
        return builder.build();
    }
}
