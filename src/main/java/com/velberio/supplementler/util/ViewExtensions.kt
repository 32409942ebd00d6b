/*
 * Extension forms delegate to the same-named top-level helpers. toPx scales dp by the display
 * density, so 8 dp at density 3.0 gives 24.0.
 */
package com.velberio.supplementler.util

import android.content.Context
import android.graphics.Bitmap
import android.view.View

// The helpers of Util.kt in the receiver forms that the product screens use.

@JvmName("bitmapOf")
fun View.getBitmap(): Bitmap? = getBitmap(this)

fun Int.getCountWithOperator(): String = getCountWithOperator(this)

fun Context.toPx(dp: Int): Float = dp * resources.displayMetrics.density
