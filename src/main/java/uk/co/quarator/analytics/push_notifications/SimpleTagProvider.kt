package uk.co.quarator.analytics.push_notifications

/**
 * Every device gets the breaking news tag; a device in test mode also the test tag, so test
 * pushes reach only test devices.
 */
class SimpleTagProvider(private val testConfigurator: PushService.TestConfigurator) : TagProvider {
    override fun getBaseTags(): List<String> =
        if (testConfigurator.isTestMode) listOf(BREAKING_NEWS_TAG, TEST_TAG) else listOf(BREAKING_NEWS_TAG)

    companion object {
        const val BREAKING_NEWS_TAG = "breaking_news"
        const val TEST_TAG = "test"
    }
}
