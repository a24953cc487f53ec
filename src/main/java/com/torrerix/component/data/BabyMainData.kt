/*
 * Holds a baby's profile and makes it Parcelable, so it can travel in an Intent as
 * BabyDevelopAdapter sends it. Writing and reading go through the same fixed order of fields.
 */
package com.torrerix.component.data

import android.os.Parcel
import android.os.Parcelable

/** A baby's profile: name, birthday, due date, start of pregnancy, blood type, gender, and whether it is the one shown. */
data class BabyMainData(
    var name: String? = null,
    var birthDay: String? = null,
    var outDay: String? = null,
    var startTime: String? = null,
    var blood: String? = null,
    var gender: String? = null,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Writes the fields in declaration order; createFromParcel must read them in this same order,
     * or the values shift into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(name, birthDay, outDay, startTime, blood, gender).forEach(parcel::writeString)
        // The flag is stored as 1 or 0, and only 1 reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BabyMainData> {
        override fun createFromParcel(parcel: Parcel) = BabyMainData(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 1
        )

        /**
         * Used when an array of these is read from a Parcel.
         */
        override fun newArray(size: Int) = arrayOfNulls<BabyMainData>(size)
    }
}
