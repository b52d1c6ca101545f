/*
 * Wires the vertical video screen by hand over the core component, without a Dagger component.
 * Each inject call builds one repository from two sources sharing one deserialiser. It then sets a
 * fragment factory whose provider builds a new VerticalVideoFragment on each request, all sharing
 * that repository. Calling inject again replaces the factory and repository.
 */
package uk.co.quarator.chrysalis.verticalvideo.di

import androidx.fragment.app.Fragment
import javax.inject.Provider
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.colca.check.android.LogIfOnMainThreadCheck
import uk.co.quarator.chrysalis.colca.core.NoOptions
import uk.co.quarator.chrysalis.colca.core.Repository
import uk.co.quarator.chrysalis.colca.core.RepositoryBuilder
import uk.co.quarator.chrysalis.colca.source.okhttp.OkHttpNetworkSource
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory
import uk.co.quarator.chrysalis.verticalvideo.data.AblVerticalVideoRepository
import uk.co.quarator.chrysalis.verticalvideo.player.VerticalVideoPlayer
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoFragment

/**
 * Gives the activity the fragment factory of its graph, over the app's core component: the stories
 * from the network (falling back to the app's assets) and the app's SMP player.
 */
fun VerticalVideoActivity.inject() {
    val coreComponent = provideCoreComponent(this)
    val deserialiser = AblDeserializers.createDeserializer()
    // The first source reads through the core component's OkHttp client. The second opens the
    // given path from the activity's assets as text.
    val repository = AblVerticalVideoRepository(
        RepositoryBuilder(OkHttpNetworkSource(coreComponent.okHttpClient, LogIfOnMainThreadCheck()), deserialiser).build(),
        RepositoryBuilder(Repository.Source<String, NoOptions> { path, _ -> assets.open(path).reader() }, deserialiser).build(),
    )
    fragmentFactory = AppFragmentFactory(
        mapOf(
            VerticalVideoFragment::class.java to Provider<Fragment> {
                VerticalVideoFragment(
                    repository,
                    VerticalVideoPlayer(coreComponent.smpViewModelWrapper.smpViewModel.smp),
                    coreComponent.imageLoader,
                    coreComponent.rxJavaScheduler,
                )
            },
        ),
    )
}
