/*
 * Text view that swaps every ordinary space in incoming text for a no-break space, so wrapping no
 * longer happens at spaces; null text stays null.
 */
package com.aldarix.lib.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class CharwrapTextView constructor(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatTextView(
        context,
        attrs
    ) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        //line wrap
        val t = text?.toString()?.replace(" ", "\u00A0")
        super.setText(t, type)
    }
}
