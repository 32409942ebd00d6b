/*
 * Flow collector that maps each emitted ProductSpecification list to ApiCategory objects carrying
 * only id and name. It hands the result to the fragment's initView, so an empty emission shows an
 * empty list.
 */
package com.velberio.supplementler.menu.fitmoda

import com.velberio.supplementler.network.coreapi.ApiCategory
import com.velberio.supplementler.network.coreapi.ProductSpecification

import kotlinx.coroutines.flow.FlowCollector

internal class FitmodaSpecificationCollector(private val fragment: FitmodaMenuDetailItemFragment) :
    FlowCollector<ArrayList<ProductSpecification>> {

    override suspend fun emit(value: ArrayList<ProductSpecification>) {
        val listCategory = ArrayList<ApiCategory>()
        value.forEach {
            val category = ApiCategory()
            category.id = it.id
            category.name = it.name
            listCategory.add(category)
        }

        fragment.initView(listCategory)
    }
}
