/*
 * Lists the study plans saved as a JSON array in the key-value store and keeps the list current:
 * showPlans rereads the store on create, on resume and whenever a matching EventBus event arrives.
 * The add button and a tap on a row's planContainer both open StudyPlanAddDialog, in add mode with
 * position -1 or in edit mode with the row's position; the more button opens
 * StudyPlanMoreActivity. onCreate registers with EventBus and onDestroy unregisters, so the two
 * calls must stay paired.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.branevan.game.utils.util.KVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.StudyPlanMoreActivity
import com.torrerix.component.adapter.StudyPlanAdapter
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.StudyPlanData
import com.torrerix.component.data.StudyPlanViewData
import com.torrerix.component.databinding.ComponentViewStudyPlanBinding
import com.torrerix.component.dialog.StudyPlanAddDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StringDecoder

/** The study plans kept in the key-value store: add one, edit one (StudyPlanAddDialog), or open them all (StudyPlanMoreActivity). */
class StudyPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent; init adds its root to this view.
     */
    val binding = ComponentViewStudyPlanBinding.inflate(LayoutInflater.from(context))
    val adapter = StudyPlanAdapter()
    var data = StudyPlanViewData()

    init {
        addView(binding.root)
    }

    private fun showPlans() {
        val plans = readPlans(context)
        adapter.setList(plans)
        // The empty hint is shown only when no plan is stored; e.g. an absent or blank key gives
        // an empty list and so VISIBLE.
        binding.planEmpty.visibility = if (plans.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
        binding.planRv.layoutManager = LinearLayoutManager(context)
        binding.planRv.adapter = adapter
        // Only clicks on the row's planContainer child reach the listener below.
        adapter.addChildClickViewIds(R.id.planContainer)
        adapter.setOnItemChildClickListener { _, _, position ->
            StudyPlanAddDialog(requireActivity(), true, position, data).show()
        }
        binding.planAdd.setOnClickListener {
            StudyPlanAddDialog(requireActivity(), false, -1, data).show()
        }
        binding.planMore.setOnClickListener {
            val intent = Intent(context, StudyPlanMoreActivity::class.java)
            intent.putExtra(StringDecoder.huren(""), data)
            context.startActivity(intent)
        }
        showPlans()
    }

    /**
     * MAIN mode delivers the event on the main thread, so the adapter can be updated here; events
     * with other names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
        if (event?.event.equals(StringDecoder.huren(""))) showPlans()
    }

    override fun onResume() {
        showPlans()
    }

    override fun onPause() {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // A blank string keeps the default StudyPlanViewData instead of replacing it.
        if (dataJson.isBlank()) return
        data = Gson().fromJson(dataJson, StudyPlanViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    companion object {
        /** The saved study plans. */
        fun readPlans(context: Context): MutableList<StudyPlanData> {
            val json = KVUtil.getInstance(context).getString(StringDecoder.huren(""), "")
            if (json.isNullOrBlank()) return mutableListOf()
            // The TypeToken keeps the element type, which generic erasure would drop, so the items
            // come back as StudyPlanData.
            return Gson().fromJson(json, object : TypeToken<MutableList<StudyPlanData>>() {}.type)
        }
    }
}
