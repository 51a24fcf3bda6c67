/*
 * Suspends until the given deferred call completes and discards its result.
 */
package app.recipe.ui

import kotlinx.coroutines.Deferred

suspend fun delayedCallCoroutine(call: Deferred<*>) {
    call.await()
}
