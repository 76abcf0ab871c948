/*
 * Stacks screen fragments over a base child view and dims the area left of the top screen when
 * that screen is shifted. A screen joins the ordered list when its view is added as a child, with
 * the last entry as the top screen. It leaves the list through an animated hide or a direct
 * removal, and each change reports the new count to screenCallback. updateVisibility then shows,
 * hides and caps the lifecycle of screens below the first one that covers the layout. Touches go
 * to a ViewDragHelper, and every fragment call casts the context to AppCompatActivity.
 */
package com.alrevia.lpp.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import callback.ScreenCallback

import com.alrevia.lpp.R

import host.TwoScreenHost

import java.util.Collections

import kotlin.math.ceil

import screens.BaseScreen

class TwoScreenLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

	val dragHelper = ViewDragHelper.create(this, 0.5F, DragCallback(this))
	/**
	 * Partly transparent black on the right fading to clear on the left, drawn by draw() as a
	 * strip just left of the top screen's edge.
	 */
	val shadowDrawable =
		GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(0x33000000, 0))
	/**
	 * Ordered stack where the last element is the top screen; addView appends, hideFragment and
	 * removeFragment remove.
	 */
	val fragments = arrayListOf<ScreenFragment>()
	val scrimPaint = Paint()
	var baseView: View? = null
	var screenCallback: ScreenCallback? = null
	var savedState = 0

	/**
	 * onTouchEvent keeps consuming events while this equals the dragging or settling state.
	 */
	var dragState = INITIAL_STATE

	init {
		setWillNotDraw(false)
		// Only the top padding follows the system window inset, so children sit below the status
		// bar; the insets are returned unchanged.
		ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
			setPadding(paddingLeft, insets.systemWindowInsetTop, paddingRight, paddingBottom)
			insets
		}
	}

	/**
	 * Edit mode has no activity, so matching is skipped there. Only a ScreenFragment whose view is
	 * this child is linked and pushed on top, and the loop stops at the first match.
	 */
	override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
		super.addView(child, index, params)
		if (isInEditMode) return
		val activity = context as AppCompatActivity
		val fragmentList = activity.supportFragmentManager.fragments
		for (fragment in fragmentList) {
			if (fragment != null && fragment.view == child && fragment is ScreenFragment) {
				fragment.parentLayout = this
				fragments.add(fragment)
				screenCallback?.onScreenCountChanged(
					fragments.size
				)
				break
			}
		}
	}

	/**
	 * The screen leaves the stack at once, so topFragment and visibility update immediately, while
	 * its view slides to half width and fades over 150 ms. The fragment transaction runs only when
	 * the animation ends. It throws IllegalArgumentException if the screen is not in the stack.
	 */
	fun hideFragment(screenFragment: ScreenFragment) {
		require(screenFragment in fragments) { "Fragment not opened" }
		val view = screenFragment.requireView()
		screenFragment.exiting = true
		view.animate().x(width / 2F).alpha(0F).setDuration(150).setInterpolator(AccelerateInterpolator())
			.withEndAction(ScreenAction(screenFragment, this, ACTION_HIDE))
		fragments.remove(screenFragment)
		updateVisibility()
		screenCallback?.onScreenCountChanged(fragments.size)
	}

	override fun computeScroll() {
		// Each true result means the settle is still moving, so another frame is requested until
		// it finishes.
		if (dragHelper.continueSettling(true)) {
			postInvalidateOnAnimation()
		}
	}

	fun openFragment(screen: BaseScreen, animate: Boolean) {
		val fm = (context as AppCompatActivity).supportFragmentManager
		// The screen enters fragments later, when the transaction adds its view through addView.
		fm.beginTransaction().add(id, screen).commit()
		screen.visible = true
		screen.parentLayout = this
		if (animate) {
			post(ScreenAction(screen, this, ACTION_SHOW))
		}
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		if (fragments.isEmpty()) return
		val screen = fragments.last().view ?: return
		val left = screen.left
		if (left == 0) return

		// Example: left at half of width gives ceil((255 - 127.5) / 2) = 64, and left near 0
		// approaches 128.
		val alpha =
			ceil((0xff - 0xff * left / width.toFloat()) / 2f).toInt()
				.coerceAtMost(255)
		scrimPaint.color = Color.argb(alpha, 0, 0, 0)
		canvas.drawRect(
			this.left.toFloat(), paddingTop.toFloat(), left.toFloat(), bottom.toFloat(),
			scrimPaint
		)

		val density = Resources.getSystem().displayMetrics.density
		// 4 dp rounded to pixels, e.g. density 2 gives 8.5, which becomes 8; this local shadows
		// the view's width.
		val width = (4 * density + 0.5F).toInt()
		val shadow = shadowDrawable
		shadow.setBounds(left - width, paddingTop, left, bottom)
		shadow.draw(canvas)
	}

	fun openFragmentIfNotTop(fragment: BaseScreen) {
		val topFragment = topFragment
		// Compares runtime classes, so a screen of the type already on top is not stacked again.
		if (topFragment == null || topFragment::class.java != fragment::class.java) {
			openFragment(fragment, true)
		}
	}

	/**
	 * Walks from the top down: screens up to and including the first whose view sits at left 0
	 * stay shown and RESUMED. Screens below it are hidden and capped at STARTED, and a transaction
	 * runs only when a screen's flag changes.
	 */
	fun updateVisibility() {
		if (fragments.size == 0) {
			baseView?.visibility = View.VISIBLE
			return
		}
		var hidden = false
		for (i in fragments.indices.reversed()) {
			val screen = fragments[i]
			if (hidden) {
				if (screen.visible) {
					screen.visible = false
					val activity = context as AppCompatActivity
					activity.supportFragmentManager.beginTransaction().hide(screen)
						.setMaxLifecycle(screen, Lifecycle.State.STARTED).commit()
				}
			} else {
				if (!screen.visible) {
					screen.visible = true
					val activity = context as AppCompatActivity
					activity.supportFragmentManager.beginTransaction().show(screen)
						.setMaxLifecycle(screen, Lifecycle.State.RESUMED).commit()
				}
				val view = screen.view
				if (view != null && view.left == 0) {
					hidden = true
				}
			}
		}
		baseView!!.visibility = if (hidden) View.GONE else View.VISIBLE
	}

	override fun getAccessibilityClassName(): String {
		return "TwoScreenLayout"
	}

	/**
	 * A read-only view of the live list; its mutators throw UnsupportedOperationException.
	 */
	val allFragments: MutableList<ScreenFragment>
		get() = Collections.unmodifiableList(fragments)

	val topFragment: ScreenFragment?
		get() = fragments.lastOrNull()

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		return dragHelper.shouldInterceptTouchEvent(ev)
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		// Child 0 is treated as the base, and each screen is placed at its offsetX at full width
		// below the top padding.
		baseView = getChildAt(0)
		baseView?.layout(0, paddingTop, width, height)
		for (screen in fragments) {
			val view = screen.view
			view?.layout(screen.offsetX, paddingTop, screen.offsetX + width, height)
		}
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		dragHelper.processTouchEvent(ev)
		return dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING || super.onTouchEvent(
			ev
		)
	}

	/**
	 * Deferred work run after a post or at the end of an animation.
	 */
	private class ScreenAction(
		private val screen: ScreenFragment,
		private val parent: TwoScreenLayout,
		private val action: Int
	) : Runnable {
		override fun run() {
			when (action) {
				ACTION_SHOW -> {
					screen.offsetX = ScreenFragment.INITIAL_OFFSET
					screen.view?.x = 0F
					screen.view?.alpha = 1F
					parent.updateVisibility()
				}
				ACTION_HIDE -> (parent.context as AppCompatActivity).supportFragmentManager
					.beginTransaction().remove(screen).commit()
			}
		}
	}

	abstract class ScreenFragment : Fragment() {
		var exiting = false
		var offsetX = INITIAL_OFFSET
		var visible = false
		var parentLayout: TwoScreenLayout? = null

		fun requireLayout(): TwoScreenLayout {
			// Without a linked layout, the activity must implement TwoScreenHost.
			return parentLayout ?: (requireActivity() as TwoScreenHost).getTwoScreenLayout()
		}

		companion object {
			const val INITIAL_OFFSET: Int = 0
		}

		fun setupToolbar(toolbar: Toolbar) {
			toolbar.setNavigationIcon(R.drawable.arrow_left)
			toolbar.setNavigationOnClickListener { closeScreen() }
		}

		/**
		 * With no layout, the activity finishes, and a detached fragment does nothing. The stack
		 * check stops a second close during the exit animation from throwing.
		 */
		fun closeScreen() {
			val parentLayout = parentLayout
			if (parentLayout == null) {
				activity?.finish()
			} else {
				if (!isAdded) {
					return
				}
				if (this in parentLayout.fragments) {
					parentLayout.hideFragment(this)
				}
			}
		}
	}

	companion object {
		const val INITIAL_STATE = 0
		private const val ACTION_SHOW = 0
		private const val ACTION_HIDE = 1

		@JvmStatic
		fun findFragmentByView(
			parent: TwoScreenLayout,
			screenView: View
		): ScreenFragment? {
			return parent.fragments.firstOrNull { it.view == screenView }
		}

		@JvmStatic
		fun removeFragment(screen: ScreenFragment, parent: TwoScreenLayout) {
			require(parent.fragments.remove(screen)) { "Screen not opened" }
			val fm = (parent.context as AppCompatActivity).supportFragmentManager
			fm.beginTransaction().remove(screen).commit()
			parent.updateVisibility()
			parent.screenCallback?.onScreenCountChanged(parent.fragments.size)
		}
	}
}
