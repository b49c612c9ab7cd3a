package app.recommendations

/** Which screen asks for recommended products. */
enum class RecommendationSource {
    BASKET,
    PRODUCT,
}
