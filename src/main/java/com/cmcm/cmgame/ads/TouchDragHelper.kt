/*
 * Makes a view draggable inside a parent view, clamping it to the parent's bounds and keeping the
 * final spot as layout margins. Each view gets its own DragTouchListener, whose fields last for
 * one gesture: DOWN records the touch point, MOVE lays the view out again and UP commits the
 * position. Every event is also passed to the optional screen callback.
 */
package com.cmcm.cmgame.ads

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.cmcm.cmgame.view.CmGameTopView
import kotlin.math.abs

object TouchDragHelper {
    @JvmStatic
    fun attachDragListener(v: View, parentView:View, screenCallback: CmGameTopView.ScreenEventCallback?) {
        val vc = ViewConfiguration.get(v.context)
        // scaledTouchSlop is the density-scaled distance a finger must travel before movement
        // counts as a drag.
        val touchSlop = vc.scaledTouchSlop
        val onTouchListener = DragTouchListener(parentView, touchSlop)
        onTouchListener.setScreenCallback(screenCallback)
        v.setOnTouchListener(onTouchListener)
    }

    private class DragTouchListener(private val parentView:View, private val touchSlop: Int) :View.OnTouchListener{
        private var lastX = 0f
        private var lastY = 0f
        private var dragged = false
        private var screenCallback: CmGameTopView.ScreenEventCallback? = null
        /**
         * Last computed bounds; UP reads left and top from here, and they are set on every MOVE
         * that passes the slop.
         */
        private var viewLeft: Int? = null
        private var viewRight: Int? = null
        private var viewTop: Int? = null
        private var viewBottom: Int? = null

        fun setScreenCallback(listener: CmGameTopView.ScreenEventCallback?){
            screenCallback = listener
        }
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Coordinates are relative to the view itself, so while it follows the finger
                    // event.x stays near lastX and lastX need not change on MOVE.
                    lastX = event.x
                    lastY = event.y
                    dragged = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    // 移动距离未超过 touchSlop 时不视为拖动
                    if (abs(dx) >= touchSlop || abs(dy) >= touchSlop) {
                        viewLeft = (view.left + dx).toInt()
                        viewRight = viewLeft!! + view.width
                        viewTop = (view.top + dy).toInt()
                        viewBottom = viewTop!! + view.height

                        val parentViewLeft = parentView.left
                        val parentViewRight = parentView.right
                        val parentViewTop = parentView.top
                        val parentViewBottom = parentView.bottom

                        // Each edge is clamped by shifting the whole rect; e.g. parent right 1080,
                        // width 200 and a new left of 950 gives right 1150, so right becomes 1080
                        // and left 880.
                        if (viewLeft!! < parentViewLeft) {
                            viewLeft = parentViewLeft
                            viewRight = viewLeft!! + view.width
                        }
                        if (viewRight!! > parentViewRight) {
                            viewRight = parentViewRight
                            viewLeft = viewRight!! - view.width
                        }
                        if (viewTop!! < parentViewTop) {
                            viewTop = parentViewTop
                            viewBottom = viewTop!! + view.height
                        }
                        if (viewBottom!! > parentViewBottom) {
                            viewBottom = parentViewBottom
                            viewTop = viewBottom!! - view.height
                        }

                        view.layout(viewLeft!!, viewTop!!, viewRight!!, viewBottom!!)
                        dragged = true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (dragged) {
                        // layout() alone lasts only until the next layout pass, so the position is
                        // stored as margins; this needs FrameLayout.LayoutParams, and start
                        // gravity with zeroed right and bottom margins lets the left and top
                        // margins alone place the view.
                        val lp = view.layoutParams as FrameLayout.LayoutParams
                        lp.leftMargin = viewLeft!!
                        lp.topMargin = viewTop!!
                        lp.gravity = Gravity.START
                        lp.rightMargin = 0
                        lp.bottomMargin = 0
                        view.layoutParams = lp
                    }
                }
                else -> {
                }
            }
            screenCallback?.onDrag(event)
            // Returning false until a drag starts leaves events to the view's own onTouchEvent, so
            // a press without movement still reaches it; once dragged, the rest of the gesture is
            // consumed.
            return dragged
        }
    }
}
