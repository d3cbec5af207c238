/*
 * The companion DefaultRandomSource is itself a SecureRandomSource singleton. It wraps a
 * ThreadLocalRandomSource, so nextInt2 draws from the calling thread's own Random. When
 * serialized, it is replaced by SerializationHolder, which resolves back to the same companion, so
 * deserializing never creates a second default source.
 */
package random.source

import java.io.Serializable
import java.util.Objects
import platform.PlatformSupport

public abstract class SecureRandomSource {
    public companion object DefaultRandomSource : SecureRandomSource(), Serializable {
        private val instance: SecureRandomSource = run {
            // If PlatformSupport.instance is null, the companion's initialization throws
            // NullPointerException on first access.
            Objects.requireNonNull(PlatformSupport.instance)
            ThreadLocalRandomSource()
        }

        public fun nextInt2(): Int {
            // The cast always succeeds because instance is only ever built as a
            // ThreadLocalRandomSource.
            return (instance as ThreadLocalRandomSource).randomHolder.get().nextInt()
        }

        private fun writeReplace(): Any {
            return SerializationHolder
        }

        // Serialized form that resolves back to the shared default source.
        public object SerializationHolder : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any {
                return SecureRandomSource.DefaultRandomSource
            }
        }
    }
}
