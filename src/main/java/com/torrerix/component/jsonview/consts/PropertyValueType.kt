/*
 * value returns the constant's own name, so REFERENCE.value is the text "REFERENCE".
 */
package com.torrerix.component.jsonview.consts

/** A property value given as a resource name ("type/name") rather than as the value itself. */
enum class PropertyValueType {
    REFERENCE;

    val value: String get() = name
}
