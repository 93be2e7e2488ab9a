package br.com.elrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import apistub.ApiServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as its host does: the API stand-in from stubs/ on a free port with the JVM's proxy
 * pointed at it, LanguageActivity launched, and Main started from the intent that it sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(new File("stubs/api"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a language's view (R.id.image_portuguese or R.id.image_spanish) and opens Main. */
    protected static ActivityController<Main> launch(int languageView) {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.findViewById(languageView).performClick();
        return startMain(language);
    }

    protected static ActivityController<Main> startMain(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Main.class, intent).setup();
    }

    /** Selects the tab and returns its fragment. */
    protected static Fragment showTab(Main main, String tag) {
        ((android.widget.TabHost) main.findViewById(R.id.tHost)).setCurrentTabByTag(tag);
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the UI thread's queue until the condition holds, as background reads post to it. */
    protected static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the reads under way end and their results reach the UI. */
    protected static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
