/*
 * Robolectric tests of the LocalTools key-value store, before and after creator is given a
 * context. Each test first clears the static sPreferences and editor fields by reflection, so it
 * never sees a store a previous test opened. WebActivityTest reuses the reset for the same reason.
 * The tests fix the defaults, the round trip of each type and the key form for per-day values.
 */
package com.velsavex.Local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LocalToolsTest {

    /** LocalTools keeps its first preferences in static fields for the whole run. */
    public static void resetLocalTools() throws Exception {
        // These names must match LocalTools' private fields; a renamed field makes
        // getDeclaredField throw NoSuchFieldException, failing every test here and in
        // WebActivityTest.
        for (String name : new String[]{"sPreferences", "editor"}) {
            Field field = LocalTools.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetLocalTools();
    }

    @Test
    public void beforeCreatorSettersAreNoOpsAndGettersGiveDefaults() {
        // Without creator, every setter stores nothing and each getter returns its type's default:
        // empty string, 0, 0f, 0L or false.
        LocalTools.setLocalDataStr("s", "v");
        LocalTools.setLocalDataInt("i", 3);
        LocalTools.setLocalDataIntToday("d", 4);
        LocalTools.setLocalDataBool("b", true);
        assertFalse(LocalTools.isKey("s"));
        assertEquals("", LocalTools.getLocalDataStr("s"));
        assertEquals(0, LocalTools.getLocalDataInt("i"));
        assertEquals(0, LocalTools.getLocalDataIntFromToday("d"));
        assertFalse(LocalTools.getLocalDataBool("b"));
        assertEquals(0f, LocalTools.getLocalDataFloat("f"), 0f);
        assertEquals(0L, LocalTools.getLocalDataLong("l"));
    }

    @Test
    public void afterCreatorValuesReadBackAndMissingOnesGiveDefaults() {
        LocalTools.creator(RuntimeEnvironment.getApplication());
        // Once the store is open, a missing key read as a string gives "false" rather than the ""
        // seen before creator, while isKey still reports it absent.
        assertEquals("false", LocalTools.getLocalDataStr("s"));
        assertFalse(LocalTools.isKey("s"));

        LocalTools.setLocalDataStr("s", "v");
        LocalTools.setLocalDataInt("i", 3);
        LocalTools.setLocalDataFloat("f", 1.5f);
        // 1L << 40 is 1099511627776, past int range, so this checks the value is kept as a long.
        LocalTools.setLocalDataLong("l", 1L << 40);
        LocalTools.setLocalDataBool("b", true);
        assertTrue(LocalTools.isKey("s"));
        assertEquals("v", LocalTools.getLocalDataStr("s"));
        assertEquals(3, LocalTools.getLocalDataInt("i"));
        assertEquals(1.5f, LocalTools.getLocalDataFloat("f"), 0f);
        assertEquals(1L << 40, LocalTools.getLocalDataLong("l"));
        assertTrue(LocalTools.getLocalDataBool("b"));
    }

    @Test
    public void perDayIntIsKeptUnderTodaysKey() {
        LocalTools.creator(RuntimeEnvironment.getApplication());
        LocalTools.setLocalDataIntToday("coins", 7);
        assertEquals(7, LocalTools.getLocalDataIntFromToday("coins"));
        assertEquals(0, LocalTools.getLocalDataInt("coins"));
        // The per-day value is stored under today's date as yyyyMMdd, a hyphen, then the key; the
        // plain key stays unset and reads 0.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(7, LocalTools.getLocalDataInt(today + "-coins"));
    }
}
