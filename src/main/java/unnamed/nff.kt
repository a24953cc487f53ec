package unnamed

/** The same hidden-string pass-through as [StringDecoder], under the name some callers use. */
typealias nff = StringDecoder
