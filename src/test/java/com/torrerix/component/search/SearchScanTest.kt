/*
 * Drives the search and scan features under Robolectric. Each test builds an activity, either the
 * launch host with a widget added or a feature activity started with extras. It then taps views by
 * id, runs the paused main looper, and checks dialogs, started intents, ViewModel LiveData and
 * view bindings. Network answers and camera binding reach the main thread only as the clock moves,
 * so those tests poll with waitFor in tick steps before asserting. Every extra goes under one key,
 * so a later putExtra replaces an earlier one and only the last value reaches the screen.
 */
package com.torrerix.component.search

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.branevan.game.utils.util.KVUtil
import com.torrerix.component.R
import com.torrerix.component.activity.CaptureSearchActivity
import com.torrerix.component.activity.ComponentTabActivity
import com.torrerix.component.activity.PhotoSearchResultActivity
import com.torrerix.component.activity.ScanActivity
import com.torrerix.component.activity.SearchClipActivity
import com.torrerix.component.activity.TextSearchOperateActivity
import com.torrerix.component.addPage
import com.torrerix.component.data.ScanItem
import com.torrerix.component.data.ScanResponse
import com.torrerix.component.data.SearchQuestionsViewData
import com.torrerix.component.dialog.AuthenticationResultDialog
import com.torrerix.component.dialog.PermissionRequestDialog
import com.torrerix.component.dialog.SearchingDialog
import com.torrerix.component.dialog.StartAuthenticationDialog
import com.torrerix.component.fragment.ScanCaptureFragment
import com.torrerix.component.fragment.ScanFragment
import com.torrerix.component.fragment.ScanIdentifyFragment
import com.torrerix.component.fragment.ScanResultFragment
import com.torrerix.component.fragment.ScanViewModel
import com.torrerix.component.fragment.TextSearchFragment
import com.torrerix.component.fragment.TextSearchResultFragment
import com.torrerix.component.launch
import com.torrerix.component.view.ScanIdentifyView
import com.torrerix.component.view.SearchPictureClipView
import com.torrerix.component.view.SearchQuestionsView
import com.torrerix.component.viewmodel.SearchViewModel
import com.torrerix.component.waitFor
import com.torrerix.component.widget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.StringDecoder
import java.io.ByteArrayOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchScanTest {
    /**
     * The single key for every intent extra and every KVUtil value written in this class; tests
     * that pass two extras rely on the second replacing the first.
     */
    private val key = StringDecoder.huren("")
    private val data = SearchQuestionsViewData(themeColor = "#3367D6", bgColorStart = "#FFFFFF", bgColorEnd = "#EEEEEE", takePhotoCount = 3)
    private val dataJson = """{"themeColor":"#3367D6","bgColorStart":"#FFFFFF","bgColorEnd":"#EEEEEE","takePhotoCount":3}"""

    /**
     * Runs only the tasks already queued on the paused main looper; work posted later from other
     * threads still needs waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Work that other threads hand back to the main thread (network failures, the camera provider) comes in as the clock moves on. */
    private val tick = Duration.ofMillis(50)

    /**
     * Builds the activity from an intent whose extras all use key, takes it through setup (create,
     * start, resume, visible), then idles so posts from onCreate have run; since putExtra replaces
     * by key, start(cls, uri, data) delivers only data.
     */
    private fun <T : FragmentActivity> start(cls: Class<T>, vararg extras: java.io.Serializable) = Robolectric.buildActivity(
        cls, Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(key, it) } }
    ).setup().get().also { idle() }

    /**
     * The newest dialog shown anywhere in the test, so after a click it is the dialog that click
     * opened, not one the caller held before.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun navFragment(activity: FragmentActivity): Fragment {
        // single() fails if the activity holds no NavHostFragment or more than one, which keeps
        // the lookup unambiguous.
        val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The primary navigation fragment is the current destination, so calling this again after
        // a navigation returns the new page.
        return nav.childFragmentManager.primaryNavigationFragment!!
    }

    /** Types the question on the text-search page and taps search. */
    private fun ask(activity: FragmentActivity, question: String) {
        // The question is set before the click because the click reads the field at that moment.
        activity.findViewById<EditText>(R.id.textSearchTv)!!.setText(question)
        activity.findViewById<View>(R.id.tvSearch)!!.performClick()
        // Idling lets the click's navigation commit before callers look up navFragment.
        idle()
    }

    @Test
    fun searchHubRunsTheRealNameCheckOnTheHostAndShowsItsFailure() {
        // With no stored check result, the capture entry opens StartAuthenticationDialog instead
        // of the photo search.
        val activity = launch()
        widget(SearchQuestionsView::class.java, activity, dataJson, page = activity.addPage())
        activity.findViewById<View>(R.id.captureSearchRoot)!!.performClick()
        assertTrue(dialog() is StartAuthenticationDialog)
        // btnStart replaces the start dialog with the form, which is why dialog() is read again on
        // the next line.
        dialog().findViewById<View>(R.id.btnStart)!!.performClick()
        // The form is held so its isShowing can be checked after the empty submit, when dialog()
        // could point elsewhere.
        val form = dialog()
        form.findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertTrue("an empty form is not sent", form.isShowing)
        form.findViewById<EditText>(R.id.etName)!!.setText("Name")
        form.findViewById<EditText>(R.id.etIdNumber)!!.setText("110101200001010011")
        form.findViewById<View>(R.id.btnSubmit)!!.performClick()
        // Each poll moves the clock by tick, letting the check's failure come back to the main
        // thread and open the result dialog.
        waitFor("the check's answer", tick) { dialog() is AuthenticationResultDialog }
        assertTrue("the hidden host gives no answer: the failure dialog", dialog() is AuthenticationResultDialog)
        // A failed check leaves the stored flag false, so the next tap would ask again.
        assertFalse(KVUtil.getInstance().getBoolean(key, false))
    }

    @Test
    fun searchHubOpensTextSearchOnceTheCheckIsKept() {
        // Storing true under key records a passed check, so the text entry starts its activity
        // straight away with no dialogs.
        KVUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean(key, true)
        val activity = launch()
        widget(SearchQuestionsView::class.java, activity, dataJson, page = activity.addPage())
        activity.findViewById<View>(R.id.textSearchRoot)!!.performClick()
        // nextStartedActivity removes the recorded intent and returns it; the target activity is
        // never built.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TextSearchOperateActivity::class.java.name, next.component!!.className)
        // The extra is compared by equals after serialization, so every field of data must survive
        // the trip.
        assertEquals(data, next.getSerializableExtra(key))
    }

    @Test
    fun photoSearchOpensWithNoCameraAndStopsOnTheHiddenPermission() {
        // Only data is passed, so the activity has its settings and nothing else.
        val activity = start(CaptureSearchActivity::class.java, data)
        // imageCapture is set only once the camera provider answers on the main thread, which
        // needs the clock to move.
        waitFor("the camera", tick) { activity.imageCapture != null }
        assertTrue("the camera is set up; with no camera its binding fails into the code's catch", activity.imageCapture != null)
        activity.findViewById<View>(R.id.search)!!.performClick()
        // The search tap posts the permission request; idling runs it, and the exception it throws
        // comes back out of idle.
        val stop = assertThrows(IllegalArgumentException::class.java) { idle() }
        assertTrue("the permission asked for is the hidden name", stop.message!!.contains("empty"))
        // No photo was taken, so no uri was ever published.
        assertNull(activity.viewModel.takePhotoUri.value)
    }

    @Test
    fun photoSearchCropAndResultPagesWithTheExtrasTheCallersPut() {
        val uri = "file:///no/such.jpg"
        // uri and data share key, so only data arrives and the confirm tap has no picture to pass
        // on.
        val clip = start(SearchClipActivity::class.java, uri, data)
        clip.findViewById<View>(R.id.confirm)!!.performClick()
        assertNull("the picture's uri went under the same key as the data", shadowOf(clip).nextStartedActivity)

        val view = clip.findViewById<SearchPictureClipView>(R.id.pictureEditView)!!
        // A size is given first so the crop frame has bounds; the 200 by 100 bitmap then yields a
        // 160 by 80 cut, four fifths of each side.
        view.layout(0, 0, 400, 400)
        view.setPicture(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        val cut = view.getClipBitmap()
        assertEquals(160 to 80, cut.width to cut.height)

        // Opening the result page starts the search at once and shows the waiting dialog before
        // any answer.
        val result = start(PhotoSearchResultActivity::class.java, uri, data)
        val waiting = dialog()
        assertTrue(waiting is SearchingDialog && waiting.isShowing)
        // Cancelling the wait closes the whole page, not just the dialog.
        waiting.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun photoSearchResultWithoutADailyLimitStillAnswers() {
        // A null takePhotoCount removes the daily limit; the search still runs.
        start(PhotoSearchResultActivity::class.java, data.copy(takePhotoCount = null))
        // the picture's uri went under the data's key: the answer is the failure panel, as with a limit
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun textSearchAsksTheHostAndShowsTheFailurePanel() {
        // false is passed first and then replaced by data under the same key, so the page sees
        // only data.
        val activity = start(TextSearchOperateActivity::class.java, false, data)
        val search = navFragment(activity) as TextSearchFragment
        activity.findViewById<View>(R.id.tvSearch)!!.performClick()
        idle()
        // === checks the very same fragment instance: an empty question neither navigates nor
        // rebuilds the page.
        assertTrue("an empty question stays", navFragment(activity) === search)
        ask(activity, "1+1=?")
        val result = navFragment(activity) as TextSearchResultFragment
        // ViewModelProvider on the activity returns the SearchViewModel the fragments share, so
        // its LiveData reflects their search.
        val model = ViewModelProvider(activity)[SearchViewModel::class.java]
        waitFor("the search's answer", tick) { model.searchResultData.value != null }
        // null means no answer yet, which is what waitFor waits past; the empty string is what
        // arrives when the host gives none.
        assertEquals("", model.searchResultData.value)
        assertEquals(View.VISIBLE, result.binding.failureContainer.visibility)
        assertEquals(View.GONE, result.binding.successContainer.visibility)
        // Cancel on the failure panel finishes the activity rather than going back to the question
        // page.
        result.binding.failureCancel.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun textSearchOverTheDailyCountFailsWithoutAsking() {
        // Storing 3, equal to takePhotoCount, means today's count is already used up before the
        // activity opens.
        KVUtil.getInstance(RuntimeEnvironment.getApplication()).putInt(key, 3)
        val activity = start(TextSearchOperateActivity::class.java, data)
        ask(activity, "1+1=?")
        val model = ViewModelProvider(activity)[SearchViewModel::class.java]
        // The limit is checked before any request, so failure is set at once and no waitFor is
        // needed.
        assertEquals(true, model.failure.value)
        assertNull("no request was made", model.searchResultData.value)
    }

    @Test
    fun textSearchWithoutADailyLimitAsksTheHostOnOpeningAndOnSearch() {
        // With no limit the page asks the host when it opens as well as on each search.
        val activity = start(TextSearchOperateActivity::class.java, data.copy(takePhotoCount = null))
        ask(activity, "1+1=?")
        val result = navFragment(activity) as TextSearchResultFragment
        val model = ViewModelProvider(activity)[SearchViewModel::class.java]
        waitFor("the opening search's answer", tick) { model.searchResultData.value != null }
        assertEquals(View.VISIBLE, result.binding.failureContainer.visibility)

        // Clearing the value makes the next waitFor wait for a fresh answer instead of passing on
        // the first one.
        model.searchResultData.value = null
        result.binding.textSearchTv.setText("2+2=?")
        result.binding.tvSearch.performClick()
        waitFor("the search's answer", tick) { model.searchResultData.value != null }
        assertEquals("", model.searchResultData.value)
    }

    @Test
    fun scanWidgetWithHomeOpensTheScanPage() {
        val activity = launch()
        val host = activity.addPage()
        // hasHome true makes the widget put a ScanFragment as the only child of the page.
        widget(ScanIdentifyView::class.java, activity, """{"hasHome":true,"maxScan":2}""", page = host)
        val home = host.childFragmentManager.fragments.single()
        assertTrue(home is ScanFragment)
        home.requireView().findViewById<View>(R.id.start)!!.performClick()
        // The start button opens ScanActivity as a new activity, not as a fragment inside the
        // page.
        assertEquals(ScanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun scanWidgetWithoutHomeOpensTheCaptureWhichStopsOnTheHiddenPermission() {
        // With hasHome false the widget opens the capture at once, so its permission request
        // throws inside the widget call itself.
        val stop = assertThrows(IllegalArgumentException::class.java) {
            launch().let { widget(ScanIdentifyView::class.java, it, """{"hasHome":false}""", page = it.addPage()) }
        }
        // The trace shows the throw came from PermissionRequestDialog and not from building the
        // widget.
        assertTrue(stop.stackTrace.any { it.className == PermissionRequestDialog::class.java.name })
    }

    @Test
    fun scanOfAPictureUploadsItAndShowsTheFailureThenAnAnswer() {
        // A bare ComponentTabActivity hosts the scan flow so the graph can start at the crop page,
        // past the capture that would throw.
        val activity = Robolectric.buildActivity(ComponentTabActivity::class.java).setup().get()
        val nav = NavHostFragment()
        // commitNow attaches the NavHostFragment before its graph is set, and making it primary
        // lets navFragment find it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, nav).setPrimaryNavigationFragment(nav).commitNow()
        // The activity-scoped ScanViewModel is the one the crop and result fragments read.
        val model = ViewModelProvider(activity)[ScanViewModel::class.java]
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picture is handed over before the graph is set, so the crop page finds it when it is
        // created.
        model.pickPicture(png.toByteArray())
        // the flow after the capture page (which stops on the hidden permission): crop, then result
        nav.navController.graph = nav.navController.navInflater.inflate(R.xml.scan_nav).apply { startDestination = R.id.fragment_scan_clip }
        idle()
        activity.findViewById<View>(R.id.confirm)!!.performClick()
        idle()
        val result = navFragment(activity) as ScanResultFragment
        // The crop keeps 51 of the 64 columns, the part inside the crop frame.
        assertEquals("the crop frame's part of the picture", 51, model.editedBitmap.value!!.width)
        // The upload fails off the main thread and only comes back as the clock moves.
        waitFor("the upload's failure", tick) { model.processingState.value == ScanViewModel.ProcessingState.Error }
        assertEquals(ScanViewModel.ProcessingState.Error, model.processingState.value)
        assertEquals(View.VISIBLE, result.binding.button.visibility)
        assertEquals(View.GONE, result.binding.progressBar.visibility)

        // Setting the private-backed LiveData directly plays a successful answer without a
        // network.
        model._result.value = ScanResponse(listOf(ScanItem("cat", 0.5)))
        model._processingState.value = ScanViewModel.ProcessingState.Done
        idle()
        // Done drives progress to 100 and shows the first item's name.
        assertEquals(100, model.progress.value)
        assertEquals("cat", result.binding.clipText1.text.toString())
    }
}
