/*
 * Keeps one AppConfig as JSON in a Room row with id 0 and reads it back. A missing or unparseable
 * row yields a default AppConfig, and a null dao yields null. fetchAppConfig and saveAppConfig
 * block the calling thread around the dao calls.
 */
package com.obsalio

import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

internal class RoomPersistenceConfigAdapter(
        context: Context,
        private val logger: ObsalioLogger
) {

    /**
     * Reads return null and saves do nothing while this is null.
     */
    var obsalioRoomDao: NMRoomUtil? = NMRoom.getDatabase(context).obsalioRoomDao()
    private val gson: Gson = GsonUtil.getGson()

    fun fetchAppConfig(): AppConfig? = runBlocking { async { getAppConfig() }.await() }

    suspend fun getAppConfig() : AppConfig? = obsalioRoomDao?.run {
        // Id 0 is the same row that saveAppConfig writes.
        getConfig(0).let {
            if (it == null) {
                AppConfig()
            } else {
                try {
                    gson.fromJson(it.data, AppConfig::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Bad JSON gives a default AppConfig, not null.
                    AppConfig()
                } catch (e: Error) {
                    // Gson may throw an Error on some Android OS versions
                    logger.d("GSON.fromJson() error occured!! Reason :: Android OS.")
                    AppConfig()
                }
            }
        }
    }

    fun saveAppConfig(appConfig: AppConfig) {
        (NMRoom.Config().apply {
            id = 0
            // The class name is stored, but getAppConfig always parses into AppConfig.
            data = gson.toJson(appConfig)
            className = appConfig.javaClass.name
        }).also {
            runBlocking {
                obsalioRoomDao?.insertConfig(it)
            }
        }
    }
}
