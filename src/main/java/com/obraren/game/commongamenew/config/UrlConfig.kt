/*
 * Holds the game page's address as a static field that Java callers read directly.
 */
package com.obraren.game.commongamenew.config

import unnamed.StringDecryptor

object UrlConfig {
    /** The web game's page; its address is hidden like the code's other strings. */
    @JvmField
    val GAME_URL = StringDecryptor.decrypt("")
}
