package collections.support

/**
 * Function with its parameter count available at runtime.
 */
interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
