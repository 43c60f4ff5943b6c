/*
 * Read-only listed entry with channel ID, icon URLs, Twitter value, timestamps as strings and a
 * hidden flag.
 */
package zalmedor.vtuber.models

data class VTuberListModel(
    val channel_id: String,
    val created_at: String,
    val icon_high_url: String,
    val icon_url: String,
    val id: Int,
    val name: String,
    val twitter: String,
    val updated_at: String,
    val vtuber_hidden: Boolean
)
