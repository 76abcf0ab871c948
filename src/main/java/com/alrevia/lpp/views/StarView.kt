/*
 * A clickable star toggle: a child StarImageView shows the star drawable tinted in the starred or
 * unstarred colour. A click flips the state through applyStarred, which tints the star, notifies
 * the listener and, when the star is turned on, plays an 800 ms animation. While that animation
 * runs, onDraw paints a circle that grows from the centre and fades out behind the star.
 * setStarred uses the same path without notifying or animating.
 */
package com.alrevia.lpp.views

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.starview.OnStarredChangeListener
import app.starview.StarImageView
import com.alrevia.lpp.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class StarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Non-null only while the star-on animation runs; onDraw checks it to decide whether to paint
     * the circle.
     */
    private var animator: ValueAnimator? = null
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val starredColor = ResourcesCompat.getColor(resources, R.color.starred_color, null)
    private val unstarredColor = ResourcesCompat.getColor(resources, R.color.unstarred_color, null)
    /**
     * mutate() gives this view its own drawable state, so tinting it does not recolour other users
     * of ic_star; the !! throws if the resource is missing.
     */
    private val starDrawable =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_star, null)!!.mutate().let {
                DrawableCompat.wrap(it)
            }

    private val imageView = StarImageView(context, null).apply {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * DEFAULT_STATE of 0 means the star starts unstarred.
     */
    private var starred: Boolean = DEFAULT_STATE != 0
    private var starredChangeListener: OnStarredChangeListener? = null

    init {
        // A FrameLayout skips onDraw unless this flag is cleared, and the circle is painted there.
        setWillNotDraw(false)
        addView(imageView)
        // Applies the initial tint without firing the listener or animating.
        setStarred(DEFAULT_STATE != 0)
        isClickable = true
        isFocusable = true
        // Only moves the background's ripple hotspot to the touch point; returning false lets the
        // click listener still run.
        setOnTouchListener { view, me ->
            view.background?.setHotspot(me.x, me.y)
            false
        }
        setOnClickListener { applyStarred(!starred, true) }
    }

    fun applyStarred(value: Boolean, notify: Boolean) {
        starred = value

        // Only a notified switch to starred animates; unstarring or setStarred changes just the
        // tint. Cancelling the old animator runs its onAnimationEnd, which clears the field before
        // the new animator is assigned.
        if (notify && value) {
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f).also {
                it.duration = 800L
                it.interpolator = DecelerateInterpolator()
                it.addUpdateListener { _ ->
                    invalidate()
                }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        // With the field cleared, onDraw goes back to drawing only the star; at
                        // the final value the circle's alpha is already 0.
                        animator = null
                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                it.start()
            }
        }

        if (notify) {
            starredChangeListener?.onStarredChanged(value)
        }

        val color = if (value) starredColor else unstarredColor
        DrawableCompat.setTint(starDrawable, color)
        imageView.setImageDrawable(starDrawable)
    }

    override fun onDraw(canvas: Canvas) {
        val anim = animator
        if (anim == null) {
            super.onDraw(canvas)
            return
        }

        val value = anim.animatedValue as Float
        // The circle fades out during the first half of the animation
        val clampedAlpha = max(0f, min(1f, 1 - value * 2) * 255f).toInt()
        // Infix calls group left to right, so the computed alpha replaces the top byte of the
        // starred colour.
        val color = clampedAlpha shl 24 or (starredColor and 0xffffff)
        paint.color = color

        // These are the full width and height; the circle's centre uses half of each.
        val cx = width
        val cy = height

        // Radius grows to the view's full diagonal: in a 60×80 view the diagonal is 100, so at
        // value 0.25 the radius is 25.
        val radius = value * sqrt((cx * cx + cy * cy).toDouble()).toFloat()
        // onDraw runs before child views are drawn, so the star image stays on top of the circle.
        canvas.drawCircle(cx / 2f, cy / 2f, radius.toInt().toFloat(), paint)

        super.onDraw(canvas)
    }

    fun setOnStarredChangeListener(listener: OnStarredChangeListener?) {
        this.starredChangeListener = listener
    }

    /**
     * Sets the state from code, such as when binding data, without calling the listener or
     * animating.
     */
    fun setStarred(value: Boolean) {
        applyStarred(value, false)
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
