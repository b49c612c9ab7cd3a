/*
 * Adds nothing to Container, so its members are Container's id and quantity.
 */
package io.renvanor.graphql.fragment

interface ExtendedContainer : Container
