/*
 * Shows a mixed list of day header rows and selectable delivery-time rows in a RecyclerView, where
 * each entry's slot type decides which layout and holder it gets. onBindViewHolder copies fields
 * from the shared entry type into either a day model or a slot model before binding. The selection
 * is a single index, lastCheckedItem, shared by the adapter and every slot holder: holders read it
 * to set their radio button and write it when a row is tapped. A tap on an active slot refreshes
 * the old and new rows and reports the choice to the navigator, while a tap on an inactive slot
 * only shows its message in a balloon.
 */
package com.velberio.supplementler.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velberio.supplementler.R
import com.velberio.supplementler.helpers.AgtDailySlotType
import com.velberio.supplementler.network.coreapi.AgtCustomDailySlot
import com.velberio.supplementler.network.coreapi.AgtDailySlot
import com.velberio.supplementler.network.coreapi.AgtSlotModel
import com.velberio.supplementler.network.coreapi.SaveCheckoutDto
import com.velberio.supplementler.util.createBalloon

class AgtDailySlotsAdapter(
    private val agtCustomDailySlotList: List<AgtCustomDailySlot>,
    private val navigator: SelectCargoNavigator
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the checked slot row, or -1 when none is checked; holders read and set it
     * directly, so it must stay a valid position or -1.
     */
    private var lastCheckedItem: Int = -1

    /**
     * Moves the selection to customPosition and refreshes both the old and the new row. A position
     * at or past the list size clears the selection instead, and then only the old row is
     * refreshed.
     */
    fun selectItem(customPosition: Int) {
        val lastSelectedItem = lastCheckedItem
        lastCheckedItem = customPosition
        if (agtCustomDailySlotList.size <= customPosition) {
            lastCheckedItem = -1
        }
        notifyItemChanged(lastSelectedItem)
        if (lastCheckedItem != -1)
            notifyItemChanged(lastCheckedItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type values are the enum ordinals returned by getItemViewType, so both methods
        // must use the same constants.
        return when (viewType) {
            AgtDailySlotType.AgtDailySlot.ordinal -> {
                view = layoutInflater.inflate(R.layout.item_agt_daily_slots, parent, false)
                AgtDailySlotHolder(view)
            }

            AgtDailySlotType.AgtSlotModel.ordinal -> {
                view = layoutInflater.inflate(R.layout.item_agt_daily_time_slots, parent, false)
                AgtSlotModelHolder(view, navigator)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // One entry type feeds either holder, and only the fields that belong to its slot type are
        // read.
        val dailySlot = agtCustomDailySlotList[position]
        when (holder) {
            is AgtDailySlotHolder -> {
                holder.bind(
                    AgtDailySlot(
                        friendlyDayName = dailySlot.friendlyDayName,
                        friendlyDate = dailySlot.friendlyDate,
                        available = dailySlot.available,
                        active = dailySlot.active
                    )
                )
            }

            is AgtSlotModelHolder -> {
                // slotAvailable is mapped to selected and slotActive to active; only active
                // decides whether the row can be chosen. The adapter is passed in so the holder
                // can use the shared selection index.
                holder.bind(
                    AgtSlotModel(
                        message = dailySlot.message,
                        displayName = dailySlot.displayName,
                        id = dailySlot.id,
                        selected = dailySlot.slotAvailable,
                        shippingMethodOption = dailySlot.shippingMethodOption,
                        active = dailySlot.slotActive,
                        deliveryDate = dailySlot.deliveryDate,
                        deliveryId = dailySlot.deliveryId
                    ),
                    this,
                    dailySlot.agtPrice
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The !! throws if an entry has no slot type, so every entry must carry one before the
        // list is shown.
        return when (agtCustomDailySlotList[position].agtDailySlotType!!) {
            AgtDailySlotType.AgtDailySlot -> AgtDailySlotType.AgtDailySlot.ordinal
            AgtDailySlotType.AgtSlotModel -> AgtDailySlotType.AgtSlotModel.ordinal
        }
    }

    override fun getItemCount(): Int {
        return agtCustomDailySlotList.size
    }

    class AgtDailySlotHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDayName: TextView = itemView.findViewById(R.id.dayName)
        private val tvDayDate: TextView = itemView.findViewById(R.id.dayDate)
        fun bind(agtDailySlot: AgtDailySlot) {
            // The day name gets " Teslimat" appended, and the date line puts the date in
            // parentheses after a leading space.
            tvDayName.text = "${agtDailySlot.friendlyDayName} Teslimat"
            tvDayDate.text = " (${agtDailySlot.friendlyDate})"
        }
    }

    class AgtSlotModelHolder(
        itemView: View,
        private val navigator: SelectCargoNavigator
    ) : RecyclerView.ViewHolder(itemView) {
        private val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        private val ivInfo: ImageView = itemView.findViewById(R.id.iv_info)
        fun bind(agtSlotModel: AgtSlotModel, adapter: AgtDailySlotsAdapter, agtPrice: Double?) {
            // The checked state is recomputed on every bind because holders are reused, so a
            // recycled row keeps no earlier check.
            radioButton.isChecked = (this.adapterPosition == adapter.lastCheckedItem)
            radioButton.text = agtSlotModel.displayName
            // Active rows show the info icon at full opacity. Inactive rows hide the icon and are
            // drawn at half opacity.
            if (agtSlotModel.active) {
                ivInfo.visibility = View.VISIBLE
                radioButton.alpha = 1f
                ivInfo.setOnClickListener { ivInfo.createBalloon(agtSlotModel.message) }
            } else {
                ivInfo.visibility = View.GONE
                itemView.findViewById<RadioButton>(R.id.radioButton).alpha = .5f
            }
            // The listener is set again on every bind, so it always captures the model and
            // position that are currently bound.
            itemView.setOnClickListener {
                if (!agtSlotModel.active) {
                    radioButton.createBalloon(agtSlotModel.message)
                } else {
                    radioButton.isChecked = true

                    val previousItem = adapter.lastCheckedItem
                    // Tapping the row that is already checked does nothing more, so the navigator
                    // is not told twice about the same slot.
                    if (previousItem != this.adapterPosition) {
                        adapter.lastCheckedItem = this.adapterPosition
                        // Both rows are refreshed so the old one rebinds unchecked and the new one
                        // rebinds checked; moving from row 3 to row 5 refreshes rows 3 and 5.
                        adapter.notifyItemChanged(previousItem)
                        adapter.notifyItemChanged(adapter.lastCheckedItem)
                        var friendlyDate = ""
                        // Keeps only the first 10 characters, so a 19-character value is cut to
                        // 10. A value of fewer than 10 characters sends an empty string.
                        if (agtSlotModel.deliveryDate.length >= 10) {
                            friendlyDate = agtSlotModel.deliveryDate.substring(0, 10)
                        }
                        // Reports the shipping option, slot id, delivery id and cut date, together
                        // with true and this row's position.
                        navigator.onCargoSelected(
                            SaveCheckoutDto(agtSlotModel.shippingMethodOption, agtSlotModel.id, agtSlotModel.deliveryId, friendlyDate),
                            true, this.adapterPosition
                        )
                    }
                }
            }
        }
    }
}
