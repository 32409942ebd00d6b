/*
 * NMRoom.obsalioRoomDao implements it; getConfig gives null for an id never inserted.
 */
package com.obsalio

/** Reads and writes the rows of the SDK's database. */
interface NMRoomUtil {
    fun getConfig(id: Int): NMRoom.Config?

    fun insertConfig(config: NMRoom.Config)
}
