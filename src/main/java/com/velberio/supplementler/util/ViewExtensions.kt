package com.velberio.supplementler.util

import android.content.Context
import android.graphics.Bitmap
import android.view.View

// The helpers of UtilKt in the top-level forms that the product screens import.

fun getBitmap(view: View?): Bitmap? = UtilKt.getBitmap(view)

@JvmName("bitmapOf")
fun View.getBitmap(): Bitmap? = UtilKt.getBitmap(this)

fun Int.getCountWithOperator(): String = UtilKt.getCountWithOperator(this)

fun translateToView(startView: View, endView: View, width: Int, deviceHeight: Int) =
    UtilKt.translateToView(startView, endView, width, deviceHeight)

fun Context.toPx(dp: Int): Float = dp * resources.displayMetrics.density
