/*
 * Checks, by reflection and regular expressions, that the generated ARouter tables under
 * src/main/java agree with the rrp_api interfaces and the RoboRouterPath constants. It also checks
 * that Gson reads a reply into the generic envelope BaseRoboBean. The first two tests read the
 * table sources as text, from paths relative to the working directory; the third needs no files.
 */
package com.calnetor.irr.rrp_api

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.lang.reflect.Modifier

/**
 * The contracts between the parts, checked against the app's ARouter tables and against
 * a reply shaped as the server sends it.
 */
class RrpApiContractsTest {

    /**
     * These paths are relative, so the tests must run with the module directory as the working
     * directory; otherwise listFiles returns null and the !! below throws.
     */
    private val routes = File("src/main/java/com/alibaba/android/arouter/routes")
    private val sources = File("src/main/java")

    @Test
    fun everyInterfaceTheProviderTablesNameIsAProviderInterface() {
        // Collects each quoted key of providers.put(...) that lies under com.calnetor.irr.rrp_api,
        // across all provider tables.
        val keys = routes.listFiles { f -> f.name.startsWith("ARouter\$\$Providers\$\$") }!!
            .flatMap { Regex("providers\\.put\\(\"(com\\.calnetor\\.irr\\.rrp_api\\.[\\w.]+)\"").findAll(it.readText()).map { m -> m.groupValues[1] }.toList() }
        // Keeps the test from passing with no key matched at all, as it would if the table format
        // changed.
        assertTrue(keys.isNotEmpty())
        keys.forEach { name ->
            val type = Class.forName(name)
            assertTrue("$name is an interface", type.isInterface)
            assertTrue("$name is an ARouter provider", IProvider::class.java.isAssignableFrom(type))
        }
    }

    @Test
    fun eachRoboRouterPathIsTheRouteOfTheScreenAnnotatedWithIt() {
        val tables = routes.listFiles { f -> f.name.startsWith("ARouter\$\$Group\$\$") }!!.joinToString("\n") { it.readText() }
        // Maps the constant named in each source file's first @Route(path = RoboRouterPath.X) to
        // that file's name without extension; if two files name the same constant, toMap keeps the
        // later one.
        val annotated = sources.walk().filter { it.extension == "kt" || it.extension == "java" }
            .mapNotNull { f -> Regex("@Route\\(path = RoboRouterPath\\.([\\w.]+)\\)").find(f.readText())?.let { it.groupValues[1] to f.nameWithoutExtension } }
            .toMap()
        val constants = mutableMapOf<String, String>()
        // Walks RoboRouterPath and its nested classes, keying each static String field by its
        // nested-class path so that the keys read as the annotations write them, for example
        // Home.MAIN.
        fun collect(type: Class<*>, prefix: String) {
            type.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == String::class.java }
                .forEach { constants[prefix + it.name] = it.get(null) as String }
            type.declaredClasses.forEach { collect(it, prefix + it.simpleName + ".") }
        }
        collect(RoboRouterPath::class.java, "")
        // Equal key sets mean each constant is used by some @Route, and each @Route names an
        // existing constant.
        assertEquals(annotated.keys, constants.keys)
        constants.forEach { (name, path) ->
            val entry = Regex("atlas\\.put\\(\"${Regex.escape(path)}\", RouteMeta\\.build\\(RouteType\\.ACTIVITY, (\\w+)\\.class").find(tables)
            assertEquals("route of $name ($path)", annotated[name], entry?.groupValues?.get(1))
        }
    }

    @Test
    fun aServerReplyParsesIntoTheEnvelopeAndItsBeans() {
        val json = """{"code":1,"message":"success","data":[
            {"forecastType":"11","forecastTypeName":"预增","forecastTypeSide":1},
            {"forecastType":"22","forecastTypeName":"预减","forecastTypeSide":-1}]}"""
        // An anonymous TypeToken subclass keeps the full generic type, which Gson needs to build a
        // list of beans instead of plain maps.
        val type = object : TypeToken<BaseRoboBean<List<AnnounceEventForecastType>>>() {}.type
        val reply: BaseRoboBean<List<AnnounceEventForecastType>> = Gson().fromJson(json, type)
        assertEquals(1, reply.code)
        assertEquals("success", reply.message)
        assertEquals(listOf("预增", "预减"), reply.data.map { it.forecastTypeName })
        assertEquals(listOf(1, -1), reply.data.map { it.forecastTypeSide })
        // forecastType arrives as a string in the reply and parses to 11.
        assertEquals(11, Integer.parseInt(reply.data[0].forecastType))
        // the envelope is covariant: a reply typed with a non-null payload reads as a nullable one
        val widened: BaseRoboBean<List<AnnounceEventForecastType>?> = reply
        assertEquals(2, widened.data?.size)
    }
}
