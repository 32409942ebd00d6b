/*
 * Binds a list of GenericValue rates to score_item cells, writing each rate's name and value into
 * two text views. setList keeps the caller's list itself, not a copy, and redraws every cell.
 */
package com.velberio.supplementler.menu.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velberio.supplementler.R
import com.velberio.supplementler.network.coreapi.GenericValue

/** The product's score grid: one cell per rate, its name over its value. */
class ScoreCartAdapter : RecyclerView.Adapter<ScoreCartAdapter.Holder>() {
    private var list: ArrayList<Any> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.scoreName)
        val value: TextView = view.findViewById(R.id.scoreValue)
    }

    fun setList(list: ArrayList<Any>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.score_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The list is typed Any, so every element must be a GenericValue. Any other element throws
        // ClassCastException when its cell is bound.
        val rate = list[position] as GenericValue
        holder.name.text = rate.name
        holder.value.text = rate.value
    }

    override fun getItemCount() = list.size
}
