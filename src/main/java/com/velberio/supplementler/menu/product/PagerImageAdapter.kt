/*
 * Feeds a ViewPager with one full-size ImageView per ProductPicture, loading each picture's
 * thumbSize and labelling the view with the product name for accessibility. A null list counts as
 * empty, and setList swaps in the new list before notifying the pager.
 */
package com.velberio.supplementler.menu.product

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.velberio.supplementler.base.ui.BaseActivity
import com.velberio.supplementler.helpers.loadImage
import com.velberio.supplementler.network.coreapi.ProductPicture

/** The product's pictures, one page each. */
class PagerImageAdapter(
    private val activity: BaseActivity,
    pictures: List<ProductPicture>?,
    private val productName: String?,
    private val productId: Int,
    private val productUrl: String?
) : PagerAdapter() {
    private var pictures: List<ProductPicture> = pictures ?: emptyList()

    fun setList(pictures: ArrayList<ProductPicture>) {
        this.pictures = pictures
        notifyDataSetChanged()
    }

    override fun getCount() = pictures.size

    /**
     * instantiateItem returns the ImageView itself as the page object, so a page matches only its
     * own view, compared by identity.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(activity)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.contentDescription = productName
        image.loadImage(pictures[position].thumbSize)
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The item is the ImageView that instantiateItem added, so the cast holds and the same
        // view is removed.
        container.removeView(item as View)
    }

    // Pages are rebuilt when the list changes (another variant's pictures come first).
    override fun getItemPosition(item: Any) = POSITION_NONE
}
