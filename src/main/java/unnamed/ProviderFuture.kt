package unnamed

/** Guava's ListenableFuture (what ProcessCameraProvider.getInstance returns) under the name its callers import. */
typealias ProviderFuture<T> = com.google.common.util.concurrent.ListenableFuture<T>
