package com.calnetor.common_utils.text

import java.util.regex.Pattern

/**
 * Regular-expression lookups on text that report where the matches are.
 */
class PatternUtils private constructor() {

    /**
     * One match: its start (inclusive), end (exclusive) and the matched text.
     */
    class Region(val startIndex: Int, val endIndex: Int, val text: CharSequence)

    /**
     * The first match of the regex in the text, null when there is none or either is empty.
     */
    fun matcher(regex: String?, text: CharSequence?): Region? {
        if (regex.isNullOrEmpty() || text.isNullOrEmpty()) {
            return null
        }
        val m = Pattern.compile(regex).matcher(text)
        return if (m.find()) Region(m.start(), m.end(), text.subSequence(m.start(), m.end())) else null
    }

    /**
     * Every match of the regex in the text, in order.
     */
    fun matcherAll(regex: String?, text: CharSequence?): List<Region> {
        val regions = ArrayList<Region>()
        if (regex.isNullOrEmpty() || text.isNullOrEmpty()) {
            return regions
        }
        val m = Pattern.compile(regex).matcher(text)
        while (m.find()) {
            regions.add(Region(m.start(), m.end(), text.subSequence(m.start(), m.end())))
        }
        return regions
    }

    /**
     * The text with every match of the regex replaced, e.g. "<[^>]+>" and "" strip tags.
     */
    fun replace(regex: String, text: CharSequence, replacement: String): CharSequence {
        return Pattern.compile(regex).matcher(text).replaceAll(replacement)
    }

    companion object {
        @JvmStatic
        fun newInstance() = PatternUtils()
    }
}
