/*
 * Checks the two storage helpers against the module objects that scope them. SPUtils keeps typed
 * values per module, and the module's name picks the preferences file. SPCacheManager keeps read
 * marks per module and cache type, with each type's size as the limit on how many marks it holds.
 */
package com.calnetor.common_storage

import android.app.QueuedWork
import com.calnetor.common_storage.cache.ESPCacheType
import com.calnetor.common_storage.cache.SPCacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SPUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * getName picks the preferences file: "test_module_a" is written to
     * shared_prefs/test_module_a.xml, as read back below.
     */
    object ModuleA : IStorage {
        override fun getName() = "test_module_a"
    }

    object ModuleB : IStorage {
        override fun getName() = "test_module_b"
    }

    @Test
    fun valuesKeepTheirTypeAndAreWrittenToTheModulesFile() {
        val sp = SPUtils.getInstance()
        sp.put(context, "s", "text", ModuleA)
        sp.put(context, "i", 3, ModuleA)
        sp.put(context, "l", 5L, ModuleA)
        sp.put(context, "b", true, ModuleA)
        // A value of another type is kept as its text, so it reads back as the String "as text".
        sp.put(context, "o", StringBuilder("as text"), ModuleA)

        assertEquals("text", sp.get(context, "s", "", ModuleA))
        assertEquals(3, sp.get(context, "i", 0, ModuleA))
        assertEquals(5L, sp.get(context, "l", 0L, ModuleA))
        assertEquals(true, sp.get(context, "b", false, ModuleA))
        assertEquals("as text", sp.get(context, "o", "", ModuleA))
        // A null default hands back whatever was stored; an absent key gives the default.
        assertEquals(5L, sp.get(context, "l", null, ModuleA))
        assertEquals(7L, sp.get(context, "absent", 7L, ModuleA))
        assertNull(sp.get(context, "absent", null, ModuleA))

        // What a restart reads back: the module's own preferences file on disk.
        QueuedWork.waitToFinish()
        // The read happens only after queued preference writes are flushed, so the file holds
        // every put above.
        val file = File(context.dataDir, "shared_prefs/test_module_a.xml")
        val xml = file.readText()
        // Each value keeps its own XML element, so its type survives a restart: a string as text
        // content, a long as a long element with a value attribute.
        assertTrue(xml.contains("name=\"s\">text<"))
        assertTrue(xml.contains("<long name=\"l\" value=\"5\""))
        // Nothing was written for ModuleB in this test, so its file is not there at all.
        assertFalse(File(context.dataDir, "shared_prefs/test_module_b.xml").exists())
    }

    @Test
    fun clearAndRemoveTouchOnlyTheirModuleAndKey() {
        val sp = SPUtils.getInstance()
        // The same key "k1" in two modules holds two separate values.
        sp.put(context, "k1", "a1", ModuleA)
        sp.put(context, "k2", "a2", ModuleA)
        sp.put(context, "k1", "b1", ModuleB)

        sp.remove(context, "k1", ModuleA)
        assertEquals("gone", sp.get(context, "k1", "gone", ModuleA))
        assertEquals("a2", sp.get(context, "k2", "", ModuleA))

        // clear empties ModuleA only; ModuleB's "k1" is still there.
        sp.clear(context, ModuleA)
        assertEquals("gone", sp.get(context, "k2", "gone", ModuleA))
        assertEquals("b1", sp.get(context, "k1", "", ModuleB))
    }

    @Test
    fun readMarksArePerModuleAndKeepOnlyTheNewest() {
        // One shared manager serves every module; the module and type passed to each call keep
        // their marks apart.
        val cache = SPCacheManager.getsInstance()
        cache.add(context, ModuleA, ESPCacheType.NEWS, "n1", "n1")
        assertTrue(cache.containsKey(context, ModuleA, ESPCacheType.NEWS, "n1"))
        assertFalse(cache.containsKey(context, ModuleB, ESPCacheType.NEWS, "n1"))
        assertFalse(cache.containsKey(context, ModuleA, ESPCacheType.ANNOUNCE, "n1"))

        // n1 is already marked, so this adds n2 up to n(size+1), giving size + 1 marks in all.
        // With a size of 3, for example, it adds n2, n3 and n4, and n1 is the one dropped.
        for (i in 2..ESPCacheType.NEWS.size + 1) {
            cache.add(context, ModuleA, ESPCacheType.NEWS, "n$i", "n$i")
        }
        // One over the size: the oldest mark is dropped, the newest kept.
        assertFalse(cache.containsKey(context, ModuleA, ESPCacheType.NEWS, "n1"))
        assertTrue(cache.containsKey(context, ModuleA, ESPCacheType.NEWS, "n2"))
        assertTrue(cache.containsKey(context, ModuleA, ESPCacheType.NEWS, "n${ESPCacheType.NEWS.size + 1}"))
    }
}
