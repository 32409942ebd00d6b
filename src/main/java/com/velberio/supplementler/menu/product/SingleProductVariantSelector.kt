/*
 * Four handlers react to a variant picked in ChooseVariantAdapter. Each writes the pick into a
 * RelatedCombinationChildProduct and then dismisses the fragment's chooseVariantOrGiftDialog if
 * one is held. The single-product handler always assigns, while the three-product handlers skip a
 * null product. The second and third handlers also compare the pick with the variant held when the
 * dialog opened. Dismissal happens in every case, even when nothing is assigned.
 */
package com.velberio.supplementler.menu.product

import com.velberio.supplementler.home.ChooseVariantAdapter
import com.velberio.supplementler.network.coreapi.RelatedCombinationChildProduct
import com.velberio.supplementler.network.coreapi.RelatedCombinationVariant

/** The variant picked for the one product of a "buy together" set. */
class SingleProductVariantSelector(
    private val product: RelatedCombinationChildProduct,
    private val fragment: NewProductFragment
) : ChooseVariantAdapter.VariantSelectorInterface {
    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
        // A null variant is stored as is, which clears the pick.
        product.selectedVariant = variant
        fragment.chooseVariantOrGiftDialog?.dismiss()
    }
}

/** The variant picked for the first product of a three-product set: any pick replaces it. */
class SecondSchemaVariantSelector1(
    private val product: RelatedCombinationChildProduct?,
    private val fragment: NewProductFragment,
    private val oldSelected: RelatedCombinationVariant?
) : ChooseVariantAdapter.VariantSelectorInterface {
    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
        product?.selectedVariant = variant
        fragment.chooseVariantOrGiftDialog?.dismiss()
    }
}

/** The second product's pick: replaced only when it differs from the one held when the dialog opened. */
class SecondSchemaVariantSelector2(
    private val product: RelatedCombinationChildProduct?,
    private val fragment: NewProductFragment,
    private val oldSelected: RelatedCombinationVariant?
) : ChooseVariantAdapter.VariantSelectorInterface {
    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
        // Kotlin's != calls equals, so a pick equal to oldSelected leaves the product untouched. A
        // null pick against a non-null old variant still clears it.
        if (variant != oldSelected) {
            product?.selectedVariant = variant
        }
        fragment.chooseVariantOrGiftDialog?.dismiss()
    }
}

/** The third product's pick, as the second's. */
class SecondSchemaVariantSelector3(
    private val product: RelatedCombinationChildProduct?,
    private val fragment: NewProductFragment,
    private val oldSelected: RelatedCombinationVariant?
) : ChooseVariantAdapter.VariantSelectorInterface {
    override fun onRelatedCombinationVariantSelected(variant: RelatedCombinationVariant?) {
        if (variant != oldSelected) {
            product?.selectedVariant = variant
        }
        fragment.chooseVariantOrGiftDialog?.dismiss()
    }
}
