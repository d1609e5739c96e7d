package com.cleversolutions.basement

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object CallHandler {

    /**
     * Runs [task] on the main thread, at once when already there, else waiting up to [seconds].
     *
     * @return the task's result, or null when it did not finish in time
     */
    fun <T> awaitMain(seconds: Long, task: Callable<T>): T? {
        if (Looper.myLooper() == Looper.getMainLooper()) return task.call()
        val future = FutureTask(task)
        Handler(Looper.getMainLooper()).post(future)
        return try {
            future.get(seconds, TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
            null
        }
    }
}
