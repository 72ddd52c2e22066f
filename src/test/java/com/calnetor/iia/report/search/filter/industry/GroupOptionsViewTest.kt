package com.calnetor.iia.report.search.filter.industry

import android.widget.TextView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.search.filter.bean.FilterOptionGroup
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The industry filter's option group (a flow layout of tags): its first option stands for all of
 * them, and the chosen options are read back as their texts.
 */
@RunWith(RobolectricTestRunner::class)
class GroupOptionsViewTest {

    @Test
    fun allOptionSelectsEveryTagAndDeselectingOneDropsIt() {
        val view = GroupOptionsView(RuntimeEnvironment.getApplication())
        view.bindData(FilterOptionGroup("申万一级", listOf("全部", "银行", "医药", "汽车")))
        val title: TextView = view.findViewById(R.id.tv_group_title)
        assertEquals("申万一级", title.text.toString())
        val tags: TagFlowLayout = view.findViewById(R.id.flow_layout)
        assertEquals(4, tags.childCount)
        assertEquals("医药", (tags.getChildAt(2).findViewById<TextView>(R.id.tv_option)).text.toString())

        // Tapping "all" selects every option.
        tags.getChildAt(0).performClick()
        assertEquals(listOf("全部", "银行", "医药", "汽车"), view.getSelectedOptions())
        assertTrue(tags.getChildAt(3).findViewById<TextView>(R.id.tv_option).isSelected)

        // Deselecting one option also deselects "all".
        tags.getChildAt(2).performClick()
        assertEquals(listOf("银行", "汽车"), view.getSelectedOptions())
        assertFalse(tags.getChildAt(0).findViewById<TextView>(R.id.tv_option).isSelected)

        // Deselecting "all" while it is chosen clears every option.
        tags.getChildAt(0).performClick()
        tags.getChildAt(0).performClick()
        assertEquals(emptyList<String>(), view.getSelectedOptions())

        view.selectOption(1, "银行")
        assertEquals(listOf("银行"), view.getSelectedOptions())
        view.reset()
        assertEquals(emptyList<String>(), view.getSelectedOptions())

        val empty = GroupOptionsView(RuntimeEnvironment.getApplication())
        empty.bindData(FilterOptionGroup("空", emptyList()))
        assertNull(empty.getSelectedOptions())
    }
}
