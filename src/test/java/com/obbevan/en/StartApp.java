package com.obbevan.en;

import com.obbevan.server.ObbevanServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start in its host here (README: "Starting the program"): the server stand-in, then the launcher
 * activity, the splash, and the screen that shows, printed. Not part of the test suite (surefire runs *Test classes).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ObbevanServer server = Screens.startServer();
        try {
            System.out.println("Server stand-in at " + server.baseUrl());
            System.out.println(Screens.describe(Screens.launch()));
        } finally {
            server.stop();
        }
    }
}
