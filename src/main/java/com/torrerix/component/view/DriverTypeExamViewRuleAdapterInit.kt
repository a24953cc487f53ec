package com.torrerix.component.view

import com.torrerix.component.adapter.DriverTypeRuleHomeAdapter

object DriverTypeExamViewRuleAdapterInit : Function0<DriverTypeRuleHomeAdapter> {
    override fun invoke(): DriverTypeRuleHomeAdapter {
        return DriverTypeRuleHomeAdapter()
    }

}
