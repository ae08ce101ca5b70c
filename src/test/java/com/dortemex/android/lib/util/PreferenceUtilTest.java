/*
 * Checks the preference helper under Robolectric. The first getInstance call moves values out of
 * the old SharedPreferences file, and afterwards both the instance methods and the static
 * Context-taking methods read and write one shared default store. The second test covers list
 * storage, named stores and clearing one store. setUp resets the singleton so getInstance acts as
 * a first use in every test, and that first use is what starts the move.
 */
package com.dortemex.android.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.dortemex.usedcar.auction.feature.personal.data.model.RenderCityInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    /**
     * The Robolectric application, passed as the Context to every static PreferenceUtil call.
     */
    private Application app;

    @Before
    public void setUp() {
        // Matrix's AppMethodBeat hooks ActivityThread.sCurrentActivityThread, which Robolectric leaves null
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
        app = RuntimeEnvironment.getApplication();
        // Without this reset, a PreferenceUtil built by an earlier test would be reused, and the
        // old-file move would not run again for the next test.
        ReflectionHelpers.setStaticField(PreferenceUtil.class, "preferenceUtil", null); // a fresh process
    }

    @Test
    public void firstUseMovesTheOldSharedPreferencesIntoMmkv() {
        // Seeds the old file with one value of each of four types; commit writes synchronously, so
        // the values are in place before getInstance reads them.
        SharedPreferences old = app.getSharedPreferences(PreferenceUtil.pf_key, Context.MODE_PRIVATE);
        old.edit().putString("m_token", "t1").putInt("m_count", 3).putBoolean("m_agreed", true)
                .putLong("m_time", 5L).commit();

        // On a reset singleton this call does the move; the four reads that follow check that each
        // value type arrives unchanged.
        PreferenceUtil prefs = PreferenceUtil.getInstance(app);
        assertEquals("t1", prefs.getString("m_token", null));
        assertEquals(3, prefs.getInt("m_count", 0));
        assertTrue(prefs.getBoolean("m_agreed", false));
        assertEquals(5L, prefs.getLong("m_time", 0));
        // After the move, the values live only in the new store.
        assertTrue("old store emptied", old.getAll().isEmpty());

        // the instance and the static API share the default store
        prefs.saveString("m_token", "t2");
        assertEquals("t2", PreferenceUtil.getString(app, "m_token", null));
        PreferenceUtil.setLong(app, "m_time", 9L);
        assertEquals(9L, prefs.getLong("m_time", 0));
        PreferenceUtil.remove(app, "m_token");
        assertNull(prefs.getString("m_token", null));

        // isFirstIn records its own call: the first query for a key is true and every later one is
        // false.
        assertTrue(prefs.isFirstIn("m_guide"));
        assertFalse(prefs.isFirstIn("m_guide"));
    }

    @Test
    public void listsAreKeptAsJsonAndNamedStoresStayApart() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(app);
        prefs.setDataList("l_cities", Arrays.asList("上海", "杭州"));
        List<String> cities = prefs.getDataList("l_cities", String.class);
        assertEquals(Arrays.asList("上海", "杭州"), cities);
        // Saving an empty list leaves the earlier two-element list in place rather than clearing
        // it.
        prefs.setDataList("l_cities", Collections.emptyList());
        assertEquals("an empty list keeps the saved one", 2, prefs.getDataList("l_cities", String.class).size());
        // A key never written reads back as an empty list, not null.
        assertTrue(prefs.getDataList("l_none", String.class).isEmpty());
        // A model object survives the round trip as well as plain strings.
        RenderCityInfo city = new RenderCityInfo();
        city.setName("杭州");
        prefs.setDataList("l_rows", Arrays.asList(city));
        assertEquals("杭州", prefs.getDataList("l_rows", RenderCityInfo.class).get(0).getName());

        // Writes to the named store "store_a", which the last assertion in this block shows is
        // kept apart from the default store.
        PreferenceUtil.setString(app, "l_key", "v", "store_a");
        PreferenceUtil.setInt(app, "l_n", 7, "store_a");
        PreferenceUtil.setSaveItem(app, "l_item", "x", "store_a");
        assertEquals("v", PreferenceUtil.getString(app, "l_key", null, "store_a"));
        assertEquals("x", PreferenceUtil.getSaveItem(app, "l_item", "store_a"));
        // getSaveItem returns an empty string, not null, for an absent key.
        assertEquals("", PreferenceUtil.getSaveItem(app, "l_other", "store_a"));
        assertNull("not in the default store", PreferenceUtil.getString(app, "l_key", null));

        // clearAll empties only the named store; the list in the default store keeps its two
        // elements.
        PreferenceUtil.clearAll(app, "store_a");
        assertEquals(0, PreferenceUtil.getInt(app, "l_n", 0, "store_a"));
        assertEquals(2, prefs.getDataList("l_cities", String.class).size());
    }
}
