/*
 * Robolectric tests that treat the directory named by the PHONE_ROOT environment variable as the
 * phone's file tree. Each test starts from an emptied tree, clicks activity buttons, checks the
 * toast each click shows and then reads back the files the activity wrote. Helpers build paths
 * relative to that root, so assertions compare trimmed file contents against the values each mode
 * is expected to leave behind.
 */
package com.quarito.paomode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class paoActivityTest {

    private static final String ENABLED = "sys/module/msm_thermal/core_control/enabled";
    private static final String GPU = "sys/class/kgsl/kgsl-3d0/";
    private static final String SERVICES = "thermald\nmpdecision\nthermal-engine";

    private File phone;
    private paoActivity activity;

    @Before
    public void startOnAnEmptyPhone() throws IOException {
        // PHONE_ROOT must be set, because new File(null) throws NullPointerException before any
        // test runs.
        phone = new File(System.getenv("PHONE_ROOT"));
        if (phone.exists()) {
            try (Stream<Path> paths = Files.walk(phone.toPath())) {
                // Reverse order puts children before their parents, since File.delete cannot
                // remove a non-empty directory. The root itself is deleted too, so any file a test
                // finds was written by that test's clicks.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // The activity is built only after the wipe, so any files it writes while starting up
        // survive into the test.
        activity = Robolectric.buildActivity(paoActivity.class).setup().get();
    }

    private void click(int id, String toast) {
        activity.findViewById(id).performClick();
        // Only the most recent toast is compared, so each click must produce exactly the expected
        // text.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private String read(String path) throws IOException {
        // trim drops trailing newlines, which lets an empty file compare equal to "" while the
        // newlines inside SERVICES are kept.
        return new String(Files.readAllBytes(new File(phone, path).toPath())).trim();
    }

    private String cpu(int n, String file) throws IOException {
        return read("sys/devices/system/cpu/cpu" + n + "/" + file);
    }

    /**
     * Checks cores 4 through 7, four cores in all, each against the same online value.
     */
    private void assertBigCores(String online) throws IOException {
        for (int n = 4; n <= 7; n++) {
            assertEquals(online, cpu(n, "online"));
        }
    }

    @Test
    public void mainScreenShowsTextAndSixButtons() {
        TextView text = activity.findViewById(R.id.textView1);
        assertTrue(text.getText().toString().contains("2016-2-28"));
        // ids and labels are paired by index, so the two arrays must stay the same length and
        // order.
        int[] ids = {R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        String[] labels = {"Core control off", "Core control on", "Enter benchmark mode",
                "Exit benchmark mode", "Enter eight-core mode", "Exit eight-core mode"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((Button) activity.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void coreControlOffThenOn() throws IOException {
        click(R.id.button2, "\u5df2\u6210\u529f\u5173\u95ed\u6e29\u63a7\u9501\u6838");
        assertEquals("0", read(ENABLED));
        assertBigCores("1");
        click(R.id.button3, "\u5df2\u6210\u529f\u5f00\u542f\u6e29\u63a7\u9501\u6838");
        assertEquals("1", read(ENABLED));
    }

    @Test
    public void benchmarkModeInThenOut() throws IOException {
        click(R.id.button4, "\u5df2\u6210\u529f\u8fdb\u5165\u8dd1\u5206\u6a21\u5f0f");
        assertEquals("performance", read(GPU + "devfreq/governor"));
        assertEquals("performance", cpu(4, "cpufreq/scaling_governor"));
        assertEquals("1555200", cpu(0, "cpufreq/scaling_max_freq"));
        assertEquals("1958400", cpu(4, "cpufreq/scaling_max_freq"));
        assertEquals("0", read(GPU + "min_pwrlevel"));
        assertEquals("4", cpu(4, "core_ctl/min_cpus"));
        // The stopped file is expected to hold the three service names, one per line, in this
        // order.
        assertEquals(SERVICES, read("stopped"));
        click(R.id.button5, "\u5df2\u6210\u529f\u9000\u51fa\u8dd1\u5206\u6a21\u5f0f");
        assertBigCores("0");
        assertEquals("interactive", cpu(0, "cpufreq/scaling_governor"));
        assertEquals("5", read(GPU + "min_pwrlevel"));
        assertEquals("2", cpu(4, "core_ctl/min_cpus"));
        assertEquals("", read("stopped"));
    }

    @Test
    public void eightCoreModeInThenOut() throws IOException {
        click(R.id.button6, "\u5df2\u6210\u529f\u8fdb\u5165\u516b\u6838\u6a21\u5f0f");
        assertEquals("1958400", cpu(4, "cpufreq/scaling_max_freq"));
        assertBigCores("1");
        assertEquals(SERVICES, read("stopped"));
        // Eight-core mode must not write the GPU or cpu0 governors, and the earlier wipe makes
        // their absence proof of that.
        assertFalse(new File(phone, GPU + "devfreq/governor").exists());
        assertFalse(new File(phone, "sys/devices/system/cpu/cpu0/cpufreq/scaling_governor").exists());
        click(R.id.button7, "\u5df2\u6210\u529f\u9000\u51fa\u516b\u6838\u6a21\u5f0f");
        assertEquals("2", cpu(4, "core_ctl/min_cpus"));
        assertEquals("1", read(ENABLED));
        assertEquals("1555200", cpu(0, "cpufreq/scaling_max_freq"));
        assertEquals("", read("stopped"));
    }

    @Test
    public void runRootCommandIsTrueWhenTheShellRanThoughTheCommandFailed() {
        // Expects true even though the target file does not exist, so the return value reports
        // that the shell ran rather than that the command succeeded.
        assertTrue(paoActivity.runRootCommand("cat /sys/missing"));
    }
}
