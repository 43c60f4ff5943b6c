/*
 * Wraps one video history record: an integer key, a model string, and the video content nested in
 * VideoHistoryModelFields.
 */
package zalmedor.vtuber.zalmedor.vtuber.models

data class VideoHistoryModel(
    val fields: VideoHistoryModelFields,
    val model: String,
    val pk: Int
)
