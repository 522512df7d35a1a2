/*
 * Shows a list row with either one content card or two cards stacked diagonally, and animates the
 * two trading layers when the row is tapped. setFrontAndBackView fills an inner container, inset
 * by margin, with each card plus a black rounded overlay used to dim it, with the back pair
 * inserted below the front pair in drawing order. The container's global layout listener runs
 * updateLayout, which gives both cards the same height and, while stacked is true, shrinks all
 * four views to scale and shifts the front and back pairs by minus and plus offset. A tap either
 * forwards the single card's history item to the event listener or runs switchCell, whose two
 * chained 200 ms animation phases swap the pairs' drawing order between them. setFrontAndBackView
 * must run before the cell is laid out, clicked or given a listener, since those paths read the
 * late-initialised front fields.
 */
package fr.renvebex.maya.android.contact.cell

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.utils.toPx
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow

/**
 * Root view sized to the full real display width; all cards live in the inner container.
 * layoutManager is read only when a back card is added, to have the list measure the row again,
 * and must then be a LinearLayoutManager.
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class HistoryCell constructor(context: Context, val layoutManager: RecyclerView.LayoutManager? = null) :
    ConstraintLayout(context) {
    /**
     * Pixel inset of the container on all four sides, also subtracted twice from the display width
     * when computing scale.
     */
    val margin = 32
    /**
     * Pixel shift of stacked cards on both axes: front pair at minus offset, back pair at plus
     * offset; switchCell moves cards between these two slots.
     */
    val offset = 16F
    /**
     * Overlay alpha on the 0–255 drawable scale used to dim the card lying underneath; it is the
     * back overlay's starting value and what computeAlpha returns for scales below scale.
     */
    private val alpha = 102

    /**
     * Set by setFrontAndBackView and cleared by switchCell; updateLayout applies stacked scales
     * and offsets only while it is true.
     */
    var stacked: Boolean = false
    var eventListener: HistoryCellEventListener? = null

    // take into account content and cell margins for the scale
    val displayMetrics = DisplayMetrics()
    /**
     * Used once in init, where the default display's real metrics give the pixel width for both
     * the cell width and scale.
     */
    val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    val defaultDisplay = displayManager.getDisplay(Display.DEFAULT_DISPLAY)

    /**
     * Resting scale of stacked cards, set in init; lowerThreshold and upperThreshold sit 0.05
     * below and above it and are the dip and peak the cards reach halfway through each switch
     * phase.
     */
    var scale: Float
    var lowerThreshold: Float
    var upperThreshold: Float

    /**
     * Set by placeFrontView; clicks, setOnEventListener and updateLayout read it, so
     * setFrontAndBackView has to run first.
     */
    lateinit var frontView: HistoryContentCell
    lateinit var darkFrontView: View
    /**
     * Null while only one card is shown; onCellClick and updateLayout branch on it, and
     * darkBackView is only assigned once it is set.
     */
    var backView: HistoryContentCell? = null
    lateinit var darkBackView: View

    /**
     * Holds the cards and their overlays; its child order is the drawing order that switchCell
     * reads and rearranges.
     */
    private val container: ConstraintLayout = ConstraintLayout(context)

    /**
     * Replaces whatever cards were shown before. Clearing the container and backView first means a
     * call without a back card leaves a single card, whose overlay updateLayout then hides. The
     * front card is placed first so placeBackView can insert its pair beneath it at indexes 0 and
     * 1.
     */
    fun setFrontAndBackView(frontView: HistoryContentCell, backView: HistoryContentCell? = null) {
        stacked = true
        ConstraintSet().applyTo(container)
        container.removeAllViews()
        this.backView = null

        placeFrontView(frontView)
        // backView here is the argument, since the field was just set to null.
        backView?.let {
            // Only the two-card case asks the list to lay out again, and it needs layoutManager to
            // be a non-null LinearLayoutManager.
            placeBackView(backView)
            // trigger recycler view measure
            (layoutManager as LinearLayoutManager).requestLayout()
        }
    }

    /**
     * Adds the card and then its overlay, so the overlay draws above the card; with a back card
     * present this pair ends up at indexes 2 and 3. The overlay starts fully transparent, leaving
     * the front card undimmed.
     */
    private fun placeFrontView(front: HistoryContentCell) {
        frontView = front
        container.addView(front)
        // The id is generated before the constraints are cloned, so the ConstraintSet refers to
        // the new id.
        frontView.id = View.generateViewId()
        // Zero width with left and right connections stretches the card to the container's width;
        // height follows content until updateLayout fixes it.
        frontView.layoutParams = LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        // init front view internal constraints
        val set = ConstraintSet()
        // Cloning first keeps the constraints of children already in the container.
        set.clone(container)
        // constrain to cell
        set.connect(frontView.id, LEFT, container.id, LEFT)
        set.connect(frontView.id, TOP, container.id, TOP)
        set.connect(frontView.id, RIGHT, container.id, RIGHT)
        set.connect(frontView.id, BOTTOM, container.id, BOTTOM)
        // add dark layer
        val view = MaterialCardView(context).apply {
            // 0 by 0 is MATCH_CONSTRAINT on both axes, so the overlay takes the card's bounds from
            // the connections below.
            layoutParams = LayoutParams(0, 0)
            radius = 5.toPx().toFloat()
            setCardBackgroundColor(context.resources.getColor(R.color.black, null))
            // Alpha 0 keeps the black overlay invisible until switchCell animates it.
            background.alpha = 0
            id = View.generateViewId()
            // Zero elevation gives the overlay no shadow and no raised Z of its own.
            elevation = 0f
        }
        darkFrontView = view
        container.addView(darkFrontView)

        // constraint dark layer to front layer
        set.connect(darkFrontView.id, LEFT, frontView.id, LEFT)
        set.connect(darkFrontView.id, TOP, frontView.id, TOP)
        set.connect(darkFrontView.id, RIGHT, frontView.id, RIGHT)
        set.connect(darkFrontView.id, BOTTOM, frontView.id, BOTTOM)
        set.applyTo(container)
    }

    /**
     * Inserts the back card at index 0 and its overlay at index 1, beneath the front pair, so the
     * front card draws over it. The overlay starts at alpha 102, dimming the back card while
     * stacked.
     */
    private fun placeBackView(back: HistoryContentCell) {
        backView = back
        container.addView(back, 0)
        back.layoutParams = LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        back.id = View.generateViewId()
        // init back view internal constraints
        val set = ConstraintSet()
        set.clone(container)
        // constrain to cell
        set.connect(back.id, LEFT, container.id, LEFT)
        set.connect(back.id, TOP, container.id, TOP)
        set.connect(back.id, RIGHT, container.id, RIGHT)
        set.connect(back.id, BOTTOM, container.id, BOTTOM)
        // add dark layer
        val view = MaterialCardView(context).apply {
            // MATCH_CONSTRAINT_SPREAD is zero, the same as the front overlay's 0 by 0.
            layoutParams = LayoutParams(MATCH_CONSTRAINT_SPREAD, MATCH_CONSTRAINT_SPREAD)
            setRadius(5.toPx().toFloat())
            setCardBackgroundColor(context.resources.getColor(R.color.black, null))
            // Qualified because inside apply a bare alpha would resolve to the card view's own
            // alpha property instead of this class's field.
            background.alpha = this@HistoryCell.alpha
            id = View.generateViewId()
            elevation = 0f
        }
        darkBackView = view
        // Index 1 keeps the overlay directly above the back card and below the front pair.
        container.addView(darkBackView, 1)

        // constraint dark layer to back layer
        set.connect(darkBackView.id, LEFT, back.id, LEFT)
        set.connect(darkBackView.id, TOP, back.id, TOP)
        set.connect(darkBackView.id, RIGHT, back.id, RIGHT)
        set.connect(darkBackView.id, BOTTOM, back.id, BOTTOM)
        set.applyTo(container)
    }

    /**
     * Swaps which card is on top with two chained animation phases; nothing happens without a back
     * card. Top and bottom are found by child index, so repeated taps alternate. Phase one moves
     * each pair toward the other's slot while the top pair grows and the bottom pair shrinks; when
     * it ends the bottom pair is moved to the end of the child list and phase two retraces the
     * paths, returning each card to its own slot on the opposite layer.
     */
    fun switchCell() {
        // Cleared before animating so layout passes, including those caused by the reordering at
        // the end of phase one, do not snap the cards back to stacked values.
        stacked = false
        val backCell: View? = backView

        backCell?.let {
            val threshold = 0.1
            // 1 / 0.1 gives 10 steps, so thresholds holds the keyframe fractions 0, 0.1, … 0.9.
            val thresholdSteps = 1.div(threshold).toInt()
            val thresholds = Array(thresholdSteps) { i -> (i * threshold).toFloat() }
            // Later children draw on top; after setFrontAndBackView the order is back, dark back,
            // front, dark front, so the first switch treats the front card as top.
            val children = Array(container.childCount) { i -> container.getChildAt(i) }
            val frontIndex = children.indexOf(frontView)
            val backIndex = children.indexOf(backCell)
            val topView = if (frontIndex > backIndex) frontView else backCell
            val bottomView = if (frontIndex > backIndex) backCell else frontView
            val topDarkView = if (frontIndex > backIndex) darkFrontView else darkBackView
            val bottomDarkView = if (frontIndex > backIndex) darkBackView else darkFrontView

            // 1.4 bends each path: at t = 0.5 easeIn has covered about 38% of the distance and
            // easeOut about 61%, so using one for x and the other for y curves the path off the
            // diagonal.
            val exponent = 1.4f
            val isTopFirst = topView == frontView
            // With the front card on top, from is -16 and to is 16: the top card heads from the
            // front slot to the back slot and the bottom card, through the negation, from 16 to
            // -16; with the back card on top the signs flip.
            val from = offset * (if (isTopFirst) -1 else 1)
            val to = offset * (if (isTopFirst) 1 else -1)

            // Worked at t = 0.5 with from -16 and to 16: top x is about -3.9 and top y about 3.5,
            // while bottom x is about -3.5 and bottom y about 3.9.
            val topX = thresholds.map { t -> Keyframe.ofFloat(t, easeIn(exponent, from, to, t)) }
            val topY = thresholds.map { t -> Keyframe.ofFloat(t, easeOut(exponent, from, to, t)) }
            val bottomX = thresholds.map { t -> Keyframe.ofFloat(t, -easeOut(exponent, from, to, t)) }
            val bottomY = thresholds.map { t -> Keyframe.ofFloat(t, -easeIn(exponent, from, to, t)) }
            // With scale 0.9695 the top card rises to 1.0195 at t = 0.5 and the bottom card dips
            // to 0.9195, both heading back toward scale afterwards.
            val topXScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, upperThreshold, t)) }
            val topYScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, upperThreshold, t)) }
            val bottomXScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, lowerThreshold, t)) }
            val bottomYScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, lowerThreshold, t)) }
            // Each alpha keyframe looks up the x-scale keyframe at the same fraction; exact float
            // equality matches because both lists come from the same thresholds array. Top scales
            // never fall below scale, so the top overlay stays at 0, while the bottom overlay is 0
            // at t = 0, where its scale equals scale, and 102 after.
            val topAlpha = thresholds.map { t -> Keyframe.ofInt(t, computeAlpha(topXScale.first { it.fraction == t }.value as Float)) }
            val bottomAlpha = thresholds.map { t -> Keyframe.ofInt(t, computeAlpha(bottomXScale.first { it.fraction == t }.value as Float)) }

            // Every animator in both phases uses this duration and starts together with the others
            // of its phase, so phase two begins as phase one finishes.
            val duration = 200L

            // Overlays get the same keyframe lists as their cards so they stay aligned with them.
            ObjectAnimator.ofPropertyValuesHolder(
                topView, PropertyValuesHolder.ofKeyframe("x", *topX.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator.ofPropertyValuesHolder(
                topView, PropertyValuesHolder.ofKeyframe("y", *topY.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator.ofPropertyValuesHolder(
                bottomView, PropertyValuesHolder.ofKeyframe("x", *bottomX.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator.ofPropertyValuesHolder(
                bottomView, PropertyValuesHolder.ofKeyframe("y", *bottomY.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator.ofPropertyValuesHolder(
                topDarkView, PropertyValuesHolder.ofKeyframe("x", *topX.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator.ofPropertyValuesHolder(
                topDarkView, PropertyValuesHolder.ofKeyframe("y", *topY.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator.ofPropertyValuesHolder(
                bottomDarkView, PropertyValuesHolder.ofKeyframe("x", *bottomX.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator.ofPropertyValuesHolder(
                bottomDarkView, PropertyValuesHolder.ofKeyframe("y", *bottomY.toTypedArray())
            )
                .apply {
                    this.duration = duration
                    start()
                }

            // Scaling uses the pivots last set by updateLayout, the centres of the views.
            ObjectAnimator
                .ofPropertyValuesHolder(
                    topView, PropertyValuesHolder.ofKeyframe("scaleX", *topXScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }
            ObjectAnimator
                .ofPropertyValuesHolder(
                    topView, PropertyValuesHolder.ofKeyframe("scaleY", *topYScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator
                .ofPropertyValuesHolder(
                    bottomView, PropertyValuesHolder.ofKeyframe("scaleX", *bottomXScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator
                .ofPropertyValuesHolder(
                    bottomView, PropertyValuesHolder.ofKeyframe("scaleY", *bottomYScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator
                .ofPropertyValuesHolder(
                    topDarkView, PropertyValuesHolder.ofKeyframe("scaleX", *topXScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator
                .ofPropertyValuesHolder(
                    topDarkView, PropertyValuesHolder.ofKeyframe("scaleY", *topYScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }

            ObjectAnimator
                .ofPropertyValuesHolder(
                    bottomDarkView, PropertyValuesHolder.ofKeyframe("scaleX", *bottomXScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }
            ObjectAnimator
                .ofPropertyValuesHolder(
                    bottomDarkView, PropertyValuesHolder.ofKeyframe("scaleY", *bottomYScale.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }

            // Animates the overlay's background drawable, whose alpha takes 0–255 ints, hence the
            // ofInt keyframes.
            ObjectAnimator
                .ofPropertyValuesHolder(
                    topDarkView.background, PropertyValuesHolder.ofKeyframe("alpha", *topAlpha.toTypedArray())
                )
                .apply {
                    this.duration = duration
                    start()
                }

            // Started only after its listener is attached; its end drives phase two.
            val second = ObjectAnimator
                .ofPropertyValuesHolder(
                    bottomDarkView.background,
                    PropertyValuesHolder.ofKeyframe("alpha", *bottomAlpha.toTypedArray())
                )
                .apply {
                    this.duration = duration
                }

            second.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                // Hiding the former bottom overlay and showing the top one leaves the card moving
                // up undimmed, while the card going under can be dimmed by the top overlay's
                // phase-two alpha animation.
                override fun onAnimationEnd(animation: Animator?) {
                    bottomDarkView.visibility = GONE
                    topDarkView.visibility = VISIBLE
                    // reposition views
                    container.removeView(bottomView)
                    container.removeView(bottomDarkView)
                    // addView without params reuses each view's existing constraint layout params;
                    // appended at the end, the former bottom pair now draws above the other pair,
                    // and the next switch finds it as top.
                    container.addView(bottomView)
                    container.addView(bottomDarkView)
                    //anime to original position and scales

                    val inverseTopX = thresholds.map { t -> Keyframe.ofFloat(t, easeOut(exponent, to, from, t)) }
                    // Swapping from with to and easeIn with easeOut retraces each phase-one path
                    // backwards: with the front card first on top, it returns from 16 to -16 and
                    // the back card from -16 to 16, ending in their stacked slots with layers
                    // exchanged.
                    val inverseTopY = thresholds.map { t -> Keyframe.ofFloat(t, easeIn(exponent, to, from, t)) }
                    val inverseBottomX = thresholds.map { t -> Keyframe.ofFloat(t, -easeIn(exponent, to, from, t)) }
                    val inverseBottomY = thresholds.map { t -> Keyframe.ofFloat(t, -easeOut(exponent, to, from, t)) }

                    // Scales also swap roles: the former top card, now below, dips to
                    // lowerThreshold and the former bottom card rises to upperThreshold, both
                    // heading back toward scale.
                    val inverseTopXScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, lowerThreshold, t)) }
                    val inverseTopYScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, lowerThreshold, t)) }
                    val inverseBottomXScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, upperThreshold, t)) }
                    val inverseBottomYScale = thresholds.map { t -> Keyframe.ofFloat(t, interpolate(scale, upperThreshold, t)) }
                    // The former top overlay now covers the lower card; its scales stay at or
                    // below scale, giving 0 at t = 0 and 102 after.
                    val inverseTopAlpha = thresholds.map { t ->
                        Keyframe.ofInt(
                            t,
                            if (t == 1f) alpha else computeAlpha(inverseTopXScale.first { it.fraction == t }.value as Float)
                        )
                    }
                    // The former bottom overlay, already GONE, is taken toward 0 so it starts
                    // transparent if shown again.
                    val inverseBottomAlpha = thresholds.map { t ->
                        Keyframe.ofInt(
                            t,
                            if (t == 1f) 0 else computeAlpha(inverseBottomXScale.first { it.fraction == t }.value as Float)
                        )
                    }

                    // Same target views as phase one, now driven by the inverse keyframe lists.
                    ObjectAnimator.ofPropertyValuesHolder(
                        topView, PropertyValuesHolder.ofKeyframe("x", *inverseTopX.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        topView, PropertyValuesHolder.ofKeyframe("y", *inverseTopY.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomView, PropertyValuesHolder.ofKeyframe("x", *inverseBottomX.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomView, PropertyValuesHolder.ofKeyframe("y", *inverseBottomY.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        topDarkView, PropertyValuesHolder.ofKeyframe("x", *inverseTopX.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        topDarkView, PropertyValuesHolder.ofKeyframe("y", *inverseTopY.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomDarkView, PropertyValuesHolder.ofKeyframe("x", *inverseBottomX.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomDarkView, PropertyValuesHolder.ofKeyframe("y", *inverseBottomY.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        topView, PropertyValuesHolder.ofKeyframe("scaleX", *inverseTopXScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        topView, PropertyValuesHolder.ofKeyframe("scaleY", *inverseTopYScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomView, PropertyValuesHolder.ofKeyframe("scaleX", *inverseBottomXScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomView, PropertyValuesHolder.ofKeyframe("scaleY", *inverseBottomYScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        topDarkView, PropertyValuesHolder.ofKeyframe("scaleX", *inverseTopXScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        topDarkView, PropertyValuesHolder.ofKeyframe("scaleY", *inverseTopYScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomDarkView, PropertyValuesHolder.ofKeyframe("scaleX", *inverseBottomXScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator.ofPropertyValuesHolder(
                        bottomDarkView, PropertyValuesHolder.ofKeyframe("scaleY", *inverseBottomYScale.toTypedArray())
                    )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    // Dims the card that has just moved underneath.
                    ObjectAnimator
                        .ofPropertyValuesHolder(
                            topDarkView.background, PropertyValuesHolder.ofKeyframe("alpha", *inverseTopAlpha.toTypedArray())
                        )
                        .apply {
                            this.duration = duration
                            start()
                        }

                    ObjectAnimator
                        .ofPropertyValuesHolder(
                            bottomDarkView.background,
                            PropertyValuesHolder.ofKeyframe("alpha", *inverseBottomAlpha.toTypedArray())
                        )
                        .apply {
                            this.duration = duration
                            start()
                        }
                }

                // Android still calls onAnimationEnd after a cancel, so phase two starts either
                // way.
                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            second.start()
        }
    }

    /**
     * Maps a scale value to an overlay alpha: any value at or above scale gives 0, and any value
     * below gives 102 plus a tenth of valueNorm, truncated. For example with lowerThreshold 0.9195
     * and value 0.9445, valueNorm is 0.025 / 0.0805 ≈ 0.31 and the result is (102 + 0.031).toInt()
     * = 102.
     */
    private fun computeAlpha(value: Float): Int {
        return if (value < scale) {
            val valueNorm = (abs(value - lowerThreshold)).div(abs(1 - lowerThreshold))
            (alpha + (1 - valueNorm) * 0 + (valueNorm * 0.1)).toInt()
        } else {
            0
        }
    }

    /**
     * Builds the inner container, sizes the cell and computes scale before any card is added.
     */
    init {
        id = View.generateViewId()
        container.id = View.generateViewId()
        container.layoutParams = LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        // Both layouts stop clipping so shifted and growing cards can draw past their bounds.
        container.clipChildren = false
        clipChildren = false
        addView(container)

        val set = ConstraintSet()
        set.clone(this)
        // Connecting to the cell's own id with margin insets the container 32 px on each side.
        set.connect(container.id, RIGHT, id, RIGHT, margin)
        set.connect(container.id, TOP, id, TOP, margin)
        set.connect(container.id, LEFT, id, LEFT, margin)
        set.connect(container.id, BOTTOM, id, BOTTOM, margin)
        set.applyTo(this)

        // Real metrics include areas taken by system bars, so widthPixels is the full display
        // width.
        defaultDisplay.getRealMetrics(displayMetrics)
        // base scale is cell width - margin / cell width + offset
        layoutParams = LayoutParams(displayMetrics.widthPixels, WRAP_CONTENT)
        // Worked for a 1080 px display: card width 1016, scale 1016 / 1048 ≈ 0.9695, so each card
        // shrinks by about 31 px, close to the 32 px the two ±16 offsets spread the pair.
        scale = (displayMetrics.widthPixels - margin * 2).toFloat()
            .let { cardWidth -> cardWidth.div(cardWidth + offset * 2) }

        // With scale 0.9695 these become 0.9195 and 1.0195.
        lowerThreshold = scale.minus(0.05f)
        upperThreshold = scale.plus(0.05f)


        // Inside this lambda this is the cell, so every global layout of the container runs
        // updateLayout again.
        container.viewTreeObserver.addOnGlobalLayoutListener { updateLayout(this) }
        setOnClickListener { onCellClick(it) }
    }

    /**
     * With a single card a tap forwards its history item, doing nothing if the item or listener is
     * null; with two cards a tap only switches them.
     */
    private fun onCellClick(view: View) {
        if (backView == null) {
            frontView.historyItem?.let { eventListener?.onClickContentCell(it) }
        } else {
            switchCell()
        }
    }

    /**
     * Stores the listener and passes it to the cards shown now; cards placed by a later
     * setFrontAndBackView call do not receive it from here.
     */
    fun setOnEventListener(historyCellEventListener: HistoryCellEventListener) {
        this.eventListener = historyCellEventListener
        frontView.setOnEventListener(historyCellEventListener)
        backView?.setOnEventListener(historyCellEventListener)
    }

    companion object {
        /**
         * Blends from and to by t raised to exponent: t = 0 gives from, t = 1 gives to, and with
         * exponent 1.4 t = 0.5 gives about 0.38 of the way, so motion starts slowly.
         */
        fun easeIn(exponent: Float, from: Float, to: Float, t: Float): Float {
            return (1f.minus(t.pow(exponent))).times(from) + (t.pow(exponent) * to)
        }

        /**
         * Same blend with t raised to 1 / exponent: with exponent 1.4, t = 0.5 gives about 0.61 of
         * the way, so motion starts fast and settles.
         */
        fun easeOut(exponent: Float, from: Float, to: Float, t: Float): Float {
            return (t.pow(1f.div(exponent))).times(to) + ((1f.minus(t.pow(1f.div(exponent)))).times(from))
        }

        /**
         * Triangle between the two values: t = 0 gives min, t = 0.5 gives max, and later t heads
         * back to min, whichever of them is larger. For example min 0.97, max 1.02 and t = 0.75
         * give 1.02 × 0.5 + 0.97 × 0.5 = 0.995.
         */
        fun interpolate(min: Float, max: Float, t: Float): Float {
            return when {
                t <= 0.5 -> (min * (1f.minus(t * 2))) + (max * (t * 2))
                else -> ((max * (1.minus((t - 0.5) * 2))) + (min * ((t - 0.5) * 2))).toFloat()
            }
        }

        /**
         * Runs on every global layout of the container. With a back card it sets both cards to the
         * taller one's height and, while stacked, re-applies scale, centre pivots and ±offset
         * positions to all four views; without one it hides the front overlay, which needs
         * placeFrontView to have run.
         */
        fun updateLayout(cell: HistoryCell) {
            cell.backView?.let {
                val height = max(cell.frontView.height, it.height)
                val set = ConstraintSet()
                set.clone(cell.container)
                // Fixed heights replace WRAP_CONTENT so the pair matches; measured heights of 300
                // and 420 px both become 420.
                set.constrainHeight(cell.frontView.id, height)
                set.constrainHeight(it.id, height)
                set.applyTo(cell.container)

                if (cell.stacked) {
                    cell.frontView.scaleX = cell.scale
                    cell.frontView.scaleY = cell.scale
                    // A centre pivot shrinks each view toward its middle, not its top-left corner;
                    // inside the apply blocks below the local height shadows each view's own, so
                    // every pivotY uses the shared height.
                    cell.frontView.pivotX = cell.frontView.width / 2f
                    cell.frontView.pivotY = height / 2f

                    cell.backView?.apply {
                        scaleX = cell.scale
                        scaleY = cell.scale
                        pivotX = width / 2f
                        pivotY = height / 2f
                    }

                    cell.darkFrontView.apply {
                        scaleX = cell.scale
                        scaleY = cell.scale
                        pivotX = width / 2f
                        pivotY = height / 2f
                    }

                    cell.darkBackView.apply {
                        scaleX = cell.scale
                        scaleY = cell.scale
                        pivotX = width / 2f
                        pivotY = height / 2f
                    }
                    // Children sit at the container's left and top edges, so these x and y values
                    // shift the front pair 16 px up and left and the back pair 16 px down and
                    // right.
                    cell.darkFrontView.x = 0f - cell.offset
                    cell.darkFrontView.y = 0f - cell.offset

                    cell.frontView.x = 0f - cell.offset
                    cell.frontView.y = 0f - cell.offset

                    cell.backView?.x = 0f + cell.offset
                    cell.backView?.y = 0f + cell.offset

                    cell.darkBackView.x = 0f + cell.offset
                    cell.darkBackView.y = 0f + cell.offset
                }
            } ?: run {
                // hide dark layer if backView null
                cell.darkFrontView.visibility = GONE
            }
        }
    }

    /**
     * Layout itself is left to ConstraintLayout; scales and offsets are applied afterwards by
     * updateLayout through the global layout listener.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }
}
