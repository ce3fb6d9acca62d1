package wi

/** OkHttp's RequestBody under an obfuscated name. */
typealias f0_2 = okhttp3.RequestBody
