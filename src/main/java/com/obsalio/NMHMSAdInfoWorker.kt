/*
 * Does the same job as NMGMSAdInfoWorker, but through the HMS AdvertisingIdClient. createAndStart
 * enqueues a one-time request and returns its id. doWork fetches the id info, compares the id with
 * StateManager's stored value and, on a change, stores it and sends it through RequestSender. The
 * two workers differ in error handling: this one logs IOException and does not catch other
 * exception types.
 */
package com.obsalio

import android.content.Context
import android.text.TextUtils

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.huawei.hms.ads.identifier.AdvertisingIdClient

import org.koin.core.component.inject

import java.io.IOException

class NMHMSAdInfoWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), ObsalioKoinComponent {

    companion object {
        fun createAndStart(context: Context): String {
            val nmWorkRequest = OneTimeWorkRequest.Builder(NMHMSAdInfoWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(nmWorkRequest)
            return nmWorkRequest.id.toString()
        }
    }

    private val stateManager: StateManager by inject()
    private val requestSender: RequestSender by inject()
    private val logger: ObsalioLogger by inject()

    override fun doWork(): Result {

        try {
            // This is called directly on the worker thread. An IOException from it skips the
            // comparison and is logged at info level.
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)

            // A null info object skips the comparison, so the stored id is left unchanged.
            if (advertisingIdInfo != null) {

                // Stays null when ad tracking is limited. Unlike the GMS worker, this null is
                // passed on whenever it differs from stateManager.getAdvertisingId().
                var advertisingId: String? = null

                if (!advertisingIdInfo.isLimitAdTrackingEnabled) {
                    advertisingId = advertisingIdInfo.id
                }

                if (!TextUtils.equals(stateManager.getAdvertisingId(), advertisingId)) {
                    stateManager.setAdvertisingId(advertisingId)
                    requestSender.sendAdvertisingId(advertisingId)
                }
            }
        } catch (e: IOException) {
            logger.i("HMS getAdvertisingIdInfo Error: $e")
        }

        // Success is returned even after a logged IOException, so WorkManager does not retry.
        return Result.success()
    }
}
