package com.lanvonix.gphone.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.lanvonix.gphone.student.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/** Runs against stubs/GroupServer.java serving stubs/groups.properties. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {
    private static Process server;
    private static String serverHost;

    /** Starts the stub server and points lanvonix.host at it. */
    static Process startServer() throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GroupServer.java", "0",
                "stubs/groups.properties").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        System.setProperty("lanvonix.host", "http://localhost:" + line.substring(line.lastIndexOf(' ') + 1));
        return process;
    }

    /** Opens the group screen and waits, at most ten seconds, until it shows something. */
    static TextView showGroup(String groupId) throws InterruptedException {
        Intent intent = new Intent().putExtra(GroupInfoActivity.EXTRA_GROUP_ID, groupId);
        TextView view = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().get()
                .findViewById(R.id.tv_group_info);
        for (int tries = 0; view.getText().length() == 0 && tries < 500; tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @BeforeClass
    public static void start() throws Exception {
        server = startServer();
        serverHost = System.getProperty("lanvonix.host");
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    @Test
    public void showsTheGroupName() throws Exception {
        System.setProperty("lanvonix.host", serverHost);
        assertEquals("Übungsgruppe Physik", showGroup("12").getText().toString());
    }

    @Test
    public void errorsGiveTheirCodes() throws Exception {
        System.setProperty("lanvonix.host", serverHost);
        assertEquals("The group could not be loaded (258) no group 99", showGroup("99").getText().toString());

        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("lanvonix.host", "http://localhost:" + closed.getLocalPort());
        }
        String text = showGroup("12").getText().toString();
        assertTrue(text, text.startsWith("The group could not be loaded (257) java.net.ConnectException"));

        System.setProperty("lanvonix.host", serverHost);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        TextView view = showGroup("12");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no request, so the group never shows", "The group could not be loaded (256) ", view.getText().toString());
    }
}
