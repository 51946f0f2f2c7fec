package imagecache

/** Glide's disk cache strategy under the name some callers use. */
typealias CachePolicy = com.bumptech.glide.load.engine.DiskCacheStrategy
