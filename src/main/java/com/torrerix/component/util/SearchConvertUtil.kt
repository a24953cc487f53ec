package com.torrerix.component.util

/** Writes the maths signs of a typed question the way LaTeX spells them. */
object SearchConvertUtil {
    private val signs = linkedMapOf(
        "×" to "\\times ", "÷" to "\\div ", "±" to "\\pm ", "≤" to "\\leq ", "≥" to "\\geq ",
        "≠" to "\\neq ", "≈" to "\\approx ", "∞" to "\\infty ", "π" to "\\pi ", "°" to "^{\\circ}",
        "²" to "^{2}", "³" to "^{3}", "√" to "\\sqrt "
    )

    fun convertToLaTeX(text: String): String =
        signs.entries.fold(text) { s, (sign, latex) -> s.replace(sign, latex) }
}
