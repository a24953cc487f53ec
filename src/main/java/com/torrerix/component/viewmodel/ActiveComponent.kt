package com.torrerix.component.viewmodel

import com.torrerix.component.data.Plan

sealed class ActiveComponent {
    object None : ActiveComponent()
    object DatePicker : ActiveComponent()
    object AddPlan : ActiveComponent()
    object Success : ActiveComponent()
    object Error : ActiveComponent()
    data class Content(val plan: Plan = Plan()) : ActiveComponent()
}
