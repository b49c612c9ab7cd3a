// Stand-in for the R8-renamed kotlinx.coroutines StateFlow (kotlinx.coroutines.flow.p1).
package kotlinx.coroutines.flow

typealias p1<T> = StateFlow<T>
