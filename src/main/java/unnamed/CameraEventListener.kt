package unnamed

/** CameraView's listener under the name its callers import. */
typealias CameraEventListener = com.otaliastudios.cameraview.CameraListener
