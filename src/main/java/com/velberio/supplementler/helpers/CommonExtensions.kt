/*
 * Glide loads a URL into an ImageView, and prices get a currency suffix, with null becoming zero.
 */
package com.velberio.supplementler.helpers

import android.widget.ImageView
import com.bumptech.glide.Glide
import euromobileandroid.utils.Utils

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** A price as the app shows it, with the currency: 49.9 gives "49,90 TL". */
fun formatPrice(price: Double?): String = Utils.formatPrice(price ?: 0.0) + " TL"
