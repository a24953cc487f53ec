/*
 * Declares view classes that add nothing to their parents: five TextView subclasses and the rest
 * FrameLayout subclasses, each with only a Context constructor. Without a (Context, AttributeSet)
 * constructor, none of them can be created from an XML layout by LayoutInflater. They are made
 * only by code that passes a Context, and they take their look from whatever properties that code
 * sets on them.
 */
package com.torrerix.component.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

/*
 * Widgets that only WidgetConfig names, with nothing beside them in the tree to show what they do: each is the smallest
 * view that lets its JSON widget type inflate (the text ones take the inflater's text properties). README lists them.
 */
class UnderlineTextView(context: Context) : TextView(context)
/**
 * The TextView classes keep all TextView behaviour, so text, size and color set on them render as
 * in a plain TextView.
 */
class DateTextView(context: Context) : TextView(context)
class TimeTextView(context: Context) : TextView(context)
class TextShowView(context: Context) : TextView(context)
class TitleBarView(context: Context) : TextView(context)

/**
 * The FrameLayout classes start with no children and draw nothing of their own, so each appears as
 * an empty area sized and styled only by the code that creates it.
 */
class JsonBannerView(context: Context) : FrameLayout(context)
class HorizontalTabFragmentView(context: Context) : FrameLayout(context)
class HorizontalImgView(context: Context) : FrameLayout(context)
class GreetingCardView(context: Context) : FrameLayout(context)
class GreetingCardTemplateView(context: Context) : FrameLayout(context)
class GreetingFixedTempleView(context: Context) : FrameLayout(context)
class WhiteNoiseView(context: Context) : FrameLayout(context)
class PhotosView(context: Context) : FrameLayout(context)
class EveryDaySaysView(context: Context) : FrameLayout(context)
class MBTITestView(context: Context) : FrameLayout(context)
class MuFishView(context: Context) : FrameLayout(context)
class PressureTestView(context: Context) : FrameLayout(context)
class RecordAccountView(context: Context) : FrameLayout(context)
class UnitChangeView(context: Context) : FrameLayout(context)
class LessonAnsView(context: Context) : FrameLayout(context)
class LetterNavigationListView(context: Context) : FrameLayout(context)
class ClickScoreView(context: Context) : FrameLayout(context)
class FindGoodDay(context: Context) : FrameLayout(context)
class BrowseBlissView(context: Context) : FrameLayout(context)
class BookReaderView(context: Context) : FrameLayout(context)
class EverydaySignView(context: Context) : FrameLayout(context)
class WrongBookView(context: Context) : FrameLayout(context)
class TomatoClockView(context: Context) : FrameLayout(context)
class TranslationView(context: Context) : FrameLayout(context)
class QuizAnsView(context: Context) : FrameLayout(context)
class CoolClickView(context: Context) : FrameLayout(context)
class FastComputeView(context: Context) : FrameLayout(context)
