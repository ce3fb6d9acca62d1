package co.id.valdevel.installer_smartgov_lite.util

/** The id as a screen's pass_id extra carries it, without surrounding blanks. */
fun String.toPassId(): String = trim()
