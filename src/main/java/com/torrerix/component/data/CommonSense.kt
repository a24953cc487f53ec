package com.torrerix.component.data

/** A question of the general-knowledge quiz (KnowledgeQuizView). */
class CommonSense : QuizQuestion()
