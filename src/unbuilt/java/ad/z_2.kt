/*
 * a() returns d and b() returns c; c() casts its sink to t_2 and passes b, e, d to j.
 */
package ad

import md.f_2
import md.t_2
import java.io.IOException

class z_2(val b: ByteArray, val c: v_2, val d: Int, val e: Int) : a0_2() {

    override fun a(): Long = d.toLong()

    override fun b(): v_2 = c

    @Throws(IOException::class)
    override fun c(sink: f_2) {
        (sink as t_2).j(b, e, d)
    }
}
