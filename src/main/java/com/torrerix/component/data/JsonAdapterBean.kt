package com.torrerix.component.data

import java.io.Serializable

/** Handed to ComponentTabActivity with a url; no caller reads a field of it. */
class JsonAdapterBean : Serializable
