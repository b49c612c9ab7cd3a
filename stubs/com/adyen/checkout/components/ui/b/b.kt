// Stands in for Adyen's field validation under its R8 names (Adyen 4 is not served): a field is
// valid (`b`) or invalid.
package com.adyen.checkout.components.ui.b

sealed class FieldValidation

class b : FieldValidation()

class Invalid : FieldValidation()
