/*
 * Gives Gson the full Array<String> type so that setUserAttribute can parse JSON string arrays.
 */
package app.link

import com.google.gson.reflect.TypeToken

class StringArrayTypeToken : TypeToken<Array<String>>()
