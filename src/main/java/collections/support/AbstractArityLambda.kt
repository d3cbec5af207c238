/*
 * Base for function objects that keep a fixed arity and print themselves the way Kotlin lambdas
 * print.
 */
package collections.support

import java.io.Serializable
import kotlin.jvm.internal.Reflection

abstract class AbstractArityLambda<out R>(
    override val arity: Int
) : ArityFunction<R>, Serializable {

    override fun toString(): String {
        return Reflection.renderLambdaToString(this)
    }
}
