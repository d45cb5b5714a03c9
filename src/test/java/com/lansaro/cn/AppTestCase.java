package com.lansaro.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in API server (stubs/server), started once on this machine and
 * reached through the api.base.url setting, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** Everything printed, the server's log among it: a test reads its SMS codes there, as a user reads the text. */
    private static final ByteArrayOutputStream LOG;

    static {
        // Kept in the system properties, which every test class loader shares, as the server is.
        LOG = (ByteArrayOutputStream) System.getProperties().computeIfAbsent("api.log", k -> new ByteArrayOutputStream());
        if (System.getProperty("api.base.url") == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new java.io.OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    synchronized (LOG) {
                        LOG.write(b);
                    }
                }
            }, true));
            try {
                int port = server.ApiServer.start(0).getAddress().getPort();
                System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** ARouter starts once per process; its context must be this test's application, as on a fresh start. */
    @Before
    public void pointRouterAtThisApp() {
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock going on, until the condition holds, as the app's background requests come back. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code that the server sent to a mobile. */
    public static String smsCode(String mobile) {
        String code = null;
        synchronized (LOG) {
            Matcher m = Pattern.compile("SMS to " + mobile + ": code (\\d+)").matcher(LOG.toString());
            while (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }
}
