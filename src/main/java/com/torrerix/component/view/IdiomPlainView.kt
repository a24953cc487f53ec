package com.torrerix.component.view

import android.content.Context
import android.widget.FrameLayout

/** Name only: WidgetConfig maps IDIOM_PLAIN here and nothing beside it shows what it does, so it inflates empty. */
class IdiomPlainView(context: Context) : FrameLayout(context)
