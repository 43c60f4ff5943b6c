/*
 * Pairs a Fields record with a model string and an integer pk, as read-only values.
 */
package zalmedor.vtuber.models

data class VTuberDetailModel(
    val fields: Fields,
    val model: String,
    val pk: Int
)
