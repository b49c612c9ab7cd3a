package io.renvanor.common.coroutines

/**
 * Declares no members. It is only a type to hold and pass around.
 */
interface CoroutineContextHolder {

}
