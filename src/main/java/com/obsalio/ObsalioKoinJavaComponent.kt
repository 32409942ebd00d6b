/*
 * Gives Java code access to the Koin instance held in ObsalioKoin.myLocalKoinInstance, the same
 * one ObsalioKoinComponent returns, rather than a global Koin. Each method turns Java Class
 * objects into Kotlin classes before asking that instance.
 */
package com.obsalio

import org.koin.core.Koin
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

object ObsalioKoinJavaComponent {

    @JvmStatic
    fun getKoin(): Koin {
        return ObsalioKoin.myLocalKoinInstance.koin
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Any> inject(
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters: ParametersDefinition? = null
    ): Lazy<T> {
        // The bean is only resolved when the Lazy is first read, so the Koin instance must be
        // ready by then. The default SYNCHRONIZED mode makes that first read thread-safe.
        return lazy(mode) { get(clazz, qualifier, parameters) }
    }

    @JvmStatic
    @JvmOverloads
    fun <T : Any> get(
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: ParametersDefinition? = null
    ): T = getKoin().get(clazz.kotlin, qualifier, parameters)

    @JvmStatic
    @JvmOverloads
    @Throws(NoBeanDefFoundException::class)
    fun <P : Any, S : Any> bind(
        primary: Class<P>,
        secondary: Class<S>,
        parameters: ParametersDefinition? = null
    ): S = getKoin().bind(primary.kotlin, secondary.kotlin, parameters)
}
