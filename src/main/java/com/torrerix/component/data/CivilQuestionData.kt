package com.torrerix.component.data

/** A question of the civil-service quiz (CivilTestView). */
class CivilQuestionData : QuizQuestion()
