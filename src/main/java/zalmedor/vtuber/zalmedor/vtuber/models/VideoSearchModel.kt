/*
 * Record of one video search result with the same content fields as VideoHistoryModelFields, plus
 * its own integer id and the service link named video_service_id_id.
 */
package zalmedor.vtuber.zalmedor.vtuber.models

data class VideoSearchModel(
    val created_at: String,
    val description: String,
    val id: Int,
    val thumbnail_url: String,
    val title: String,
    val updated_at: String,
    val video_created: String,
    val video_hidden: Boolean,
    val video_id: String,
    val video_service_id_id: Int
)
