/*
 * Renders the core custom views into bitmaps under Robolectric's native graphics and checks their
 * pixels. show puts a view at a fixed size into a plain activity and idles. pixels draws a view,
 * drawable or layer onto an ARGB_8888 bitmap and returns its colours row by row, and count tallies
 * exact colour matches. The tests cover the check box and its listener, the arrow drawables and
 * ArrowView, the rounded shadow and outline layers, the progress ring, the auto-sized hint,
 * FloatingLayout's motion while attached, NoScrollViewPager with paging off and on, and
 * WelcomeDialog. Every check compares exact ARGB values, so anti-aliased edge pixels count as
 * neither colour.
 */
package com.obvavo.core.view.custom

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import briretor.ArrowSelector
import com.obvavo.core.dialog.WelcomeDialog
import com.obvavo.core.view.BaseLayer
import com.obvavo.core.view.CornerRadii
import com.obvavo.core.view.common.ArrowType
import com.passyear.bigbeetg.R
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The core custom views, layers and the welcome dialog, each shown as a caller would and drawn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomViewsTest {
    /**
     * Built anew for each test, because JUnit 4 creates a fresh test-class instance for every test
     * method.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Replaces the whole content with a FrameLayout that holds only this view, placing it at the
     * top-left at the given size. Height defaults to width, so with no sizes given the view is a
     * 96 by 96 square. The 50 ms idle lets layout and posted work run.
     */
    private fun <T : View> show(view: T, width: Int = 96, height: Int = width): T {
        activity.setContentView(FrameLayout(activity).apply { addView(view, FrameLayout.LayoutParams(width, height)) })
        AppHost.idle(50)
        return view
    }

    /**
     * getPixels fills the array row by row, so the pixel at (x, y) sits at index y * width + x.
     */
    private fun pixels(width: Int, height: Int, draw: (Canvas) -> Unit): IntArray {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
    }

    /**
     * Uses the view's laid-out size, so the view must be shown first: an unlaid view has zero
     * size, and createBitmap throws for a zero dimension.
     */
    private fun View.pixels() = pixels(width, height) { draw(it) }

    private fun IntArray.count(color: Int) = count { it == color }

    @Test
    fun checkBoxDrawsItsBorderOrItsTickedBoxAndTellsItsListener() {
        val box = show(CheckBox(activity))
        val told = mutableListOf<Boolean>()
        box.onCheckedChangeListener = { told += it }
        // The colour resource the ticked box is filled with.
        val green = activity.getColor(R.color.c_6fd73c)
        // Unchecked, the box draws no green at all but does draw some white.
        val off = box.pixels()
        assertEquals(0, off.count(green))
        assertTrue(off.count(Color.WHITE) > 0)

        box.toggle()
        AppHost.idle()
        assertTrue(box.isChecked)
        val on = box.pixels()
        // Checked, green covers more than a third of the 96 by 96 box's 9216 pixels, that is over
        // 3072, and some white still shows.
        assertTrue(on.count(green) > on.size / 3)
        assertTrue(on.count(Color.WHITE) > 0)
        box.toggle()
        AppHost.idle()
        assertFalse(box.isChecked)
        // The listener heard exactly the two changes, in order.
        assertEquals(listOf(true, false), told)
        // Two toggles in a row cancel out, so after idling the box is unchecked again.
        box.toggle()
        box.toggle() // before the first update is drawn
        AppHost.idle()
        assertFalse(box.isChecked)
    }

    @Test
    fun arrowsRoundedLayersAndTheScanningRingDraw() {
        // Draws an ArrowSelector of the given type onto a 48 by 48 bitmap.
        fun arrow(type: ArrowType) = pixels(48, 48) { canvas -> ArrowSelector(activity, type).apply { setBounds(0, 0, 48, 48) }.draw(canvas) }
        val withTail = arrow(ArrowType.ARROW_DEFAULT)
        val noTail = arrow(ArrowType.ARROW_NO_TAIL)
        assertTrue(withTail.count(Color.WHITE) > 0 && noTail.count(Color.WHITE) > 0)
        // Both arrow types draw white but not the same pixels, so the tail changes the drawing.
        assertFalse(withTail.contentEquals(noTail))
        assertTrue(show(ArrowView(activity)).pixels().count(Color.WHITE) > 0)

        val radii = CornerRadii(20f, 20f, 20f, 20f)
        for ((layer, color) in listOf<Pair<BaseLayer, Int>>(
            RoundRectShadowDrawable(activity, radii) to R.color.function_shadow_color,
            CornerOutlineLayer(activity, radii) to R.color.function_touch_up_color
        )) {
            // Each layer is sized to 100 by 60 before drawing. The centre pixel (50, 30) is index
            // 30 * 100 + 50 = 3050 and must be the layer's colour. The pixel (2, 2), index 202,
            // lies outside the 20-pixel rounded corner and stays transparent.
            layer.onSizeChanged(100, 60)
            val drawn = pixels(100, 60) { layer.draw(it) }
            assertEquals(activity.getColor(color), drawn[30 * 100 + 50])
            assertEquals(0, drawn[2 * 100 + 2])
        }

        // Shown as a 400 by 400 square. The text view holds its label, and the ring draws white.
        val scanning = show(RateTextCircularProgressBar(activity), 400)
        assertEquals("正在扫描。。。", scanning.textView.text.toString())
        assertTrue(scanning.circularProgressBar.pixels().count(Color.WHITE) > 0)
    }

    @Test
    fun hintFitsItsSizeAndTakesItsColourFloatingMovesInsideItsParentAndThePagerIgnoresSwipes() {
        // The hint text comes from the layer_hint_text attribute, as it would when inflated from a
        // layout.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.layer_hint_text, "Hello").build()
        val hint = show(AutoSizeHintView(activity, attrs), 300, 100)
        val drawn = hint.pixels()
        // Collects the column of each white pixel. The text's white span must be 120 to 160 pixels
        // wide inside the 300 by 100 view.
        val xs = drawn.indices.filter { drawn[it] == Color.WHITE }.map { it % 300 }
        assertTrue(xs.max() - xs.min() in 120..160)
        // Changing the text colour redraws the text with red pixels.
        hint.setTextColor(Color.RED)
        assertTrue(hint.pixels().count(Color.RED) > 0)

        ShadowChoreographer.setPaused(true) // frames follow the clock, so the endless float doesn't hold the looper
        val floating = FloatingLayout(activity)
        show(floating, 100)
        // Samples the float offset every 500 ms for ten seconds. Every sample must keep the
        // 100-pixel view inside its parent, and more than three distinct positions show that it
        // moved.
        val seen = mutableSetOf<Pair<Float, Float>>()
        repeat(20) {
            AppHost.idle(500)
            seen +=  floating.translationX to floating.translationY
        }
        val parent = floating.parent as ViewGroup
        assertTrue(seen.all { (x, y) -> x + floating.left in 0f..(parent.width - 100f) && y + floating.top in 0f..(parent.height - 100f) })
        assertTrue(seen.size > 3)
        parent.removeView(floating) // floating stops with the view and starts again when it is back
        val stopped = floating.translationX to floating.translationY
        repeat(4) { AppHost.idle(500) }
        assertEquals(stopped, floating.translationX to floating.translationY)
        // Attaching the view again restarts the motion, so the offset leaves the stopped position.
        parent.addView(floating, FrameLayout.LayoutParams(100, 100))
        repeat(4) { AppHost.idle(500) }
        assertNotEquals(stopped, floating.translationX to floating.translationY)

        // A two-page adapter whose pages are plain TextViews.
        val pager = NoScrollViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int) = TextView(activity).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        show(pager, 300, 200)
        // With paging off, a leftward drag from x 280 to x 10 across the 300-pixel pager leaves it
        // on page 0.
        pager.setPagingEnabled(false)
        val time = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 280f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 10f, MotionEvent.ACTION_UP to 10f)) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100f, 0))
        }
        AppHost.idle(1000)
        assertEquals(0, pager.currentItem)
        // With paging on, the pager consumes a down event again.
        pager.setPagingEnabled(true)
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 280f, 100f, 0)))
    }

    @Test
    fun welcomeDialogShowsThePermissionTextAndCancelClosesIt() {
        val dialog = WelcomeDialog(activity)
        dialog.show()
        AppHost.idle()
        assertTrue(dialog.isShowing)
        // Walks the dialog's view tree level by level, where each level is the children of the
        // ViewGroups in the level before. The walk stops at the first empty level, and the texts
        // of all TextViews found are collected.
        val texts = (dialog.window!!.decorView as ViewGroup).let { root ->
            generateSequence(listOf<View>(root)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
                .flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()
        }
        assertTrue(activity.getString(R.string.permission_welcome_text) in texts)
        // The cancel button dismisses the dialog.
        dialog.findViewById<View>(R.id.permission_btn_cancel)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
