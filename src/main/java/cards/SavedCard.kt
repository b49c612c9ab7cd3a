package cards

import app.cart.ListItem

/** A card the customer saved with the payment provider: its id there and its last four digits. */
class SavedCard(val id: String?, val lastFour: String) : ListItem(id, null, 1)
