package jobs

class TimedTask(val action: () -> Unit, hash: String, valid: Boolean, name: String, persistent: Boolean) :
    Task2(name, persistent) {
    /**
     * Each call runs the action once before returning the interval.
     */
    override fun getInterval(): Long {
        action()
        // -1: the task is not scheduled again
        return -1
    }
}
