/*
 * Triggers paged loading as a list scrolls. Each scroll finds the last visible position. When that
 * position comes within visibleThreshold of the item count and no load is pending, the listener
 * raises the page number and calls onLoadMore. A pending load ends only when the item count grows
 * past previousTotalItemCount, and a shrinking count resets paging.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import logging.Logger

abstract class PaginationScrollListener : RecyclerView.OnScrollListener {
    var currentPage = 0
    var previousTotalItemCount = 0
    /**
     * Starts true so the first growth, the initial data, is taken in without requesting a page.
     * The first request is for page 1.
     */
    var loading = true
    var visibleThreshold: Int
    var lastLoadedIndex = 0
    @JvmField
    var layoutManager: RecyclerView.LayoutManager? = null
    abstract fun onLoadMore(page: Int, total: Int, recyclerView: RecyclerView)
    /**
     * Only a LinearLayoutManager is accepted. GridLayoutManager extends it, so the grid branch can
     * run, while the staggered branch needs layoutManager reassigned.
     */
    constructor(visibleThreshold: Int, mLayoutManager: LinearLayoutManager) {
        this.visibleThreshold = visibleThreshold
        layoutManager = mLayoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var lastVisibleItemPosition = 0
        val totalItemCount = layoutManager?.itemCount ?: 0
        if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions =
                (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
                    null
                )
            lastVisibleItemPosition = lastVisibleItemPositions.maxOrNull() ?: 0
        }

        // A smaller count means the data was replaced. Paging restarts, and an empty list waits
        // for the next growth.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With a threshold of 5 and 20 items, last position 15 gives 20 > 20 and does not fire,
        // while 16 gives 21 and requests page 1.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage += 1
            onLoadMore(currentPage, totalItemCount, recyclerView)
            loading = true
        }
        lastLoadedIndex = lastVisibleItemPosition + visibleThreshold
        Logger.d("last loaded item index $lastLoadedIndex")
    }

}
