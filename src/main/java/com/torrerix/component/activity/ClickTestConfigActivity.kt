/*
 * Edits two auto-clicker settings kept in KVUtil storage; the companion getters give other code
 * the saved values, with defaults of 500 ms and 1 round. Saving checks both fields and closes only
 * when both pass.
 */
package com.torrerix.component.activity

import android.content.Context
import android.graphics.Color
import com.branevan.game.utils.util.KVUtil
import com.torrerix.component.data.ClickTestViewData
import com.torrerix.component.databinding.ComponentActivityClickTestConfigBinding
import unnamed.StringDecoder

/** The auto-clicker's settings: the time between taps (ms) and how many rounds a run taps its points. */
class ClickTestConfigActivity : BaseActivity<ComponentActivityClickTestConfigBinding>() {

    companion object {
        private const val INTERVAL = "click_test_interval"
        private const val ROUNDS = "click_test_rounds"

        fun interval(context: Context) = KVUtil.getInstance(context).getInt(INTERVAL, 500)

        fun rounds(context: Context) = KVUtil.getInstance(context).getInt(ROUNDS, 1)
    }

    override fun createViewBinding() = ComponentActivityClickTestConfigBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val data = intent.getSerializableExtra(StringDecoder.huren("")) as ClickTestViewData?
        data?.themeColor?.takeIf { it.isNotBlank() }?.let { binding.save.setBackgroundColor(Color.parseColor(it)) }
        binding.edInterval.setText(interval(this).toString())
        binding.edRounds.setText(rounds(this).toString())
        binding.back.setOnClickListener { finish() }
        binding.save.setOnClickListener {
            // A non-number, an interval under 100 ms or rounds under 1 stops the save silently;
            // for example "80" as the interval leaves both values unchanged and the screen open.
            val interval = binding.edInterval.text.toString().toIntOrNull()?.takeIf { it >= 100 } ?: return@setOnClickListener
            val rounds = binding.edRounds.text.toString().toIntOrNull()?.takeIf { it >= 1 } ?: return@setOnClickListener
            // Both settings are written together, so a rejected field never leaves half a change.
            KVUtil.getInstance(this).putInt(INTERVAL, interval).putInt(ROUNDS, rounds)
            finish()
        }
    }
}
