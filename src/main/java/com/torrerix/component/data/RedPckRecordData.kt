package com.torrerix.component.data

/** One gift-money ledger row: from or to whom, the amount, the day it was entered. */
data class RedPckRecordData(val name: String = "", val money: String = "0", val date: String = "")
