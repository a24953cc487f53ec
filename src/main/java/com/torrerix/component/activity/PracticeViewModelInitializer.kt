package com.torrerix.component.activity

import com.torrerix.component.viewmodel.PracticeViewModel

object PracticeViewModelInitializer : () -> PracticeViewModel {
    override fun invoke(): PracticeViewModel {
        return PracticeViewModel()
    }
}
