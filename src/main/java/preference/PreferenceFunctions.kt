package preference

import app.prefs.PreferenceHelper

/** Removes every stored entry whose key contains this text. */
fun String.clearPreferenceWithPrefix() = PreferenceHelper.removeWithPrefix(this)
