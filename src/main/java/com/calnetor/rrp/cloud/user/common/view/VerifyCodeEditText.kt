package com.calnetor.rrp.cloud.user.common.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field of a six-digit text message code: digits only, at most six; the listener hears the
 * code once all six are in.
 */
class VerifyCodeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var onComplete: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == CODE_LENGTH) {
                    onComplete?.invoke(s.toString())
                }
            }
        })
    }

    /** The digits typed so far. */
    fun getPassString(): String = text?.toString() ?: ""

    fun setOnCompleteListener(listener: (String) -> Unit) {
        onComplete = listener
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
