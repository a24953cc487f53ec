/*
 * Holds the page's gradient setting: a Config with optional start and end colour strings.
 */
package com.page.travel.data

/** The travel page's style data. */
class TravelData {
    class Config(val backgroundColor: BackgroundColor? = null)
    class BackgroundColor(val startColor: String? = null, val endColor: String? = null)
}
