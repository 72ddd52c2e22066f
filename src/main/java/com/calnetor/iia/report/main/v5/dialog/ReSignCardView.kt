/*
 * Shows a status card whose image depends on which URL it was given, and hides the card once its
 * button area is tapped. show stores the reject flag and both URLs, then calls render, which picks
 * a drawable or hides the card. The click listener set up in onViewCreated reads the same stored
 * fields, so it only has a target after show has run. In both places a non-blank sign URL wins
 * over the return-visit URL.
 */
package com.calnetor.iia.report.main.v5.dialog

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R

class ReSignCardView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {

    private val contentMap: Map<Int, Int> by lazy {
        mapOf(
            1 to R.drawable.report_bg_report_resign,
            2 to R.drawable.report_bg_report_sign,
            3 to R.drawable.report_bg_report_return_visit
        )
    }

    private var clRoot: View? = null
    private var ivCard: AppCompatImageView? = null
    private var signReject: Boolean = false
    private var signUrl: String? = null
    private var returnVisitUrl: String? = null
    private var btnArea: View? = null

    override fun getLayout(): Int = R.layout.report_dialog_resign

    override fun onViewCreated(view: View?) {
        view?.run {
            clRoot = findViewById(R.id.cl_root)
            ivCard = findViewById(R.id.iv_card)
            btnArea = findViewById(R.id.btn_area)
            btnArea?.setOnClickListener {
                // A non-blank sign URL gets a redirectUrl query parameter added, and the plain URL
                // is used if building fails. Otherwise the return-visit URL is used, or an empty
                // string when both are blank.
                val actionUrl = signUrl.takeIf { it.isNullOrBlank().not() }?.let { url ->
                    try {
                        Uri.parse(url).buildUpon().appendQueryParameter("redirectUrl", "exampleapp://app.example/rrpapp/main?tab=aiPaper").build().toString()
                    }catch (e: Exception) {
                        url
                    }
                } ?: returnVisitUrl.takeIf { it.isNullOrBlank().not() } ?: ""
                // Errors from parsing or routing, including for the empty string, are caught and
                // printed. The card is hidden below either way.
                try {
                    ARouter.getInstance().build(Uri.parse(actionUrl)).navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                clRoot?.visibility = View.GONE
            }
            // Consume clicks on the card so they don't reach the views below
            clRoot?.setOnClickListener {

            }
        }
    }

    fun show(signReject: Boolean, signUrl:String? , returnVisitUrl: String?) {
        this.signReject = signReject
        this.signUrl = signUrl
        this.returnVisitUrl = returnVisitUrl
        render()
    }

    private fun render() {
        // For example, signUrl "a" with signReject true maps to key 1 (the resign drawable). A
        // blank signUrl with a non-blank returnVisitUrl maps to key 3. Both blank gives null.
        val res: Int? = if (signUrl.isNullOrBlank().not()) {
            when (signReject) {
                true -> contentMap[1]
                false ->  contentMap[2]
            }
        } else if (returnVisitUrl.isNullOrBlank().not()){
            contentMap[3]
        } else null
        // The image is only replaced when a drawable was chosen. A null result hides the card and
        // leaves the previous image in place.
        clRoot?.visibility = res?.let {
            ivCard?.setImageResource(it)
            View.VISIBLE
        } ?: View.GONE
    }

    override fun destroy() {

    }
}
