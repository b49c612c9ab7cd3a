package products

/** What a list of recommended products is drawn from. */
enum class ListOfProductTypes {
    PRODUCT,
    CART,
    CATEGORY,
}
