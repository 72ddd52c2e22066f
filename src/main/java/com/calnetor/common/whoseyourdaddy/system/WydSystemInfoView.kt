/*
 * Shows the device model, product, brand and Android release in a layout inflated into this
 * FrameLayout. The text views are looked up lazily and filled once in init.
 */
package com.calnetor.common.whoseyourdaddy.system

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.calnetor.common.whoseyourdaddy.R

class WydSystemInfoView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * With a non-null root, View.inflate attaches the layout to this view and returns that root,
     * so view refers to this FrameLayout.
     */
    @JvmField
    val view: View = View.inflate(context, R.layout.wyd_log_system_info_layout, this)

    private val tvModel: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_model) }

    private val tvProduct: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_product) }

    private val tvBrand: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_brand) }

    private val tvAndroidVersion: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_android_version) }

    /**
     * This init block runs after the inflation above because initializers run in declaration
     * order, so the lazy lookups find their views.
     */
    init {
        tvModel.text = Build.MODEL
        tvProduct.text = Build.PRODUCT
        tvBrand.text = Build.BRAND
        tvAndroidVersion.text = "Android ${Build.VERSION.RELEASE}"

    }
}
