package app.payment

// The old app's names for built classes (its screens import them under these names).
typealias BranchError = io.branch.referral.BranchError
