/*
 * Base for named tasks that hold an optional callback and a deadline starting at -1, with each
 * subclass supplying the interval.
 */
package jobs

abstract class Task2(val name: String, val persistent: Boolean) {
    var callback: TaskCallback? = null
    var deadline: Long = -1
    abstract fun getInterval(): Long
    override fun toString(): String {
        return name
    }
}
