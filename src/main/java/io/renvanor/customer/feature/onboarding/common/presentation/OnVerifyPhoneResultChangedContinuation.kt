package io.renvanor.customer.feature.onboarding.common.presentation
