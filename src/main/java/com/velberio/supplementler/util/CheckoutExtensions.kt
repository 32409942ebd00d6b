/*
 * Kotlin helpers compiled under the JVM class CheckoutExtensions so Java can call them. They make
 * parts of a TextView's text tappable and coloured, keep only the digits of typed card text (a
 * null Editable gives null, and "1234 5678" gives "12345678"), and parse a displayed price back
 * into a Double.
 */
@file:JvmName("CheckoutExtensions")

package com.velberio.supplementler.util

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Makes [linkText] inside [fullText] tappable; [span] holds the text and keeps the links set
 * before, so a second call adds a second link.
 */
fun TextView.setClickableTextView(span: SpannableString, fullText: String, linkText: String, clickableSpan: ClickableSpan) {
    val start = fullText.indexOf(linkText)
    span.setSpan(clickableSpan, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = span
    // LinkMovementMethod is what lets the ClickableSpan receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/** The same, with the link drawn in [color] (e.g. "#2E86AB"). */
fun setClickableTextView(textView: TextView, span: SpannableString, fullText: String, linkText: String, clickableSpan: ClickableSpan, color: String) {
    val start = fullText.indexOf(linkText)
    // The colour span is added first, then the extension adds the click span over the same range.
    // parseColor throws on a string it cannot read.
    span.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.setClickableTextView(span, fullText, linkText, clickableSpan)
}

/** The digits of a card number as typed, without the grouping spaces. */
fun Editable?.getCreditCardNumber(): String? = this?.filter { it.isDigit() }?.toString()

/** A shown price as a number: "1.349,90 TL" gives 1349.9. */
fun setPriceWithoutString(price: String): Double =
    price.replace("TL", "").replace(".", "").replace(",", ".").trim().toDoubleOrNull() ?: 0.0
