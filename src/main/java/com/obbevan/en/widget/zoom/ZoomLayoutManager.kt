package com.obbevan.en.widget.zoom

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import common.ui.widget.zoom.anim.ZoomAnimator

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.View.MeasureSpec

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State

/**
 * RecyclerView.LayoutManager with a user-controllable zoom factor, laying items out in a vertical list
 */
class ZoomLayoutManager : RecyclerView.LayoutManager() {
    /**
     * Scale factor for ZoomLayoutManager
     */
    private var scale = 1f

    /**
     * Whether the RecyclerView supports zoom
     */
    var zoomEnabled = true
    
    /**
     * Anchor X of the zoom center point
     */
    private var anchorX = 0f
    /**
     * Anchor Y of the zoom center point
     */
    private var anchorY = 0f
    /**
     * Anchor View position index
     */
    private var anchorPosition = 0
    /**
     * Initial offset of RecyclerView: negative value means upward offset
     */
    private var pendingOffset = 0

    /**
     * Decorator dimensions
     */
    private val decorInsets: Rect = Rect()
    /**
     * Cached View of RecyclerView
     */
    private val attachedViews = SparseArray<View>()
    /**
     * Zoom animation manager
     */
    private var zoomHelper = ZoomAnimator()
    /**
     * Manager that provides layout dimension information for child views
     */
    private var orientationHelper: OrientationHelper = OrientationHelper.createOrientationHelper(this, 1)
    /**
     * Recycler kept from the first layout pass, used when zooming
     */
    private var recycler: Recycler? = null
    /**
     * Left offset at which the views are laid out
     */
    private var offsetX: Int = Int.MIN_VALUE
    /**
     * Whether scroll extent, offset and range are computed from pixel sizes (true) or from item positions (false)
     */
    private var vertical: Boolean = true
    /**
     * A Handler for handling zoom animations
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                MSG_ZOOM -> runZoomFrame()
            }
        }
    }

    override fun canScrollHorizontally(): Boolean {
        if(scale > 1f) return true

        return false
    }

    override fun canScrollVertically(): Boolean = true

    override fun computeVerticalScrollExtent(state: State): Int {
        if (this.childCount == 0 || state.itemCount == 0) {
            return 0
        }

        return getChildAt(0)?.let { startChild ->
            getChildAt(childCount - 1)?.let { endChild ->
                if (!this.vertical) {
                    this.getPosition(endChild) - this.getPosition(startChild) + 1
                } else {
                    val extend = this.orientationHelper.getDecoratedEnd(endChild) - this.orientationHelper.getDecoratedStart(startChild)
                    minOf(this.orientationHelper.totalSpace, extend)
                }
            } ?: 0
        } ?: 0
    }

    override fun computeVerticalScrollOffset(state: State): Int {
        if (this.childCount == 0 || state.itemCount == 0) {
            return 0
        }

        return getChildAt(0)?.let { startChild ->
            getChildAt(childCount - 1)?.let { endChild ->
                val minPosition = maxOf(0, this.getPosition(startChild))
                if (!this.vertical) {
                    return@let if (minPosition == 0 && this.orientationHelper.getDecoratedStart(startChild) < 0) {
                        // first item partly scrolled out
                        1
                    } else {
                        minPosition
                    }
                }
                val itemsBefore = minPosition
                val pixelOffset = this.orientationHelper.getDecoratedStart(startChild)
                val extend = (this.orientationHelper.getDecoratedEnd(endChild) - this.orientationHelper.getDecoratedStart(startChild)).toFloat()
                val itemRange = 
                    (this.getPosition(endChild) - this.getPosition(startChild) + 1).toFloat()
                val avgSizePerRow = extend / itemRange
                Math.rint((itemsBefore * avgSizePerRow + (orientationHelper.startAfterPadding - pixelOffset))
                    .toDouble()).toFloat().toInt()
            } ?: 0
        } ?: 0
    }

    override fun computeVerticalScrollRange(state: State): Int {
        if (this.childCount == 0 || state.itemCount == 0) {
            return 0
        }

        return getChildAt(0)?.let { startChild ->
            getChildAt(childCount - 1)?.let { endChild ->
                if(!this.vertical) {
                    return@let state.itemCount
                }
                val extend = (this.orientationHelper.getDecoratedEnd(endChild) - this.orientationHelper.getDecoratedStart(startChild)).toFloat()
                val itemRange = 
                    (this.getPosition(endChild) - this.getPosition(startChild) + 1).toFloat()
                val avgSizePerRow = extend / itemRange
                (avgSizePerRow * state.itemCount).toInt()
            } ?: 0
        } ?: 0
    }

    /**
     * Applies one frame of the zoom animation and schedules the next frame while the animation runs
     */
    private fun runZoomFrame() {
        val startMs = SystemClock.uptimeMillis()
        handler.removeMessages(MSG_ZOOM)
        if(zoomHelper.computeZoom()) {
            zoomTo(zoomHelper.currentZoom())

            val delay = SystemClock.uptimeMillis() - startMs
            if(delay > 17) handler.sendEmptyMessage(MSG_ZOOM)
            else handler.sendEmptyMessageDelayed(MSG_ZOOM, 17 - delay)
        }
    }

    /**
     * Whether the measurement item needs to be measured according to the reuse status of the View
     */
    private fun shouldMeasureChild(child: View, widthSpec: Int, heightSpec: Int, lp: LayoutParams): Boolean =
        child.isLayoutRequested ||
            !isMeasurementCacheEnabled ||
            !isMeasurementUpToDate(child.width, widthSpec, lp.width) ||
            !isMeasurementUpToDate(child.height, heightSpec, lp.height)

    private fun isMeasurementUpToDate(childSize: Int, spec: Int, dimension: Int): Boolean {
        val specMode = MeasureSpec.getMode(spec)
        val specSize = MeasureSpec.getSize(spec)
        if (dimension > 0 && childSize != dimension) {
            return false
        }
        when (specMode) {
            MeasureSpec.UNSPECIFIED -> return true
            MeasureSpec.AT_MOST -> return specSize >= childSize
            MeasureSpec.EXACTLY -> return specSize == childSize
        }
        return false
    }

    private fun fillLayout(forceLayout: Boolean, recycler: Recycler, state: State?) {
        val childCount = childCount
        (0 until childCount).forEach { i ->
            val child: View? = getChildAt(i)
            val pos: Int = getPosition(child!!)
            attachedViews.put(pos, child)
        }

        /*
         * Detach all attached views; the ones still visible are attached again below
         */
        (0 until attachedViews.size()).forEach {
            detachView(attachedViews.valueAt(it))
        }

        /*
         * Lay out the views top-down from the anchor until the screen is filled
         */
        var topOffset = pendingOffset
        var childPosition: Int = anchorPosition
        while ( topOffset < getHeight() && childPosition < itemCount ) {
            val view: View?
            val bottomOffset: Int
            /*
             * Reuse a detached view when there is one, otherwise get one from the recycler
             */
            val cachedView: View? = attachedViews.get(childPosition)
            attachedViews.remove(childPosition)
            /*
             * Valid view found in Scroll Cache, reuse
             */
            if (cachedView != null) {
                view = cachedView
                attachView(view)
            } else {
                view = recycler.getViewForPosition(childPosition)
                addView(view)
            }

            /*
             * A reused view is only measured and laid out again when forced or when it requests layout
             */
            if( cachedView == null || forceLayout || view.isLayoutRequested ) {
                measureZoomedChild(view, 0, 0)
                /*
                 * Arranges the child view. All arrangement coordinates are the top left of the View.
                 */
                layoutDecoratedWithMargins(view, offsetX, topOffset, offsetX + getDecoratedMeasuredWidth(view), topOffset + getDecoratedMeasuredHeight(view))
            }

            bottomOffset = topOffset + getDecoratedMeasuredHeight(view)

            topOffset = bottomOffset
            childPosition += 1
        }

        /*
         * Recycle the views that are no longer visible
         */
        (0 until attachedViews.size()).forEach {
            removeAndRecycleView(attachedViews.valueAt(it), recycler)
        }
        attachedViews.clear()
    }

    /**
     * @param forceLayout Whether it is necessary to re-measure the layout
     */
    private fun fill(
        offsetWidth: Int,
        currentOffsetY: Int,
        forceLayout: Boolean,
        recycler: Recycler,
        state: State?
    ) {
        val requiresLayout = fillFromAnchor(offsetWidth, currentOffsetY, forceLayout, recycler, state)
        fillLayout(requiresLayout, recycler, state)
    }

    /**
     * Measures the items around the anchor for the given top offset and updates the anchor position
     * and the pending offset. Returns whether the views have to be laid out again.
     */
    private fun fillFromAnchor(
        offsetWidth: Int,
        currentOffsetY: Int,
        force: Boolean,
        recycler: Recycler,
        state: State?
    ): Boolean {
        var forceLayout = force
        var currentOffsetY = currentOffsetY
        val height = height
        var anchorPosition = anchorPosition
        var pendingOffset = 0
        offsetX = offsetWidth

        val childCount = childCount
        /*
         * Detach each View starting from the top of the RecyclerView until the Bottom of the View is greater than 0.
         */
        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            if (getDecoratedBottom(view) > 0) break

            attachedViews.put(i, view)
        }

        /*
         * Detach each View starting from the bottom of the RecyclerView until the top of the View is smaller than the height of the current RecyclerView.
         */
        for (i in childCount - 1 downTo 0) {
            val view = getChildAt(i) ?: continue
            if (getDecoratedTop(view) < height) break

            attachedViews.put(i, view)
        }
        (0 until attachedViews.size()).forEach {
            removeAndRecycleView(attachedViews.valueAt(it), recycler)
        }
        attachedViews.clear()

        val firstChild = getChildAt(0)
        val lastChild = getChildAt(getChildCount() - 1)
        if (firstChild != null && lastChild != null) {
            val start = getDecoratedTop(firstChild)
            val end = getDecoratedBottom(lastChild)

            // The current views already cover the screen from the requested anchor
            if (start <= 0 && end >= getHeight() && currentOffsetY == start
                && anchorPosition == getPosition(firstChild)) {
                return forceLayout
            }
        }

        (0 until getChildCount()).forEach { i ->
            val child: View = getChildAt(i) ?: return@forEach
            val pos: Int = getPosition(child)
            attachedViews.put(pos, child)
        }

        // Clamp the anchor to the item range
        val totalCount = state?.itemCount ?: itemCount
        if (anchorPosition >= totalCount) {
            anchorPosition = totalCount - 1
        }
        if (anchorPosition < 0) {
            anchorPosition = 0
        }

        if (currentOffsetY <= 0) {
            // Anchor starts above the top edge: measure downwards first
            var index = anchorPosition
            var bottomOffset = currentOffsetY
            var lastIndex = index

            while (bottomOffset < height && index < totalCount) {
                val cachedView = attachedViews.get(index)
                if (cachedView != null) {
                    if (forceLayout) {
                        measureZoomedChild(cachedView, 0, 0)
                    }
                    bottomOffset += getDecoratedMeasuredHeight(cachedView)
                } else {
                    val view = recycler.getViewForPosition(index)
                    measureZoomedChild(view, 0, 0)
                    bottomOffset += getDecoratedMeasuredHeight(view)
                    recycler.recycleView(view)
                }

                lastIndex = index
                index++
            }

            // Ensure top
            index = anchorPosition - 1

            while (bottomOffset - currentOffsetY < height && index >= 0) {
                val cachedView = attachedViews.get(index)
                if (cachedView != null) {
                    if (forceLayout) {
                        measureZoomedChild(cachedView, 0, 0)
                    }
                    currentOffsetY -= getDecoratedMeasuredHeight(cachedView)

                } else {
                    val view = recycler.getViewForPosition(index)
                    measureZoomedChild(view, 0, 0)
                    currentOffsetY -= getDecoratedMeasuredHeight(view)
                    recycler.recycleView(view)
                }

                anchorPosition = index
                index--
            }

            if (bottomOffset - currentOffsetY >= height) {
                if (bottomOffset < height) {
                    // Content ends above the bottom edge: align the last view to the bottom
                    bottomOffset = height
                    forceLayout = true
                }

                // Walk back from the last view to the one crossing the top edge
                anchorPosition = lastIndex + 1
                do {
                    anchorPosition--
                    val view = attachedViews.get(anchorPosition)
                    val layoutHeight: Int
                    if (view != null) {
                        layoutHeight = getDecoratedMeasuredHeight(view)
                    } else {
                        val viewForPosition = recycler.getViewForPosition(anchorPosition)
                        measureZoomedChild(viewForPosition, 0, 0)
                        layoutHeight = getDecoratedMeasuredHeight(viewForPosition)
                        recycler.recycleView(viewForPosition)
                    }

                    bottomOffset -= layoutHeight
                } while (bottomOffset > 0)
                pendingOffset = bottomOffset
            } else {
                // Not enough items to fill the screen
                forceLayout = true
            }
        } else if (currentOffsetY >= height) {
            // Anchor starts below the bottom edge: measure upwards first
            val startPosition = anchorPosition
            var topOffset = currentOffsetY
            var index = anchorPosition - 1

            while (topOffset > 0 && index >= 0) {
                val cachedView = attachedViews.get(index)
                if (cachedView != null) {
                    if (forceLayout) {
                        measureZoomedChild(cachedView, 0, 0)
                    }
                    topOffset -= getDecoratedMeasuredHeight(cachedView)
                } else {
                    val view = recycler.getViewForPosition(index)
                    measureZoomedChild(view, 0, 0)
                    topOffset -= getDecoratedMeasuredHeight(view)
                    recycler.recycleView(view)
                }

                anchorPosition = index
                index--
            }

            // Ensure bottom
            index = startPosition

            while (currentOffsetY - topOffset < height && index < totalCount) {
                val cachedView = attachedViews.get(index)
                if (cachedView != null) {
                    if (forceLayout) {
                        measureZoomedChild(cachedView, 0, 0)
                    }
                    currentOffsetY += getDecoratedMeasuredHeight(cachedView)
                } else {
                    val view = recycler.getViewForPosition(index)
                    measureZoomedChild(view, 0, 0)
                    currentOffsetY += getDecoratedMeasuredHeight(view)
                    recycler.recycleView(view)
                }

                index++
            }

            if (currentOffsetY - topOffset < height) {
                // Not enough items to fill the screen
                forceLayout = true
            } else if (topOffset > 0) {
                // The first item does not reach the top edge
                forceLayout = true
            } else {
                pendingOffset = topOffset
            }
        } else {
            // Anchor starts between top and bottom
            val startPosition = anchorPosition
            var topOffset = currentOffsetY
            var index = anchorPosition - 1

            while (topOffset > 0 && index >= 0) {
                val cachedView = attachedViews.get(index)
                if (cachedView != null) {
                    if (forceLayout) {
                        measureZoomedChild(cachedView, 0, 0)
                    }
                    topOffset -= getDecoratedMeasuredHeight(cachedView)
                } else {
                    val view = recycler.getViewForPosition(index)
                    measureZoomedChild(view, 0, 0)
                    topOffset -= getDecoratedMeasuredHeight(view)
                    recycler.recycleView(view)
                }

                anchorPosition = index
                index--
            }

            if (topOffset <= 0) {
                // Ensure bottom
                index = startPosition
                var lastIndex = index

                while (currentOffsetY < height && index < totalCount) {
                    val cachedView = attachedViews.get(index)
                    if (cachedView != null) {
                        if (forceLayout) {
                            measureZoomedChild(cachedView, 0, 0)
                        }
                        currentOffsetY += getDecoratedMeasuredHeight(cachedView)
                    } else {
                        val view = recycler.getViewForPosition(index)
                        measureZoomedChild(view, 0, 0)
                        currentOffsetY += getDecoratedMeasuredHeight(view)
                        recycler.recycleView(view)
                    }

                    lastIndex = index
                    index++
                }

                if (currentOffsetY >= height) {
                    pendingOffset = topOffset
                } else {
                    // Align the last view to the bottom edge to avoid a blank bottom
                    var remaining = height
                    anchorPosition = lastIndex + 1

                    do {
                        anchorPosition--
                        val view = attachedViews.get(anchorPosition)
                        val layoutHeight: Int
                        if (view != null) {
                            if (forceLayout) {
                                measureZoomedChild(view, 0, 0)
                            }

                            layoutHeight = getDecoratedMeasuredHeight(view)

                        } else {
                            val viewForPosition = recycler.getViewForPosition(anchorPosition)
                            measureZoomedChild(viewForPosition, 0, 0)
                            layoutHeight = getDecoratedMeasuredHeight(viewForPosition)
                            recycler.recycleView(viewForPosition)
                        }

                        remaining -= layoutHeight
                    } while (remaining > 0 && anchorPosition > 0)

                    if (remaining <= 0) {
                        pendingOffset = remaining
                    }
                    forceLayout = true
                }
            } else {
                // The first item does not reach the top edge
                forceLayout = true
            }
        }

        this.pendingOffset = pendingOffset
        this.anchorPosition = anchorPosition

        attachedViews.clear()

        return forceLayout
    }

    /**
     * Width available inside the horizontal padding
     */
    private val availableWidth
        get() = width - paddingRight - paddingLeft

    /**
     * Measures a child with a width scaled by the zoom factor and a height keeping the layout params' aspect ratio
     */
    private fun measureZoomedChild(child: View, widthUsed: Int, heightUsed: Int) {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        calculateItemDecorationsForChild(child, decorInsets)
        val insets: Rect = decorInsets
        val usedWidth = widthUsed + (insets.left + insets.right)
        val childWidth = ((width - (paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + usedWidth)) * scale).toInt()
        val childHeight = (lp.height.toFloat() / lp.width * childWidth).toInt()
        val widthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
        if (shouldMeasureChild(child, widthSpec, heightSpec, lp)) {
            child.measure(widthSpec, heightSpec)
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        removeAllViews()
        anchorPosition = 0
        pendingOffset = 0
    }

    override fun onLayoutChildren(recycler: Recycler, state: State) {
        // No items: reset the anchor and scrap all views
        if (state.itemCount == 0) {
            anchorPosition = 0
            pendingOffset = 0
            detachAndScrapAttachedViews(recycler)
            return
        }

        if (this.recycler == null)
            this.recycler = recycler

        if (offsetX == Int.MIN_VALUE)
            offsetX = paddingStart
        val requiresLayout = fillFromAnchor(offsetX, pendingOffset, false, recycler, state)
        detachAndScrapAttachedViews(recycler)
        fillLayout(requiresLayout, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: Recycler?, state: State?): Int {
        var travel = dx
        if (childCount == 0) return 0

        val startView: View = getChildAt(0)!!
        val startPosition = getDecoratedLeft(startView)
        val endPosition = getDecoratedRight(startView)

        if (endPosition - startPosition <= availableWidth) {
            return 0
        }

        if (dx > 0) {
            // Check end scrolling
            val endWall = width - paddingEnd
            if (endPosition - dx < endWall) {
                travel = endPosition - endWall
            }
        } else {
            // Check start moving
            val startWall = paddingStart
            if (startPosition - dx > startWall) {
                travel = startPosition - startWall
            }
        }

        offsetX -= travel
        offsetChildrenHorizontal(-travel)

        return travel
    }

    /**
     * Method handler for RecyclerView.scrollToPosition.
     *
     * @param position Scroll to this adapter position
     * @see .scrollToPositionWithOffset
     */
    override fun scrollToPosition(position: Int) {
        scrollToPositionWithOffset(position, 0)
    }

    /**
     * Scroll to the specified adapter position with the given offset from top.
     * param position Index (starting at 0) of the reference item.
     * param offset   The distance (in pixels) between the start edge of the item view and start
     * edge of the RecyclerView.
     * @see .scrollToPosition
     */
    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        if (position < 0 || position >= itemCount) {
            return
        }

        anchorPosition = position
        pendingOffset = offset

        requestLayout()
    }

    override fun scrollVerticallyBy(
        dy: Int, recycler: Recycler,
        state: State
    ): Int {
        var delta = dy
        if (childCount == 0) return 0

        val firstView: View = getChildAt(0)!!
        val lastView: View = getChildAt(childCount - 1)!!
        val firstViewStart = getDecoratedTop(firstView)
        val lastViewEnd = getDecoratedBottom(lastView)

        val totalStateItemCount = state.itemCount

        if (delta > 0) {
            // check scroll down
            if (lastViewEnd < height) {
                // DO NOT SCROLL, WE DISPLAYED ALL ITEMS
                delta = 0
            } else if ((lastViewEnd - delta) < height
                && getPosition(lastView) + 1 >= totalStateItemCount
            ) {
                // DO NOT SCROLL, LAST ITEM
                delta = lastViewEnd - height
            }
        } else {
            // check scroll up
            if ((firstViewStart - delta) > 0 && getPosition(firstView) - 1 < 0) {
                // DONT SCROLL, FIRST ITEM
                delta = firstViewStart
            }
        }

        if (delta != 0) {
            offsetChildrenVertical(-delta)
            pendingOffset += -delta

            fill(offsetX, pendingOffset, false, recycler, state)
        }

        return delta
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView, state: State,
        position: Int
    ) {
        if (childCount == 0 || position < 0 || position >= state.itemCount) return

        val context = recyclerView.context
        val linearSmoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                val firstChildPos = this@ZoomLayoutManager.getPosition(this@ZoomLayoutManager.getChildAt(0)!!)
                val direction =
                    if (targetPosition < firstChildPos) -1f else 1f
                return PointF(0f, direction)
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Change Zoom-level
     * @param focusX x of the point kept in place; the last one when not given
     * @param focusY y of that point
     * @return return true means scale changed / return false means scale not changed / zoom disabled
     */
    fun zoomTo(targetScale: Float, focusX: Float = anchorX, focusY: Float = anchorY): Boolean {
        anchorX = focusX
        anchorY = focusY
        if (zoomEnabled && targetScale != scale && childCount != 0) {
            val recycler = this.recycler ?: return false

            // Find out the anchor view to maintain focus on the zooming anchor.
            var heightOffset = 0
            var widthOffset = 0
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                val anchorLocation: Int = getDecoratedBottom(view!!)
                if (anchorY >= anchorLocation) {
                    heightOffset += getTopDecorationHeight(view) + getBottomDecorationHeight(view)
                } else if (anchorY >= view.bottom) {
                    heightOffset += getTopDecorationHeight(view) + (anchorY - view.bottom).toInt()
                } else if (anchorY >= view.top) {
                    heightOffset += getTopDecorationHeight(view)
                } else if (anchorY >= getDecoratedTop(view)) {
                    heightOffset += (anchorY - getDecoratedTop(view)).toInt()
                }

                if (anchorY <= anchorLocation) {
                    widthOffset += getLeftDecorationWidth(view)
                    break
                }
            }

            val newScale = maxOf(targetScale, 0.9f) // scale limit

            // Calculate the original distance and the distance changed after zooming
            val topView = getChildAt(0)
            val originTop = getDecoratedTop(topView!!)
            val anchor = getPosition(topView)
            val addScale = newScale / scale
            val y = (anchorY - heightOffset - (anchorY - originTop - heightOffset) * addScale)
            val widthOffsetX = (anchorX - widthOffset - (anchorX - offsetX - widthOffset) * addScale).toInt()
            val topOffset = y.toInt()

            // the first item must not start below the top edge
            val pendingOffset = if (anchor == 0 && topOffset > 0) 0 else topOffset

            val leftOffset: Int = when {
                // scale == 1.0, layout must be changed align to left
                newScale == 1f -> paddingStart

                // scale < 1.0, layout must be changed align to middle
                newScale < 1f -> (paddingStart + this.availableWidth * (1 - newScale) / 2).toInt()
                else -> {
                    // scale > 1.0, layout must be scrolled, keep left position after scroll
                    val childViewMeasuredWidth = getDecoratedMeasuredWidth(topView)

                    val childViewWidth = (childViewMeasuredWidth * addScale).toInt()

                    maxOf(minOf(paddingStart, widthOffsetX), width - paddingEnd - childViewWidth)
                }
            }

            scale = newScale

            // SCALE CHANGED / NEED UPDATE
            fill(leftOffset, pendingOffset, true, recycler, null)

            return true
        }

        return false
    }

    companion object {
        private const val MSG_ZOOM = 1
    }
}
