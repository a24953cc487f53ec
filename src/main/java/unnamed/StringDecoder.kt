/*
 * Java callers reach both methods statically through JvmStatic; huren and decode behave
 * identically.
 */
package unnamed

/** The code's hidden strings pass through here; there is no decoder, so each comes back as it was given. */
object StringDecoder {
    @JvmStatic
    fun huren(value: String): String = value

    @JvmStatic
    fun decode(value: String): String = value
}
