package app.catalog

/** Store countries the old screens check the cart's store country against, by name. */
enum class StoreCountry { US }
