/*
 * Quiz widget settings bean.
 */
package com.torrerix.component.data

/** The style of a quiz widget and the data codes of its question banks on the server, one per tab. */
class QuizViewData : BaseJsonViewData() {
    /**
     * Defaults to empty, so an unset widget has no banks.
     */
    var dataCodes: List<String> = emptyList()
}
