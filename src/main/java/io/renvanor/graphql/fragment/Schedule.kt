/*
 * An empty interface with no members, usable only as a type marker.
 */
package io.renvanor.graphql.fragment

interface Schedule
