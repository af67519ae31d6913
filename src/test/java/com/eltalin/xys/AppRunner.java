package com.eltalin.xys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltalin.xys.controller.SplashActivity;
import com.eltalin.xys.notify.NetworkConfig;
import com.eltalin.xys.stub.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does: the stand-in server on the data folder named by the system
 * property app.data (default src/test/run-data), then SplashActivity, following each screen the app
 * opens and printing its class and visible texts. On the guide it swipes to the last page and
 * presses the enter button.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppTest.playableMedia();
        // The data folder comes from app.data, so other replies can be used without a code change.
        StubServer server = new StubServer(new File(System.getProperty("app.data", "src/test/run-data")));
        try {
            NetworkConfig.getInstance().setServerUrl(server.getBaseUrl());
            Activity screen = open(SplashActivity.class, new Intent());
            // At most 5 screens are followed, so an app that keeps opening screens still ends.
            for (int i = 0; i < 5 && screen != null; i++) {
                ViewPager guide = (ViewPager) screen.findViewById(R.id.guide_viewpager);
                if (guide != null) {
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                    // Idling runs the page change before the enter button is looked up.
                    shadowOf(Looper.getMainLooper()).idle();
                }
                View enter = screen.findViewById(R.id.come_in_button);
                if (enter != null) {
                    enter.performClick();
                }
                Intent next = shadowOf(screen).getNextStartedActivity();
                // The class named in the app's intent is opened with that same intent, so its
                // extras arrive.
                screen = next == null ? null : open(Class.forName(next.getComponent().getClassName()), next);
            }
            System.out.println("requests: " + server.getRequests());
        } finally {
            // The server is stopped in finally, so a failing screen does not leave it running.
            server.stop();
        }
    }

    private static Activity open(Class<?> screenClass, Intent intent) throws InterruptedException {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screenClass);
        @SuppressWarnings("unchecked")
        Activity screen = Robolectric.buildActivity((Class<Activity>) screenClass, intent)
                .setup().windowFocusChanged(true).get();
        // Let the replies land and the screen's timers run (3 s of the looper's clock).
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            // Real sleep gives the server thread time to answer; looper time alone does not move
            // the network.
            Thread.sleep(10);
        }
        System.out.println("== " + screenClass.getName());
        System.out.print(AppTest.texts(screen));
        return screen;
    }
}
