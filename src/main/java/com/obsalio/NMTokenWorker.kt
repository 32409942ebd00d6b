/*
 * Runs push token registration as a one-time WorkManager job. createAndStart enqueues it and
 * returns the request id as text, and doWork hands the application context to the injected
 * NMTokenRegistrar.
 */
package com.obsalio

import android.content.Context

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import org.koin.core.component.inject

class NMTokenWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), ObsalioKoinComponent {

    companion object {
        @JvmStatic
        fun createAndStart(context: Context): String {
            val nmWorkRequest = OneTimeWorkRequest.Builder(NMTokenWorker::class.java).build()
            WorkManager.getInstance(context).enqueue(nmWorkRequest)
            return nmWorkRequest.id.toString()
        }
    }

    private val tokenRegistrar: NMTokenRegistrar by inject()

    override fun doWork(): Result {
        tokenRegistrar.registerToken(applicationContext)
        return Result.success()
    }
}
