package com.torrerix.component.jsonview.consts

import android.view.View
import com.torrerix.component.view.AltitudeWeatherView
import com.torrerix.component.view.BabyDevelopView
import com.torrerix.component.view.BabyPlanView
import com.torrerix.component.view.BabyRecordView
import com.torrerix.component.view.BabyUtilView
import com.torrerix.component.view.BabyWeightComputeView
import com.torrerix.component.view.BookReaderView
import com.torrerix.component.view.BrowseBlissView
import com.torrerix.component.view.CivilTestView
import com.torrerix.component.view.ClickScoreView
import com.torrerix.component.view.ClickTestView
import com.torrerix.component.view.ClickTestViewSecond
import com.torrerix.component.view.CollegeQueryView
import com.torrerix.component.view.ComputeUtilsView
import com.torrerix.component.view.ComputeView
import com.torrerix.component.view.CoolClickView
import com.torrerix.component.view.CountDownView
import com.torrerix.component.view.DateTextView
import com.torrerix.component.view.DriverClassView
import com.torrerix.component.view.DriverExamView
import com.torrerix.component.view.DriverExeView
import com.torrerix.component.view.DriverLessonView
import com.torrerix.component.view.DriverPassSubView
import com.torrerix.component.view.DriverTypeExamView
import com.torrerix.component.view.EveryDaySaysView
import com.torrerix.component.view.EverydayChallengeView
import com.torrerix.component.view.EverydaySignView
import com.torrerix.component.view.FastComputeView
import com.torrerix.component.view.FindGoodDay
import com.torrerix.component.view.FloatingWindowView
import com.torrerix.component.view.FortuneCaculateDialogView
import com.torrerix.component.view.FortuneCaculateSecondView
import com.torrerix.component.view.FortuneCaculateView
import com.torrerix.component.view.GreetingCardTemplateView
import com.torrerix.component.view.GreetingCardView
import com.torrerix.component.view.GreetingFixedTempleView
import com.torrerix.component.view.HorizontalImgView
import com.torrerix.component.view.HorizontalTabFragmentView
import com.torrerix.component.view.IdiomAccView
import com.torrerix.component.view.IdiomCardGameView
import com.torrerix.component.view.IdiomLearnDailyView
import com.torrerix.component.view.IdiomLearnView
import com.torrerix.component.view.IdiomNoteView
import com.torrerix.component.view.IdiomPlainView
import com.torrerix.component.view.IdiomQuestionView
import com.torrerix.component.view.IdiomStoreView
import com.torrerix.component.view.IdiomStudyView
import com.torrerix.component.view.IdiomTestView
import com.torrerix.component.view.JsonBannerView
import com.torrerix.component.view.JsonListView
import com.torrerix.component.view.KnowledgeQuizView
import com.torrerix.component.view.LessonAnsView
import com.torrerix.component.view.LetterNavigationListView
import com.torrerix.component.view.LuckyBabyView
import com.torrerix.component.view.LuckyCalendarRemoveView
import com.torrerix.component.view.MBTITestView
import com.torrerix.component.view.MineCompassView
import com.torrerix.component.view.MuFishView
import com.torrerix.component.view.NoiseDetectionView
import com.torrerix.component.view.PhotosView
import com.torrerix.component.view.PressureTestView
import com.torrerix.component.view.ProtractorView
import com.torrerix.component.view.QuizAnsView
import com.torrerix.component.view.ReactionTrainEntryView
import com.torrerix.component.view.ReadBookSecond
import com.torrerix.component.view.ReadBookView
import com.torrerix.component.view.RecordAccountView
import com.torrerix.component.view.RecordRouteView
import com.torrerix.component.view.RedBagChoosView
import com.torrerix.component.view.RedBagSaysView
import com.torrerix.component.view.RedPackAutoRemindView
import com.torrerix.component.view.RedPageRemainView
import com.torrerix.component.view.RedPckRecordView
import com.torrerix.component.view.RoundConstraintLayout
import com.torrerix.component.view.RoundEditText
import com.torrerix.component.view.RoundFrameLayout
import com.torrerix.component.view.RoundImageView
import com.torrerix.component.view.RoundLinearLayout
import com.torrerix.component.view.RoundRelativeLayout
import com.torrerix.component.view.RoundTextView
import com.torrerix.component.view.RulerView
import com.torrerix.component.view.SayingTestView
import com.torrerix.component.view.ScanIdentifyView
import com.torrerix.component.view.ScrollTextView
import com.torrerix.component.view.SearchQuestionsView
import com.torrerix.component.view.SignBoomAllView
import com.torrerix.component.view.SignBoomView
import com.torrerix.component.view.SimpleWeatherView
import com.torrerix.component.view.StepByEnglishView
import com.torrerix.component.view.StepCountView
import com.torrerix.component.view.StudyPlanView
import com.torrerix.component.view.TestScoreView
import com.torrerix.component.view.TextShowView
import com.torrerix.component.view.TimeTextView
import com.torrerix.component.view.TitleBarView
import com.torrerix.component.view.TodayChouQianView
import com.torrerix.component.view.TomatoClockView
import com.torrerix.component.view.TouristRatingView
import com.torrerix.component.view.TranslationView
import com.torrerix.component.view.TravelPlanView
import com.torrerix.component.view.UnderlineTextView
import com.torrerix.component.view.UnitChangeView
import com.torrerix.component.view.WalkEveryday
import com.torrerix.component.view.WeatherForecastView
import com.torrerix.component.view.WeatherModule
import com.torrerix.component.view.WeatherWarnView
import com.torrerix.component.view.WhiteNoiseView
import com.torrerix.component.view.WrongBookView

object WidgetConfig {

    // Widget type name -> canonical name of the view class that renders it
    private val widgetMap: MutableMap<String, String> = mutableMapOf()

    init {
        widgetMap[WidgetType.VIEW.value] = View::class.java.canonicalName
        widgetMap[WidgetType.LINEARLAYOUT.value] = RoundLinearLayout::class.java.canonicalName
        widgetMap[WidgetType.RELATIVELAYOUT.value] = RoundRelativeLayout::class.java.canonicalName
        widgetMap[WidgetType.CONSTRAINTLAYOUT.value] =
            RoundConstraintLayout::class.java.canonicalName
        widgetMap[WidgetType.FRAMELAYOUT.value] = RoundFrameLayout::class.java.canonicalName
        widgetMap[WidgetType.ROUND_TEXTVIEW.value] = RoundTextView::class.java.canonicalName
        widgetMap[WidgetType.SCROLL_TEXTVIEW.value] = ScrollTextView::class.java.canonicalName
        widgetMap[WidgetType.UNDERLINE_TEXTVIEW.value] = UnderlineTextView::class.java.canonicalName
        widgetMap[WidgetType.DATE_TEXTVIEW.value] = DateTextView::class.java.canonicalName
        widgetMap[WidgetType.TIME_TEXTVIEW.value] = TimeTextView::class.java.canonicalName
        widgetMap[WidgetType.EDITTEXT.value] = RoundEditText::class.java.canonicalName
        widgetMap[WidgetType.IMAGEVIEW.value] = RoundImageView::class.java.canonicalName
        widgetMap[WidgetType.SCROLL_BANNER.value] = JsonBannerView::class.java.canonicalName
        widgetMap[WidgetType.LISTVIEW.value] = JsonListView::class.java.canonicalName
        widgetMap[WidgetType.GREETING_CARD.value] = GreetingCardView::class.java.canonicalName
        widgetMap[WidgetType.HORIZONTAL_TAB_FRAGMENT.value] =
            HorizontalTabFragmentView::class.java.canonicalName
        widgetMap[WidgetType.WEATHER_MODULE.value] = WeatherModule::class.java.canonicalName
        widgetMap[WidgetType.SCAN_IDENTITY.value] = ScanIdentifyView::class.java.canonicalName
        widgetMap[WidgetType.WHITE_NOISE.value] = WhiteNoiseView::class.java.canonicalName
        widgetMap[WidgetType.PHOTOS.value] = PhotosView::class.java.canonicalName
        widgetMap[WidgetType.RECORD_ROUTE.value] = RecordRouteView::class.java.canonicalName
        widgetMap[WidgetType.DAILY_SAY.value] = EveryDaySaysView::class.java.canonicalName
        widgetMap[WidgetType.NOISE_DETECT.value] = NoiseDetectionView::class.java.canonicalName
        widgetMap[WidgetType.STEP_COUNT.value] = StepCountView::class.java.canonicalName
        widgetMap[WidgetType.TOURIST_RATING.value] = TouristRatingView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_PLAIN.value] = IdiomPlainView::class.java.canonicalName
        widgetMap[WidgetType.WEATHER_WARN.value] = WeatherWarnView::class.java.canonicalName
        widgetMap[WidgetType.WEATHER_FORECAST.value] = WeatherForecastView::class.java.canonicalName
        widgetMap[WidgetType.SIMPLE_WEATHER.value] = SimpleWeatherView::class.java.canonicalName
        widgetMap[WidgetType.ALTITUDE_WEATHER.value] = AltitudeWeatherView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_PLAIN_STDUY.value] = IdiomStudyView::class.java.canonicalName
        widgetMap[WidgetType.MBTI_TEST.value] = MBTITestView::class.java.canonicalName
        widgetMap[WidgetType.MU_FISH.value] = MuFishView::class.java.canonicalName
        widgetMap[WidgetType.PRESSURE_TEST.value] = PressureTestView::class.java.canonicalName
        widgetMap[WidgetType.KNOWLEDGE_QUIZ.value] = KnowledgeQuizView::class.java.canonicalName
        widgetMap[WidgetType.RECORD_ACCOUNT.value] = RecordAccountView::class.java.canonicalName
        widgetMap[WidgetType.WALK_EVERY_DAY.value] = WalkEveryday::class.java.canonicalName
        widgetMap[WidgetType.COMPUTE_UTILS.value] = ComputeUtilsView::class.java.canonicalName
        widgetMap[WidgetType.CLICK_TEST.value] = ClickTestView::class.java.canonicalName
        widgetMap[WidgetType.UNIT_CHANGE.value] = UnitChangeView::class.java.canonicalName
        widgetMap[WidgetType.RULER.value] = RulerView::class.java.canonicalName
        widgetMap[WidgetType.PROTRACTOR.value] = ProtractorView::class.java.canonicalName
        widgetMap[WidgetType.COMPUTER.value] = ComputeView::class.java.canonicalName
        widgetMap[WidgetType.TRAVEL_PLAN.value] = TravelPlanView::class.java.canonicalName
        widgetMap[WidgetType.LESSON_ANS.value] = LessonAnsView::class.java.canonicalName
        widgetMap[WidgetType.LETTER_NAVIGATION_LIST.value] =
            LetterNavigationListView::class.java.canonicalName
        widgetMap[WidgetType.FLOATING_WINDOW.value] =
            FloatingWindowView::class.java.canonicalName
        widgetMap[WidgetType.STEP_BY_ENGLISH_VIEW.value] =
            StepByEnglishView::class.java.canonicalName
        widgetMap[WidgetType.SEARCH_QUESTIONS_VIEW.value] =
            SearchQuestionsView::class.java.canonicalName
        widgetMap[WidgetType.FORTUNE_CACULATE_VIEW.value] =
            FortuneCaculateView::class.java.canonicalName
        widgetMap[WidgetType.FORTUNE_CACULATE_SECOND_VIEW.value] =
            FortuneCaculateSecondView::class.java.canonicalName
        widgetMap[WidgetType.FORTUNE_CACULATE_DIALOG_VIEW.value] =
            FortuneCaculateDialogView::class.java.canonicalName
        widgetMap[WidgetType.CLICK_SCORE_VIEW.value] =
            ClickScoreView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_STORE_VIEW.value] =
            IdiomStoreView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_TEST_VIEW.value] =
            IdiomTestView::class.java.canonicalName
        widgetMap[WidgetType.LUCKY_BABY_VIEW.value] =
            LuckyBabyView::class.java.canonicalName
        widgetMap[WidgetType.TEXT_SHOW_VIEW.value] =
            TextShowView::class.java.canonicalName
        widgetMap[WidgetType.LUCKY_CALENDAR_REMOVE_VIEW.value] =
            LuckyCalendarRemoveView::class.java.canonicalName
        widgetMap[WidgetType.COUNT_DOWN_VIEW.value] =
            CountDownView::class.java.canonicalName
        widgetMap[WidgetType.CHOU_QIAN_VIEW.value] =
            TodayChouQianView::class.java.canonicalName
        widgetMap[WidgetType.FIND_GOOD_DAY.value] =
            FindGoodDay::class.java.canonicalName
        widgetMap[WidgetType.BABY_UTIL_VIEW.value] =
            BabyUtilView::class.java.canonicalName
        widgetMap[WidgetType.BABY_DEVELOP_VIEW.value] =
            BabyDevelopView::class.java.canonicalName
        widgetMap[WidgetType.BABY_RECORD_VIEW.value] =
            BabyRecordView::class.java.canonicalName
        widgetMap[WidgetType.SIGN_BOOM_VIEW.value] =
            SignBoomView::class.java.canonicalName
        widgetMap[WidgetType.SIGN_BOOM_ALL_VIEW.value] =
            SignBoomAllView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_LESSON_VIEW.value] =
            DriverLessonView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_EXAM_VIEW.value] =
            DriverExamView::class.java.canonicalName
        widgetMap[WidgetType.BROWSE_BLISS_VIEW.value] =
            BrowseBlissView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_ACC_VIEW.value] =
            IdiomAccView::class.java.canonicalName
        widgetMap[WidgetType.TEST_SCORE_VIEW.value] =
            TestScoreView::class.java.canonicalName
        widgetMap[WidgetType.BOOK_READER_VIEW.value] =
            BookReaderView::class.java.canonicalName
        widgetMap[WidgetType.HORIZONTAL_IMG_VIEW.value] =
            HorizontalImgView::class.java.canonicalName
        widgetMap[WidgetType.EVERYDAY_SIGN_VIEW.value] =
            EverydaySignView::class.java.canonicalName
        widgetMap[WidgetType.READ_BOOK_VIEW.value] =
            ReadBookView::class.java.canonicalName
        widgetMap[WidgetType.STUDY_PLAN_VIEW.value] =
            StudyPlanView::class.java.canonicalName
        widgetMap[WidgetType.COLLEGE_QUERY_VIEW.value] =
            CollegeQueryView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_TYPE_EXAM_VIEW.value] =
            DriverTypeExamView::class.java.canonicalName
        widgetMap[WidgetType.EVERYDAY_CHALLENGE_VIEW.value] =
            EverydayChallengeView::class.java.canonicalName
        widgetMap[WidgetType.CLICK_TEST_NEW_VIEW.value] =
            ClickTestViewSecond::class.java.canonicalName
        widgetMap[WidgetType.CIVIL_TEST_VIEW.value] =
            CivilTestView::class.java.canonicalName
        widgetMap[WidgetType.MAIN_COMPASS_VIEW.value] =
            MineCompassView::class.java.canonicalName
        widgetMap[WidgetType.RED_BAG_SAY_VIEW.value] =
            RedBagSaysView::class.java.canonicalName
        widgetMap[WidgetType.RED_BAG_CHOOSE_VIEW.value] =
            RedBagChoosView::class.java.canonicalName
        widgetMap[WidgetType.READ_BOOK_SECOND.value] =
            ReadBookSecond::class.java.canonicalName
        widgetMap[WidgetType.WRONG_BOOK_VIEW.value] =
            WrongBookView::class.java.canonicalName
        widgetMap[WidgetType.TOMATO_CLOCK_VIEW.value] =
            TomatoClockView::class.java.canonicalName
        widgetMap[WidgetType.TRANSLATION_VIEW.value] =
            TranslationView::class.java.canonicalName
        widgetMap[WidgetType.RED_PAGE_REMAIN_VIEW.value] =
            RedPageRemainView::class.java.canonicalName
        widgetMap[WidgetType.QUIZ_ANS_VIEW.value] =
            QuizAnsView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_CLASS_VIEW.value] =
            DriverClassView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_LEARN_VIEW.value] =
            IdiomLearnView::class.java.canonicalName
        widgetMap[WidgetType.TITLE_BAR_VIEW.value] =
            TitleBarView::class.java.canonicalName
        widgetMap[WidgetType.RED_PCK_RECORD_VIEW.value] =
            RedPckRecordView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_NOTE_VIEW.value] =
            IdiomNoteView::class.java.canonicalName
        widgetMap[WidgetType.RED_PCK_AUTO_REMIND.value] =
            RedPackAutoRemindView::class.java.canonicalName
        widgetMap[WidgetType.BABY_WEIGHT_COMPUTE.value] =
            BabyWeightComputeView::class.java.canonicalName
        widgetMap[WidgetType.BABY_PLAN.value] =
            BabyPlanView::class.java.canonicalName
        widgetMap[WidgetType.COOL_CLICK_VIEW.value] =
            CoolClickView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_EXE_VIEW.value] =
            DriverExeView::class.java.canonicalName
        widgetMap[WidgetType.DRIVER_PASS_SUB_VIEW.value] =
            DriverPassSubView::class.java.canonicalName
        widgetMap[WidgetType.GREETING_CARD_TEMPLATE_VIEW.value] =
            GreetingCardTemplateView::class.java.canonicalName
        widgetMap[WidgetType.GREETING_FIXED_TEMPLE_VIEW.value] =
            GreetingFixedTempleView::class.java.canonicalName
        widgetMap[WidgetType.FAST_COMPUTE_VIEW.value] =
            FastComputeView::class.java.canonicalName
        widgetMap[WidgetType.SAYING_TEST_VIEW.value] =
            SayingTestView::class.java.canonicalName
        widgetMap[WidgetType.REACTION_TRAIN_ENTRY_VIEW.value] =
            ReactionTrainEntryView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_QUESTION_VIEW.value] =
            IdiomQuestionView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_LEARN_DAILY_VIEW.value] =
            IdiomLearnDailyView::class.java.canonicalName
        widgetMap[WidgetType.IDIOM_CARD_GAME_VIEW.value] =
            IdiomCardGameView::class.java.canonicalName
    }

    fun getWidgetClassName(widgetName: String): String? {
        return widgetMap[widgetName]
    }
}
