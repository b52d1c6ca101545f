package uk.co.quarator.rubik.common

import android.view.View

fun View.hide() {
    visibility = View.GONE
}
