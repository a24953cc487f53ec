/*
 * Mutable style bean; every field defaults to an empty string.
 */
package com.torrerix.component.data

import java.io.Serializable

/** Style of the practice pages, from a driver widget's data JSON; handed on to DriverClassActivity and its pages. */
class DriverLessonViewData : Serializable {
    /**
     * Set after construction, since the only constructor takes no values.
     */
    var bgImgUrl: String = ""
    var themeColor: String = ""
    var bgColorStart: String = ""
    var bgColorEnd: String = ""
    var orderImgUrl: String = ""
    var wrongImgUrl: String = ""
    var choose100ImgUrl: String = ""
    var skillImgUrl: String = ""
}
