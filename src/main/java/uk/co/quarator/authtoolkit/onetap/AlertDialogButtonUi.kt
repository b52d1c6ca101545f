package uk.co.quarator.authtoolkit.onetap

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

/**
 * Dialog buttons stacked one above the other, for choices too long to sit side by side.
 */
object AlertDialogButtonUi {
    fun createButton(context: Context, text: String, onClick: () -> Unit): Button =
        Button(context, null, android.R.attr.borderlessButtonStyle).apply {
            this.text = text
            setOnClickListener { onClick() }
        }

    fun createVerticalButtonLayout(context: Context, buttons: Array<Button>): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            buttons.forEach { addView(it) }
        }
}
