package com.velberio.supplementler.menu.product

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velberio.supplementler.R
import com.velberio.supplementler.base.ui.BaseFragment
import com.velberio.supplementler.menu.product.productFeatures.description.DescriptionTabFragment
import com.velberio.supplementler.menu.product.productFeatures.doesNotInclude.DoesNotIncludedTabFragment
import com.velberio.supplementler.menu.product.productFeatures.positiveNegative.PositiveNegativeFragment
import com.velberio.supplementler.menu.product.productFeatures.suggestion.UsageTabFragment
import com.velberio.supplementler.menu.product.productabout.FeatureTabFragment
import com.velberio.supplementler.network.coreapi.ProductVariant

class NewProductFragment :
    BaseFragment(),
    View.OnClickListener
{

    // These must be assigned before expandOrCollapseTab runs for the matching tab. Reading an
    // unassigned lateinit throws UninitializedPropertyAccessException.
    private lateinit var descriptionFragment: DescriptionTabFragment
    private lateinit var positiveNegativeFragment: PositiveNegativeFragment
    // Unlike its siblings this field is public, so it can be set from outside this class.
    lateinit var suggestionForUse: UsageTabFragment
    private lateinit var featureTabFragment: FeatureTabFragment
    private lateinit var doesNotIncludeFragment: DoesNotIncludedTabFragment

    fun setLastUsageDate(lastUsageDate: String?) {
        // Null and "" are treated alike: the date row is hidden.
        val isAvailableData = !lastUsageDate.isNullOrEmpty()

        binding.apply {
            statsLayout.beforeDateAlt.isVisible = isAvailableData
            statsLayout.beforeDateImage.isVisible = isAvailableData
            statsLayout.beforeDateText.isGone = !isAvailableData
            // Text is written only when there is a date. On hide, the old text stays in the view,
            // which is gone.
            if (isAvailableData) statsLayout.beforeDateText.text = lastUsageDate
        }
    }

    private fun setPaymentTransferDiscount(productVariant: ProductVariant?) {
        // The discount row shows only when both ratio and price are present and above zero. A null
        // variant, a null field or a zero value hides it.
        val isAvailablePaymentTransferDiscount = (productVariant?.moneyOrderPrice != null
                && productVariant.moneyOrderRatio != null
                && productVariant.moneyOrderRatio!! > 0
                && productVariant.moneyOrderPrice!! > 0)

        if (isAvailablePaymentTransferDiscount) {
            // The ratio's own text follows the percent sign, as in "%5 Havale" when the ratio
            // prints as "5".
            binding.statsLayout.paymentTransferText.text = "%${productVariant?.moneyOrderRatio} Havale"
            binding.statsLayout.paymentTransferAlt.text =
                "${productVariant?.moneyOrderPrice.toString().split(".")[0]} TL"
        } else {
            // The hidden branch sets all three views to GONE. The shown branch only sets text and
            // does not change visibility.
            binding.statsLayout.apply {
                paymentTransferAlt.isGone = true
                paymentTransferText.isGone = true
                paymentTransferImage.isGone = true
            }
        }
    }



    // Toggles one collapsible section. Its container takes isVisible. On expand, the tab's
    // fragment is placed into that container and the header gets the selected colors and an up
    // arrow. On collapse, the fragment is removed and the header gets a down arrow. The left icon
    // is the same in both states.
    private fun expandOrCollapseTab(tabType: TabType, isVisible: Boolean) {
        when (tabType) {
            TabType.PositiveNegative -> {
                binding.positiveNegativeTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (positiveNegativeFragment),
                        binding.positiveNegativeTab.id,
                        true,
                        bundleOf()
                    )
                    binding.positiveNegativeView.setBackgroundResource(R.color.black)
                    binding.positiveNegative.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.positiveNegative.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_zoom),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                    // "Pozitif" in green, the text from index 9 on in red
                    val greenText = "Pozitif"
                    val redText = "Negatif Yönler"
                    val spannableString = SpannableStringBuilder(greenText)
                    // The green span covers only "Pozitif". Later appends fall outside it because
                    // SPAN_EXCLUSIVE_EXCLUSIVE does not grow on insertion at its end.
                    spannableString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.green)),
                        0,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.append(" / ")
                    spannableString.append(redText)
                    // 9 is the length of "Pozitif" (7) plus 2, so the red span starts at the space
                    // after the slash and the slash itself stays uncolored. Changing greenText or
                    // the separator shifts this index.
                    spannableString.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.red)),
                        9,
                        spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Only this tab rewrites its label on expand. The collapse branch puts back
                    // the plain string resource, so both branches must change together.
                    binding.positiveNegative.setText(spannableString)

                } else {
                    // commitAllowingStateLoss lets the collapse run after the activity has saved
                    // its state without throwing. The removal may then be missing after a state
                    // restore.
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(positiveNegativeFragment)
                        .commitAllowingStateLoss()
                    binding.positiveNegative.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.positiveNegativeView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.positiveNegative.setText(getString(R.string.positive_negative))
                    binding.positiveNegative.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_zoom),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.Suggestion -> {
                binding.suggestionTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (suggestionForUse),
                        binding.suggestionTab.id, true, bundleOf()
                    )
                    binding.suggestionForUseView.setBackgroundResource(R.color.black)
                    binding.suggestionForUse.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.suggestionForUse.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_suggestion),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                } else {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(suggestionForUse)
                        .commitAllowingStateLoss()
                    binding.suggestionForUse.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.suggestionForUseView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.suggestionForUse.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_suggestion),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.Ingredients -> {
                binding.ingredientsTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        featureTabFragment, binding.ingredientsTab.id, true,
                        bundleOf()
                    )
                    binding.productIngredientsView.setBackgroundResource(R.color.black)
                    binding.productIngredients.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.productIngredients.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_ingredients),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                } else {
                    mActivity.supportFragmentManager.beginTransaction().remove(featureTabFragment)
                        .commitAllowingStateLoss()
                    binding.productIngredients.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.productIngredientsView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.productIngredients.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_ingredients),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.Description -> {
                binding.descriptionTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (descriptionFragment), binding.descriptionTab.id,
                        true, bundleOf()
                    )
                    binding.descriptionView.setBackgroundResource(R.color.black)
                    binding.description.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.description.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_description),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )

                } else {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(descriptionFragment).commitAllowingStateLoss()
                    binding.description.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.descriptionView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.description.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_description),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            TabType.DoesNotInclude -> {
                binding.doesnotIncludeTab.isVisible = isVisible
                if (isVisible) {
                    replaceFragment(
                        (doesNotIncludeFragment), binding.doesnotIncludeTab.id, true,
                        bundleOf()
                    )
                    binding.doesNotIncludeView.setBackgroundResource(R.color.black)
                    binding.doesNotInclude.setBackgroundResource(R.color.pdp_tab_selected_bg)
                    binding.doesNotInclude.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_does_not_include),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_up_black),
                        null
                    )
                } else {
                    mActivity.supportFragmentManager.beginTransaction()
                        .remove(doesNotIncludeFragment)
                        .commitAllowingStateLoss()
                    binding.doesNotInclude.setBackgroundResource(R.color.pdp_tab_unselected_bg)
                    binding.doesNotIncludeView.setBackgroundResource(R.color.pdp_tab_view_bg)
                    binding.doesNotInclude.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().resources.getDrawable(R.drawable.icon_app_does_not_include),
                        null,
                        requireContext().resources.getDrawable(R.drawable.icon_down_black),
                        null
                    )
                }
            }
            else -> {
                // Any other TabType value leaves all tabs unchanged.
                return
            }
        }
    }
}
