/*
 * Builds a shuffled list of 1 to 25 and gives the adapter a map from each number to its grid cell,
 * plus a callback for the finish, then starts the clock. The adapter reports reaction time, hand
 * speed and wrong taps. The callback adds the elapsed time and opens the end page.
 */
package com.torrerix.component.activity

import android.content.Intent
import android.os.SystemClock
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.adapter.ReactionTrainAdapter
import com.torrerix.component.data.ReactionTrainAdapterViewData
import com.torrerix.component.data.ReactionTrainScoreData
import com.torrerix.component.data.ReactionTrainViewData
import com.torrerix.component.databinding.ComponentActivityReactionTrainBinding
import java.util.Locale
import unnamed.StringDecoder

/**
 * The training: 1 to 25 shuffled on a 5 x 5 grid, tapped in order. When 25 is hit the result goes to
 * ReactionTrainEndActivity; the score is the seconds taken (whole seconds for training 1, hundredths for 2).
 */
class ReactionTrainActivity : BaseActivity<ComponentActivityReactionTrainBinding>() {

    private lateinit var data: ReactionTrainViewData
    private var startTime = 0L

    override fun createViewBinding() = ComponentActivityReactionTrainBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        // The extra is required: the plain cast throws if it is absent.
        data = intent.getSerializableExtra(StringDecoder.huren("")) as ReactionTrainViewData
        val list = (1..25).shuffled().map { ReactionTrainAdapterViewData(it) }
        val adapter = ReactionTrainAdapter(list) { reactTime, handSpeed, wrongTimes ->
            val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000.0
            val score = if (data.exeType == 1) seconds.toInt().toString() else String.format(Locale.US, "%.2f", seconds)
            startActivity(
                Intent(this, ReactionTrainEndActivity::class.java)
                    .putExtra(StringDecoder.huren(""), data)
                    .putExtra(StringDecoder.huren(""), ReactionTrainScoreData(reactTime, handSpeed, wrongTimes, score))
            )
            finish()
        }
        // If 7 lands first in the shuffled list, the map holds 7 to 0, which lets the adapter find
        // any number's cell.
        adapter.setNumberPositions(list.withIndex().associate { it.value.number to it.index })
        binding.reactionTrainRecycler.layoutManager = GridLayoutManager(this, 5)
        binding.reactionTrainRecycler.adapter = adapter
        // The clock is set last, after the adapter and grid are attached.
        startTime = SystemClock.elapsedRealtime()
    }
}
