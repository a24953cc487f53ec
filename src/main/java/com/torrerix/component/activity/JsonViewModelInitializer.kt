package com.torrerix.component.activity

import com.torrerix.component.viewmodel.JsonViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object JsonViewModelInitializer : Lambda<JsonViewModel>(0), Function0<JsonViewModel> {
    override fun invoke(): JsonViewModel {
        return JsonViewModel()
    }
}
