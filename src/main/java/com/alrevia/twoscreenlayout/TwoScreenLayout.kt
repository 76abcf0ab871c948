/*
 * Stacks pane fragments over a base child view (child 0) inside a FrameLayout, placing each pane's
 * view at a horizontal offset given by its pageIndex. Panes join the screens list either when
 * their view reaches addView or through addPane, which commits the fragment and can slide it in.
 * refreshVisibility walks the non-closing panes from the top down and keeps them shown and resumed
 * until one sits at left 0, then hides and caps those below and hides the base view. Drawing adds
 * a shadow or dimming left of the top pane, and touch is routed through a ViewDragHelper. popPane
 * removes panes, and listener hears every count change.
 */
package com.alrevia.twoscreenlayout

import drag.ViewDragCallback

import app.bus.BaseFragment

import ui.pane.PaneFragment
import pane.ScreenCallback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.Lifecycle

import kotlin.math.ceil

import android.util.Log

import logging.Logger

class TwoScreenLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Assigned in onLayout, so refreshVisibility must not run before the first layout pass.
     */
    lateinit var firstScreen: View

    // One of the ViewDragHelper.STATE_* values
    var dragState = 0
    var pendingState = 0
    var listener: ScreenCallback? = null

    val screens = mutableListOf<PaneFragment>()
    /**
     * The most recently added pane, or null when no pane is open.
     */
    val topFragment: PaneFragment? get() = screens.lastOrNull()

    /**
     * When the fragment manager attaches a PaneFragment's view to this container, the matching
     * fragment is registered in screens, and the listener gets the new count.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (isInEditMode) {
            return
        }
        // Requires the hosting context to be an AppCompatActivity; any other context fails the
        // cast.
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        for (fragment in fragmentManager.fragments) {
            if (fragment != null && fragment.view === child && fragment is PaneFragment) {
                if (fragment.paneLayout == null) {
                    check(fragment.paneLayout == null) { "Parent already set" }
                    fragment.paneLayout = this
                    fragment.stateFlow.value = false
                }
                screens.add(fragment)
                listener?.onScreenCountChanged(screens.size)
            }
        }
        // Posted so visibility is recomputed after the pending layout has assigned firstScreen and
        // pane positions.
        post { refreshVisibility() }
    }

    /**
     * Marks the pane stacked and owned by this layout, then commits it synchronously so its view
     * exists before being positioned below.
     */
    fun addPane(pane: BaseFragment, openAnimated: Boolean) {
        pane.isStacked = true
        check(pane.paneLayout == null) { "Parent already set" }
        pane.paneLayout = this
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(id, pane)
        fragmentTransaction.setMaxLifecycle(pane, Lifecycle.State.RESUMED)
        fragmentTransaction.commitNow()
        val flow = pane.stateFlow
        if (openAnimated) {
            // While isClosing is true, refreshVisibility skips this pane, so the screen beneath
            // stays visible during the slide-in.
            pane.isClosing = true
            flow.value = true
        } else {
            flow.value = false
        }
        refreshVisibility()

        val view = pane.requireView()
        // Lays the view out at once because the next layout pass has not run yet; the animation
        // then moves it by translation only.
        view.layout(0, paddingTop, width, height)
        if (openAnimated) {
            view.visibility = View.INVISIBLE
            // Starts half a width to the right and transparent, then slides to x 0 over 200 ms.
            view.x = width / 2f
            view.alpha = 0f
            view.animate().x(0f).alpha(1f).setDuration(200).setInterpolator(DecelerateInterpolator()).withLayer()
                .withStartAction { view.visibility = View.VISIBLE }
                .withEndAction {
                    // Once the slide ends, the pane counts as active again and may hide the
                    // screens beneath it.
                    pane.isClosing = false
                    flow.value = false
                    refreshVisibility()
                }
        }
    }

    val dragHelper: ViewDragHelper
    private var warned = false

    init {
        // Sensitivity 0.5 doubles the touch slop
        dragHelper = ViewDragHelper.create(this, 0.5f, ViewDragCallback(ViewDragHelper.DIRECTION_HORIZONTAL, this))
        // ViewGroups skip drawing by default; clearing the flag lets onDrawForeground paint the
        // shadow.
        setWillNotDraw(false)
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, paddingRight, paddingBottom)
            insets
        }
    }

    override fun computeScroll() {
        // Advances the drag helper's settle animation and requests another frame until it
        // finishes.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation()
        }
    }

    fun openPane(pane: BaseFragment) {
        val topFragment = topFragment
        // Avoids stacking a second pane of the same class directly on top of itself.
        if (topFragment == null || topFragment.javaClass != pane.javaClass) {
            addPane(pane,true)
        }
    }

    private val paint = Paint()
    private val shadow = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
        intArrayOf(0x33000000, 0))

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        val fragment = screens.lastOrNull() ?: return
        if (fragment.view == null) {
            return
        }
        // Left 0 means the pane is moved by its animated x rather than laid out at an offset.
        if (fragment.view!!.left == 0) {
            // Shadow follows the animated x position
            val vx = fragment.view!!.x
            if (fragment.isClosing) {
                // Keeps redrawing during the closing animation so the shadow tracks the moving
                // view.
                postInvalidateOnAnimation()
            }
            if (vx == 0.0f) {
                return
            }
            // Fades the shadow as the pane moves right, for example width 1000 and vx 250 gives (1
            // - 250/500) * 255 = 127.
            val alpha = ((1.0f - vx / (width / 2f)) * 0xff).toInt().coerceAtMost(0xff)

            // Converts SHADOW_WIDTH to pixels with rounding; at density 2.75 it gives 4 * 2.75 +
            // 0.5 = 11.5, truncated to 11.
            val shadowWidth = (SHADOW_WIDTH * resources.displayMetrics.density + 0.5f).toInt()
            val childRight = ceil(vx).toInt()
            shadow.alpha = alpha
            // The gradient ends at the pane's left edge and fades leftward over the screen
            // beneath.
            shadow.setBounds(childRight - shadowWidth, paddingTop, childRight, bottom)
            shadow.draw(canvas)
        } else {
            // Dim the area left of the offset pane
            val alpha = ceil((255f - fragment.view!!.left * 255f / width) / 2f).toInt().coerceAtMost(0xff)
            paint.color = Color.argb(
                alpha,
                0,
                0,
                0
            )
            canvas.drawRect(
                0f,
                paddingTop.toFloat(),
                fragment.view!!.left.toFloat(),
                bottom.toFloat(),
                paint
            )

            val shadowWidth = (SHADOW_WIDTH * resources.displayMetrics.density + 0.5f).toInt()
            val childRight = fragment.view!!.left
            shadow.alpha = 0xff
            shadow.setBounds(childRight - shadowWidth, paddingTop, childRight, bottom)
            shadow.draw(canvas)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Expects exactly one extra child, the base screen, and logs a mismatch only once per
        // instance.
        if (!warned && childCount != screens.size + 1) {
            warned = true
            "Inconsistent state: ${childCount} != ${screens.size + 1}".let {
                Log.w("TwoScreenLayout", it, IllegalStateException(it))
            }
        }

        firstScreen = getChildAt(0) ?: throw IllegalStateException("No first screen")
        firstScreen.layout(0, paddingTop, width, height)
        for (screen in screens) {
            if (screen.view == null) continue
            // Each pane's left edge is its pageIndex, and its width is the full container width.
            screen.view!!.layout(screen.pageIndex, paddingTop, screen.pageIndex + width, height)
        }
    }

    fun refreshVisibility() {
        Logger.log("TwoScreenLayout", "refreshVisibility()")
        // Panes still animating in are ignored, so they neither cover nor hide anything yet.
        val activeScreens = screens.filter {
            !it.isClosing
        }
        if (activeScreens.isEmpty()) {
            firstScreen.visibility = View.VISIBLE
        } else {
            var secondPanelShown = false
            // Walks from the top pane down; for example, with the top pane at left 300 and the
            // next at 0, both stay shown and resumed while every lower pane is hidden and the base
            // view becomes GONE.
            for (screen in activeScreens.asReversed()) {
                if (!secondPanelShown) {
                    if (!screen.isStacked) {
                        screen.isStacked = true
                        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        fragmentTransaction.show(screen)
                        fragmentTransaction.setMaxLifecycle(screen, Lifecycle.State.RESUMED)
                        fragmentTransaction.commitNowAllowingStateLoss()
                    }
                    // Only a pane at left 0 fully covers what lies beneath it; an offset pane lets
                    // the next one show through.
                    secondPanelShown = screen.view?.left == 0
                } else {
                    if (screen.isStacked) {
                        screen.isStacked = false
                        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        fragmentTransaction.hide(screen)
                        // Hidden panes are capped at STARTED, so they pause but keep their state.
                        fragmentTransaction.setMaxLifecycle(screen, Lifecycle.State.STARTED)
                        fragmentTransaction.commitNowAllowingStateLoss()
                    }
                }
            }
            if (secondPanelShown) {
                firstScreen.visibility = View.GONE
            } else {
                firstScreen.visibility = View.VISIBLE
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Consumes the event while a drag is in progress or settling, so child views do not also
        // handle it.
        if (dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING) return true
        return super.onTouchEvent(event)
    }

    companion object {
        fun popPane(container: TwoScreenLayout, fragment: PaneFragment) {
            container.screens.let {
                // Throws when the fragment is not registered, before any transaction is made.
                if (!it.remove(fragment)) {
                    throw IllegalArgumentException("Screen not opened")
                }
                container.context.let { context ->
                    val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(fragment)
                    // Visibility is not recomputed here, so callers must refresh it themselves if
                    // needed.
                    transaction.commitNowAllowingStateLoss()
                }
                container.listener?.onScreenCountChanged(it.size)
            }
        }

        fun findPane(container: TwoScreenLayout, tab: View): PaneFragment? {
            // Returns the first pane whose view equals the given view, or null.
            return container.screens.firstOrNull { it.view == tab }
        }

        const val INITIAL_STATE = 0
    }

    fun setScreenCallback(screenCallback: ScreenCallback?) {
        listener = screenCallback
    }

    override fun getAccessibilityClassName(): String {
        return "TwoScreenLayout"
    }
}

/**
 * In dp, scaled by display density when drawn.
 */
const val SHADOW_WIDTH = 4
