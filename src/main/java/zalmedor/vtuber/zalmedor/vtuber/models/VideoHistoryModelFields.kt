/*
 * Holds the content of one video history record; the dates stay as unparsed strings and
 * video_service_id links the video's service by integer.
 */
package zalmedor.vtuber.zalmedor.vtuber.models

data class VideoHistoryModelFields(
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
