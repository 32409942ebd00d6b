/*
 * Reads the Google Play advertising id in a one-time WorkManager job and reports it only when it
 * changes. createAndStart enqueues the job, and WorkManager later runs doWork on a background
 * thread. doWork fetches the id, compares it with the value in the injected StateManager and, on a
 * change, stores it there before passing it to RequestSender.
 */
package com.obsalio

import android.content.Context
import android.text.TextUtils

import androidx.ads.identifier.AdvertisingIdClient
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import org.koin.core.component.inject

class NMGMSAdInfoWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), ObsalioKoinComponent {

    companion object {
        fun createAndStart(context: Context): String {
            val nmWorkRequest = OneTimeWorkRequest.Builder(NMGMSAdInfoWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(nmWorkRequest)
            return nmWorkRequest.id.toString()
        }
    }

    private val stateManager: StateManager by inject()
    private val requestSender: RequestSender by inject()

    override fun doWork(): Result {

        var advertisingId = ""

        try {
            val context = applicationContext
            if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(context)) {

                // get() blocks this worker thread until the lookup finishes. Any exception from it
                // or from the provider check is swallowed below, which leaves advertisingId empty.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context).get()

                if (!adInfo.isLimitAdTrackingEnabled) {
                    advertisingId = adInfo.id
                }
            }
        } catch (ignored: Exception) {

        }

        // An empty id (no provider, tracking limited, or a failed lookup) is never passed on. A
        // non-empty id is passed on only when it differs from stateManager.getAdvertisingId().
        if (!TextUtils.isEmpty(advertisingId) && !TextUtils.equals(stateManager.getAdvertisingId(), advertisingId)) {
            stateManager.setAdvertisingId(advertisingId)
            requestSender.sendAdvertisingId(advertisingId)
        }

        // Success is returned on every path, including a failed lookup, so WorkManager never
        // retries this job.
        return Result.success()
    }
}
