/*
 * Customises RecyclerView item animations for the forecast list. Added rows slide up and fade in,
 * removed rows fade out, and arrival cards changed with a TimeFormatPayload fade their arrivals
 * container out and back in. animateAdd queues adds, and runPendingAnimations starts them
 * together, with delays staggered by position relative to the first visible row. Each started
 * animator is kept in an add, remove or change map. endAnimation, endAnimations and isRunning
 * consult these maps alongside DefaultItemAnimator's own state.
 */
package app.syvibex.select

import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import androidx.recyclerview.widget.RecyclerView.State
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alrevia.lpp.bus.FragmentSyvibex
import kotlin.math.max

class NapovediItemAnimator(
  @JvmField val fragment: FragmentSyvibex,
  private val adapter : NapovediAdapter,
  @JvmField val recyclerView: RecyclerView
)
  : DefaultItemAnimator() {

  private val pendingAdds = mutableListOf<StopViewHolder>()

  @JvmField val addAnimations = ArrayMap<StopViewHolder, ViewPropertyAnimator>()
  @JvmField val removeAnimations = ArrayMap<StopViewHolder, ViewPropertyAnimator>()
  @JvmField val changeAnimations = ArrayMap<StopViewHolder, ViewPropertyAnimator>()

  override fun animateChange(
    oldHolder: ViewHolder, newHolder: ViewHolder,
    preInfo: ItemHolderInfo, postInfo: ItemHolderInfo
  ): Boolean {
    // A TimeFormatPayload arrives here as preInfo because recordPreLayoutInformation passes
    // through a payload that is already an ItemHolderInfo.
    if (preInfo is TimeFormatPayload) {
      val layoutManager = recyclerView.layoutManager as LinearLayoutManager
      val holder = oldHolder as StopArrivalViewHolder
      val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
      // The delay grows 30 ms per row below the row just above the first visible one. Example:
      // first visible 4, row at 6 gives 6*30 - 3*30 = 90 ms, doubled to 180 ms for the fade. Rows
      // further up clamp to 0.
      val delay = max(0L, holder.layoutPosition * 30L - (firstVisiblePosition-1) * 30)
      val anim = holder.arrivalsContainer.animate()
        .alpha(0f)
        .setInterpolator(AccelerateInterpolator())
        .setDuration(300)
        .setStartDelay(delay * 2)
        .withLayer()
        .withStartAction(AnimatorEndRunnable(this, holder, 0))
        .withEndAction(FadeInRunnable(this, holder, preInfo.relative))

      changeAnimations[holder] = anim
    } else if (preInfo is StationNamePayload) {
      // Station name changes finish at once with no animation, as does any other change when
      // animations are enabled.
      dispatchAnimationFinished(oldHolder)
    } else if (adapter.animationsEnabled) {
      dispatchAnimationFinished(oldHolder)
    } else {
      return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }
    // Returning false tells RecyclerView that no runPendingAnimations call is needed for this
    // change.
    return false
  }

  /**
   * Ends a queued add and any of this class's animators at their end values, telling RecyclerView,
   * before the default handling (a cancelled animator runs no end action).
   */
  override fun endAnimation(item: ViewHolder) {
    // The non-short-circuit or removes the holder from both the pending list and the add map, even
    // when it is found in the first.
    if (pendingAdds.remove(item) or (addAnimations.remove(item)?.run { cancel() } != null)) {
      item.itemView.alpha = 1f
      item.itemView.translationY = 0f
      dispatchAddFinished(item)
    }
    removeAnimations.remove(item)?.run { cancel(); dispatchRemoveFinished(item) }
    changeAnimations.remove(item)?.run {
      cancel()
      (item as StopArrivalViewHolder).arrivalsContainer.alpha = 1f
      dispatchChangeFinished(item, true)
    }
    super.endAnimation(item)
  }

  override fun endAnimations() {
    (pendingAdds + addAnimations.keys + removeAnimations.keys + changeAnimations.keys).forEach { endAnimation(it) }
    super.endAnimations()
  }

  override fun isRunning(): Boolean =
    pendingAdds.isNotEmpty() || addAnimations.isNotEmpty() || removeAnimations.isNotEmpty() ||
      changeAnimations.isNotEmpty() || super.isRunning()

  override fun recordPreLayoutInformation(state: State, viewHolder: ViewHolder, changeFlags: Int, payloads: MutableList<Any>): ItemHolderInfo {
    // Only changed items that carry a payload can reuse one. The first payload is returned as the
    // info when it is an ItemHolderInfo, as TimeFormatPayload and StationNamePayload are in
    // animateChange.
    if (changeFlags == RecyclerView.ItemAnimator.FLAG_CHANGED && payloads.isNotEmpty()) {
      val infoPayload = payloads[0]
      if (infoPayload is ItemHolderInfo) {
        return infoPayload // there is a pre-layout information to reuse
      }
    }
    val info = ItemHolderInfo()
    // Otherwise the holder's current bounds are recorded in a fresh info.
    info.setFrom(viewHolder)
    return info
  }

  override fun runPendingAnimations() {
    // Default pending animations run first. Then each queued add starts with the same
    // position-staggered delay as the change fade, but not doubled.
    super.runPendingAnimations()
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
    for (viewHolder in pendingAdds) {
      val delay = max(0L, viewHolder.layoutPosition * 30L - (firstVisiblePosition-1) * 30)
      val anim = viewHolder.itemView.animate()
          .translationY(0f)
          .alpha(1f)
          .setInterpolator(DecelerateInterpolator(1.5f))
          .withLayer()
          .setDuration(500)
          .setStartDelay(delay)
          .withStartAction(AnimatorRemoveRunnable(this, viewHolder, 0))
          .withEndAction(AnimatorRemoveRunnable(this, viewHolder, 1))
      addAnimations[viewHolder] = anim
    }
    // Cleared once started so no holder is started twice; from here on addAnimations tracks them.
    pendingAdds.clear()
  }

  override fun animateAdd(viewHolder: ViewHolder): Boolean {
    if (!adapter.animationsEnabled) {
      return super.animateAdd(viewHolder)
    }
    // The header row (type 0) uses the default add animation.
    if (viewHolder.itemViewType != 0) {
      val holder = viewHolder as StopViewHolder
      // Rows start 120 dp below their place and fully transparent; for example, that is 360 px on
      // a density-3 screen.
      val translateBase =  fragment.resources.displayMetrics.density * 120f
      holder.itemView.translationY = translateBase
      holder.itemView.alpha = 0f
      // started together with the other pending adds in runPendingAnimations()
      pendingAdds.add(holder)
      return true
    } else {
      return super.animateAdd(viewHolder)
    }
  }

  override fun animateRemove(viewHolder: ViewHolder): Boolean {
    if (!adapter.animationsEnabled) {
      super.animateRemove(viewHolder)
      return true
    }
    val stopHolder = viewHolder as StopViewHolder
    // Marks the holder so onBindViewHolder restores its alpha if it is bound again after this
    // fade.
    stopHolder.expanded = true
    val anim = stopHolder.itemView.animate()
      .alpha(0f)
      .setInterpolator(AccelerateInterpolator())
      .setDuration(250)
      .withLayer()
      .setStartDelay(0)
      .withStartAction(AnimatorRemoveRunnable(this, stopHolder, 2))
      .withEndAction(AnimatorRemoveRunnable(this, stopHolder, 3))
    removeAnimations[stopHolder] = anim
    // The fade is already set up and starts on its own, so no runPendingAnimations call is
    // requested.
    return false
  }

  /**
   * Always reusing the same holder for updates lets change animations work on one view rather than
   * on an old and a new copy.
   */
  override fun canReuseUpdatedViewHolder(viewHolder: ViewHolder) = true

}
