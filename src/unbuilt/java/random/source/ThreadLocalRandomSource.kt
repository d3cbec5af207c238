/*
 * Gives each thread its own java.util.Random, created on that thread's first get(), so threads
 * never share one generator.
 */
package random.source

import java.util.Random

public class ThreadLocalRandomSource : RandomSourceBase() {
    public val randomHolder: RandomHolder
    init {
        this.randomHolder = RandomHolder()
    }

    public class RandomHolder : ThreadLocal<Random>() {
        protected override fun initialValue(): Random {
            return Random()
        }
    }
}
