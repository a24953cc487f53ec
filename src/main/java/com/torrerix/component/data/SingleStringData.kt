package com.torrerix.component.data

/** One string of a widget's data list (the red-packet chooser's cover urls). */
data class SingleStringData(val string: String = "")
