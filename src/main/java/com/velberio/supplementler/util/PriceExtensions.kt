package com.velberio.supplementler.util

/** The receiver form of [setPriceWithoutString]. */
fun String.setPriceWithoutString(): Double = setPriceWithoutString(this)
