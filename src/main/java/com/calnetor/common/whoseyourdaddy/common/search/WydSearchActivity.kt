/*
 * Screen for entering a search key. Every button calls WhoseYourDaddy.INSTANCE.show() and closes
 * the screen. The clear and search buttons also post a WydSearchEvent on the BusManager bus for
 * listeners elsewhere.
 */
package com.calnetor.common.whoseyourdaddy.common.search

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common_bus.BusManager

class WydSearchActivity: AppCompatActivity() {

    private val tvBack by lazy {
        findViewById<TextView>(R.id.tv_back)
    }

    private val etSearch: TextView by lazy {
        findViewById<AppCompatEditText>(R.id.et_search)
    }

    private val btnSearch by lazy {
        findViewById<TextView>(R.id.btn_search)
    }

    private val btnClear by lazy {
        findViewById<TextView>(R.id.btn_clear)
    }

    private val container by lazy {
        findViewById<LinearLayout>(R.id.ll_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.wyd_activity_search)

        tvBack.setOnClickListener {
            WhoseYourDaddy.INSTANCE.show()

            finish()
        }

        btnClear.setOnClickListener {
            WhoseYourDaddy.INSTANCE.show()

            // Posts an empty key rather than the field's text, so any typed text is ignored.
            BusManager.getBus().post(WydSearchEvent(""))

            finish()
        }

        btnSearch.setOnClickListener {
            WhoseYourDaddy.INSTANCE.show()

            // The text is sent as typed, without trimming, so leading or trailing spaces become
            // part of the key.
            BusManager.getBus().post(WydSearchEvent(etSearch.text.toString()))

            finish()
        }
    }
}
