/*
 * Carries a single Boolean, `ping`, and nothing else.
 */
package zalmedor.vtuber.zalmedor.vtuber.models

data class VTuberPingModel(
    val ping: Boolean
)
