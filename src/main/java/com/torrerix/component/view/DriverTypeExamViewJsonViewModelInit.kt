package com.torrerix.component.view

import com.torrerix.component.viewmodel.JsonViewModel

object DriverTypeExamViewJsonViewModelInit : Function0<JsonViewModel> {
    override fun invoke(): JsonViewModel {
        return JsonViewModel()
    }

}
