/*
 * Hosts EditMyNewsFragment as the whole content of an activity. A My News component built for the
 * non-persistent bottom navigation context injects the activity and supplies the fragment factory.
 */
package uk.co.quarator.chrysalis.mynews.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import uk.co.quarator.chrysalis.core.AppInfo
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.core.setRtlLocale
import uk.co.quarator.chrysalis.mynews.di.DaggerMyNewsComponent

/**
 * Edit My News on a screen of its own: the followed topics to reorder and remove, and the topics
 * to add.
 */
class EditMyNewsActivity : AppCompatActivity() {

    @Inject
    lateinit var fragmentFactory: AppFragmentFactory

    @Inject
    lateinit var appInfo: AppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the fragment factory come before super.onCreate, because the
        // FragmentManager recreates saved fragments during super.onCreate and needs the factory
        // then.
        DaggerMyNewsComponent.factory().create(provideCoreComponent(), BottomNavContext.NON_PERSISTENT).inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        // The right-to-left locale is applied before super.onCreate, so it is already set when any
        // fragment is created.
        if (appInfo.isRightToLeft) {
            setRtlLocale(this)
        }
        super.onCreate(savedInstanceState)
        // On recreation the saved fragment is restored, so adding it again would show two;
        // commitNow adds it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, EditMyNewsFragment::class.java, null)
                .commitNow()
        }
    }
}
