package com.velberio.supplementler.menu.fitmoda

import com.velberio.supplementler.network.coreapi.ApiCategory
import java.io.Serializable

/** The sub-categories a menu entry opens; id -2 stands for the sports list. */
class SubCategories(val id: Int, val subCategories: ArrayList<ApiCategory>?) : Serializable
