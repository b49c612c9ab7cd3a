package app.images

// The old app's names for built classes (its screens import them under these names).
typealias ResizeOptions = com.facebook.imagepipeline.common.ResizeOptions
