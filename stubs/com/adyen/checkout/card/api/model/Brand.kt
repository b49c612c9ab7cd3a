// Stands in for Adyen's card brand model (Adyen 4 is not served): `c` is the R8 name of the
// policy a card field follows; the expiry date is REQUIRED.
package com.adyen.checkout.card.api.model

class Brand {
    enum class c { REQUIRED }
}
