package imageloader

/** Glide, the app's image loader, under the name some callers use. */
typealias ImageLoader = com.bumptech.glide.Glide
