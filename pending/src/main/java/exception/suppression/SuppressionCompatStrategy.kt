/*
 * Attaches a suppressed throwable to another one, choosing how from the Android API level. That
 * level is read once by reflection, and the result decides between the base suppressor and
 * Throwable.addSuppressed.
 */
package exception.suppression

import util.throwable.ThrowableSuppressor

internal open class SuppressionCompatStrategy : ThrowableSuppressor() {

    private object SdkVersionHolder {
        /**
         * Computed once, when addSuppressed first touches the holder object, and reused by every
         * later call.
         */
        val sdkVersion: Int? = readSdkVersion()

        fun readSdkVersion(): Int? {
            val sdkVersion = runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()

            // A missing class, a missing field, a non-Int value or a value of 0 or less all give
            // null. For example, SDK_INT 0 yields null, so addSuppressed takes the
            // Throwable.addSuppressed path.
            return sdkVersion?.takeIf { it > 0 }
        }
    }

    // Falls back to the base implementation only on a known API level below 19
    final override fun addSuppressed(original: Throwable, suppressed: Throwable) {
        val sdkVersion = SdkVersionHolder.sdkVersion
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(original, suppressed)
        } else {
            original.addSuppressed(suppressed)
        }
    }
}
