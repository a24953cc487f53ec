/*
 * Tests the picture-to-word matching game in three forms: the SignBoomView card list with its
 * SignBoomSecondActivity detail pager, the SignBoomLastActivity game, and the SignBoomAllView
 * widget game. The cards are normally read from an asset that cannot be loaded, so the tests
 * either expect the resulting NullPointerException or fill datalist by hand and call
 * createQuestion themselves. idle(ms) is the only thing that moves the clock, so the mismatch
 * reset, the pause after a match and the round's time limit fire only when a test advances time
 * past them.
 */
package com.torrerix.component.redbag

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.activity.SignBoomLastActivity
import com.torrerix.component.activity.SignBoomSecondActivity
import com.torrerix.component.adapter.SignBoomAdapter
import com.torrerix.component.adapter.SignBoomSecondAdapter
import com.torrerix.component.data.ItemState
import com.torrerix.component.data.SmallData
import com.torrerix.component.dialog.BoomDialogFirst
import com.torrerix.component.fragment.SignBoomFragment
import com.torrerix.component.launch
import com.torrerix.component.launcher
import com.torrerix.component.view.SignBoomAllView
import com.torrerix.component.view.SignBoomView
import com.torrerix.component.widget
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignBoomJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Five cards whose fields differ only by index, from which a game deals four words.
     */
    private val cards = (1..5).map { SmallData("u$it", "w$it") }

    /**
     * Advances the clock by ms and runs everything due; with ms = 0 it runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun RecyclerView.tap(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Taps the two cards of [text]: the picture and the word; returns their positions. */
    private fun SignBoomSecondAdapter.pair(list: RecyclerView, text: String): List<Int> =
        data.indices.filter { data[it].text == text }.onEach { list.tap(it) }

    @Test
    fun cardsWidgetAndPageStopOnTheHiddenAssetNameAndATapOpensTheDetail() {
        val host = launch()
        // the first tab's asset name is hidden (""): no asset, Gson gives null, addAll(null) throws
        assertThrows(NullPointerException::class.java) { widget<SignBoomView>(host, """{"themeColor":"#1565C0"}""") }

        // With attach = false the call returns without throwing, so the cards can be supplied by
        // hand before initAdapter builds the adapter.
        val view = widget<SignBoomView>(host, """{"themeColor":"#1565C0"}""", attach = false)
        view.dataList.addAll(cards)
        view.initAdapter()
        // Calls the item listener directly with position 2, which starts the detail activity.
        view.adapter.getOnItemClickListener()!!.onItemClick(view.adapter, view, 2)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SignBoomSecondActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(SignBoomSecondActivity::class.java, intent).setup().get()
        val pages = detail.binding.viewPager.adapter as SignBoomAdapter
        // The detail pager holds all five cards in their original order.
        assertEquals(cards, pages.data)
        // the position shares the hidden key with the list put after it, so the detail opens on the first card
        assertEquals(0, detail.binding.viewPager.currentItem)

        // the page by its url stops the same way
        val url = "page://${SignBoomFragment::class.java.name}?=x"
        // Launching the fragment through its URL fails with the same exception.
        assertThrows(NullPointerException::class.java) { launch(url) }
    }

    /** The game screen with a deal: its cards come from a hidden asset name and fail, so they go in as the asset would give them. */
    private fun dealtGame() = Robolectric.buildActivity(SignBoomLastActivity::class.java).setup().get().apply {
        // The cards go in before createQuestion deals, and idle lets the rows bind so they can be
        // tapped.
        datalist.addAll(cards)
        createQuestion()
        idle()
    }

    @Test
    fun gameMatchesPictureToWordAndAWinOffersANewRound() {
        val game = dealtGame()
        val list = game.binding.recyclerView
        val words = game.adapter.data.map { it.text }.distinct()
        // The deal holds four distinct words, each on exactly two cards, one with sort 0 and one
        // with sort 1.
        assertEquals(4, words.size)
        assertTrue(words.all { w -> game.adapter.data.filter { it.text == w }.map { it.sort }.sorted() == listOf(0, 1) })

        val picture = game.adapter.data.indexOfFirst { it.text == words[0] && it.sort == 1 }
        val other = game.adapter.data.indexOfFirst { it.text == words[1] && it.sort == 0 }
        // A picture and a different word count as a mismatch: at 500 ms the first card shows
        // ERROR, and by 1000 ms the second is NORMAL again.
        list.tap(picture)
        list.tap(other)
        idle(500)
        assertEquals(ItemState.ERROR, game.adapter.getItem(picture).state)
        idle(500)
        assertEquals(ItemState.NORMAL, game.adapter.getItem(other).state)

        // Each matched pair is CORRECT after 1000 ms, and the fourth match brings up the win
        // dialog.
        words.forEach { word ->
            val both = game.adapter.pair(list, word)
            idle(1000)
            assertTrue(both.all { game.adapter.getItem(it).state == ItemState.CORRECT })
        }
        val dialog = ShadowDialog.getLatestDialog() as BoomDialogFirst
        assertEquals(context.getString(R.string.sign_win), dialog.binding.title.text.toString())
        dialog.binding.again.performClick()
        // "Again" resets the questionRight count to 0 and puts every card back to NORMAL.
        assertEquals(0, game.questionRight)
        assertTrue(game.adapter.data.all { it.state == ItemState.NORMAL })
    }

    @Test
    fun gameOutOfTimeOffersTheSameCardsAgainOrQuits() {
        val game = dealtGame()
        val dealt = game.adapter.data.toList()
        // Only one pair is matched before 60 s pass, so the lose dialog appears.
        game.adapter.pair(game.binding.recyclerView, dealt[0].text)
        idle(60_000)
        val lost = ShadowDialog.getLatestDialog() as BoomDialogFirst
        assertEquals(context.getString(R.string.sign_lose), lost.binding.title.text.toString())
        lost.binding.again.performClick()
        // "Again" after a loss keeps the same cards in the same order and only resets their
        // states.
        assertEquals(dealt, game.adapter.data)
        assertTrue(game.adapter.data.all { it.state == ItemState.NORMAL })
        // A second timeout followed by quit finishes the game activity.
        idle(60_000)
        (ShadowDialog.getLatestDialog() as BoomDialogFirst).binding.quit.performClick()
        assertTrue(game.isFinishing)
    }

    @Test
    fun gameWidgetTimerStopsWhileThePageIsAwayAndRunsOnWhenItIsBack() {
        // Keeping the controller lets the test pause and resume the host.
        val controller = launcher().setup()
        val view = widget<SignBoomAllView>(controller.get(), """{"themeColor":"#1565C0"}""")
        view.datalist.addAll(cards)
        view.createQuestion()
        // Only resumed time counts: 10 s before the pause plus 60 s after it reach the limit,
        // while the 60 s spent paused add nothing.
        idle(10_000)
        controller.pause()
        idle(60_000)
        assertNull(ShadowDialog.getLatestDialog())
        controller.resume()
        idle(60_000)
        assertEquals(context.getString(R.string.sign_lose), (ShadowDialog.getLatestDialog() as BoomDialogFirst).binding.title.text.toString())
    }

    @Test
    fun gameWidgetEndsInItsThemedDialogAndQuitClosesThePage() {
        val host = launch()
        val view = widget<SignBoomAllView>(host, """{"themeColor":"#1565C0"}""")
        view.datalist.addAll(cards)
        view.createQuestion()
        idle()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Matching every word, with 1000 ms after each pair, wins the round.
        view.adapter.data.map { it.text }.distinct().forEach { view.adapter.pair(list, it); idle(1000) }
        val dialog = ShadowDialog.getLatestDialog() as BoomDialogFirst
        assertEquals(context.getString(R.string.sign_win), dialog.binding.title.text.toString())
        // The dialog's again button takes the widget's theme color, 0xFF1565C0.
        assertEquals(0xFF1565C0.toInt(), (dialog.binding.again.background as android.graphics.drawable.ColorDrawable).color)
        // Quit closes the host activity, not only the dialog.
        dialog.binding.quit.performClick()
        assertTrue(host.isFinishing)
    }
}
