/*
 * Holds the fields of one VTuber entry: channel, name, icons, twitter, timestamps, hidden flag.
 */
package zalmedor.vtuber.zalmedor.vtuber.models

data class Fields(
    val channel_id: String,
    val created_at: String,
    val icon_high_url: String,
    val icon_url: String,
    val name: String,
    val twitter: String,
    val updated_at: String,
    val vtuber_hidden: Boolean
)
