/*
 * Declares no members of its own, so it is exactly Descriptor.
 */
package io.renvanor.graphql.fragment

interface DescriptorVariant : Descriptor
