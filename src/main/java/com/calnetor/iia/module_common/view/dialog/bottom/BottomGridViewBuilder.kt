/*
 * Builds the content view for a BottomDialog: up to two horizontal rows of icon-and-title items, a
 * divider between them, then a full-width divider and a bottom button. Builder collects the
 * settings through chained setters. attach stores the dialog, copies every setting into a new
 * BottomGridViewBuilder, and returns the tree made by generateContentView. Both item clicks and
 * the button call the dialog's dismiss, so closing goes through its slide-down animation. Each
 * GridItem gets references to its own icon and title views while the tree is built.
 */
package com.calnetor.iia.module_common.view.dialog.bottom

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.R
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * An instance is only created inside Builder.attach. Every field is copied from the builder at
 * that moment, so later builder changes do not affect it.
 */
class BottomGridViewBuilder private constructor(builder: Builder) {

    /**
     * Item and button clicks dismiss this dialog. The context below is taken from it, so it is
     * non-null after attach, which the !! uses depend on.
     */
    private var dialog: BottomDialog? = builder.dialog

    private var context: Context? = builder.getContext()

    /**
     * When set, this drawable replaces backgroundColorRes as the root background.
     */
    private var bacgroundRes: Int? = builder.backgroundRes

    private val backgroundColorRes: Int = builder.backgroundColorRes

    private val containerPadding: Int = builder.containerPadding

    private val maxCountInRow: Int = builder.maxCountInRow

    /** child views  */
    private val firstRow: List<GridItem> = builder.firstRow

    private val secondRow: List<GridItem> = builder.secondRow

    private val itemIconSize: Int = builder.iconSize

    private val itemTextSize: Float = builder.itemTextSize

    private val itemTextColorRes: Int = builder.itemTextColorRes

    private val buttonText: String = builder.buttonText

    private val buttonTextSize: Float = builder.buttonTextSize

    private val buttonTextColorRes: Int = builder.buttonTextColorRes

    private val buttonBackgroundColorRes: Int = builder.buttonBackgroundColorRes

    /**
     * root view
     */
    private fun generateContentView(): LinearLayoutCompat {
        // Order of children: a padded container (first row, inset divider, second row), then a
        // full-width divider, then the button.
        val root = LinearLayoutCompat(context!!)
        root.orientation = LinearLayoutCompat.VERTICAL
        root.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        if (bacgroundRes != null) {
            root.background = ContextCompat.getDrawable(root.context, bacgroundRes!!)
        } else {
            root.setBackgroundColor(ContextCompat.getColor(root.context, backgroundColorRes))
        }
        // container
        val container = LinearLayoutCompat(root.context)
        container.orientation = LinearLayoutCompat.VERTICAL
        container.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        // containerPadding is in pixels and is applied only above and below the rows.
        container.setPadding(0, containerPadding, 0, containerPadding)
        // first row
        container.addView(generateItems(firstRow))
        // divider
        container.addView(generateDivider(15f))
        // second row
        container.addView(generateItems(secondRow))
        // add container
        root.addView(container)
        // divider
        root.addView(generateDivider())
        // button
        root.addView(generateButton())
        return root
    }

    /**
     * row view
     */
    private fun generateItems(items: List<GridItem>): LinearLayoutCompat {
        val row = LinearLayoutCompat(context!!)
        row.orientation = LinearLayoutCompat.HORIZONTAL
        row.layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        // Items share the screen width equally. Example: a 1080 px width with 4 items gives 270 px
        // each.
        val itemWidth = (ScreenUtils.getScreenWidth(this.context) / items.size).toInt()
        // When an item is wider than the icon, the height is the icon plus 15 dp; otherwise it is
        // the item width. 20 dp for the title is then added. Example at 3 px per dp: 270 > 240, so
        // 240 + 45 + 60 = 345 px.
        var itemHeight = if (itemWidth > itemIconSize) itemIconSize + ScreenUtils.dp2px(15f) else itemWidth
        itemHeight += ScreenUtils.dp2px(20f)
        // add children views
        for (item in items) {
            row.addView(generateItem(item, itemWidth, itemHeight))
        }
        return row
    }

    /**
     * single item view
     */
    private fun generateItem(item: GridItem, width: Int, height: Int): LinearLayoutCompat {
        val root = LinearLayoutCompat(context!!)
        root.orientation = LinearLayoutCompat.VERTICAL
        root.layoutParams = LinearLayoutCompat.LayoutParams(width, height)
        // image icon
        val iconView = AppCompatImageView(context!!)
        // A height of 0 with weight 1 makes the icon take whatever height is left after the 20 dp
        // title. In the example above, that is 345 − 60 = 285 px.
        val params = LinearLayoutCompat.LayoutParams(itemIconSize, 0, 1f)
        params.gravity = Gravity.CENTER
        iconView.layoutParams = params
        iconView.setImageDrawable(ContextCompat.getDrawable(iconView.context, item.icon))
        // keep view reference on the item
        item.iconView = iconView
        root.addView(iconView)
        // text title
        val textTitle = AppCompatTextView(context!!)
        textTitle.layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(20f)
        )
        textTitle.text = item.title
        textTitle.textSize = itemTextSize
        textTitle.gravity = Gravity.CENTER_HORIZONTAL
        textTitle.setTextColor(ContextCompat.getColor(textTitle.context, itemTextColorRes))
        // keep view reference on the item
        item.titleView = textTitle
        root.addView(textTitle)
        // click listener
        root.setOnClickListener {
            // The item's action runs before dismiss, and dismiss only starts the slide-down, so
            // the dialog is still on screen while action executes.
            item.action()
            dialog?.dismiss()
        }
        return root
    }

    /**
     * divider
     */
    private fun generateDivider(margin: Float): View {
        // The divider is 1 px tall, and its dp margin is converted to pixels for each side.
        val divider = View(context)
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT, 1
        )
        layoutParams.setMargins(
            ScreenUtils.dp2px(margin), ScreenUtils.dp2px(margin),
            ScreenUtils.dp2px(margin), ScreenUtils.dp2px(margin)
        )
        divider.layoutParams = layoutParams
        divider.setBackgroundColor(ContextCompat.getColor(divider.context, R.color.color_H2))
        return divider
    }

    private fun generateDivider(): View {
        return generateDivider(0f)
    }

    /**
     * button
     */
    private fun generateButton(): AppCompatTextView {
        val button = AppCompatTextView(context!!)
        // The button spans the full width at a fixed 50 dp height.
        button.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.dp2px(50f)
        )
        button.text = buttonText
        button.textSize = buttonTextSize
        button.setTextColor(ContextCompat.getColor(button.context, buttonTextColorRes))
        button.gravity = Gravity.CENTER
        button.setBackgroundColor(ContextCompat.getColor(button.context, buttonBackgroundColorRes))
        // listener
        button.setOnClickListener {
            // The button does nothing but close the dialog through its animated dismiss.
            dialog?.dismiss()
        }
        return button
    }

    /**
     * Subclasses override action to respond to a click; the default does nothing. icon is a
     * drawable resource id, and both iconView and titleView stay null until the item is built.
     */
    open class GridItem(var title: String, var icon: Int) {
        var iconView: ImageView? = null
        var titleView: TextView? = null
        open fun action() {}
    }

    /**
     * Each setter returns the same builder for chaining. Values are only read when attach is
     * called.
     */
    class Builder {
        var dialog: BottomDialog? = null
            private set

        /**
         * Returns null until attach has set the dialog.
         */
        fun getContext(): Context? {
            return dialog?.context
        }

        var backgroundRes: Int? = null
            private set

        /**
         * Once this is set it cannot be cleared, so backgroundColorRes is no longer used.
         */
        fun setBackgroundRes(res: Int): Builder {
            backgroundRes = res
            return this
        }

        var backgroundColorRes: Int = R.color.color_W1
            private set
        fun setBackgroundColorRes(backgroundColorRes: Int): Builder {
            this.backgroundColorRes = backgroundColorRes
            return this
        }

        /**
         * Converted to pixels when the Builder is created. setContainerPadding expects pixels too.
         */
        var containerPadding: Int = ScreenUtils.dp2px(5f)
            private set

        fun setContainerPadding(padding: Int): Builder {
            this.containerPadding = padding
            return this
        }

        var maxCountInRow: Int = 4
            private set

        fun setMaxCountInRow(count: Int): Builder {
            this.maxCountInRow = count
            return this
        }

        var firstRow: List<GridItem> = emptyList()
            private set

        fun setFirstRow(row: List<GridItem>): Builder {
            this.firstRow = row
            return this
        }

        var secondRow: List<GridItem> = emptyList()
            private set

        fun setSecondRow(row: List<GridItem>): Builder {
            this.secondRow = row
            return this
        }

        /**
         * The default is 80 dp in pixels. This value is the icon width and also caps the item
         * height in generateItems.
         */
        var iconSize: Int = ScreenUtils.dp2px(80f)
            private set

        fun setIconSize(size: Int): Builder {
            this.iconSize = size
            return this
        }

        var itemTextSize: Float = 12f
            private set

        fun setItemTextSize(size: Float): Builder {
            this.itemTextSize = size
            return this
        }

        var itemTextColorRes: Int = R.color.color_H7
            private set
        fun setItemTextColorRes(itemTextColorRes: Int): Builder {
            this.itemTextColorRes = itemTextColorRes
            return this
        }

        /**
         * The default label of the bottom button.
         */
        var buttonText: String = "取消"
            private set

        fun setButtonText(text: String): Builder {
            this.buttonText = text
            return this
        }

        var buttonTextSize: Float = 16f
            private set

        fun setButtonTextSize(size: Float): Builder {
            this.buttonTextSize = size
            return this
        }

        var buttonTextColorRes: Int = R.color.color_W1
            private set
        fun setButtonTextColorRes(buttonTextColorRes: Int): Builder {
            this.buttonTextColorRes = buttonTextColorRes
            return this
        }

        var buttonBackgroundColorRes: Int = R.color.color_B13
            private set
        fun setButtonBackgroundColorRes(buttonBackgroundColorRes: Int): Builder {
            this.buttonBackgroundColorRes = buttonBackgroundColorRes
            return this
        }

        /**
         * The dialog must be set before the view is built, because the new builder reads its
         * context from it. Calling this again builds a fresh tree, and the same GridItems then
         * point at the new views.
         */
        fun attach(dialog: BottomDialog): LinearLayoutCompat {
            this.dialog = dialog
            return BottomGridViewBuilder(this).generateContentView()
        }
    }
}
