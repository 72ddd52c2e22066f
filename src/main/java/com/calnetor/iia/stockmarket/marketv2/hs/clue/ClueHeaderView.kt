/*
 * Shows the title of one clue row; every constructor inflates the same header layout, so the title
 * view exists before setBean is called.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.clue

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnetor.iia.stockmarket.R

class ClueHeaderView  : RelativeLayout {


    /**
     * Looked up on the first setBean call, after the constructor's inflation has added tv_title.
     */
    private val tvTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    constructor(context : Context): super(context){
        LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_v2_clue_header, this)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_v2_clue_header, this)

    }

    constructor(context : Context, attrs: AttributeSet, defStyleAttr : Int): super(context, attrs, defStyleAttr){
        LayoutInflater.from(getContext()).inflate(R.layout.stockmarket_view_v2_clue_header, this)

    }

    /**
     * The card passes each ClueFocusEnum intro here.
     */
    fun setBean(title: String) {
        tvTitle.text = title
    }

}
