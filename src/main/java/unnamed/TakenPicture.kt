package unnamed

/** CameraView's taken picture under the name its callers import. */
typealias TakenPicture = com.otaliastudios.cameraview.PictureResult
