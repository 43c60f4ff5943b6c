/*
 * Requests more items for a RecyclerView when scrolling nears the end of the list, calling
 * onLoadMore with the next page number. A loading flag is set after each request and cleared only
 * once the adapter's item count grows past the last recorded total, so only one request is
 * outstanding at a time.
 */
package zalmedor.vtuber.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewの無限スクロール処理
 *
 *@param layoutManager Recyclerviewにセットされる LayoutManager
 * */
abstract class EndlessScrollListener(val layoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {

    abstract fun onLoadMore(currentPage: Int)

    private var previousTotal = 0
    private var loading = true
    private var currentPage = 1
    private var visibleThreshold: Int = 5
    private var visibleItemCount = -1
    private var totalItemCount = -1
    private var firstVisibleItem = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        totalItemCount = recyclerView.adapter!!.itemCount

        // Other layout managers leave both values at -1.
        if (layoutManager is GridLayoutManager) {
            visibleItemCount = layoutManager.childCount
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        }

        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        // For example, with 20 items, 6 visible and the first at position 9, 20 - 6 = 14 <= 9 + 5,
        // so page 2 is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            currentPage += 1
            onLoadMore(currentPage)
            loading = true
        }
    }
}
