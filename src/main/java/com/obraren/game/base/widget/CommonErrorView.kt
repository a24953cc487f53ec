/*
 * The two children are looked up once inflation finishes, so every other method must be called
 * after that, or the lateinit fields throw. The methods switch between the refresh button and the
 * spinner inside the view, and they hide or show the view itself.
 */
package com.obraren.game.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.obraren.game.base.R

/** The page's error result: a message with a refresh button, or a spinner while the page loads again. */
class CommonErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var mRefreshBt: View
    private lateinit var mLoading: View

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRefreshBt = findViewById(R.id.gameshell_error_refresh)
        mLoading = findViewById(R.id.gameshell_error_loading)
    }

    fun show() {
        mLoading.visibility = View.GONE
        mRefreshBt.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun hide() {
        // Leaves the children as they are; the next show resets them.
        visibility = View.GONE
    }

    /**
     * Changes only the children, so the spinner appears only while the view itself is already
     * visible.
     */
    fun showLoading() {
        mRefreshBt.visibility = View.GONE
        mLoading.visibility = View.VISIBLE
    }

    fun setRefreshBtClickListener(listener: () -> Unit) {
        // Only the button takes the click, not the whole view.
        mRefreshBt.setOnClickListener { listener() }
    }
}
