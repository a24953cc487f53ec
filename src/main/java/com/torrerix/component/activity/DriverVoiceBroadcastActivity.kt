/*
 * Uses one centred TextView holding the subject-3 string as the whole content view, with no layout
 * file. Any tap on it finishes the activity and returns to the page that opened it.
 */
package com.torrerix.component.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torrerix.component.R

/**
 * Stand-in for the subject-3 light and voice drill that DriverOTFFragment opens: the project holds none of its content,
 * so this page names the subject and closes on a tap.
 */
class DriverVoiceBroadcastActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setText(R.string.driver_server_subject_3)
            gravity = Gravity.CENTER
            setOnClickListener { finish() }
        })
    }
}
