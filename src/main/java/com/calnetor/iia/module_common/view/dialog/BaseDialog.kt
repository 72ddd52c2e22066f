/*
 * Wraps a platform Dialog whose layout, window placement and enter/exit animations come from a
 * DialogBean assembled by the nested Builder. Construction inflates the layout and lets the
 * caller's view holder bind it. onCreate then applies padding, gravity, size and outside-touch
 * cancelling to the window. show plays the enter animation and notifies the listener. dismiss can
 * play an exit animation and close the window only when it ends. The setters at the end look up
 * views in the inflated root and return the dialog, so calls chain.
 */
package com.calnetor.iia.module_common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

/**
 * Private constructor: instances come from Builder.build, which always passes a non-null bean.
 */
class BaseDialog private constructor(
    private var bean: DialogBean?,
    context: Context
) : Dialog(context) {
    
    private var rootView: View? = null
    /**
     * Set when the exit animation starts and cleared when it ends. dismiss checks it so that a
     * repeated call during the animation neither restarts it nor fires onDismiss again.
     */
    private var isAnimating: Boolean = false
    
    init {
        init()
    }
    
    /**
     * The holder renders before setContentView. If bean is null, rootView stays null, so every
     * view setter below does nothing.
     */
    fun init() {
        bean?.let {
            rootView = LayoutInflater.from(context).inflate(it.layoutId, null)
            it.viewHolder?.render(rootView)
            setContentView(rootView!!)
        }
    }
    
    /**
     * Padding goes on the decor view, so it insets the content inside the window. Width and height
     * change only when the builder supplied params. The transparent background leaves only the
     * inflated layout visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { win ->
            bean?.let {
                win.decorView.setPadding(it.left, it.top, it.right, it.bottom)
                win.attributes.gravity = it.gravity
                it.param?.let { ll ->
                    win.attributes.height = ll.height
                    win.attributes.width = ll.width
                }
                setCanceledOnTouchOutside(it.cancel)
            }
            win.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
    
    override fun show() {
        super.show()
        bean?.let {
            rootView?.let { root ->
                it.animIn?.let {
                    root.startAnimation(it)
                }
            }
            it.dialogListener?.onShow()
        }
    }
    
    /**
     * With an exit animation, the real close is deferred to onAnimationEnd and posted to the root
     * view's queue. Without one, or without a root or bean, the window closes at once. onDismiss
     * is called right after the animation is started, so it fires before the window actually
     * closes.
     */
    override fun dismiss() {
        rootView?.let {
            bean?.let {
                if (it.animOut != null) {
                    if (isAnimating) {
                        return
                    }
                    // The listener is reassigned on the shared animOut object on every dismiss,
                    // replacing any earlier one.
                    it.animOut!!.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            isAnimating = true
                        }
                        
                        override fun onAnimationEnd(animation: Animation?) {
                            isAnimating = false
                            rootView?.post {
                                try {
                                    // super@BaseDialog calls Dialog.dismiss directly, bypassing
                                    // this override so the exit animation is not started a second
                                    // time.
                                    super@BaseDialog.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        
                        override fun onAnimationRepeat(animation: Animation?) {
                            TODO("Not yet implemented")
                        }
                        
                    })
                    rootView!!.startAnimation(it.animOut)
                } else {
                    super.dismiss()
                }
            } ?: super.dismiss()
        } ?: super.dismiss()
        bean?.let {
            it.dialogListener?.onDismiss()
        }
    }
    
    class Builder(private var context: Context, private var layoutId: Int, private var viewHolder: DialogViewHolder?) {
        
        private var isCancel: Boolean = true
        private var paddingLeft = 0
        private var paddingTop = 0
        private var paddingRight = 0
        private var paddingBottom = 0
        private var params: WindowManager.LayoutParams? = null
        private var gravity = Gravity.CENTER
        private var animIn: Animation? = null
        private var animOut: Animation? = null
        private var dialogListener: DialogListener? = null
        
        fun setCanceledOnTouchOutside(cancel: Boolean): Builder {
            isCancel = cancel
            return this
        }
        
        fun setPadding(left: Int, top: Int, right: Int, bottom: Int): Builder {
            paddingLeft = left
            paddingTop = top
            paddingRight = right
            paddingBottom = bottom
            return this
        }
        
        fun setLayoutParams(param: WindowManager.LayoutParams): Builder {
            this.params = param
            return this
        }
        
        /**
         * Builds fresh LayoutParams holding only width and height. onCreate copies just those two
         * fields to the window.
         */
        fun setLayoutParams(
            width: Int,
            height: Int
        ): Builder {
            val params = WindowManager.LayoutParams()
            params.width = width
            params.height = height
            this.params = params
            return this
        }
        
        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }
        
        fun setAnimation(animIn: Animation, animOut: Animation): Builder {
            this.animIn = animIn
            this.animOut = animOut
            return this
        }
        
        fun setDialogListener(dialogListener: DialogListener): Builder {
            this.dialogListener = dialogListener
            return this
        }
        
        /**
         * Snapshots the current builder values into a bean, so later builder calls do not change a
         * dialog already built. Animation and listener objects are passed by reference.
         */
        fun build(): BaseDialog {
            val bean = DialogBean(
                layoutId = this.layoutId,
                viewHolder = this.viewHolder,
                cancel = this.isCancel,
                left = this.paddingLeft,
                top = this.paddingTop,
                right = this.paddingRight,
                bottom = this.paddingBottom,
                param = this.params,
                gravity = this.gravity,
                animIn = this.animIn,
                animOut = this.animOut,
                dialogListener = this.dialogListener
            )
            return BaseDialog(bean, context)
        }
        
    }
    
    interface DialogListener {
        
        fun onShow()
        fun onDismiss()
    }
    
    interface DialogViewHolder {
        fun render(contentView: View?)
    }
    
    data class DialogBean(
        var layoutId: Int,
        var viewHolder: DialogViewHolder? = null,
        var cancel: Boolean = true,
        var left: Int = 0,
        var top: Int = 0,
        var right: Int = 0,
        var bottom: Int = 0,
        var param: WindowManager.LayoutParams? = null,
        var gravity: Int = Gravity.CENTER,
        var animIn: Animation? = null,
        var animOut: Animation? = null,
        var dialogListener: DialogListener? = null
    )
    
    /**
     * Works only on views inside rootView, and a missing id is ignored. The listener receives this
     * dialog along with the clicked view.
     */
    fun setViewClickListener(viewId: Int, listener: ((BaseDialog, View) -> Unit)?): BaseDialog {
        rootView?.let {
            it.findViewById<View>(viewId)?.setOnClickListener { view ->
                listener?.invoke(this, view)
            }
        }
        return this
    }
    
    fun setText(textId: Int, text: CharSequence): BaseDialog {
        rootView?.findViewById<TextView>(textId)?.text = text
        return this
    }
    
    fun setImage(imageId: Int, imageRes: Int): BaseDialog {
        rootView?.let {
            it.findViewById<ImageView>(imageId)?.setImageResource(imageRes)
        }
        return this
    }
    
    fun setBackground(viewId: Int, imageRes: Int): BaseDialog {
        rootView?.let {
            it.findViewById<View>(viewId)?.setBackgroundResource(imageRes)
        }
        return this
    }
}
