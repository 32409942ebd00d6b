package com.obsalio

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface ObsalioKoinComponent : KoinComponent {

    /**
     * Retrieve your local Koin instance provide this method into your current scope
     */
    override fun getKoin(): Koin {
        return ObsalioKoin.myLocalKoinInstance.koin
    }
}
