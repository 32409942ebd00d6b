/*
 * The id sits under "advertising.id" in the private "obsalio_state" preferences file. Storing null
 * removes the key, so a later read gives null again.
 */
package com.obsalio

import android.content.Context

/** The advertising id last sent: read with getAdvertisingId(), stored with setAdvertisingId(id). */
class StateManager(context: Context) {
    private val preferences = context.getSharedPreferences("obsalio_state", Context.MODE_PRIVATE)

    fun getAdvertisingId(): String? = preferences.getString("advertising.id", null)

    fun setAdvertisingId(advertisingId: String?) {
        preferences.edit().putString("advertising.id", advertisingId).apply()
    }
}
