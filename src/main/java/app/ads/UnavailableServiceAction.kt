/*
 * A deferred action that reports code 1 to the callback when invoked.
 */
package app.ads

internal class UnavailableServiceAction(
    private val callback: (Int) -> Unit
) : () -> Unit {

    override fun invoke() {
        callback(1)
    }
}
