package io.renvanor.customer.feature.profile.payment
