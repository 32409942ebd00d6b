package com.velberio.supplementler.menu.product

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.menu.product.productFeatures.positiveNegative.PositiveNegativeFragment
import com.velberio.supplementler.menu.product.recommendations.ProductRecommendations
import com.velberio.supplementler.menu.product.relatedProduct.NewRelatedProductAdapter
import com.velberio.supplementler.menu.product.relatedProduct.RelatedProductClickListener
import com.velberio.supplementler.menu.product.variant.OthersColorsAdapter
import com.velberio.supplementler.network.coreapi.Product
import com.velberio.supplementler.util.toPx

open class NewProductFragment : BaseFragment(), View.OnClickListener {

    private var positiveNegativeFragment: PositiveNegativeFragment? = null
    private var otherSizeProductsAdapter: NewRelatedProductAdapter? = null
    private var otherColorsAdapter: OthersColorsAdapter? = null

    private lateinit var otherSizeLayoutManager: LinearLayoutManager
    private var relatedProductAdapter: NewRelatedProductAdapter? = null
    private lateinit var relatedLayoutManager: LinearLayoutManager
    private var alsoBoughtAdapter: NewRelatedProductAdapter? = null
    private lateinit var alsoBoughtLayoutManager: LinearLayoutManager

    internal fun setTabs(product: Product) {
        val isShowDescription = !product.fullDescription.isNullOrEmpty()
        binding.description.visibility = if (isShowDescription) View.VISIBLE else View.GONE
        binding.descriptionView.visibility = if (isShowDescription) View.VISIBLE else View.GONE
        binding.descriptionTab.visibility = if (isShowDescription) View.VISIBLE else View.GONE

        val ingredient = viewModel.state.value.ingredient
        // The ingredient tabs show only when an ingredient exists and its list has at least one
        // entry.
        val isShowIngredient = (ingredient?.let { it.productIngredients?.size!! > 0 }) ?: false
        binding.productIngredients.visibility = if (isShowIngredient) View.VISIBLE else View.GONE
        binding.productIngredientsView.visibility =
            if (isShowIngredient) View.VISIBLE else View.GONE
        binding.ingredientsTab.visibility = if (isShowIngredient) View.VISIBLE else View.GONE


        val isShowProductSpecifications = !product.productSpecificationsDoesNotInclude.isNullOrEmpty()
        binding.doesnotIncludeTab.visibility =
            if (isShowProductSpecifications) View.VISIBLE else View.GONE
        binding.doesNotInclude.visibility =
            if (isShowProductSpecifications) View.VISIBLE else View.GONE
        binding.doesNotIncludeView.visibility =
            if (isShowProductSpecifications) View.VISIBLE else View.GONE


        // Suggestions show for a published product with child products, or when any of the three
        // usage levels has text.
        val isShowerSuggestionsl = if (product.childProducts != null &&
            product.childProducts!!.isNotEmpty() && product.isPublished
        ) {
            true
        } else if (!product.usage_Starter?.value.isNullOrEmpty()) {
            true
        } else if (!product.usage_Midlevel?.value.isNullOrEmpty()) {
            true
        } else !product.usage_Professional?.value.isNullOrEmpty()

        binding.suggestionTab.visibility = if (isShowerSuggestionsl) View.VISIBLE else View.GONE
        binding.suggestionForUse.visibility = if (isShowerSuggestionsl) View.VISIBLE else View.GONE
        binding.suggestionForUseView.visibility =
            if (isShowerSuggestionsl) View.VISIBLE else View.GONE


        // The result is null only for combination products. Otherwise it always has at least one
        // entry, so the positive/negative section is hidden only for combination products.
        val list = checkGoodBadComments()
        if (list.isNullOrEmpty()) {
            binding.positiveNegativeTab.visibility = View.GONE
            binding.positiveNegative.visibility = View.GONE
            binding.positiveNegativeView.visibility = View.GONE
        } else {
            positiveNegativeFragment =
                PositiveNegativeFragment()
        }
    }

    // Combination products have no good/bad comments
    private fun checkGoodBadComments(): ArrayList<String>? {
        val product = viewModel.state.value.selectedProduct
        if (product?.isCombination == true) {
            return null
        }

        val goodBadList = arrayListOf<String>()
        val good = product?.comments_TheGoods
        val bad = product?.comments_TheBads

        good?.value?.let { goodValue ->
            if (goodValue.isNotEmpty()) {
                // Splits on commas and drops trailing empty pieces only, so "a,b," gives ["a",
                // "b"] but "a,,b" keeps the middle empty entry.
                goodBadList.addAll(goodValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            }
        }

        val badValue = bad?.value
        if (!badValue.isNullOrEmpty()) {
            goodBadList.addAll(badValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        } else {
            // A fallback entry when there are no bads, so a non-combination product never yields
            // an empty list.
            goodBadList.add("Negatif yönü yoktur.")
        }
        return goodBadList
    }

    internal fun setRecommendationsProducts(productRecommendations: ProductRecommendations) {

        binding.bottomProducts.root.visibility = View.VISIBLE

        // The right arrow is hidden only when all three recommendation lists are null or empty.
        if (productRecommendations.relatedProducts.isNullOrEmpty()) {
            if (productRecommendations.alsoBoughtProducts.isNullOrEmpty()) {
                if (productRecommendations.otherSizesForProduct.isNullOrEmpty()) {
                    binding.bottomProducts.rightArrow.visibility = View.GONE
                }
            }
        }

        // The also-bought and other-size setters take non-null lists, while related products
        // accept null.
        setAlsoBoughtProducts(productRecommendations.alsoBoughtProducts)
        setProductOtherSizes(productRecommendations.otherSizesForProduct)
        setRelatedProducts(productRecommendations.relatedProducts)

        // The initially selected tab follows this priority: other sizes, then related, then also
        // bought.
        when {
            !productRecommendations.otherSizesForProduct.isNullOrEmpty() -> {
                otherSizeClick()
            }
            !productRecommendations.relatedProducts.isNullOrEmpty() -> {
                relatedProductsClick()
            }
            !productRecommendations.alsoBoughtProducts.isNullOrEmpty() -> {
                alsoBoughtClick()
            }
        }
    }

    private fun setRelatedProducts(relatedProducts: List<Product>?) {
        if (relatedProducts.isNullOrEmpty()) {
            binding.bottomProducts.recyclerViewRelatedProducts.visibility = View.GONE
            binding.bottomProducts.txtReleatedProduct.visibility = View.GONE
            return
        }

        relatedProductAdapter = NewRelatedProductAdapter(object : RelatedProductClickListener {
            override fun onClick(product: Product) {
                changeProduct(product.id)
            }
        })
        // The lateinit layout managers must be initialised before these setters run, or access
        // throws.
        binding.bottomProducts.recyclerViewRelatedProducts.layoutManager = relatedLayoutManager
        binding.bottomProducts.recyclerViewRelatedProducts.adapter = relatedProductAdapter

        // Item width is half the screen minus toPx(16), or minus 0 without a context. For example,
        // deviceWidth 1080 and toPx(16) of 48 gives 492.
        relatedProductAdapter?.setItemWidth(deviceWidth / 2 - (context?.toPx(16)?.toInt() ?: 0))
        // The cast requires the list to be an ArrayList at runtime, otherwise it throws
        // ClassCastException.
        relatedProductAdapter?.setList(relatedProducts as ArrayList<Product>)
    }

    private fun setProductOtherSizes(otherSizesForProduct: List<Product>) {
        val selectedProduct = viewModel.state.value.selectedProduct
        var isDesignerCatalog = false

        // Products in category 8 show their variants as colours instead of sizes
        if (selectedProduct != null) {
            // A selected product must have non-null productCategories here. Any matching category
            // sets the flag.
            for (index in selectedProduct.productCategories?.indices!!) {
                if (selectedProduct.productCategories[index].id == 8) {
                    isDesignerCatalog = true
                }
            }
        }

        // The empty check comes after the category scan, so an empty list hides the size row
        // whatever the category.
        if (otherSizesForProduct.isEmpty()) {
            binding.bottomProducts.recyclerviewOtherSizeProduct.visibility = View.GONE
            binding.bottomProducts.txtOthersizeProduct.visibility = View.GONE
            return
        }

        // Colour variants go to a separate layout, and the size row stays hidden.
        if (isDesignerCatalog) {
            setOtherColor(otherSizesForProduct, selectedProduct)
            binding.bottomProducts.recyclerviewOtherSizeProduct.visibility = View.GONE
            binding.bottomProducts.txtOthersizeProduct.visibility = View.GONE
        } else {

            otherSizeProductsAdapter = NewRelatedProductAdapter(
                object : RelatedProductClickListener {
                    override fun onClick(product: Product) {
                        changeProduct(product.id)
                    }
                })
            binding.bottomProducts.recyclerviewOtherSizeProduct.layoutManager =
                otherSizeLayoutManager
            binding.bottomProducts.recyclerviewOtherSizeProduct.adapter = otherSizeProductsAdapter

            otherSizeProductsAdapter?.setItemWidth(
                deviceWidth / 2 - (context?.toPx(16)?.toInt() ?: 0)
            )
            otherSizeProductsAdapter?.setList(otherSizesForProduct as ArrayList<Product>)
        }
    }

    private fun setOtherColor(
        otherSizesForProduct: List<Product>,
        selectedProduct: Product?
    ) {

        otherColorsAdapter =
            OthersColorsAdapter(object : RelatedProductClickListener {
                override fun onClick(product: Product) {
                    changeProduct(product.id)
                }
            })

        binding.otherColorsLayout.visibility = View.VISIBLE

        binding.otherColorsRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.otherColorsRecyclerView.adapter = otherColorsAdapter

        // The selected product is inserted at the front when absent, mutating the list passed in,
        // which is the same list held by the recommendations object. The list must therefore be a
        // mutable ArrayList, and presence is decided by Product equality.
        if (selectedProduct != null && !otherSizesForProduct.contains(selectedProduct)) {
            (otherSizesForProduct as ArrayList<Product>).add(0, selectedProduct)
        }

        otherColorsAdapter?.setList(otherSizesForProduct as ArrayList<Product>, selectedProduct?.id)
    }

    private fun setAlsoBoughtProducts(alsoBoughtProducts: List<Product>) {
        if (alsoBoughtProducts.isEmpty()) {
            binding.bottomProducts.recyclerviewAlsoProduct.visibility = View.GONE
            binding.bottomProducts.txtAlsoBoughtProduct.visibility = View.GONE
            return
        }

        alsoBoughtAdapter =
            NewRelatedProductAdapter(object : RelatedProductClickListener {
                override fun onClick(product: Product) {
                    changeProduct(product.id)
                }
            })
        alsoBoughtAdapter?.setItemWidth(deviceWidth / 2 - (context?.toPx(16)?.toInt() ?: 0))
        binding.bottomProducts.recyclerviewAlsoProduct.layoutManager = alsoBoughtLayoutManager
        binding.bottomProducts.recyclerviewAlsoProduct.adapter = alsoBoughtAdapter


        // This widens the other-size adapter from an earlier call, if any. The following
        // setProductOtherSizes call replaces that adapter with its own width.
        otherSizeProductsAdapter?.setItemWidth(deviceWidth / 2)
        alsoBoughtAdapter?.setList(alsoBoughtProducts as ArrayList<Product>)
    }
}
