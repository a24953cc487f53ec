/*
 * A timed memory-matching game: a JSON asset is parsed into SmallData entries, four of them are
 * chosen at random and each is shown as two cards in a shuffled two-column grid. Taps fill
 * firstPosition and then secondPosition, and handleProblem judges each completed pair after a
 * short pause. When four pairs are matched, the win dialog opens. When the countdown ends,
 * finishGame opens the loss dialog. The dialog's choice can close the screen, deal new cards or
 * replay the same ones, and each choice stops the timer through TimeUtil.
 */
package com.torrerix.component.activity

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.SignBoomSecondAdapter
import com.torrerix.component.data.ItemState
import com.torrerix.component.data.SignBoomStateData
import com.torrerix.component.data.SmallData
import com.torrerix.component.databinding.SignBoomThirdLayoutBinding
import com.torrerix.component.dialog.BoomDialogFirst
import com.torrerix.component.util.Ding.DateUtils
import com.torrerix.component.util.FileReadUtils
import com.torrerix.component.view.GridSpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder
import unnamed.TimeUtil

class SignBoomLastActivity : BaseActivity<SignBoomThirdLayoutBinding>() {
    /**
     * Counts matched pairs. Reaching 4, one per word dealt by createQuestion, wins the round.
     */
    var questionRight = 0
    var datalist = mutableListOf<SmallData>()
    var adapter = SignBoomSecondAdapter()

    private fun startTimer() {
        TimeUtil.countDownTime(
            60 * 1000, 1000, onFinish = {
                finishGame()
            }, onTick = {
                binding.time.text = DateUtils.formatMillisecondsToMMSS(it)
            })
    }

    internal fun createQuestion() {
        // If fewer than four entries were loaded, take returns all of them.
        val randomWords = datalist.shuffled().take(4)
        // This local list shadows the field, which is only read on the line above.
        val datalist = ArrayList<SignBoomStateData>()
        // every word appears twice: once with sort 1 and once with the default sort
        randomWords.forEach {
            datalist.add(
                SignBoomStateData(
                    it.url, it.text, 1
                )
            )
            datalist.add(
                SignBoomStateData(
                    it.url, it.text
                )
            )
        }
        // Shuffling keeps the two cards of a word from sitting next to each other.
        datalist.shuffle()
        adapter.setNewInstance(datalist)
    }

    private fun finishGame() {
        TimeUtil.stop()

        binding.time.text = StringDecoder.huren("")

        showDialog(false)


    }

    private fun handleProblem() {
        lifecycleScope.launch {
            // Only one card is picked so far, so there is nothing to compare yet.
            if (secondPosition == -1) {
                return@launch
            }
            // The pause lets the second card's SELECTED state show before it is judged.
            delay(500)

            val firstItem = adapter.getItem(firstPosition)
            val secondItem = adapter.getItem(secondPosition)
            // A pair matches only when the texts are equal and the sorts differ. For example, the
            // two copies of one word carry sort 1 and the default sort, so they match. Two
            // different words with sort 1 fail on both tests.
            if (secondItem.sort == firstItem.sort || secondItem.text != firstItem.text) {
                secondItem.state = ItemState.ERROR
                firstItem.state = ItemState.ERROR
                adapter.notifyItemChanged(firstPosition)
                adapter.notifyItemChanged(secondPosition)
                delay(500)

                // Resetting to NORMAL makes both cards selectable again, because the click
                // listener accepts only NORMAL items.
                secondItem.state = ItemState.NORMAL
                firstItem.state = ItemState.NORMAL
                adapter.notifyItemChanged(firstPosition)
                adapter.notifyItemChanged(secondPosition)
                resetState()
            } else {
                // CORRECT cards are ignored by the click listener, so matched pairs stay locked.
                secondItem.state = ItemState.CORRECT
                firstItem.state = ItemState.CORRECT
                adapter.notifyItemChanged(firstPosition)
                adapter.notifyItemChanged(secondPosition)
                delay(500)
                questionRight++
                if (questionRight == 4) {
                    showDialog(true)
                } else {
                    resetState()
                }
            }
        }
    }

    private fun initData() {
        // The asset is read and parsed off the main thread. createQuestion then switches to Main
        // because it updates the adapter.
        lifecycleScope.launch(Dispatchers.IO) {
            val jsonToString =
                FileReadUtils.readJsonFromAssets(this@SignBoomLastActivity, StringDecoder.huren(""))
            val gson = Gson()
            val listType = object : TypeToken<List<SmallData>>() {}.type
            val dataList: List<SmallData> = gson.fromJson(jsonToString, listType)
            datalist.addAll(dataList)
            withContext(Dispatchers.Main){
                createQuestion()
            }
        }
    }

    /**
     * A value of -1 marks an empty slot. While both slots are filled during the check and its
     * delays, further taps are dropped.
     */
    var firstPosition: Int = -1
    var secondPosition: Int = -1
    private fun initRecycler() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2, 53, 20, false
            )
        )
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Tapping the first selected card again does nothing, so a selection cannot be undone.
            if (firstPosition == position) {
                return@setOnItemClickListener
            }
            if (item.state == ItemState.NORMAL) {
                if (firstPosition == -1) {
                    firstPosition = position
                } else if (secondPosition == -1) {
                    secondPosition = position
                } else {
                    return@setOnItemClickListener
                }
                item.state = ItemState.SELECTED
                adapter.notifyItemChanged(position)
                handleProblem()
            } else {
                return@setOnItemClickListener
            }

        }
    }

    private fun resetState() {
        firstPosition = -1
        secondPosition = -1
    }

    /**
     * The callback receives 1 to close the screen, 2 to deal new cards and 3 to replay the current
     * ones.
     */
    private fun showDialog(isWin: Boolean) {
        TimeUtil.stop()
        BoomDialogFirst(this@SignBoomLastActivity, isWin) {
            TimeUtil.stop()
            when (it) {
                1 -> {
                    finish()
                }

                2 -> {
                    resetState()
                    TimeUtil.stop()
                    createQuestion()
                    // The counter is cleared so that the new round again needs four matches.
                    questionRight = 0
                    startTimer()
                }

                3 -> {
                    TimeUtil.stop()
                    resetState()
                    questionRight = 0
                    // Replaying keeps the same cards and positions and only returns every card to
                    // NORMAL. notifyDataSetChanged then redraws them all.
                    adapter.data.onEach {
                        it.state = ItemState.NORMAL
                    }
                    startTimer()
                    adapter.notifyDataSetChanged()
                }
            }
        }.show()
    }

    override fun onBackPressed() {
        // Stopping the timer keeps its onFinish from opening a dialog after leaving the screen.
        TimeUtil.stop()
        super.onBackPressed()
    }

    override fun onViewInflate() {
        // The countdown starts before the data loads. The recycler is set up first so that the
        // adapter is attached when createQuestion fills it.
        startTimer()
        initRecycler()
        initData()

        binding.imageView.setOnClickListener {
            onBackPressed()
        }
    }

    override fun createViewBinding(): SignBoomThirdLayoutBinding {
        return SignBoomThirdLayoutBinding.inflate(LayoutInflater.from(this))
    }
}
