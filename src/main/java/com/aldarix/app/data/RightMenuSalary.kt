package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

//직종별 상위평균 급여
data class RightMenuSalary(
    @SerializedName("rank")      var rank      : String = "",
    @SerializedName("code")      var code      : String = "",
    @SerializedName("name")      var name      : String = "",
    @SerializedName("pay")       var pay       : String = "",
    @SerializedName("url")       var url       : String = "",
)
