/*
 * Captures the generic type ArrayList<String?> so Gson can parse a JSON array into a list of
 * strings.
 */
package app.files

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String?>>()
