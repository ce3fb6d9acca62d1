/*
 * Wraps a list of values whose string form is the list's rendering followed by
 * "DefinitionParameters".
 */
package app.params

import util.CollectionUtils2

class ParameterHolder(val values: List<Any?> = ArrayList()) {
    companion object;

    override fun toString(): String = CollectionUtils2.listToString(values) + "DefinitionParameters"
}
