/*
 * a() ignores its request and always returns the stored q_2.
 */
package bd

import app.network.body.e_2
import app.network.body.q_2

class a_2(val a: q_2) : q_2.b_2 {

    override fun a(request: e_2): q_2 = a
}
