package com.ixlelin.abc;

import android.app.Activity;

import com.ixlelin.abc.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's runner (start.sh): MyApplication, then SplashActivity's launcher intent, on to
 * MainActivity; prints the screen reached and its texts. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Host host = new Host();
        Activity reached = host.launch(MainActivity.class);
        host.step(1000);
        System.out.println("screen: " + reached.getClass().getName());
        for (String text : host.texts()) {
            System.out.println("  " + text);
        }
    }
}
