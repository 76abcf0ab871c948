/*
 * Lets the TwoScreenLayout's drag helper move only its top pane, only sideways, between 0 and the
 * layout width. The pane's offset is kept in its pageIndex, and crossing 0 refreshes which panes
 * show. On release the pane settles open or closed. Once the helper goes idle, a pane resting at
 * the full width is popped, and any other is reset to 0.
 */
package drag

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.alrevia.twoscreenlayout.TwoScreenLayout

/**
 * Swipe-to-close for the top pane of a TwoScreenLayout: the pane follows the finger to the right and,
 * once released past half the width (or flung right), slides out and is removed; otherwise it slides
 * back.
 */
class ViewDragCallback(private val direction: Int, private val layout: TwoScreenLayout) : ViewDragHelper.Callback() {

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        val top = layout.topFragment ?: return false
        return direction == ViewDragHelper.DIRECTION_HORIZONTAL && top.view === child && !top.isClosing
    }

    override fun getViewHorizontalDragRange(child: View): Int = layout.width

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
        left.coerceIn(0, layout.width)

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        val pane = layout.topFragment ?: return
        val wasCovering = pane.pageIndex == 0
        pane.pageIndex = left
        // The panes beneath show as soon as the top one leaves x = 0.
        if (wasCovering != (left == 0)) {
            layout.refreshVisibility()
        }
        layout.invalidate()
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        // Any rightward fling closes the pane, whatever its position; otherwise the midpoint
        // decides. With width 1080, a release at left 600 goes to 1080, and left 500 with a
        // leftward fling returns to 0.
        val target = if (xvel > 0f || releasedChild.left > layout.width / 2) layout.width else 0
        layout.pendingState = if (target == 0) ViewDragHelper.STATE_IDLE else ViewDragHelper.STATE_SETTLING
        layout.dragHelper.settleCapturedViewAt(target, releasedChild.top)
        layout.invalidate()
    }

    override fun onViewDragStateChanged(state: Int) {
        // Mirrored before the idle check, so the layout also sees the dragging and settling
        // states.
        layout.dragState = state
        if (state != ViewDragHelper.STATE_IDLE) {
            return
        }
        val pane = layout.topFragment ?: return
        val view = pane.view ?: return
        // The width > 0 test keeps a pane from being popped before layout, when 0 >= 0 would hold.
        if (view.left >= layout.width && layout.width > 0) {
            TwoScreenLayout.popPane(layout, pane)
        } else {
            pane.pageIndex = 0
        }
        layout.pendingState = ViewDragHelper.STATE_IDLE
        layout.refreshVisibility()
    }
}
