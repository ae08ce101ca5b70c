/*
 * Builds a pseudo-random old file and an edited new one, diffs them with BsDiff, applies the patch
 * to the old file, and checks the rebuilt bytes and the MD5 check on them. The first test expects
 * a patch much smaller than the file, a byte-exact rebuild and a refused wrong MD5. The second
 * expects a non-zero result from a file that is no patch and from a missing old file. All files
 * live in a temporary folder that the rule makes fresh for each test.
 */
package com.dortemex.android.lib.util.diff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;

import android.app.ActivityThread;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BsDiffTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void diffWritesASmallPatchThatRebuildsTheNewApkAndPassesItsMd5() throws Exception {
        // Fixed seeds give old and inserted the same bytes on every run, so the patch size bound
        // and the MD5 loop behave the same each time.
        byte[] old = new byte[200_000];
        new Random(1).nextBytes(old);
        // the new version: a changed block, an inserted block, a dropped block; grown until its
        // MD5 starts with 0 (a server's 32-digit MD5 then has a leading zero)
        byte[] inserted = new byte[3000];
        new Random(2).nextBytes(inserted);
        byte[] fresh;
        String md5;
        int tail = 0;
        do {
            // The length is 200,000 + 3,000 - 5,000 + tail = 198,000 + tail. old[0,50000) goes to
            // 0, the 3,000 inserted bytes to 50,000, old[50000,150000) to 53,000 and
            // old[155000,200000) to 153,000. That drops old[150000,155000), and the tail bytes
            // stay zero and only change the MD5.
            fresh = new byte[old.length + inserted.length - 5000 + tail];
            System.arraycopy(old, 0, fresh, 0, 50_000);
            System.arraycopy(inserted, 0, fresh, 50_000, inserted.length);
            System.arraycopy(old, 50_000, fresh, 53_000, 100_000);
            System.arraycopy(old, 155_000, fresh, 153_000, 45_000);
            // Offset 120,000 lies in the copy of old that starts at 53,000, so this flips the byte
            // that came from old offset 117,000.
            fresh[120_000] ^= 0x5A;
            // Signum 1 keeps the digest positive, and %032x pads it to 32 hex digits. A digest
            // whose first byte is below 0x10 therefore yields a leading '0' rather than a 31-digit
            // string.
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(fresh)));
            tail++;
        } while (!md5.startsWith("0"));

        File oldApk = write("old.apk", old);
        File newApk = write("new.apk", fresh);
        File patch = new File(dir.getRoot(), "update.patch");
        File rebuilt = new File(dir.getRoot(), "rebuilt.apk");

        BsDiff bsDiff = new BsDiff();
        assertEquals(0, bsDiff.diff(oldApk.getPath(), newApk.getPath(), patch.getPath()));
        // The new file is about 198 KB, so a patch under 10,000 bytes shows the diff reused the
        // shared blocks instead of storing them.
        assertTrue("patch " + patch.length() + " bytes", patch.length() < 10_000);

        assertTrue(bsDiff.patch(oldApk.getPath(), rebuilt.getPath(), patch.getPath(), md5));
        assertArrayEquals(fresh, Files.readAllBytes(rebuilt.toPath()));
        // md5 starts with '0', so replacing every '0' with '1' always changes at least its first
        // digit, and the expected hash no longer matches.
        assertFalse("another MD5 fails the check",
                bsDiff.patch(oldApk.getPath(), rebuilt.getPath(), patch.getPath(), md5.replace('0', '1')));
    }

    @Test
    public void patchRefusesAFileThatIsNoPatch() throws Exception {
        File oldApk = write("old.apk", new byte[]{1, 2, 3});
        File bad = write("bad.patch", "not a patch".getBytes());
        BsDiff bsDiff = new BsDiff();
        // A 3-byte old file with a text patch, then a diff whose old path doesn't exist: each call
        // must give a result other than 0.
        assertNotEquals(0, bsDiff.patch(oldApk.getPath(), new File(dir.getRoot(), "out").getPath(), bad.getPath()));
        assertNotEquals(0, bsDiff.diff(new File(dir.getRoot(), "missing").getPath(), oldApk.getPath(),
                new File(dir.getRoot(), "p").getPath()));
    }

    private File write(String name, byte[] bytes) throws Exception {
        File file = new File(dir.getRoot(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }
}
