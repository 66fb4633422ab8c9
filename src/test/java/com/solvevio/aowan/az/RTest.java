/*
 * Runs aapt on the manifest and resources, then checks that the symbol file it writes lists
 * exactly the ids of the compiled R class.
 */
package com.solvevio.aowan.az;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptMakesTheIdsOfR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // A nonzero exit means aapt failed, so R.txt could be stale or missing.
        assertEquals(0, aapt.waitFor());
        Set<String> expected = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // The fields are static, so getInt takes null; toHexString gives lowercase hex
                // without leading zeros, so the lines of R.txt must use the same form.
                expected.add("int " + type.getSimpleName() + " " + field.getName()
                        + " 0x" + Integer.toHexString(field.getInt(null)));
            }
        }
        // Comparing sets ignores line order and duplicate lines.
        assertEquals(expected, new HashSet<>(Files.readAllLines(Paths.get("target/R.txt"))));
    }
}
