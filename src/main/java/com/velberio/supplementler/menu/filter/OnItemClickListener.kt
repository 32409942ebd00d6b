/*
 * Receives a tapped list item together with its position, typed by the item's class.
 */
package com.velberio.supplementler.menu.filter

interface OnItemClickListener<T> {
    fun onClick(item: T, position: Int)
}
