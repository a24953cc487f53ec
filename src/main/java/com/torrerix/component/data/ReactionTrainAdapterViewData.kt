package com.torrerix.component.data

/** A cell of the training grid: its number and its state (0 untouched, 1 hit or next, 2 wrong). */
data class ReactionTrainAdapterViewData(val number: Int, var state: Int = 0)
