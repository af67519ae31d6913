package com.eltalin.xys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.eltalin.xys.call.NetworkRequestManager;
import com.eltalin.xys.notify.NetworkConfig;
import com.eltalin.xys.stub.StubServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base of the job tests: the app runs under Robolectric against the stand-in server, which replies
 * from this test's data folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Each test gets a fresh empty data folder, so one test's replies never answer another's
     * requests.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        playableMedia();
        server = new StubServer(data.getRoot());
        NetworkConfig.getInstance().setServerUrl(server.getBaseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // A request still in flight would deliver its answer into the next test's application.
        Field queue = NetworkRequestManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(NetworkRequestManager.getInstance())).cancelAll(request -> true);
        server.stop();
    }

    /** Robolectric's media player plays any source for a second, as the device's decoder would. */
    static void playableMedia() {
        // 1000 ms is the duration and 0 the preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The stand-in server answers a POST of this action with the given JSON. */
    protected void reply(String action, String json) throws IOException {
        // Replying again to the same action overwrites the file, so later requests get the new
        // json.
        file(action + ".json", json);
    }

    /** A file the stand-in server hands out under this path. */
    protected void file(String path, String content) throws IOException {
        File file = new File(data.getRoot(), path);
        // Creating parent folders lets paths with folders be served.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper, where Volley delivers, until the condition holds (10 s at most); the
     * looper's clock goes on with the time waited, so delayed messages come due.
     */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes before the check, so even waitUntil(() -> true) gives a click's queued
            // work 20 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // Listing every request the server saw shows what the app asked instead.
                throw new AssertionError("timed out; the server saw " + server.getRequests());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fields of the last request of this action, once the server has had it. */
    protected Map<String, String> sent(String action) {
        waitUntil(() -> last(action) != null);
        return last(action);
    }

    private Map<String, String> last(String action) {
        Map<String, String> found = null;
        for (StubServer.Recorded request : server.getRequests()) {
            // Requests are matched by their action field; the last match wins.
            if (action.equals(request.fields.get("action"))) {
                found = request.fields;
            }
        }
        return found;
    }

    /** Waits for the request of this action, then for its reply to land on the main looper. */
    protected Map<String, String> answered(String action) {
        Map<String, String> fields = sent(action);
        // Ten rounds give the reply about 300 ms of real and of looper time to arrive and be
        // delivered; idle() then runs what is already due.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return fields;
    }

    /** How many requests of this action the server has had. */
    protected int count(String action) {
        return (int) server.getRequests().stream()
                .filter(r -> action.equals(r.fields.get("action"))).count();
    }

    /** Takes the step, then waits for its request of this action and lets the reply land. */
    protected Map<String, String> after(String action, Runnable step) {
        // Counting before the step keeps an earlier request of this action from being taken for
        // the step's.
        int before = count(action);
        step.run();
        return answered(action, before + 1);
    }

    /** Waits for the n-th request of this action (from 1), then for its reply to land. */
    protected Map<String, String> answered(String action, int n) {
        waitUntil(() -> count(action) >= n);
        answered(action);
        // The n-th in arrival order: with 3 before the step, n is 4 and 3 are skipped.
        return server.getRequests().stream()
                .filter(r -> action.equals(r.fields.get("action"))).skip(n - 1).findFirst().get().fields;
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setClass points the intent at this screen whatever component it named.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
    }

    /** The screen this one started last, or null. */
    protected Intent started(Activity activity) {
        // Robolectric pops the intent, so a second call returns the one started after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of the visible text views under the view, one line each. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view skips its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts add no line.
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
