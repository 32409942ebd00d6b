/*
 * Builds a Typeface from the asset path a string resource holds and wraps it in MyTypeFaceSpan;
 * getTypeFaceSpan only forwards to typeFaceSpan, and each call creates a new Typeface.
 */
package com.velberio.supplementler.helpers

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.StringRes

/**
 * The typeface whose asset path the string resource holds.
 */
fun Context.fontFromStringResId(@StringRes id: Int): Typeface? =
    Typeface.createFromAsset(assets, getString(id))

fun Context.typeFaceSpan(@StringRes id: Int): MyTypeFaceSpan = MyTypeFaceSpan(fontFromStringResId(id))

/** The same span, under the name the address step uses. */
fun Context.getTypeFaceSpan(@StringRes id: Int): MyTypeFaceSpan = typeFaceSpan(id)
