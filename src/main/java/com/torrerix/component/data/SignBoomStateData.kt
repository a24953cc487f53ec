/*
 * Card model plus the states a card moves through in play.
 */
package com.torrerix.component.data

/** A card of the sign matching game: [sort] 1 shows the picture, 0 the word; [state] is how it stands in play. */
data class SignBoomStateData(val url: String, val text: String, val sort: Int = 0, var state: ItemState = ItemState.NORMAL)

/**
 * NORMAL is every card's start state.
 */
enum class ItemState { NORMAL, SELECTED, ERROR, CORRECT }
