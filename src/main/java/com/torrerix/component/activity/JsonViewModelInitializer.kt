package com.torrerix.component.activity

import com.torrerix.component.viewmodel.JsonViewModel

object JsonViewModelInitializer : () -> JsonViewModel {
    override fun invoke(): JsonViewModel {
        return JsonViewModel()
    }
}
