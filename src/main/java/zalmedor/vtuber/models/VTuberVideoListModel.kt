/*
 * Read-only video entry with a thumbnail URL, a title, a creation time as a string and an integer
 * ID.
 */
package zalmedor.vtuber.models

data class VTuberVideoListModel(
    val thumbnail_url: String,
    val title: String,
    val video_created: String,
    val video_id: Int
)
