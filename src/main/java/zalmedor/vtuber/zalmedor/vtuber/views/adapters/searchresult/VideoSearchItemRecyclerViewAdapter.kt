package zalmedor.vtuber.zalmedor.vtuber.views.adapters.searchresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import zalmedor.vtuber.R
import zalmedor.vtuber.fragments.searchresult.VideoSearchFragment
import zalmedor.vtuber.zalmedor.vtuber.models.VideoSearchModel

/**
 * [RecyclerView.Adapter] that displays the [VideoSearchModel] rows of a video search, page after
 * page, and reports a tapped row to the fragment's listener.
 */
class VideoSearchItemRecyclerViewAdapter(
        private val mListener: VideoSearchFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<VideoSearchItemRecyclerViewAdapter.ViewHolder>() {
    private val mValues: MutableList<VideoSearchModel> = ArrayList()

    // One listener serves all rows; it reads the row's model from the view tag set in bind.
    private val mOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        mListener?.onListFragmentInteraction(v.tag as VideoSearchModel)
    }

    /**
     * Appends one page; earlier pages stay in place.
     */
    fun add(items: List<VideoSearchModel>) {
        mValues.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.search_result_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mValues[position]
        holder.title.text = model.title
        Glide.with(holder.imageView.context).load(model.thumbnail_url).into(holder.imageView)
        with(holder.mView) {
            tag = model
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val title: TextView = mView.findViewById(R.id.search_result_title)
        val imageView: ImageView = mView.findViewById(R.id.search_result_image)
    }
}
