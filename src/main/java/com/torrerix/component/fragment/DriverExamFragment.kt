/*
 * Shows stored exam records for one of two subjects, switching between them through the view
 * model's sub flow. Records are read as a JSON string from KVUtil and parsed with Gson into
 * DriverExam items for the RecyclerView adapter, while a blank value shows the nullExam view
 * instead. The fragment copies each emitted subject into its own sub field. That field picks the
 * reload path when the test activity returns and is passed to the analysis screen.
 */
package com.torrerix.component.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.DriverPredictActivity
import com.torrerix.component.activity.DriverTestActivity1
import com.torrerix.component.adapter.DriverExamAdapter
import com.torrerix.component.data.DriverExam
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.databinding.FragmentDriverTest1Binding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.SizeUtils
import com.torrerix.component.viewmodel.DriverTestViewModel
import com.branevan.game.utils.util.KVUtil
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.StringDecoder.huren

// 这里是科1，科4考试在线考试
class DriverExamFragment : BaseFragment<FragmentDriverTest1Binding>(){

    companion object {
        @JvmField
        val TAG = huren("")
    }

    /**
     * Reassigned in onViewInflate before it is attached, and the getData call at the end of that
     * method fills the instance that ends up on the RecyclerView.
     */
    private var examAdapter = DriverExamAdapter()
    /**
     * Holds 1 or 2 and is set only inside the sub collector; it decides which loader runs after
     * the test activity returns.
     */
    var sub = 1
    /**
     * Registered at construction, as registerForActivityResult must be before the fragment is
     * created; when the test activity finishes, the list reloads for the current subject whatever
     * the result code.
     */
    private var launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (sub == 1) {
            getData()
        } else {
            getSub4Data()
        }
    }

    private val viewModel: DriverTestViewModel = DriverTestViewModel()

    /**
     * Tied to the view's lifecycle, so the collectors launched in onViewInflate stop when the view
     * is destroyed.
     */
    private val fragmentScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    /**
     * A stored JSON array holding three exam objects becomes a three-item list, and the
     * placeholder is hidden; a missing or blank value clears the list and shows the placeholder.
     */
    fun getData() {
        var data = KVUtil.getInstance(requireContext()).getString(huren(""), "") ?: ""
        if (data.isNotBlank()) {
            val exams = Gson().fromJson<ArrayList<DriverExam>>(data, object : TypeToken<ArrayList<DriverExam>>() {}.type)
            examAdapter.setList(exams)
            binding.nullExam.visibility = View.GONE
        } else {
            examAdapter.setList(ArrayList())
            binding.nullExam.visibility = View.VISIBLE
        }
    }

    /**
     * Same parsing and placeholder handling as getData, used when the subject is 2.
     */
    fun getSub4Data() {
        var data = KVUtil.getInstance(requireContext()).getString(huren(""), "") ?: ""
        if (data.isNotBlank()) {
            val exams = Gson().fromJson<ArrayList<DriverExam>>(data, object : TypeToken<ArrayList<DriverExam>>() {}.type)
            examAdapter.setList(exams)
            binding.nullExam.visibility = View.GONE
        } else {
            examAdapter.setList(ArrayList())
            binding.nullExam.visibility = View.VISIBLE
        }
    }
    override fun onViewInflate() {
        // The background ColorDrawable is built only while the fragment has a context; otherwise
        // null is passed.
        GlideUtils.load(requireContext().applicationContext, binding.root, huren(""),
            background = if (context == null) {
                null
            } else {
                ColorDrawable(Color.parseColor(
                    huren("")))
            }
        )
        var pair = Pair(Color.parseColor(huren("")), Color.parseColor(huren("")))
        var pair1 = Pair(Color.parseColor(huren("")), Color.parseColor(huren("")))
        // 转颜色

        viewModel.initData()
        viewModel.initDatabase(requireContext())
        // The tabs only ask the view model to change subject; the sub collector below restyles
        // them and reloads the list.
        binding.sub1.setOnClickListener {
            viewModel.changeSub(1)
        }
        binding.sub4.setOnClickListener {
            viewModel.changeSub(2)
        }
        binding.startTest.setOnClickListener {
            val intent = Intent(requireContext(), DriverTestActivity1::class.java)
            // Sends the view model's current subject, not the fragment's sub field.
            intent.putExtra(huren(""), viewModel.sub.value)
            launcher.launch(intent)
        }
        fragmentScope.launch {
            // For each emitted subject, the collector restyles the two tabs, updates times1,
            // records the subject in the sub field and reloads the list; values other than 1 or 2
            // are ignored.
            viewModel.sub.collect { sub ->
                Log.d(TAG, huren("") +sub)
                when (sub) {
                    1 -> {
                        binding.sub1.setBackgroundResource(R.drawable.round20_white_half)
                        binding.sub4.setBackgroundColor(Color.parseColor(huren("")))
                        binding.sub1.setTextColor(Color.parseColor(huren("")))
                        binding.sub4.setTextColor(Color.parseColor(huren("")))
                        binding.times1.text = huren("")
                        this@DriverExamFragment.sub = 1
                        getData()
                    }
                    2 -> {
                        binding.sub1.setBackgroundColor(Color.parseColor(huren("")))
                        binding.sub4.setBackgroundResource(R.drawable.round20_white_half)
                        binding.sub1.setTextColor(Color.parseColor(huren("")))
                        binding.sub4.setTextColor(Color.parseColor(huren("")))
                        binding.times1.text = huren("")
                        this@DriverExamFragment.sub = 2
                        getSub4Data()
                    }
                }
            }
        }

        fragmentScope.launch {
        }


        binding.testAnalysis.setOnClickListener {
            val intent = Intent(requireContext(), DriverPredictActivity::class.java)
            // Passes the last collected subject, which stays 1 until the first emission.
            intent.putExtra(huren(""), sub)
            startActivity(intent)
        }

        examAdapter = DriverExamAdapter()
        binding.driverRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.driverRecycler.adapter = examAdapter
        // Initial load for subject 1, matching the sub field's default.
        getData()
    }


    override fun createViewBinding(): FragmentDriverTest1Binding {
        // Hands the application context, not the fragment, to DatabaseProvider and SizeUtils, so
        // they keep no reference tied to this fragment's lifetime.
        DatabaseProvider.context = requireContext().applicationContext
        SizeUtils.applicationContext = requireContext().applicationContext
        return FragmentDriverTest1Binding.inflate(LayoutInflater.from(requireContext()))
    }
}
