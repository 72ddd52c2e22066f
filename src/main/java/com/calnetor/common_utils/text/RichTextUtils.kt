/*
 * Builds styled CharSequence values for Android text through three chainable builders.
 * SingleBuilder keeps one text and, on each call, wraps it again in a SpannableStringBuilder with
 * one more span over an index range or a regex match. MultiBuilder collects separately styled
 * segments in order and joins them in build(). ReplaceBuilder walks a string from left to right.
 * Each replace call moves the text before the next <tag>…</tag> pair, plus the tag content, into
 * an internal MultiBuilder and keeps the rest in nextStr; build() then appends whatever is left.
 * parseTagText does the same walk recursively for each occurrence of one tag with one style.
 */
package com.calnetor.common_utils.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

import com.calnetor.common_utils.sys.ScreenUtils

/**
 * 富文本工具类
 * 由于MultiBuilder效果可以通过ReplaceBuilder实现, 所以编码的时候尽量使用ReplaceBuilder
 */
class RichTextUtils {

    /**
     * 匹配单个字符串里面某个标签, 且在不同地方使用相同样式
     */
    class SingleBuilder : Builder {

        /**
         * Current text; after each successful appendSpanByRange it is replaced by a new
         * SpannableStringBuilder that holds every span added so far.
         */
        private var text: CharSequence = ""

        constructor(context: Context, text: CharSequence?) : super(context) {
            this.text = text ?: ""
        }

        /**
         * The string resource is formatted with formatArgs by getString before any span can be
         * added.
         */
        constructor(context: Context, @StringRes text: Int, vararg formatArgs: Any) : super(context) {
            this.text = getString(text, *formatArgs)
        }

        override fun build(): CharSequence {
            return text
        }

        private fun hasText(): Boolean {
            return hasText(text)
        }

        /**
         * Clamps a negative start to 0, so -3 becomes 0.
         */
        private fun getStartIndex(startIndex: Int) = if (startIndex < 0) 0 else startIndex

        /**
         * Clamps the end to the current length, which lets the *2End methods pass Int.MAX_VALUE.
         * With text "Hello" and start 2, the span covers indices 2 to 5, "llo".
         */
        private fun getEndIndex(endIndex: Int) = if (endIndex > text.length) text.length else endIndex

        /**
         * 将从某一个位置开始到最后的字符串的样式设置为[style]
         * @param startIndex    开始位置
         * @param style         样式
         */
        fun appendStyleSpan2End(startIndex: Int, @StyleRes style: Int): SingleBuilder {
            return appendSpanByRange(startIndex, Int.MAX_VALUE, TextAppearanceSpan(context, style))
        }

        /**
         * Color version of appendStyleSpan2End; the color resource is resolved to an int once,
         * when the span is created.
         */
        fun appendColorSpan2End(startIndex: Int, @ColorRes color: Int): SingleBuilder {
            return appendSpanByRange(startIndex, Int.MAX_VALUE, ForegroundColorSpan(ContextCompat.getColor(context, color)))
        }

        fun appendStyleSpanByRange(startIndex: Int, endIndex: Int, @StyleRes style: Int): SingleBuilder {
            return appendSpanByRange(startIndex, endIndex, TextAppearanceSpan(context, style))
        }

        fun appendColorSpanByRange(startIndex: Int, endIndex: Int, @ColorRes color: Int): SingleBuilder {
            return appendSpanByRange(startIndex, endIndex, ForegroundColorSpan(ContextCompat.getColor(context, color)))
        }

        /**
         * 根据正则表达式找界定内容的开始和结束位置并给定样式
         * @param regex         正则表达式
         * @param style         @StyleRes
         */
        fun appendStyleSpanByRegular(regex: String?, @StyleRes style: Int): SingleBuilder {
            // Only the single region returned by PatternUtils.matcher is styled; when it returns
            // null, the builder comes back unchanged.
            if (hasText() && hasText(regex) && isValidResource(style)) {
                PatternUtils.newInstance().matcher(regex, text)?.let {
                    return appendSpanByRange(it.startIndex, it.endIndex, TextAppearanceSpan(context, style))
                }
            }
            return this
        }

        fun appendSizeSpanByRegular(regex: String?, sp: Float): SingleBuilder {
            // Same flow as appendStyleSpanByRegular, but the size goes from sp to pixels through
            // ScreenUtils.sp2px, and a non-positive sp leaves the text unchanged.
            if (hasText() && hasText(regex) && sp > 0f) {
                PatternUtils.newInstance().matcher(regex, text)?.let {
                    return appendSpanByRange(it.startIndex, it.endIndex, AbsoluteSizeSpan(ScreenUtils.sp2px(sp)))
                }
            }
            return this
        }

        /**
         * 根据正则表达式找界定内容的开始和结束位置并给定样式
         * @param regex         正则表达式
         * @param color         @ColorRes
         */
        fun appendColorSpanByRegular(regex: String?, @ColorRes color: Int): SingleBuilder {
            if (hasText() && hasText(regex) && isValidResource(color)) {
                PatternUtils.newInstance().matcher(regex, text)?.let {
                    return appendSpanByRange(it.startIndex, it.endIndex, ForegroundColorSpan(ContextCompat.getColor(context, color)))
                }
            }
            return this
        }

        /**
         * 根据正则表达式找界定内容的开始和结束位置并给定样式
         * @param regex         正则表达式
         * @param color         @ColorRes
         */
        fun appendColorSpansByRegular(regex: String?, @ColorRes color: Int): SingleBuilder {
            if (hasText() && hasText(regex) && isValidResource(color)) {
                // Unlike appendColorSpanByRegular, each region from matcherAll gets its own new
                // ForegroundColorSpan, and each one goes through appendSpanByRange, so the text is
                // wrapped again once per region.
                val regions = PatternUtils.newInstance().matcherAll(regex, text)
                regions.forEach {
                    appendSpanByRange(it.startIndex, it.endIndex, ForegroundColorSpan(ContextCompat.getColor(context, color)))
                }
            }
            return this
        }

        /**
         * 根据正则表达式找界定内容的开始和结束位置并给定样式
         * @param regex         正则表达式
         * @param styles        styles
         */
        fun appendSpansByRegular(regex: String?, vararg styles: CharacterStyle): SingleBuilder {
            // All given styles go onto the same single region, so one match can, for example, be
            // colored and resized in one call.
            if (hasText() && hasText(regex) && styles.isNotEmpty()) {
                PatternUtils.newInstance().matcher(regex, text)?.let { region ->
                    for (style in styles) {
                        appendSpanByRange(region.startIndex, region.endIndex, style)
                    }
                }
            }
            return this
        }

        /**
         * 设置某一"区间"的样式, 例如: 给[0-10]之间的字符骚红色 说明: 也可以取消设置过的某一段
         * @param startIndex    开始位置
         * @param endIndex      结束位置
         * @param style         CharacterStyle
         */
        fun appendSpanByRange(startIndex: Int, endIndex: Int, style: CharacterStyle?): SingleBuilder {
            // Both the text check and isValidIndex must pass before clamping; if either fails,
            // nothing changes and the chain goes on.
            if (hasText() && isValidIndex(startIndex, endIndex)) {
                val start = getStartIndex(startIndex)
                val end = getEndIndex(endIndex)
                // Copying the current text into a new SpannableStringBuilder keeps the spans from
                // earlier calls, so chained calls stack their styles on one text.
                val ssb = SpannableStringBuilder(text)
                addSpan(ssb, style, start, end)
                text = ssb
            }
            return this
        }
    }

    /**
     * 匹配多个标签, 不同标签可以使用相同或者不同样式
     */
    class MultiBuilder : Builder {

        /**
         * Segments in the order they were added; each one carries its spans over its whole length.
         */
        private val ssbs = ArrayList<SpannableStringBuilder>()

        constructor(context: Context) : super(context)

        override fun build(): CharSequence {
            // Appending each segment to one SpannableStringBuilder keeps its spans at shifted
            // offsets: for segments "ab" and "cd", the spans of "cd" land on 2 to 4. With no
            // segments the result is an empty string.
            if (ssbs.isNotEmpty()) {
                val ssb = SpannableStringBuilder()
                for (temp in ssbs) {
                    ssb.append(temp)
                }
                return ssb
            }
            return ""
        }

        /**
         * 添加一段普通字符
         * @param text          添加的普通字符
         */
        fun appendText(@StringRes text: Int): MultiBuilder {
            return appendSpanList(getString(text))
        }

        fun appendText(text: CharSequence?): MultiBuilder {
            return appendSpanList(text)
        }

        /**
         * 添加一段具有样式的字符
         * @param text          添加的普通字符
         * @param style         样式
         */
        fun appendStyleSpan(@StringRes text: Int, @StyleRes style: Int): MultiBuilder {
            // When isValidResource rejects the style, the text is dropped too, not just the style.
            return if (isValidResource(style)) {
                appendSpanList(getString(text), TextAppearanceSpan(context, style))
            } else this
        }

        fun appendStyleSpan(text: CharSequence?, @StyleRes style: Int): MultiBuilder {
            return if (isValidResource(style)) {
                appendSpanList(text, TextAppearanceSpan(context, style))
            } else this
        }

        /**
         * 添加一段具有颜色的字符
         * @param text          添加的普通字符
         * @param color         颜色
         */
        fun appendColorSpan(@StringRes text: Int, @ColorRes color: Int): MultiBuilder {
            return if (isValidResource(color)) {
                appendSpanList(getString(text), ForegroundColorSpan(ContextCompat.getColor(context, color)))
            } else this
        }

        fun appendColorSpan(text: CharSequence?, @ColorRes color: Int): MultiBuilder {
            return if (isValidResource(color)) {
                appendSpanList(text, ForegroundColorSpan(ContextCompat.getColor(context, color)))
            } else this
        }

        /**
         * 添加一段点击字符
         * @param text          添加的普通字符
         * @param listener      点击监听
         */
        fun appendClickSpan(@StringRes text: Int, listener: View.OnClickListener?): MultiBuilder {
            // A null listener drops the text entirely instead of adding it unstyled.
            return if (listener != null) {
                appendSpanList(getString(text), Clickable(listener))
            } else this
        }

        fun appendSizeSpan(text: CharSequence?, sp: Float): MultiBuilder {
            // The sp value becomes pixels once, here, when the segment is added.
            return appendSpanList(text, AbsoluteSizeSpan(ScreenUtils.sp2px(sp)))
        }

        fun appendSizeSpan(@StringRes text: Int, sp: Float): MultiBuilder {
            return appendSpanList(getString(text), AbsoluteSizeSpan(ScreenUtils.sp2px(sp)))
        }

        fun appendClickSpan(text: CharSequence?, listener: View.OnClickListener?): MultiBuilder {
            return if (listener != null) appendSpanList(text, Clickable(listener)) else this
        }

        /**
         * 添加一段删除线
         * @param text          添加的普通字符
         */
        fun appendDelLineSpan(text: CharSequence?): MultiBuilder {
            // The builder that appendSpanList returns is the same object, so returning this gives
            // the same chain.
            appendSpanList(text, StrikethroughSpan())
            return this
        }

        /**
         * 添加一段具有样式集合的字符
         * @param text          添加的普通字符
         * @param styles        样式集合
         */
        fun appendSpanList(text: CharSequence?, vararg styles: CharacterStyle): MultiBuilder {
            // Text that hasText rejects adds no segment. Each style spans 0 to the length of this
            // segment only, and text!! relies on that check having passed.
            if (hasText(text)) {
                val ssb = SpannableStringBuilder(text)
                for (style in styles) {
                    addSpan(ssb, style, 0, text!!.length)
                }
                ssbs.add(ssb)
            }
            return this
        }
    }

    /**
     * Replace标签并重新赋值给下一个builder, 适用于替换后的内容中继续要替换里面的tag
     */

    class ReplaceBuilder : Builder {
        /**
         * The text as given; nextStr holds the part not yet scanned for tags.
         */
        private var text: CharSequence = ""
        private var nextStr: CharSequence? = null
        /**
         * This initializer runs after the super constructor call, so context is already set when
         * the MultiBuilder receives it.
         */
        private val builder = MultiBuilder(context)

        constructor(context: Context, @StringRes text: Int, vararg formatArgs: Any) : super(context) {
            this.text = getString(text, *formatArgs)
            // nextStr starts as the whole text, so the first replace call scans from the
            // beginning.
            nextStr = this.text
        }

        constructor(context: Context, text: CharSequence?) : super(context) {
            this.text = text ?: ""
            nextStr = this.text
        }

        override fun build(): CharSequence {
            // If text is still left after the last replace call, or no call was made, it is
            // appended as plain text before building; otherwise the collected segments are built
            // as they are.
            return if (hasNext()) {
                builder.appendText(nextStr).build()
            } else builder.build()
        }

        /**
         * 查找字符串并将类似<tag>tag内所有字符串</tag>里面的<tag>和</tag>及其内容使用replaceStr替代
         * 需要注意的是类似<>abc</>这样的不是一对的标签也会被替换，虽然json字符串的key也是这个样子
         * 可以尽量避免使用没有样式的标签, 且用replaceStr替代剩下的内容
         * @param tag           查找的标签
         * @param replaceStr    替换的String
         */
        fun replaceTag(tag: String, replaceStr: CharSequence? = null): ReplaceBuilder {
            // Once an earlier call found no tag, nextStr is null, and this call and all later
            // replace calls are skipped.
            nextStr?.let {
                if (hasText(it)) {
                    nextStr = replaceTagReturnNextString(it, builder, tag, replaceStr)
                }
            }
            return this
        }

        /**
         * 查找字符串并将类似<tag>tag内所有字符串</tag>里面的<tag>和</tag>及其内容使用replaceStr替代
         * 需要注意的是类似<>abc</>这样的不是一对的标签也会被替换，虽然json字符串的key也是这个样子
         * 可以尽量避免使用没有样式的标签, 且用replaceStr替代剩下的内容
         * @param tag           查找的标签
         * @param replaceStr    替换的String
         * @param style         样式
         */
        fun replaceTagWithStyle(tag: String, replaceStr: CharSequence? = null, @StyleRes style: Int): ReplaceBuilder {
            nextStr?.let {
                if (hasText(it)) {
                    nextStr = replaceTagReturnNextString(it, builder, tag, replaceStr, TextAppearanceSpan(context, style))
                }
            }
            return this
        }

        /**
         * 查找字符串并将类似<tag>tag内所有字符串</tag>里面的<tag>和</tag>及其内容使用replaceStr替代
         * 需要注意的是类似<>abc</>这样的不是一对的标签也会被替换，虽然json字符串的key也是这个样子
         * 可以尽量避免使用没有样式的标签, 且用replaceStr替代剩下的内容
         * @param tag           查找的标签
         * @param replaceStr    替换的String
         * @param color         颜色
         */
        fun replaceTagWithColor(tag: String, replaceStr: CharSequence? = null, @ColorRes color: Int): ReplaceBuilder {
            nextStr?.let {
                if (hasText(it)) {
                    nextStr = replaceTagReturnNextString(it, builder, tag, replaceStr, ForegroundColorSpan(ContextCompat.getColor(context, color)))
                }
            }
            return this
        }

        /**
         * 查找字符串并将类似<tag>tag内所有字符串</tag>里面的<tag>和</tag>及其内容使用replaceStr替代
         * 需要注意的是类似<>abc</>这样的不是一对的标签也会被替换，虽然json字符串的key也是这个样子
         * 可以尽量避免使用没有样式的标签, 且用replaceStr替代剩下的内容
         * @param tag           查找的标签
         * @param replaceStr    替换的String
         * @param sp            字体大小(sp)
         */
        fun replaceTagWithSize(tag: String, replaceStr: CharSequence? = null, sp: Float): ReplaceBuilder {
            nextStr?.let {
                if (hasText(it)) {
                    nextStr = replaceTagReturnNextString(it, builder, tag, replaceStr, AbsoluteSizeSpan(ScreenUtils.sp2px(sp)))
                }
            }
            return this
        }

        /**
         * 查找字符串并将类似<tag>tag内所有字符串</tag>里面的<tag>和</tag>及其内容使用replaceStr替代
         * 需要注意的是类似<>abc</>这样的不是一对的标签也会被替换，虽然json字符串的key也是这个样子
         * 可以尽量避免使用没有样式的标签, 且用replaceStr替代剩下的内容
         * @param tag           查找的标签
         * @param replaceStr    替换的String
         * @param listener      点击监听
         */
        fun replaceTagWithClick(tag: String, replaceStr: CharSequence? = null, listener: View.OnClickListener?): ReplaceBuilder {
            nextStr?.let {
                if (hasText(it)) {
                    nextStr = replaceTagReturnNextString(it, builder, tag, replaceStr, Clickable(listener))
                }
            }
            return this
        }

        /**
         * 查找字符串并将类似<tag>tag内所有字符串</tag>里面的<tag>和</tag>及其内容使用replaceStr替代并添加删除线
         * 需要注意的是类似<>abc</>这样的不是一对的标签也会被替换，虽然json字符串的key也是这个样子
         * 可以尽量避免使用没有样式的标签, 且用replaceStr替代剩下的内容
         * @param tag           查找的标签
         * @param replaceStr    替换的String
         */
        fun replaceTagWithDelLine(tag: String, replaceStr: CharSequence? = null): ReplaceBuilder {
            nextStr?.let {
                if (hasText(it)) {
                    nextStr = replaceTagReturnNextString(it, builder, tag, replaceStr, StrikethroughSpan())
                }
            }
            return this
        }

        /**
         * Puts several spans on the one replaced segment, for example a color and a size together.
         */
        fun replaceTagWithSpanList(tag: String, replaceStr: CharSequence? = null, vararg styles: CharacterStyle): ReplaceBuilder {
            nextStr?.let {
                if (hasText(it)) {
                    nextStr = replaceTagReturnNextString(it, builder, tag, replaceStr, *styles)
                }
            }
            return this
        }

        /**
         * True while hasText accepts the unscanned rest; build() uses it to decide whether to
         * append that rest.
         */
        fun hasNext(): Boolean {
            return hasText(nextStr)
        }

        /**
         * Handles one tag occurrence and returns the text after it, or null when source has no
         * match.
         */
        private fun replaceTagReturnNextString(
            source: CharSequence,
            builder: MultiBuilder,
            tag: String,
            replaceStr: CharSequence?
        ): CharSequence? {
            val left = "<$tag>"
            val right = "</$tag>"
            var nextString: CharSequence? = null

            // The lazy (.*?) stops at the first closing tag. In "Pay <b>10</b> now <b>5</b>" with
            // tag b, the match is "<b>10</b>", from start 4 to end 13.
            PatternUtils.newInstance().matcher("$left(.*?)$right", source)?.let {
                // Without replaceStr, the match minus its tag markers becomes the segment, "10" in
                // the example. With replaceStr, the content is dropped and replaceStr is used
                // instead.
                val matchString = replaceStr ?: it.text.toString().replace(left, "").replace(right, "")

                // The prefix "Pay " is appended as plain text, followed by the content; toString()
                // turns both into plain strings, so spans in source are not carried over.
                builder.appendText(source.subSequence(0, it.startIndex).toString())
                    .appendText(matchString)

                // The remainder " now <b>5</b>" becomes nextStr, and the next replace call handles
                // the second tag.
                nextString = source.subSequence(it.endIndex, source.length).toString()
            } ?: builder.appendText(source)

            // With no match, the whole source was appended above and null is returned, so build()
            // does not append it a second time.
            return nextString
        }

        private fun replaceTagReturnNextString(
            source: CharSequence,
            builder: MultiBuilder,
            tag: String,
            replaceStr: CharSequence?,
            vararg styles: CharacterStyle
        ): CharSequence? {
            val left = "<$tag>"
            val right = "</$tag>"
            var nextString: CharSequence? = null

            // Same walk as the overload above, except that the content segment gets the given
            // styles through appendSpanList.
            PatternUtils.newInstance().matcher("$left(.*?)$right", source)?.let {
                val matchString = replaceStr ?: it.text.toString().replace(left, "").replace(right, "")

                builder.appendText(source.subSequence(0, it.startIndex).toString())
                    .appendSpanList(matchString, *styles)

                nextString = source.subSequence(it.endIndex, source.length).toString()
            } ?: builder.appendText(source)

            return nextString
        }
    }

    companion object {

        @JvmStatic
        fun createBuilder(context: Context) = MultiBuilder(context)

        /**
         * 匹配字段串里面类似 <tag>good</tag> 形式的字段串, 使用style设置这类标签
         *
         * @param ctx   context
         * @param str   原字符串
         * @param tag   目标标签
         * @param style 样式
         */
        @JvmStatic
        fun parseTagText(ctx: Context, str: CharSequence?, tag: String, @StyleRes style: Int): CharSequence {
            // A fresh MultiBuilder collects every tagged and untagged piece of str, in order.
            val builder = MultiBuilder(ctx)
            processTag(builder, str, tag, style)
            return builder.build()
        }

        private fun processTag(builder: MultiBuilder, str: CharSequence?, tag: String, style: Int) {
            // A null or blank str appends nothing, so parseTagText returns an empty string for it.
            if (!str.isNullOrBlank()) {
                val left = "<$tag>"
                val right = "</$tag>"

                PatternUtils.newInstance().matcher("$left(.*?)$right", str)?.let {
                    val matchString = it.text.toString()

                    // When isValidResource rejects style, appendStyleSpan drops the tag content
                    // and only the surrounding text stays.
                    builder.appendText(str.subSequence(0, it.startIndex).toString())
                        .appendStyleSpan(matchString.replace(left, "").replace(right, ""), style)

                    // Recurses on the text after the match until no tag is left. For
                    // "a<b>1</b>c<b>2</b>" this gives segments "a", "1", "c", "2", and each
                    // occurrence adds one stack frame.
                    processTag(builder, str.subSequence(it.endIndex, str.length).toString(), tag, style)
                } ?: builder.appendText(str)
            }
        }
    }
}
