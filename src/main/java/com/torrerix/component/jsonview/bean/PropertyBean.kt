package com.torrerix.component.jsonview.bean

/** A widget property: a Property value as name, its value, and PropertyValueType.REFERENCE as type for a resource name. */
data class PropertyBean(val name: String = "", val value: String = "", val type: String = "")
