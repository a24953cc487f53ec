/*
 * Draws a lot from the server when the button is tapped and shows its title and content; a missing
 * body or a failed call shows a toast instead. setDataJson supplies an optional background image
 * and button colour, which onCreate applies, so it must run before onCreate.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import com.google.gson.Gson
import com.torrerix.component.ComponentApi
import com.torrerix.component.R
import com.torrerix.component.data.ChouData
import com.torrerix.component.data.ChouQianBaseData
import com.torrerix.component.databinding.LuckyChouQianViewBinding
import com.torrerix.component.netService.ChouApiService
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.NetWorkUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Today's lot: the button draws one from the server (ChouApiService) and shows it; a failed draw says so. */
class TodayChouQianView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = LuckyChouQianViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Null until setDataJson runs; onCreate then skips the styling.
     */
    private var chouQianBaseData: ChouQianBaseData? = null

    init {
        addView(binding.root)
    }

    private fun draw() {
        NetWorkUtil.setBaseUrl(ComponentApi.host)
        NetWorkUtil.create(ChouApiService::class.java).getChouData().enqueue(object : Callback<ChouData> {
            // Retrofit on Android runs these callbacks on the main thread, so the text views can
            // be set here.
            override fun onResponse(call: Call<ChouData>, response: Response<ChouData>) {
                // Retrofit gives a null body for unsuccessful responses, so these end in failed()
                // as well; failed returns Unit, which is what the return needs.
                val lot = response.body() ?: return failed()
                binding.lotTitle.text = lot.title
                binding.lotContent.text = lot.content
            }

            override fun onFailure(call: Call<ChouData>, t: Throwable) = failed()
        })
    }

    private fun failed() {
        Toast.makeText(context, R.string.lucky_draw_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate() {
        chouQianBaseData?.let { data ->
            data.bgImgUrl?.let { GlideUtils.setBackgroundImg(it, binding.root) }
            data.themeColor?.let { binding.draw.setBackgroundColor(Color.parseColor(it)) }
        }
        // Each tap sends a new request.
        binding.draw.setOnClickListener { draw() }
    }

    override fun setDataJson(dataJson: String) {
        chouQianBaseData = Gson().fromJson(dataJson, ChouQianBaseData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onResume() {}

    override fun onPause() {}
}
