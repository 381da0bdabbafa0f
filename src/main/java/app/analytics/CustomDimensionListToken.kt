package app.analytics

import analytics.CustomDimension
import com.google.gson.reflect.TypeToken

/**
 * @overview 구글 분석 디멘션
 */
class CustomDimensionListToken : TypeToken<ArrayList<CustomDimension?>?>()
