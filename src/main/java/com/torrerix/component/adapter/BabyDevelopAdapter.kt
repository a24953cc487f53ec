/*
 * Binds a mutable list of BabyMainData to rows and opens BabyMainTabActivity for the tapped baby.
 * setMColor stores the page's text colour and background and redraws every row. Both values then
 * travel in the launch intent, together with the baby and its position.
 */
package com.torrerix.component.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.activity.BabyMainTabActivity
import com.torrerix.component.data.BabyDevelopData
import com.torrerix.component.data.BabyMainData
import com.torrerix.component.databinding.ItemBabyDevelopBinding
import unnamed.StringDecoder

/** The babies of the development list: name and birth (or due) day; a tap opens the baby's timeline. */
class BabyDevelopAdapter(private val datalist: MutableList<BabyMainData>, private val context: Context) :
    RecyclerView.Adapter<BabyDevelopAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemBabyDevelopBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Blank until setMColor is called; while it is blank, names keep their layout colour.
     */
    private var color = ""
    private var bg = ""

    fun setMColor(color: String, bg: String, data: BabyDevelopData) {
        this.color = color
        this.bg = bg
        notifyDataSetChanged()
    }

    override fun getItemCount() = datalist.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBabyDevelopBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val baby = datalist[position]
        holder.binding.name.text = baby.name
        // A baby marked isSelected shows its due day; the others show their birthday.
        holder.binding.day.text = if (baby.isSelected) baby.outDay else baby.birthDay
        if (color.isNotBlank()) {
            holder.binding.name.setTextColor(Color.parseColor(color))
        }
        holder.itemView.setOnClickListener {
            val intent = Intent(context, BabyMainTabActivity::class.java)
            // Puts four extras under keys from StringDecoder.huren: the colour, the background,
            // the row's position and the baby itself as a Parcelable.
            intent.putExtra(StringDecoder.huren(""), color)
            intent.putExtra(StringDecoder.huren(""), bg)
            // Read at tap time, so it is the row's current adapter position.
            intent.putExtra(StringDecoder.huren(""), holder.bindingAdapterPosition)
            intent.putExtra(StringDecoder.huren(""), baby)
            context.startActivity(intent)
        }
    }
}
