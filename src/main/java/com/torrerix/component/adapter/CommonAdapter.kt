/*
 * Renders a mixed list by asking each ItemViewDelegate, in the order added, whether it takes an
 * item; the first that does supplies the view type, creates the holder and binds it. Builder
 * gathers the context, delegates, click handler and an optional Flow of lists. build collects that
 * Flow in the given scope, and each emitted list replaces all rows.
 */
package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A list adapter whose rows are drawn by delegates, each taking the items it is for; the rows follow a Flow of items. */
class CommonAdapter private constructor(
    private val context: Context,
    private val delegates: List<ItemViewDelegate<Any, RecyclerView.ViewHolder>>,
    private val onClick: ((Any) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * The first delegate in adding order wins; an item that no delegate claims makes first throw
     * NoSuchElementException.
     */
    private fun delegateFor(item: Any) = delegates.first { it.isForType(item) }

    override fun getItemViewType(position: Int): Int = delegateFor(items[position]).getViewType()

    /**
     * A view type maps back to the first delegate with that type, so delegates need distinct
     * types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.first { it.getViewType() == viewType }.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        delegateFor(item).onBindViewHolder(holder, item, position, context)
        // The item is captured at bind, so a click reports what the row now shows; with no handler
        // a tap does nothing.
        holder.itemView.setOnClickListener { onClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size

    class Builder {
        private var context: Context? = null
        private var scope: CoroutineScope? = null
        private val delegates = mutableListOf<ItemViewDelegate<Any, RecyclerView.ViewHolder>>()
        private var data: Flow<List<Any>>? = null
        private var onClick: ((Any) -> Unit)? = null

        fun withContext(context: Context) = apply { this.context = context }

        fun withLifecycle(scope: CoroutineScope) = apply { this.scope = scope }

        @Suppress("UNCHECKED_CAST")
        fun addDelegate(delegate: ItemViewDelegate<Any, *>) = apply {
            delegates.add(delegate as ItemViewDelegate<Any, RecyclerView.ViewHolder>)
        }

        fun withData(data: Flow<List<Any>>) = apply { this.data = data }

        fun withClick(onClick: (Any) -> Unit) = apply { this.onClick = onClick }

        fun build(): CommonAdapter {
            // requireNotNull throws IllegalArgumentException if withContext was never called; the
            // delegates are copied, so later addDelegate calls leave this adapter alone.
            val adapter = CommonAdapter(requireNotNull(context), delegates.toList(), onClick)
            val flow = data
            // Collection starts only when both data and a scope were given, and it lasts as long
            // as the scope.
            if (flow != null) scope?.launch { flow.collect { adapter.submit(it) } }
            return adapter
        }
    }
}
