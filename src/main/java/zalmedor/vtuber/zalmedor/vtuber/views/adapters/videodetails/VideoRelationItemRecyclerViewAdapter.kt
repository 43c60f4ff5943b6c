/*
 * Shows related videos as rows with a title and a thumbnail, and passes the tapped model to an
 * optional listener. Items enter only through add, which appends them and redraws the whole list.
 * onBindViewHolder fills each row and stores its model in the row view's tag, and one shared click
 * listener reads that tag back to learn which model was tapped.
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
import zalmedor.vtuber.models.VideoRelationModel

/**
 * [RecyclerView.Adapter] that displays a list of [VideoRelationModel] and reports clicks
 * through [VideoRelationItemRecyclerViewAdapter.OnItemClickListener.onItemClick].
 */
class VideoRelationItemRecyclerViewAdapter(private val mListener: OnItemClickListener?) : RecyclerView.Adapter<VideoRelationItemRecyclerViewAdapter.ViewHolder>() {
    /**
     * Rows in display order. Only add writes here, so items pile up in the order given, and
     * duplicates are kept.
     */
    private val mValues: MutableList<VideoRelationModel> = ArrayList()
    /**
     * Every row shares this listener, so it finds the model through the view tag that
     * onBindViewHolder sets before attaching it. With a null mListener, a tap does nothing.
     */
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        val model: VideoRelationModel = v.tag as VideoRelationModel
        mListener?.onItemClick(model)
    }

    fun add(items: List<VideoRelationModel>) {
        for (model: VideoRelationModel in items) {
            mValues.add(model)
        }
        // Rebinds every visible row, not only the new ones. Adding 3 items to 5 makes getItemCount
        // return 8.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(item: VideoRelationModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.video_detail_video_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mValues[position]
        holder.name.text = model.fields.title
        Glide.with(holder.imageView.context).load(model.fields.thumbnail_url).into(holder.imageView)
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
