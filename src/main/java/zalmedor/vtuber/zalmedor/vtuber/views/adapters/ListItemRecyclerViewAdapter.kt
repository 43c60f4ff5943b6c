package zalmedor.vtuber.zalmedor.vtuber.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import zalmedor.vtuber.R

/**
 * [RecyclerView.Adapter] that displays models of type [T] as rows of an image and a text, such as
 * a video's thumbnail and title or a VTuber's icon and name, and passes a tapped row's model to
 * [onItemClick].
 */
class ListItemRecyclerViewAdapter<T>(
        private val text: (T) -> String,
        private val imageUrl: (T) -> String,
        private val onItemClick: (T) -> Unit
) : RecyclerView.Adapter<ListItemRecyclerViewAdapter<T>.ViewHolder>() {

    /**
     * Only add and clear change this list, and both notify the view.
     */
    private val mValues: MutableList<T> = ArrayList()

    // One listener serves all rows; it reads the row's model from the view tag set in bind.
    private val mOnClickListener = View.OnClickListener { v ->
        @Suppress("UNCHECKED_CAST")
        onItemClick(v.tag as T)
    }

    /**
     * Appends rows after the ones already shown.
     */
    fun add(items: List<T>) {
        mValues.addAll(items)
        // Rebinds every row, not only the appended ones.
        notifyDataSetChanged()
    }

    /**
     * Drops every row, so a reload shows only what it brings.
     */
    fun clear() {
        mValues.clear()
        notifyDataSetChanged()
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
     * so the layout params from the XML apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_row, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.text.text = text(item)
        // Glide cancels an earlier load into the same recycled view, so an old image does not land
        // on a row that now shows another model.
        Glide.with(holder.imageView.context).load(imageUrl(item)).into(holder.imageView)
        with(holder.mView) {
            // Set on every bind, so a recycled view reports the model it currently shows when
            // tapped.
            tag = item
            setOnClickListener(mOnClickListener)
        }
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val text: TextView = mView.findViewById(R.id.item_text)
        val imageView: ImageView = mView.findViewById(R.id.item_image)
    }
}
