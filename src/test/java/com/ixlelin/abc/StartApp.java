package com.ixlelin.abc;

import android.app.Activity;

import com.ixlelin.abc.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer;

/**
 * The start command's runner (start.sh): the server stand-in (through Host), MyApplication, then
 * SplashActivity's launcher intent, on to MainActivity; prints the screen reached and its texts and
 * writes the server's log to target/server.log. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        Host host = new Host();
        Activity reached = host.launch(MainActivity.class);
        host.step(1000);
        System.out.println("screen: " + reached.getClass().getName());
        for (String text : host.texts()) {
            System.out.println("  " + text);
        }
        Files.write(Paths.get("target", "server.log"), StandInServer.log());
    }
}
