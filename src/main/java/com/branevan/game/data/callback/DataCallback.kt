package com.branevan.game.data.callback

/** A game page's video-question listener (GameWebFragment.setVideoQuestionListener). */
interface DataCallback
