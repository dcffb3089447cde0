package core.app.base.codec

/**
 * The SDK keys in this tree are blanked; decode hands back what it is given.
 */
object KeyDecoder {
    @JvmStatic
    fun decode(key: String): String = key
}
