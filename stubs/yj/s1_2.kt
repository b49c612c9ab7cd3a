package yj

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** Stand-in for kotlinx.coroutines' SupervisorJob (its class under the old app's R8 name). */
fun s1_2(parent: Job?): CompletableJob = SupervisorJob(parent)
