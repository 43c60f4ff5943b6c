package zalmedor.vtuber.models

/**
 * 動画に関連するVTuber情報：fields:内容
 */
data class VideoRelationVTuberModelFields(
    val channel_id: String,
    val created_at: String,
    val icon_high_url: String,
    val icon_url: String,
    val name: String,
    val twitter: String,
    val updated_at: String,
    val vtuber_hidden: Boolean
)
