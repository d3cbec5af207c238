/*
 * Lets an object report the Class of the elements it holds.
 */
package collections.support

internal interface TypedArray {
    val elementType: Class<*>
}
