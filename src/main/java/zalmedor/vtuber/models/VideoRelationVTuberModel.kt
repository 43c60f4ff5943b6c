package zalmedor.vtuber.models

/**
 * 動画に関連するVTuber情報
 */
data class VideoRelationVTuberModel(
    val fields: VideoRelationVTuberModelFields,
    val model: String,
    val pk: Int
)
