package lv.lmt.straume.common.api.model

import ab.b_2

data class StartupSlider(
    val text: String,
    @b_2("img")
    val imageUrl: String
)
