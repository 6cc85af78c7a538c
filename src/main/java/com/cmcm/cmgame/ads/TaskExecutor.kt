package com.cmcm.cmgame.ads

import android.util.Log
import java.util.concurrent.Executors

/**
 * Runs the SDK's background tasks one after another on a single daemon thread.
 */
object TaskExecutor {

    private val executor = Executors.newSingleThreadExecutor { r ->
        val thread = Thread(r, "gamesdk_task")
        thread.isDaemon = true
        thread
    }

    fun execute(task: Task) {
        executor.execute {
            try {
                task.run()
            } catch (e: Exception) {
                Log.e("gamesdk_TaskExecutor", "task ${task.getTaskName()} failed", e)
            }
        }
    }

    interface Task {
        fun run()
        fun getTaskName(): String
    }
}
