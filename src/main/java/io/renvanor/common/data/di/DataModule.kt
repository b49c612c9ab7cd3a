package io.renvanor.common.data.di

import java.util.UUID

/**
 * Values the data layer hands to the view models.
 */
object DataModule {
    /** The id a guest's address is saved under: a new random id for each guest session. */
    fun provideDefaultValue(): String = UUID.randomUUID().toString()
}
