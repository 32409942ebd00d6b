/*
 * Holds one process-wide map that any screen can read or replace; it starts empty.
 */
package com.velberio.supplementler.menu.filter

/** The filters the fit test's product list keeps while it shows. */
object FilterObject {
    var fitTestFilter: HashMap<*, *> = HashMap<Any, Any>()
}
