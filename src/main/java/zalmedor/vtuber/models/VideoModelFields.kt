package zalmedor.vtuber.models

/**
 * 動画情報：fields:内容
 */
data class VideoModelFields(
    val created_at: String,
    val description: String,
    val thumbnail_url: String,
    val title: String,
    val updated_at: String,
    val video_created: String,
    val video_hidden: Boolean,
    val video_id: String,
    val video_service_id: Int
)
