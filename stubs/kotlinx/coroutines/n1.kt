// kotlinx-coroutines' Job under its R8 names (n1, and b2 for the job a launch returns), as the
// order history and post-order view models hold their polling jobs.
package kotlinx.coroutines

typealias n1 = Job
typealias b2 = Job
