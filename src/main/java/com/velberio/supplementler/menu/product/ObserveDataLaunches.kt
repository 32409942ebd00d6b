package com.velberio.supplementler.menu.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the coroutines that observeData() runs in the given scope.
 */
internal fun CoroutineScope.observeDataLaunches(fragment: NewProductFragment) {
    // Each task gets its own coroutine so a long-suspending collector cannot block the others; all
    // are cancelled together with the scope.
    launch { fragment.observeDataTask1() }
    launch { fragment.observeDataTask2() }
    launch { fragment.observeDataTask3() }
    launch { fragment.observeDataTask4() }
    launch { fragment.observeDataTask5() }
    launch { fragment.observeDataTask6() }
    launch { fragment.observeDataTask7() }
    launch { fragment.observeDataTask8() }
    launch { fragment.observeDataTask9() }
    launch { fragment.observeDataTask10() }
    launch { fragment.observeDataTask11() }
    launch { fragment.observeDataTask12() }
    launch { fragment.observeDataTask13() }
    launch { fragment.observeDataTask14() }
}
