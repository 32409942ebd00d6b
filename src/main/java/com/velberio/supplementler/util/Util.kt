/*
 * Groups independent helpers that share no state: masking and restoring phone strings, showing a
 * fixed-style Balloon tooltip on a view, flattening daily delivery slots into one display list,
 * snapshotting and animating views, and formatting counts, densities and password checks. Each
 * function reads only its arguments or the system display metrics, so they can be called in any
 * order.
 */
package com.velberio.supplementler.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.velberio.supplementler.R
import com.velberio.supplementler.helpers.AgtDailySlotType
import com.velberio.supplementler.network.coreapi.AgtCustomDailySlot
import com.velberio.supplementler.network.coreapi.AgtDailySlot
import com.velberio.supplementler.network.coreapi.AgtSlotModel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.text.DecimalFormat

/**
 * Replaces only the first five characters and keeps the length, so "0123456789" becomes
 * "*****56789". A null string or one shorter than five characters gives null.
 */
fun String?.maskPhoneNumber(): String? {
    if (this != null && this.length >= 5)
        return this.replaceRange(0, 5, "*****").toString()

    return null
}

/**
 * Removes every space from the receiver and falls back to phoneNumber when nothing is left, so "
 * " returns phoneNumber. A null receiver still gives null.
 */
fun String?.unmaskPhoneNumber(phoneNumber: String): String? {
    if (this != null)
        return this.replace(" ", "")
            .ifEmpty { phoneNumber }


    return null
}

// Returns the view's vertical position on screen
fun getViewHeight(view: View): Int {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return location[1]
}


/**
 * Parses message as HTML and keeps only its trimmed plain text, which is why setTextIsHtml is
 * false. The balloon fades in on this view with its arrow centred and a width ratio of 0.6.
 */
fun View.createBalloon(message: String) {
    val builder = Balloon.Builder(context)
        .setArrowSize(10)
        .setWidth(Int.MIN_VALUE)
        .setHeight(Int.MIN_VALUE)
        .setPadding(6)
        .setWidthRatio(0.6f)
        .setArrowPosition(0.5f)
        .setCornerRadius(4f)
        .setAlpha(0.9f)
        .setText(Html.fromHtml(message).toString().trim())
        .setTextColorResource(R.color.white)
        .setTextIsHtml(false)
        .setBackgroundColorResource(R.color.warm_grey)
        .setBalloonAnimation(BalloonAnimation.FADE)
        .apply { setLifecycleOwner(lifecycleOwner) }
        .build()

    builder.show(this)
}

/**
 * Builds the same balloon as createBalloon but takes the anchor view as a parameter, so any style
 * change must be made in both.
 */
fun createBalloonJava(view: View, message: String) {
    val builder = Balloon.Builder(view.context)
        .setArrowSize(10)
        .setWidth(Int.MIN_VALUE)
        .setHeight(Int.MIN_VALUE)
        .setPadding(6)
        .setWidthRatio(0.6f)
        .setArrowPosition(0.5f)
        .setCornerRadius(4f)
        .setAlpha(0.9f)
        .setText(Html.fromHtml(message).toString().trim())
        .setTextColorResource(R.color.white)
        .setTextIsHtml(false)
        .setBackgroundColorResource(R.color.warm_grey)
        .setBalloonAnimation(BalloonAnimation.FADE)
        .apply { setLifecycleOwner(lifecycleOwner) }
        .build()

    builder.show(view)
}

/**
 * Flattens days into one list. Each day adds a header item of type AgtDailySlot, then one
 * AgtSlotModel item per slot that repeats the day's fields. Two days with three and zero slots
 * give five items in order: header, three slots, header. Only slot items carry price, and a null
 * price becomes 0.0.
 */
fun List<AgtDailySlot>.createCustomAgtDailySlot(price: Double?): List<AgtCustomDailySlot> {
    val agtCustomDailySlotArrayList: MutableList<AgtCustomDailySlot> = arrayListOf()

    this.forEach { agtDailySlot ->
        agtCustomDailySlotArrayList.add(
            AgtCustomDailySlot(
                agtDailySlot.friendlyDayName,
                agtDailySlot.friendlyDate,
                agtDailySlot.available,
                agtDailySlot.active,
                agtDailySlotType = AgtDailySlotType.AgtDailySlot
            )
        )

        val agtSlotModels: List<AgtSlotModel> = agtDailySlot.agtSlotModels
        agtSlotModels.forEach {
            val agtCustomDailySlot = AgtCustomDailySlot(
                agtDailySlot.friendlyDayName,
                agtDailySlot.friendlyDate,
                agtDailySlot.available,
                agtDailySlot.active,
                it.id,
                it.deliveryId,
                it.displayName,
                it.deliveryDate,
                it.active,
                it.available,
                it.message,
                it.shippingMethodOption,
                agtDailySlotType = AgtDailySlotType.AgtSlotModel,
                price = price ?: 0.0
            )
            agtCustomDailySlotArrayList.add(agtCustomDailySlot)
        }

    }
    return agtCustomDailySlotArrayList
}

fun getBitmap(view: View?): Bitmap? {
    var screenshot: Bitmap? = null
    if (view == null)
        return null
    // A view that has not been laid out has zero width or height, and createBitmap rejects zero
    // sizes, so null is returned instead.
    if (view.width > 0 && view.height > 0) {
        screenshot = Bitmap.createBitmap(
            view.width,
            view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(screenshot)
        // Drawing onto a canvas backed by the bitmap renders the view and its children at the
        // view's own size.
        view.draw(canvas)
    }

    return screenshot
}

fun translateToView(startView: View, endView: View, width: Int, deviceHeight: Int) {

    val mAnimationSet = AnimationSet(true)

    val start = IntArray(2)
    startView.getLocationOnScreen(start)

    val end = IntArray(2)
    endView.getLocationOnScreen(end)

    // Translation values are offsets from the view's laid-out position. x goes from start x plus
    // 100 to end x plus a quarter of width, and y rises by a full deviceHeight. With start x 50,
    // end x 300 and width 400, x runs from 150 to 400.
    val transAnimation = TranslateAnimation(
        start[0].toFloat() + 100,
        end[0].toFloat() + (width / 4),
        0f,
        -deviceHeight.toFloat()
    )
    transAnimation.duration = 1000

    val alphaAnimation: AlphaAnimation = AlphaAnimation(1.0f, 0.0f).apply {
        duration = 900
    }

    // Shrinks to nothing about the view's centre. Together with the alpha fade it ends at 900 ms,
    // before the 1000 ms move finishes, so the view is invisible for the last 100 ms.
    val scaleAnimation = ScaleAnimation(
        1.0f, 0.0f, 1.0f, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    scaleAnimation.duration = 900


    mAnimationSet.addAnimation(scaleAnimation)
    mAnimationSet.addAnimation(transAnimation)
    mAnimationSet.addAnimation(alphaAnimation)
    // Keeps the final faded, zero-size state after the set ends instead of snapping back.
    mAnimationSet.fillAfter = true


    startView.startAnimation(mAnimationSet)
}

// Rounds the count up to the next hundred and formats it in thousands ("B")
fun getCountWithOperator(number: Int): String {
    // Anything below 999 shows this floor label, while 999 itself rounds to 1000 and shows 1.0B+.
    if (number < 999)
        return "1B+"

    // Rounds up to the next hundred, then shows thousands with one decimal: 1234 becomes 1300,
    // shown as 1.3 (with the locale's decimal separator), and 12345 as 12.4.
    val count = (number + 99) / 100 * 100

    val formatter = DecimalFormat("#,##0.0")
    return "${formatter.format(count / 1000.0)}B+"
}

fun dpToPx(dp: Double): Int {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    // Uses the system display density and truncates the result, so 10 dp at density 2.625 is 26.25
    // and becomes 26.
    val pixels = dp * metrics.density
    return pixels.toInt()
}

// A password must contain at least one letter and one digit
fun checkPassword(password: String): Boolean {
    var ch: Char
    var capitalFlag = false
    var numberFlag = false
    for (i in 0 until password.length) {
        ch = password[i]
        // isLetter accepts any Unicode letter, lower case included. An empty password leaves both
        // flags false and fails.
        if (ch.isLetter()) {
            capitalFlag = true
        }
        if (ch.isDigit()) {
            numberFlag = true
        }
    }
    return numberFlag && capitalFlag
}
