/*
 * Both classes are bare FrameLayouts with only a Context constructor, so code can build them but
 * XML layouts can't, and they show nothing.
 */
package com.torrerix.component.view

import android.content.Context
import android.widget.FrameLayout

/*
 * Red-packet reminder widgets that only WidgetConfig names: the red-packet files show no view, data or screen of theirs
 * (only MineRedBagFragment's unused reminder helpers), so each is the smallest view that lets its widget type inflate.
 */
class RedPageRemainView(context: Context) : FrameLayout(context)
class RedPackAutoRemindView(context: Context) : FrameLayout(context)
