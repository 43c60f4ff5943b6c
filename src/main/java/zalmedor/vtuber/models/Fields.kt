/*
 * Holds one channel record; only twitter may be null.
 */
package zalmedor.vtuber.models

data class Fields(
  val channel_id: String,
  val created_at: String,
  val icon_high_url: String,
  val icon_url: String,
  val name: String,
  val twitter: String?,
  val updated_at: String,
  val vtuber_hidden: Boolean
)
