/*
 * The view runs its own LifecycleRegistry so that subclasses can observe LiveData with themselves
 * as owner. The registry reaches CREATED on first attach. It then follows the host, which is the
 * fragment given to setBaseFragment or else the FragmentActivity found by unwrapping the Context.
 * setBaseFragment must be called before attach to make the fragment the host.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A widget of a JSON page. JsonInflateHelper builds it with a Context and sets its properties (style, data, list JSON);
 * onCreate runs when it is first attached, after those, and the host's resume, pause and destroy are handed on.
 */
abstract class JsonBaseView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(ctx, attrs, defStyle), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var baseFragment: Fragment? = null
    /**
     * Guards against reattachment: a view removed and added again does not rerun onCreate or add a
     * second host observer.
     */
    private var created = false
    /**
     * Subclass hooks run before the event is mirrored. onDestroy therefore runs while the view's
     * own lifecycle is not yet DESTROYED, and its LiveData observers are removed only afterwards.
     */
    private val hostObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
        // Stops mirroring once DESTROYED, so no later host event can move the view out of that
        // final state.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.handleLifecycleEvent(event)
        }
    }

    abstract fun onCreate()
    abstract fun onResume()
    abstract fun onPause()
    open fun onDestroy() {}
    abstract fun setViewJson(viewJson: String)
    abstract fun setDataJson(dataJson: String)
    abstract fun setDataListJson(dataListJson: String)

    fun setBaseFragment(fragment: Fragment) {
        baseFragment = fragment
    }

    /**
     * Throws unless setBaseFragment was called first.
     */
    fun requireFragment(): Fragment =
        baseFragment ?: throw IllegalStateException("$this was not inflated into a fragment")

    /**
     * The fragment's activity wins when a fragment is set; otherwise the Context chain is
     * searched, which throws if no FragmentActivity is found.
     */
    fun requireActivity(): FragmentActivity = baseFragment?.requireActivity() ?: findActivity(context)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (created) return
        created = true
        // ON_CREATE comes before onCreate, so subclasses that observe LiveData there attach to a
        // lifecycle that has left INITIALIZED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        onCreate()
        // An observer added to a host that is already running is replayed the events it missed. A
        // view attached to a resumed screen therefore gets onResume right after onCreate. With no
        // host found, the hooks after onCreate never run.
        hostLifecycle()?.addObserver(hostObserver)
    }

    private fun hostLifecycle(): Lifecycle? =
        baseFragment?.lifecycle ?: (findActivityOrNull(context) as LifecycleOwner?)?.lifecycle

    private fun findActivity(context: Context): FragmentActivity =
        findActivityOrNull(context) ?: throw IllegalStateException("$this is not in a FragmentActivity")

    /**
     * Unwraps ContextWrapper layers, such as a themed wrapper, until a FragmentActivity is found.
     * A chain without one ends at a non-wrapper and returns null.
     */
    private fun findActivityOrNull(context: Context): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> findActivityOrNull(context.baseContext)
        else -> null
    }
}
