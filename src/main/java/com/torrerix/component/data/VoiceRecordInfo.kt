package com.torrerix.component.data

/** One noise measurement: its icon, loudest, quietest and average dB, the recording's path and when it ended (ms). */
data class VoiceRecordInfo(
    val imgUrl: String,
    val maxDb: Double,
    val minDb: Double,
    val aveDb: Double,
    val path: String,
    val time: Long
)
