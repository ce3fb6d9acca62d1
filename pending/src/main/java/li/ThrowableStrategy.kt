package li

import java.io.Serializable

import util.throwable.ThrowableHelpers

/**
 * A generator of random Int numbers built on [nextBits].
 * The [Default] companion delegates to a platform-provided instance.
 */
public abstract class ThrowableStrategy {
    /**
     * Returns a random Int from the entire range of values that type Int can represent.
     */
    public open fun nextInt(): Int = nextBits(32)

    /**
     * Returns a random non-negative Int less than the given [until] bound.
     *
     * @param until Int value of the upper bound (exclusive) for the range of the returned Int.
     * Must be positive.
     *
     * @return a `Int` value between zero (inclusive) and the specified [until] value (exclusive).
     *
     * @throws IllegalArgumentException if the [until] bound is not positive.
     */
    public open fun nextInt(until: Int): Int = nextIntInRange(until)

    /**
     * Returns a random non-negative Int greater than or equal to zero
     * and less than the specified [until] value.
     *
     * @return a `Int` value between zero (inclusive) and [until] value (exclusive).
     *
     * @throws IllegalArgumentException if [until] is not positive.
     */
    public open fun nextIntInRange(until: Int): Int {
        // Zero or a negative bound gives an empty range, so it is rejected before any sampling.
        if (until <= 0) {
            throw IllegalArgumentException("Random range is empty: [0, $until).")
        }
        val n = until
        if (n <= 0 && n != Int.MIN_VALUE) {
            while (true) {
                val rnd = nextInt()
                if (rnd >= 0 && rnd < until) return rnd
            }
        }
        val rnd: Int
        // Holds only for powers of two; n = 8 keeps the lowest 31 - 28 = 3 bits.
        if ((-n and n) == n) {
            // power of two: take the needed number of bits directly
            rnd = nextBits(31 - n.countLeadingZeroBits())
        } else {
            var v: Int
            // Retries while n - 1 + (bits - v) overflows, i.e. bits lies in the final incomplete
            // block of n, so every result stays equally likely.
            do {
                // Shifting right by one leaves a non-negative 31-bit value.
                val bits = nextInt() ushr 1
                v = bits % n
            } while (n - 1 + (bits - v) < 0)
            rnd = v
        }
        return rnd
    }

    /**
     * Returns a random Int number with at most the lowest [bitCount] bits set to one
     * and all the other bits set to zero.
     */
    public abstract fun nextBits(bitCount: Int): Int

    /**
     * Default forwards every call to platformRandom, so the base implementations above are not
     * used by it.
     */
    public companion object Default : ThrowableStrategy(), Serializable {
        private val platformRandom: ThrowableStrategy = ThrowableHelpers.Default.defaultRandom()

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)

        override fun nextInt(): Int = platformRandom.nextInt()

        override fun nextInt(until: Int): Int = platformRandom.nextInt(until)

        override fun nextIntInRange(until: Int): Int = platformRandom.nextIntInRange(until)

    }


}
