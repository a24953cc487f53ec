/*
 * Sets up question practice from the intent: it picks the start page, fills in
 * DriverExerciseViewModel's subject, type and wrong-book flag, starts two queries, and starts the
 * navigation graph at that page.
 */
package com.torrerix.component.activity

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.torrerix.component.R
import com.torrerix.component.activity.DriverClassFragmentDestination.*
import com.torrerix.component.data.DriverLessonViewData
import com.torrerix.component.databinding.ActivityDriverClassBinding
import com.torrerix.component.viewmodel.DriverExerciseViewModel
import com.torrerix.component.viewmodel.queryAllOrderQuestions
import com.torrerix.component.viewmodel.queryAllQuestions
import com.torrerix.component.viewmodel.queryQuestionsByType
import kotlinx.coroutines.launch
import unnamed.StringDecoder

/**
 * Practice on the local question bank. Extras: the destination's description (String), type (Int: 1 in order,
 * 2 random), sub (Int: 1 or 2) and the pages' style (DriverLessonViewData). The wrong-answer book practises the
 * questions of the subject answered wrong.
 */
class DriverClassActivity : BaseActivity<ActivityDriverClassBinding>() {

    override fun createViewBinding() = ActivityDriverClassBinding.inflate(layoutInflater)

    override fun onViewInflate() {
        val description = intent.getStringExtra(StringDecoder.huren(""))
        // An unknown or missing description falls back to Entry1.
        val destination = listOf(Entry1, Entry2, Skill1, Skill2, Wrong1, Wrong2).firstOrNull { it.description == description } ?: Entry1
        val styleData = intent.getSerializableExtra(StringDecoder.huren("")) as? DriverLessonViewData
        val viewModel = ViewModelProvider(this)[DriverExerciseViewModel::class.java]
        viewModel.sub = intent.getIntExtra(StringDecoder.huren(""), 1)
        viewModel.type = intent.getIntExtra(StringDecoder.huren(""), 1)
        viewModel.wrongBook = destination == Wrong1 || destination == Wrong2
        // Wrong-book practice always runs in order, whatever type was passed.
        if (viewModel.wrongBook) viewModel.type = 1
        // Both queries run as separate coroutines in the activity's lifecycle scope; the second
        // loads either the wrong-answer questions or the ordered questions of the subject.
        lifecycleScope.launch { viewModel.queryAllQuestions(viewModel.sub) }
        lifecycleScope.launch {
            if (viewModel.wrongBook) viewModel.queryQuestionsByType(viewModel.sub) else viewModel.queryAllOrderQuestions(viewModel.sub)
        }

        val navHost = supportFragmentManager.findFragmentById(R.id.driver_class_nav_host_fragment) as NavHostFragment
        val graph = navHost.navController.navInflater.inflate(R.xml.driver_class_navigation)
        // The start destination is set on the inflated graph before setGraph, because setting the
        // graph navigates to it.
        graph.startDestination = destination.destination
        // The style, when present, becomes the start destination's arguments; otherwise none are
        // passed.
        navHost.navController.setGraph(graph, styleData?.let { bundleOf(StringDecoder.huren("") to it) })
    }
}
