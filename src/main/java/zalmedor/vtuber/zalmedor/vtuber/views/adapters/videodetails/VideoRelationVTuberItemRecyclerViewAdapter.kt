/*
 * Shows the VTubers linked to a video as rows with a name and an icon, and hands the tapped model
 * to an optional listener. add appends the given items and redraws the whole list.
 * onBindViewHolder puts each row's model into the view tag, and the single shared click listener
 * reads that tag back, so a tap always reports the model bound last to that row.
 */
package zalmedor.vtuber.zalmedor.vtuber.views.adapters.videodetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import zalmedor.vtuber.R
import zalmedor.vtuber.models.VideoRelationVTuberModel

/**
 * [RecyclerView.Adapter] that displays a list of [VideoRelationVTuberModel] and reports clicks
 * through [VideoRelationVTuberItemRecyclerViewAdapter.OnItemClickListener.onItemClick].
 */
class VideoRelationVTuberItemRecyclerViewAdapter(private val mListener: OnItemClickListener?) : RecyclerView.Adapter<VideoRelationVTuberItemRecyclerViewAdapter.ViewHolder>() {
    /**
     * Backing list, written only by add, so it only grows; order follows the calls to add, and
     * repeated models show as separate rows.
     */
    private val mValues: MutableList<VideoRelationVTuberModel> = ArrayList()
    /**
     * The model comes from the tag rather than a position, so a recycled row reports whatever
     * model it was rebound to. A null mListener makes taps a no-op.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val model: VideoRelationVTuberModel = v.tag as VideoRelationVTuberModel
        mListener?.onItemClick(model)
    }

    fun add(items: MutableList<VideoRelationVTuberModel>) {
        for (model: VideoRelationVTuberModel in items) {
            mValues.add(model)
        }
        // Invalidates every position at once; an empty items list still triggers a full rebind.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(item: VideoRelationVTuberModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.video_detail_vtuber_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mValues[position]
        holder.name.text = model.fields.name
        // Loads the higher-resolution icon field asynchronously into the recycled ImageView,
        // replacing any earlier request for that view.
        Glide.with(holder.imageView.context).load(model.fields.icon_high_url).into(holder.imageView)
        with(holder.mView) {
            tag = model
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val name: TextView = mView.findViewById(R.id.vtuber_name)
        val imageView: ImageView = mView.findViewById(R.id.vtuber_icon)
    }
}
