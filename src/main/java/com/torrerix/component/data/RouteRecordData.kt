package com.torrerix.component.data

/** RECORD_ROUTE widget's JSON: the image behind the walk record. */
data class RouteRecordData(var graphBgUrl: String? = null)
