package com.velberio.supplementler.checkout.ordertotal

import java.util.Locale

/** "ARA TOPLAM" or "ara toplam" gives "Ara Toplam" (Turkish casing). */
fun String.capitalizeWords(): String {
    val turkish = Locale("tr", "TR")
    return lowercase(turkish).split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { it.titlecase(turkish) }
    }
}
