package app.area.repository

/** The area options of the form builder's area fields (references/regions), as OptionFetcher loads them. */
typealias AreaRepository = app.options.OptionFetcher
