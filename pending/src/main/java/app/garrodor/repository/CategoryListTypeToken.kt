package app.garrodor.repository

import app.json.TypeCapture
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import java.util.ArrayList

/**
 * Captures the generic type of an array list of category data for JSON parsing.
 */
class CategoryListTypeToken : TypeCapture<ArrayList<CategoryDomainDao>>()
