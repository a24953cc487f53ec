package com.torrerix.component.activity

import com.torrerix.component.data.BabyThirdData

class BabyMainDialogCallback(val activity:BabyMainTabActivity): (ArrayList<String>) -> Unit {
    override fun invoke(values: ArrayList<String>) {
        activity.datalist.add(0,BabyThirdData(values[1],values[0]))
        activity.adapter.refreshShown()
        activity.adapter.notifyDataSetChanged()
        when (activity.expecting){

            true->activity.initExpectingTheme()
            else->{
                activity.initBornTheme()
                activity.initProgress()
            }
        }

    }
}
