/*
 * Wraps a list of BabyMainData for a Parcel, writing it as a typed list and reading it back
 * through BabyMainData.CREATOR.
 */
package com.torrerix.component.data

import android.os.Parcel
import android.os.Parcelable

data class BabyMainDataList(val babyList: MutableList<BabyMainData>) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(babyList)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BabyMainDataList> {
        /**
         * A null list read back becomes an empty one.
         */
        override fun createFromParcel(source: Parcel) =
            BabyMainDataList(source.createTypedArrayList(BabyMainData.CREATOR) ?: mutableListOf())

        override fun newArray(size: Int) = arrayOfNulls<BabyMainDataList>(size)
    }
}
