package uk.co.quarator.android.optimizely;

import androidx.annotation.Nullable;

/**
 * The Optimizely project the app runs experiments in, if any.
 */
public interface OptimizelyProjectProvider {
    @Nullable
    OptimizelyProject getProject();
}
