/*
 * A marker interface with no members; the force-update flow is reachable only through the concrete
 * class.
 */
package io.renvanor.customer.common.appupdate

interface AppUpdateRepository
