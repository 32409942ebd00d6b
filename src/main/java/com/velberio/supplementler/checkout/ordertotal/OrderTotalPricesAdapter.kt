/*
 * Shows an order's price breakdown as RecyclerView rows, filled only through setList, which
 * filters the incoming summaries. Each ModelViewHolder styles its row by itemType. Free-shipping
 * rows get a struck-through amount and a special title, and other rows are coloured by type or
 * sign. Because holders are recycled, every branch resets the text styling that another branch may
 * have set.
 */
package com.velberio.supplementler.checkout.ordertotal

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.databinding.OrderTotalPriceItemBinding
import com.velberio.supplementler.network.coreapi.checkout.OrderTotalSummary

class OrderTotalPricesAdapter(
) : RecyclerView.Adapter<OrderTotalPricesAdapter.ModelViewHolder>() {

    /**
     * Holds only the filtered rows from the latest setList call; it starts empty, so the list
     * shows nothing until then.
     */
    private var orderTotalSummaries: ArrayList<OrderTotalSummary> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
        val itemView = OrderTotalPriceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ModelViewHolder(itemView)
    }

    override fun getItemCount() = orderTotalSummaries.size

    override fun onBindViewHolder(holder: ModelViewHolder, position: Int) {
        holder.bindItem(orderTotalSummaries[position])
    }

    /**
     * Replaces the rows with newList minus any "Total" entries and the rows not to be shown, then
     * redraws everything. For example, four visible summaries including one "Total" give three
     * rows.
     */
    fun setList(newList: ArrayList<OrderTotalSummary>) {
        orderTotalSummaries.clear()
        // isVisible is compared with true, so a null value hides the row just as false does.
        val filter = newList.filter { it.itemType != "Total" && it.isVisible == true }
        orderTotalSummaries.addAll(filter)
        // Every row is redrawn, because no finer change information is worked out.
        notifyDataSetChanged()
    }


    class ModelViewHolder(val binding: OrderTotalPriceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(orderTotalSummary: OrderTotalSummary) {
            binding.apply {
                    if (orderTotalSummary.isVisible == true) {
                        // A free-shipping row always shows its amount struck through and in red,
                        // marking a shipping charge that is not applied.
                        if (orderTotalSummary.itemType=="FreeShipping"){
                            amount.text = orderTotalSummary.amount
                            amount.paintFlags = amount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            // When the title contains the free keyword, it is replaced by fixed
                            // text made of a plain prefix and a green-coloured span; otherwise the
                            // title is shown in upper case, or empty when it is null.
                            if (orderTotalSummary.title?.contains("ÜCRETSİZ") == true) {
                                val str1 = SpannableString("(ÜCRETSİZ)")
                                str1.setSpan(
                                    ForegroundColorSpan(root.context.resources.getColor(R.color.purchased_green)),
                                    0,
                                    str1.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                );
                                val builder = SpannableStringBuilder();
                                builder.append("Kargo ")
                                builder.append(str1);
                                title.text = builder
                            }else{
                                title.text = orderTotalSummary.title?.uppercase()?:""
                            }
                            amount.setTextColor(root.context.resources.getColor(R.color.purchased_red))
                        }else {
                            title.text = orderTotalSummary.title?.capitalizeWords()
                            // The strike-through flag is cleared because this holder may earlier
                            // have shown a free-shipping row, and the flag would otherwise stay
                            // on.
                            amount.paintFlags = amount.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            // Colour is chosen in order: Subtotal is black, any other amount
                            // starting with "-" is red (for example a discount of "-10,00 TL"),
                            // and everything else is dark gray.
                            if (orderTotalSummary.itemType == "Subtotal") {
                                amount.setTextColor(root.context.resources.getColor(R.color.black))
                            } else if (orderTotalSummary.amount?.startsWith("-") == true) {
                                amount.setTextColor(root.context.resources.getColor(R.color.purchased_red))
                            } else {
                                amount.setTextColor(root.context.resources.getColor(R.color.gray_333333))
                            }
                            amount.text = orderTotalSummary.amount
                        }

                }
            }
        }
    }
}
