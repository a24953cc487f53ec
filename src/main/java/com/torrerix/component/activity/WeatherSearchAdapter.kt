/*
 * Lists cities for the weather search as a ListAdapter, so a newly submitted list is diffed
 * against the old one and only changed rows are redrawn. Tapping a row passes its City to the
 * callback.
 */
package com.torrerix.component.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.data.City
import com.torrerix.component.databinding.WeatherItemSearchCityBinding

/** The cities found by WeatherSearchActivity's search; a tap hands the city to [onPick]. */
class WeatherSearchAdapter(private val onPick: (City) -> Unit) :
    ListAdapter<City, WeatherSearchAdapter.CityHolder>(object : DiffUtil.ItemCallback<City>() {
        /**
         * Two rows are the same city when their location matches, even if other fields differ.
         */
        override fun areItemsTheSame(oldItem: City, newItem: City) = oldItem.location == newItem.location
        /**
         * A row is redrawn only when its city no longer equals the old value.
         */
        override fun areContentsTheSame(oldItem: City, newItem: City) = oldItem == newItem
    }) {

    class CityHolder(val binding: WeatherItemSearchCityBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CityHolder(WeatherItemSearchCityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        val city = getItem(position)
        holder.binding.cityName.text = city.name
        holder.binding.provinceName.text = city.provinceName
        /**
         * Captures the city bound here, so a tap reports what the row currently shows.
         */
        holder.binding.root.setOnClickListener { onPick(city) }
    }
}
