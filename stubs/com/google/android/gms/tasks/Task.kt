// Stands in for Play services' Task: a task that has already completed with its result.
package com.google.android.gms.tasks

open class Task<T>(private val result: T) {
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        listener.onSuccess(result)
        return this
    }
}
