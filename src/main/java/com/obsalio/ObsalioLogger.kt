/*
 * Writes debug, info and error lines through android.util.Log, each one tagged "Obsalio" so they
 * can be filtered together.
 */
package com.obsalio

import android.util.Log

/** The SDK's log, under one tag. */
class ObsalioLogger {
    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    companion object {
        const val TAG = "Obsalio"
    }
}
