/*
 * Cycles through a list of image URLs using two stacked image views, cross-fading to a new image
 * every four seconds. start() shows the first URL at once, then subscribes to an interval whose
 * tick count, taken modulo the list size, picks the URL. Each crossfade ends by swapping which
 * view is current, so the two views alternate roles. stop() ends any running animation and cancels
 * the interval.
 */
package uk.co.quarator.cubit.view.videoPackage.helper

import android.widget.ImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import uk.co.quarator.rubik.imageloader.ImageSwitcherLoader
import uk.co.quarator.cubit.view.R

class ImageTransitionHandler(private val imageView1: ImageView, private val imageview2: ImageView,
                             private val imageLoader: ImageSwitcherLoader, private val urls: List<String>) {

    private val disposables = CompositeDisposable()
    private var currentView = imageView1
    private var nextView = imageview2
    // The first tick is skipped because the first image is loaded directly in start()
    private var skipNextTick = true

    private fun swap() {
        val tmpView = nextView
        nextView = currentView
        currentView = tmpView
    }

    fun start() {
        currentView.alpha = 1f
        nextView.alpha = 0f

        // urls must not be empty: index 0 is read here, and the modulo below would divide by zero.
        imageLoader.loadImage(R.anim.vod_animation, currentView, urls[0])

        disposables.clear()
        disposables.add(
            Observable.interval(0, 4000, TimeUnit.MILLISECONDS)
                .map { it % urls.size }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if(skipNextTick) {
                        skipNextTick = false
                    } else {
                        imageLoader.loadImage(R.anim.vod_animation, nextView, urls[it.toInt()])
                        // swap runs only after the fade-out ends, so the roles of the views stay
                        // fixed while a fade is running.
                        nextView.crossfadeWith(currentView, ::swap)
                    }
                })
        )
    }

    fun stop() {
        imageView1.clearAnimation()
        imageview2.clearAnimation()
        disposables.clear()
    }
}
