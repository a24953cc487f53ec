package com.torrerix.component.viewmodel

import com.torrerix.component.data.Plan
import com.torrerix.component.data.PlanDate

data class UiState(
    val activeComponent: ActiveComponent = ActiveComponent.None,
    val selectedPlanDate: PlanDate = PlanDate(2024,1,1,1),
    val pickerUiState: PickerUiState = PickerUiState(),
    val thisWeekDate:List<PlanDate> = emptyList(),
    val lastWeekDate:List<PlanDate> = emptyList(),
    val nextWeekDate:List<PlanDate> = emptyList(),
    val lastWeek:List<Plan> = emptyList(),
    val thisWeek:List<Plan> = emptyList(),
    val nextWeek:List<Plan> = emptyList()
)
