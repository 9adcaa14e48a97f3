/*
 * When the filter strip stops scrolling, it finds the visible item whose left edge is nearest the
 * centred slot and applies that item's filter to the host's filter view.
 */
package app.filter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.FilterAdapter
import app.databinding.FilterHost
import kotlin.math.abs

class FilterScrollListener(  val scannerAdapter: RecyclerView.Adapter<*>,
                             val adapter: FilterAdapter,
                             val viewHolder: FilterHost
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            // The cast throws ClassCastException unless the list uses a LinearLayoutManager or a
            // subclass of it.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            var index=-1
            var best=Float.MAX_VALUE
            // visible item closest to the centred position
            for(i in first..last){
                val view = layoutManager.findViewByPosition(i)
                // This is the offset from where a centred view's left edge would be; for example,
                // width 1000 and view width 200 give 400, so x=380 scores 20.
                val dx = view!!.x - (recyclerView.width-view.width)/2.0f
                // Strict less-than keeps the earlier position when two items tie.
                if(abs(dx)<best){
                    best=abs(dx)
                    index=i
                }
            }
            val filterType = adapter.filters[index].filterType
            viewHolder.filterView.setFilter(adapter.filters[index].filterType)

        }

    }
}
