package com.page.travel.viewmodel

import androidx.lifecycle.ViewModel

/** The travel widget's view-model (it holds no state of its own). */
class TravelViewModel : ViewModel()
