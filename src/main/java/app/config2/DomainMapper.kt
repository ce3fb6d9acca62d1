/*
 * Contract for objects that convert themselves into a domain model T.
 */
package app.config2

interface DomainMapper<T> {

    fun mapToDomainModel(): T
}
