package unnamed

/** Glide's CustomTarget and Transition under the names the code uses. */
typealias ResourceTarget<T> = com.bumptech.glide.request.target.CustomTarget<T>
typealias Transition<R> = com.bumptech.glide.request.transition.Transition<R>
