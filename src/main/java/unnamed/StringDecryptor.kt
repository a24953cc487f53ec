/*
 * Java callers reach both methods statically through JvmStatic; huren and decrypt behave
 * identically, each returning its argument.
 */
package unnamed

/** The code's hidden strings pass through here; there is no decryptor, so each comes back as it was given. */
object StringDecryptor {
    @JvmStatic
    fun huren(value: String): String = value

    @JvmStatic
    fun decrypt(value: String): String = value
}
