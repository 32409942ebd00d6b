/*
 * Draws a row of dots, one for each page of an attached ViewPager, with the current page dark grey
 * and the rest light grey. attachTo records the pager and listens for page changes to move the
 * mark. goToFirst marks the first dot without moving the pager. Before attachTo, nothing is drawn.
 */
package com.velberio.supplementler.menu.product.slideIndicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A dot per page of the attached pager, the current page's dot filled. */
class PageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var pager: ViewPager? = null
    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun attachTo(pager: ViewPager) {
        this.pager = pager
        current = pager.currentItem
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        invalidate()
    }

    fun goToFirst() {
        current = 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The count is read at draw time, so an adapter change shows on the next redraw.
        val count = pager?.adapter?.count ?: 0
        val radius = height / 2f
        // Centres the row: dot centres sit 3 radii apart, so half the span is (count-1)*1.5 radii;
        // e.g. width 100, height 10 and 3 dots give radius 5, start 50-15=35 and centres 35, 50
        // and 65.
        val start = width / 2f - (count - 1) * radius * 1.5f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + i * radius * 3, radius, radius, paint)
        }
    }
}
