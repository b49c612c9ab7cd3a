/*
 * Invoked with the job's terminal throwable, it passes a CancellationException straight to task.a;
 * for anything else it ignores the argument and lets job.q() decide whether task.b gets job.h() or
 * task.a gets the cause.
 */
package com.google.android.recaptcha.internal

import com.google.android.gms.tasks.m
import java.util.concurrent.CancellationException
import kotlinx.coroutines.h0

// Completes the task with the job's result once the job has finished.
internal class TaskCompletionListener(val task: m<Any?>, val job: h0<*>) : (Throwable?) -> Unit {
  override fun invoke(throwable: Throwable?) {
    when (throwable) {
      is CancellationException -> {
        task.a(throwable)
      }
      else -> {
        val completionCause: Throwable? = job.q()

        if (completionCause == null) {
          task.b(job.h())
        } else {
          // An Exception cause is passed on unchanged; any other Throwable, such as an Error, is
          // first given to j and that result goes to task.a.
          val cancelationException: Exception? =
              if (completionCause is Exception) completionCause else null
          task.a(
              cancelationException
                  ?: com.google.android.gms.tasks.j(completionCause),
          )
        }
      }
    }
  }
}
