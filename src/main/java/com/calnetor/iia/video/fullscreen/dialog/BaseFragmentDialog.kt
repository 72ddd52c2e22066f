/*
 * A DialogFragment base whose subclasses supply a layout id, view setup and argument loading, and
 * may override the dialog style and window animation. The lifecycle calls these in a fixed order:
 * onCreate applies the style, onCreateView sets the animation and inflates the layout,
 * onViewCreated calls initView, and onActivityCreated passes the arguments to loadData. The window
 * helpers act only once the dialog exists, and RightSpeedSwitchDialog calls them from initView.
 * show removes any fragment already under the same tag before adding this one, and dismissBlock
 * runs when the fragment is destroyed.
 */
package com.calnetor.iia.video.fullscreen.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.video.R
import com.growingio.android.sdk.autoburry.VdsAgent

abstract class BaseFragmentDialog : DialogFragment() {

    /**
     * Called from onDestroy, so it also fires when the fragment is destroyed for a configuration
     * change, not only when the user dismisses it.
     */
    var dismissBlock: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Zero means no custom style, so the module's default dialog style is used; in both
            // cases the dialog has no frame.
            if (setDialogStyle() == 0) {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.base_default_dialog_style)
            } else {
                setStyle(DialogFragment.STYLE_NO_FRAME, setDialogStyle())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Zero skips the animation. DialogFragment has already created the dialog before
            // onCreateView, so the window can be reached here.
            if (setWindowAnimationsStyle() != 0) {
                dialog!!.window!!.setWindowAnimations(setWindowAnimationsStyle())
            }
            return inflater.inflate(getLayoutId(), container, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when inflation or the window call throws; with no view, onViewCreated and
        // initView are not called.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData(getArguments())
    }

    override fun onDestroy() {
        dismissBlock?.invoke()
        super.onDestroy()
    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(view: View?)

    protected abstract fun loadData(arguments: Bundle?)

    open fun setDialogStyle(): Int {
        return 0
    }

    open fun setWindowAnimationsStyle(): Int {
        return 0
    }

    protected fun setCanceledOnTouchOutside(cancel: Boolean) {
        try {
            if (getDialog() != null) {
                getDialog()!!.setCanceledOnTouchOutside(cancel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun setGravity(gravity: Int) {
        try {
            if (getDialog() != null) {
                val window = getDialog()!!.window!!
                val attributes = window.getAttributes()
                attributes.gravity = gravity
                window.setAttributes(attributes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun setDialogWidth(width: Int) {
        try {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the side that is not given wraps its
            // content.
            this.setDialogWidthAndHeight(width, -2)
        } catch (e: Exception) {
        }
    }

    protected fun setDialogHeight(height: Int) {
        try {
            this.setDialogWidthAndHeight(-2, height)
        } catch (e: Exception) {
        }
    }

    protected fun setDialogWidthAndHeight(width: Int, height: Int) {
        try {
            if (getDialog() != null) {
                // Sizes the dialog's window, not the inflated root view, so it has no effect until
                // the dialog exists.
                getDialog()!!.window!!.setLayout(width, height)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun show(activity: BaseActivity?, tag: String?) {
        try {
            this.show(activity, null, tag)
        } catch (e: Exception) {
        }
    }

    fun show(activity: BaseActivity?, bundle: Bundle?, tag: String?) {
        try {
            if (activity == null && this.isShowing()) {
                return
            }
            val transaction = activity!!.getSupportFragmentManager().beginTransaction()
            // Removing the fragment already added under this tag, in the same transaction, stops
            // two dialogs with one tag from stacking up.
            val fragment = activity.getSupportFragmentManager().findFragmentByTag(tag)
            if (fragment != null) {
                transaction.remove(fragment)
            }
            if (bundle != null) {
                this.setArguments(bundle)
            }
            // show(transaction, tag) runs first as an argument: it adds this fragment, commits the
            // transaction including the removal above, and returns the commit id that is then
            // handed to GrowingIO's VdsAgent.
            VdsAgent.showDialogFragment(this, transaction, tag, this.show(transaction, tag))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when there is no dialog yet or the check throws.
     */
    protected fun isShowing(): Boolean {
        try {
            if (getDialog() != null) {
                return this.getDialog()!!.isShowing
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
