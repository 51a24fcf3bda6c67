package app.recipe.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Exposes source as a suspend (CoroutineScope) -> Unit; the scope argument goes unused.
 */
class SuspendBlock(private val source: ra.z_2) : suspend (CoroutineScope) -> Unit {

    // Suspends until the captured source has finished.
    override suspend fun invoke(scope: CoroutineScope) { source.d() }
}
