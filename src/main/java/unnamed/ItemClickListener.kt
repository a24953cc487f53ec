package unnamed

/** BRVAH's item click listener under the name its callers import. */
typealias ItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener
