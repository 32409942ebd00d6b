/*
 * Reformats a card-number field in place after every edit and then tells a listener. The fun
 * interface lets a lambda serve as the listener.
 */
package com.velberio.supplementler.util.textwatcher

import android.text.Editable
import android.text.TextWatcher

fun interface CreditCardsTextListener {
    fun changed()
}

/**
 * Groups a card number in fours as it is typed ("4111 1111 1111 1111") and tells the listener.
 */
class CreditCardsTextWatcher(private val listener: CreditCardsTextListener) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // s.replace calls afterTextChanged again, and the flag turns that nested call away.
        if (formatting || s == null) return
        formatting = true
        // Example: "4111-1111x1111111122" keeps 16 digits and becomes "4111 1111 1111 1111".
        val digits = s.filter { it.isDigit() }.take(16)
        val grouped = digits.chunked(4).joinToString(" ")
        if (grouped != s.toString()) {
            s.replace(0, s.length, grouped)
        }
        formatting = false
        listener.changed()
    }
}
