package com.torrerix.component.data

/** The ledger widget's data: the id its rows are kept under, and its theme colour. */
data class RedPckRecordViewData(val id: String? = null, val themeColor: String? = null)
