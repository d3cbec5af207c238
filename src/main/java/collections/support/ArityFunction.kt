/*
 * Exposes the parameter count of a function through the arity property of FunctionBase.
 */
package collections.support

interface ArityFunction<out R> : kotlin.jvm.internal.FunctionBase<R> {
    override val arity: Int
}
