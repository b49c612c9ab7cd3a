package reasons

/** Why a promotion failed, in the fraud-check events' wording. */
enum class FailureReason(val value: String) {
    AlreadyUsed("\$already_used"),
    InvalidCode("\$invalid_code"),
    NotApplicable("\$not_applicable"),
    Expired("\$expired")
}
