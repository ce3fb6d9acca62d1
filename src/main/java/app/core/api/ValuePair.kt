/*
 * Its two component operators let implementers be destructured as val (a, b).
 */
package app.core.api

interface ValuePair {
    operator fun component1(): Any?
    operator fun component2(): Any?
}
