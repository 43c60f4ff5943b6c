/*
 * Immutable record of one VTuber entry with nine fields, all required; timestamps stay as raw
 * strings, and equality compares every field.
 */
package zalmedor.vtuber.zalmedor.vtuber.models

data class VTuberSearchModel(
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
