package service

/**
 * Loads the store's pages that product description tabs show.
 */
object PageService {
    @JvmStatic
    fun loadPages(pageIds: List<String>, onDone: (Boolean) -> Unit) {
        // TODO [product]: fetch the pages by id and keep them for ThemeSettings.getPage
        onDone(false)
    }
}
