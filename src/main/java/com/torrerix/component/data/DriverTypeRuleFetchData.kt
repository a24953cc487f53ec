package com.torrerix.component.data

import java.io.Serializable

/** A traffic rule of the driving-exam rule list, fetched by data code and handed to the rule page. */
class DriverTypeRuleFetchData : Serializable
