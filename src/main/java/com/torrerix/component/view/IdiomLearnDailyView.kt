package com.torrerix.component.view

import android.content.Context
import android.widget.FrameLayout

/** Name only: WidgetConfig maps IDIOM_LEARN_DAILY_VIEW here and nothing beside it shows what it does, so it inflates empty. */
class IdiomLearnDailyView(context: Context) : FrameLayout(context)
