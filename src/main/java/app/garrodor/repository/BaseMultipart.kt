package app.garrodor.repository

import okhttp3.RequestBody

/** A custom mapping's value that the ticket's create call sends as its own multipart part. */
open class BaseMultipart(val multipartRequestBody: RequestBody)
