package com.torrerix.component.activity

import com.torrerix.component.viewmodel.PracticeViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object PracticeViewModelInitializer : Lambda<PracticeViewModel>(0), Function0<PracticeViewModel> {
    override fun invoke(): PracticeViewModel {
        return PracticeViewModel()
    }
}
