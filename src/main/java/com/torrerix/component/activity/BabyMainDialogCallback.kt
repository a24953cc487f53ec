package com.torrerix.component.activity

import com.torrerix.component.data.BabyThirdData

class BabyMainDialogCallback(val activity:BabyMainTabActivity): (ArrayList<String>) -> Unit {
    override fun invoke(stings: ArrayList<String>) {
        activity.datalist.add(0,BabyThirdData(stings[1],stings[0]))
        activity.adapter.notifyNedd()
        activity.adapter.notifyDataSetChanged()
        when (activity.ischecked){

            true->activity.initThemeYes()
            else->{
                activity.initThemeNo()
                activity.initProgress()
            }
        }

    }
}
