/*
 * Pairs a VideoModelFields record with a model string and an integer pk, as read-only values.
 */
package zalmedor.vtuber.models

data class VideoModel(
    val fields: VideoModelFields,
    val model: String,
    val pk: Int
)
