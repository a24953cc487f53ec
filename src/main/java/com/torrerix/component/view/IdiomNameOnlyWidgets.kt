/*
 * Four bare FrameLayout subclasses with only a Context constructor and no children. An instance
 * draws nothing and, not being a JsonBaseView, takes no JSON and gets no lifecycle hooks.
 */
package com.torrerix.component.view

import android.content.Context
import android.widget.FrameLayout

/*
 * Idiom widgets that only WidgetConfig names, with nothing in the idiom files to show what they do: each is the
 * smallest view that lets its JSON widget type inflate. README lists them.
 */
class IdiomPlainView(context: Context) : FrameLayout(context)
class IdiomQuestionView(context: Context) : FrameLayout(context)
class IdiomLearnDailyView(context: Context) : FrameLayout(context)
class IdiomCardGameView(context: Context) : FrameLayout(context)
