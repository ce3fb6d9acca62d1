package app.files

import androidx.fragment.app.Fragment

// Top-level names some callers import for FileUtils' members.

fun isImageUrl(url: String?): Boolean = FileUtils.isImageUrl(url)

@JvmName("isImageUrlOf")
fun String?.isImageUrl(): Boolean = FileUtils.isImageUrl(this)

fun requestStoragePermissions(fragment: Fragment): Boolean = PermissionHelper.requestStoragePermissions(fragment)

@JvmName("requestStoragePermissionsOf")
fun Fragment.requestStoragePermissions(): Boolean = PermissionHelper.requestStoragePermissions(this)
