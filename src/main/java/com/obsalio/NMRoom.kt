/*
 * Config rows live in the private "obsalio_room" preferences file, one string per row under
 * "config.<id>" holding the whole row as Gson JSON. The DAO from obsalioRoomDao reads and writes
 * those entries.
 */
package com.obsalio

import android.content.Context
import android.content.SharedPreferences

/** The SDK's database: its config rows, each kept as JSON under its id. */
class NMRoom private constructor(private val rows: SharedPreferences) {

    /** A config row: the JSON of a config and the name of its class. */
    class Config {
        var id: Int = 0
        var data: String? = null
        var className: String? = null
    }

    fun obsalioRoomDao(): NMRoomUtil = object : NMRoomUtil {
        override fun getConfig(id: Int): Config? =
            rows.getString("config.$id", null)?.let { GsonUtil.getGson().fromJson(it, Config::class.java) }

        override fun insertConfig(config: Config) {
            // An id already stored is overwritten. apply saves to disk asynchronously, but a
            // getConfig right after already sees the new row.
            rows.edit().putString("config.${config.id}", GsonUtil.getGson().toJson(config)).apply()
        }
    }

    companion object {
        @JvmStatic
        fun getDatabase(context: Context): NMRoom =
            NMRoom(context.getSharedPreferences("obsalio_room", Context.MODE_PRIVATE))
    }
}
