package com.branevan.game.business.data

/** The account that a game page binds (GameWebFragment.bindAccountSuccess). */
class BindAccountData
