package unnamed

/** Super-interface of ITextViewInterface; it adds no members of its own. */
interface BaseTextView
