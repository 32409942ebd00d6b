/*
 * Each call returns a new NMApiInterface object that has no members of its own.
 */
package com.obsalio

import android.content.Context

/** Makes the backend API; nothing is sent while it is made. */
object NMNetworkModule {
    fun getApiInterface(context: Context, config: ObsalioConfig): NMApiInterface = object : NMApiInterface {}
}
