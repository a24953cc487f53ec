/*
 * Extends the shared style with the driving widgets' link urls, image urls, progress colour and
 * server data codes, all empty strings until set.
 */
package com.torrerix.component.data

/** The style and links of the driving-test widgets on the server's question bank (DriverTypeExamView, CoolDriverView). */
class DriverTypeExamViewData : BaseJsonViewData() {
    /**
     * Page links the widget opens for the mock exam and for ordered or random practice.
     */
    var simulateExamUrl: String = ""
    var orderPracticeUrl: String = ""
    var randomPracticeUrl: String = ""
    var newOrderOneImg: String = ""
    var newRandomOneImg: String = ""
    var lightBroadCastImg: String = ""
    var voiceSimulateImg: String = ""
    var newOrderFourImg: String = ""
    var newRandomFourImg: String = ""
    var progressColor: String = ""

    /** Data codes of the server's lists: the rules, and the question banks of subject 1 and subject 4. */
    var ruleDataCode: String = ""
    var oneDataCode: String = ""
    var fourDataCode: String = ""
}
