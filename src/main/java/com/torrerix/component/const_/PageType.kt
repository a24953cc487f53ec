/*
 * Page kinds, each with a type string that repeats its own name.
 */
package com.torrerix.component.const_

enum class PageType(val type: String) {
    MINE("MINE"),
    TRAVEL("TRAVEL"),
    REAL_PAGE("REAL_PAGE")
}
