package com.aldarix.app.data

import com.google.gson.annotations.SerializedName

/** Server answer to the push-agreement request; rc "1" means it was stored. */
data class AgreeResponse(
    @SerializedName("rc") var rc: String = ""
)
