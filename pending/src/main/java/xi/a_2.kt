/*
 * Keeps the given client in field a and returns it from a().
 */
package xi

import wi.q_2

class a_2(client: q_2.a) : q_2.c_2 {
    @JvmField
    val a: q_2 = client

    override fun a(): q_2 {
        return a
    }
}
