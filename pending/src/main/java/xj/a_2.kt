/*
 * Declares a single get() method that supplies a c_2 value.
 */
package xj

import vj.c_2

interface a_2 {

    fun get(): c_2
}
