// Stand-in for the cmgame game SDK's CmGameTopView: a plain holder (not a View) of the host's floating view, shown on the game page.
package com.cmcm.cmgame.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cmcm.cmgame.ads.TouchDragHelper

class CmGameTopView(private val view: View, private val clickCallback: CmViewClickCallback?) {

    private var layoutParams: FrameLayout.LayoutParams? = null
    private var moveEnable = false
    private var screenCallback: ScreenEventCallback? = null

    fun setLayoutParams(params: FrameLayout.LayoutParams) {
        layoutParams = params
    }

    /**
     * Off by default. When on, the view can be dragged inside the game page.
     */
    fun setMoveEnable(enable: Boolean) {
        moveEnable = enable
    }

    /**
     * The placeholder game page shows at once, so the view shows with it either way.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setNeedShowAfterGameShow(needShow: Boolean) {
    }

    fun setScreenCallback(callback: ScreenEventCallback?) {
        screenCallback = callback
    }

    /**
     * Called by GameView when a game page opens: adds the view to the page, wires its click,
     * its dragging (when enabled) and the page's touch reports.
     */
    fun attachTo(page: FrameLayout) {
        detach()
        page.addView(view, layoutParams ?: FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        view.setOnClickListener { clickCallback?.onClick(it) }
        if (moveEnable) {
            TouchDragHelper.attachDragListener(view, page, screenCallback)
        }
        page.setOnTouchListener { _, event ->
            screenCallback?.onScreenTouch(event)
            false
        }
    }

    fun detach() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    interface CmViewClickCallback {
        fun onClick(view: View)
    }

    interface ScreenEventCallback {
        fun onDrag(event: MotionEvent)
        fun onScreenTouch(event: MotionEvent)
    }
}
