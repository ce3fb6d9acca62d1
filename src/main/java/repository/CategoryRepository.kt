package repository

/** The one CategoryRepository (package category) under the name these callers import. */
typealias CategoryRepository = category.CategoryRepository
