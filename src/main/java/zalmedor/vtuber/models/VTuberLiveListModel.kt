/*
 * Read-only live entry whose timestamps stay unparsed strings and whose status and service
 * reference are plain integers.
 */
package zalmedor.vtuber.models

data class VTuberLiveListModel(
    val channel_id: String,
    val created_at: String,
    val description: String,
    val id: Int,
    val live_created: String,
    val live_hidden: Boolean,
    val live_id: String,
    val live_status: Int,
    val thumbnail_url: String,
    val title: String,
    val updated_at: String,
    val video_service_id_id: Int
)
