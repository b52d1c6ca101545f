package uk.co.quarator.chrysalis.core.di.modules

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.sharedpreferences.SharedPreferencesRepository

/**
 * The app's preferences live in the default shared preferences, where the settings screen keeps
 * its own.
 */
@Module
object PreferencesModule {
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @Provides
    fun providePreferencesRepository(preferencesRepository: SharedPreferencesRepository): PreferencesRepository = preferencesRepository
}
