/*
 * Wraps one `Fields` record together with a model string and `pk`.
 */
package zalmedor.vtuber.zalmedor.vtuber.models

data class VTuberFavoriteListModel(
    val fields: Fields,
    val model: String,
    val pk: Int
)
