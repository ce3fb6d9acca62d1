package util

import app.files.FileUtils

/** Whether this path or URL names an image (see FileUtils.isImageUrl). */
fun String?.isImageUrl(): Boolean = FileUtils.isImageUrl(this)
