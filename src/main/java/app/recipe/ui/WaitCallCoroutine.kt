/*
 * Suspends until the deferred call finishes and ignores its result.
 */
package app.recipe.ui

import kotlinx.coroutines.Deferred

suspend fun waitCallCoroutine(call: Deferred<*>) {
    call.await()
}
