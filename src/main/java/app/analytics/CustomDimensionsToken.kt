/*
 * Gson type token for a nullable list of nullable CustomDimension values.
 */
package app.analytics

import analytics.CustomDimension
import com.google.gson.reflect.TypeToken

class CustomDimensionsToken : TypeToken<ArrayList<CustomDimension?>?>()
