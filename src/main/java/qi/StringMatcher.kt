/*
 * Exposes text.StringMatcher under the qi package for callers that import it here.
 */
package qi

typealias StringMatcher = text.StringMatcher
