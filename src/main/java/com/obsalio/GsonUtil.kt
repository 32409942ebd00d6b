/*
 * Keeps one Gson instance that all the SDK's serialization and parsing share.
 */
package com.obsalio

import com.google.gson.Gson

/** The SDK's one Gson. */
object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
