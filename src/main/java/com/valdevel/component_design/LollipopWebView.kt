/*
 * Builds a WebView whose context comes from createConfigurationContext with a newly constructed
 * Configuration, rather than from the given context itself.
 */
package com.valdevel.component_design

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

class LollipopWebView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : WebView(
	context.createConfigurationContext(Configuration()), attrs,
	defStyleAttr, defStyleRes
)
