package com.torrerix.component.viewmodel

import com.torrerix.component.data.Plan
import unnamed.StringDecoder

sealed class PlanIntent {
    /**
     * 弹框显示或取消
     */
    data class ShowOrHideDialog(val activeComponent: ActiveComponent, val plan: Plan = Plan()) :
        PlanIntent() {
        override fun toString(): String {
            return StringDecoder.decode("") + activeComponent +
                    StringDecoder.decode("") + plan + ")"
        }
    }


    /**
     * 选择年份
     */
    data class ChooseYear(val operate: Int) : PlanIntent() {
        override fun toString(): String {
            return StringDecoder.decode("") + operate + ")"
        }
    }

    /**
     * 切换月份
     */
    data class ChangeDate(val selectedMonth: Int) : PlanIntent() {
        override fun toString(): String {
            return StringDecoder.decode("") + selectedMonth + ")"
        }
    }

    /**
     * 上一周
     */
    object LastWeek : PlanIntent()


    /**
     * 下一周
     */
    object NextWeek : PlanIntent()


    /**
     * 初始化选择器状态
     */
    object InitPickerState : PlanIntent()


    /**
     * 添加计划
     */
    data class AddPlan(val plan: Plan) : PlanIntent() {
        override fun toString(): String {
            return StringDecoder.decode("") + plan + ")"
        }
    }


    /**
     * 删除计划
     */
    data class DeletePlan(val plan: Plan) : PlanIntent() {
        override fun toString(): String {
            return StringDecoder.decode("") + plan + ")"
        }
    }

    /**
     * 更新计划
     */
    data class UpdatePlan(val plan: Plan) : PlanIntent() {
        override fun toString(): String {
            return StringDecoder.decode("") + plan + ")"
        }
    }

    object LoadPlans : PlanIntent()

}
