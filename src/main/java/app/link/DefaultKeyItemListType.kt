package app.link

import com.google.gson.reflect.TypeToken
import com.aldarix.app.data.DefaultKeyItem

/**
 * [데이터 매핑용 TypeToken]
 * ArrayList<DefaultKeyItem> 형식을 Gson이 변환하도록 돕는 클래스
 */
class DefaultKeyItemListType : TypeToken<ArrayList<DefaultKeyItem>>()
