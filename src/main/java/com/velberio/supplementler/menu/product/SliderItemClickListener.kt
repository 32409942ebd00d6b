/*
 * Forwards a tapped slider position to a callback supplied by the caller.
 */
package com.velberio.supplementler.menu.product

class SliderItemClickListener (val clickListener: (position: Int) -> Unit)  {
    fun onClickItem(sliderPosition: Int){
        clickListener(sliderPosition)
    }
}
