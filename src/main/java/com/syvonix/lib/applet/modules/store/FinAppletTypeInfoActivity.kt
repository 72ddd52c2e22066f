/*
 * Shows why an applet could not start, on a screen built in code with a title and a message. start
 * opens it with the applet type as an extra and clears any earlier error. showError stores the
 * error in a static field and shows it at once if a screen is live; a screen created later picks
 * it up in onCreate. The live screen is held through a weak reference, so the static field does
 * not keep a destroyed activity.
 */
package com.syvonix.lib.applet.modules.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.model.Error
import java.lang.ref.WeakReference

/**
 * Tells why an applet of a given type (a trial version, ...) could not start.
 */
class FinAppletTypeInfoActivity : AppCompatActivity() {

    private lateinit var titleView: TextView
    private lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView = TextView(this).apply { id = R.id.fin_applet_type_info_title; textSize = 17f; gravity = Gravity.CENTER }
        messageView = TextView(this).apply { id = R.id.fin_applet_type_info_message; gravity = Gravity.CENTER }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleView)
            addView(messageView)
        })
        // Registered before showing, so a showError that arrives from now on reaches this screen.
        current = WeakReference(this)
        show(pendingError)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only its own registration; a newer screen that replaced it stays reachable.
        if (current?.get() === this) {
            current = null
        }
    }

    private fun show(error: Error?) {
        // Without an error, the title formats the type extra into the default string and the
        // message stays empty.
        titleView.text = error?.title ?: getString(R.string.fin_applet_type_info, intent.getStringExtra("appletType"))
        messageView.text = error?.message ?: ""
    }

    companion object {
        private var pendingError: Error? = null
        private var current: WeakReference<FinAppletTypeInfoActivity>? = null

        fun start(context: Context, appletType: String, isSingleTask: Boolean, isSingleProcess: Boolean) {
            pendingError = null
            val intent = Intent(context, FinAppletTypeInfoActivity::class.java).putExtra("appletType", appletType)
            // A context that is not an activity needs a new task to start one; isSingleTask asks
            // for one too.
            if (context !is Activity || isSingleTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Shows the error on the screen start opened, now or once it is created.
         */
        fun showError(context: Context, error: Error) {
            pendingError = error
            current?.get()?.show(error)
        }
    }
}
