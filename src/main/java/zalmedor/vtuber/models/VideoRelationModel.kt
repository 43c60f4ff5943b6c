package zalmedor.vtuber.models

/**
 * 関連動画情報
 */
data class VideoRelationModel(
    val fields: VideoRelationModelFields,
    val model: String,
    val pk: Int
)
