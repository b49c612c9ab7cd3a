/*
 * Declares no members of its own, so it is exactly Flagged.
 */
package io.renvanor.graphql.fragment

interface FlaggedVariant : Flagged
