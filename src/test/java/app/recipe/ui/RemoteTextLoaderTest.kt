/*
 * Tests RemoteTextLoader against BackendServer, which is started once for the class before any
 * test runs. read calls the loader on the IO dispatcher and turns its result into a string, so
 * each test checks plain text.
 */
package app.recipe.ui

import backend.BackendServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import java.net.URL

class RemoteTextLoaderTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() = BackendServer.start()
    }

    // Runs the reader as HomeActivity does: async on the IO dispatcher, then await.
    private fun read(url: String): String = runBlocking {
        // toString turns the awaited result into text even when it is null, so a failed read can
        // still be checked as a string.
        async(Dispatchers.IO) { RemoteTextLoader(URL(url), null).invoke(this, null) }.await().toString()
    }

    private fun homeUrl(lang: String) = "https://recipes-api.example/hbrecipes2/commoncodes/newcategories5.php?userid=abc" +
        "&appname=burgerpizza&lang=$lang&region=NA&catname=burgerpizza&appvideos=burgerpizzavideos"

    @Test
    fun homeRequestReturnsTheCategoriesOfTheLanguage() {
        val categories = JSONObject(read(homeUrl("es"))).getJSONArray("data")
        // optString gives an empty string for entries without qsource, which the filter then
        // drops; the expected titles keep the server's order.
        val titles = (0 until categories.length()).map { categories.getJSONObject(it).optString("qsource") }
        assertEquals(listOf("hamburguesas", "hamburguesas vegetales", "pizzas", "sándwiches", "acompañamientos"),
            titles.filter { it.isNotEmpty() })
    }

    @Test
    fun unreachableUrlGivesNoDataForItsCaller() {
        val text = read("https://unreachable.example/hbrecipes2/commoncodes/newcategories5.php")
        // Only checks that no "data" key appears, not any particular error text.
        assertFalse(text.contains("\"data\""))
    }
}
