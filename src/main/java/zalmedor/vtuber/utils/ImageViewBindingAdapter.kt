/*
 * Data-binding adapter that loads the imageUrl attribute into an ImageView through Glide; a null
 * view throws.
 */
package zalmedor.vtuber.utils

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

object ImageViewBindingAdapter {

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage(view: ImageView?, imageUrl: String?) {
        Glide.with(view!!.context).load(imageUrl).into(view)
    }

}
