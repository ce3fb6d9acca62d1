/*
 * Wraps a failure's throwable together with an integer error code that defaults to 0.
 */
package com.valdevel.component_base_domain

import androidx.annotation.Keep

@Keep
class HttpError(val throwable: Throwable, val errorCode: Int = 0)
