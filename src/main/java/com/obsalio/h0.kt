package com.obsalio

import android.content.Context

/** The advertising id last sent: read with e(), stored with a(id). */
class h0(context: Context) {
    private val preferences = context.getSharedPreferences("obsalio_state", Context.MODE_PRIVATE)

    fun e(): String? = preferences.getString("advertising.id", null)

    fun a(advertisingId: String?) {
        preferences.edit().putString("advertising.id", advertisingId).apply()
    }
}
