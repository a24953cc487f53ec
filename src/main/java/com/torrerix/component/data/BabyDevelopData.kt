/*
 * Style of the development page: background, button image and theme colour, all optional.
 */
package com.torrerix.component.data

data class BabyDevelopData(val bgImgUrl: String? = null, val buttonUrl: String? = null, val themeColor: String? = null)
