package com.torrerix.component.util.Ding

object Animator {
}
