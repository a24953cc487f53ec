/*
 * Adds no state or members to the plain ViewModel it extends.
 */
package com.obraren.game.commongamenew.viewmodel

import androidx.lifecycle.ViewModel

class MainWebViewModel : ViewModel()
