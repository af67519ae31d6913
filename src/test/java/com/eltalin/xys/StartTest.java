package com.eltalin.xys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.eltalin.xys.controller.GuideActivity;
import com.eltalin.xys.controller.MainActivity;
import com.eltalin.xys.controller.SplashActivity;

import org.junit.Test;

/** J01: the splash opens the guide on a first install and the main screen after. */
public class StartTest extends AppTest {

    @Test
    public void firstStartShowsGuideThenMain() throws Exception {
        file("211/interface/interface.php", "{\"status\":1,\"time\":1700000000}");
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil(() -> splash.isFinishing());
        Intent next = started(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/211/interface/interface.php", server.getRequests().get(0).path.split("\\?")[0]);

        SplashActivity again = launch(SplashActivity.class);
        waitUntil(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }
}
