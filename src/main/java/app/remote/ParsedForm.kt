package app.remote

/** One answer of a filled form, passed through to the server as the caller built it. */
typealias ParsedForm = Any?
