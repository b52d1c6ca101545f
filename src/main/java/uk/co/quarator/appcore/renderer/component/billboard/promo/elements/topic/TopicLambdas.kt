/*
 * Collects eight composable lambdas for Topic samples: four call Topic directly, and four wrap one
 * of those plain lambdas in BillboardTheme. The themed entries map as follows: topicThemed uses
 * the long-title sample, topicTitleThemed the default "Topic" sample, topicTitleWrapperThemed the
 * "Topic title" sample, and topicSubtitleThemed the borderless sample. Changing a plain object
 * therefore also changes the themed entry that points at it.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.elements.topic

import androidx.compose.runtime.Composable

internal object TopicLambdas {
    val topicPlain: @Composable (() -> Unit) = {
        TopicPlainLambda.Content()
    }

    val topicTitlePlain: @Composable (() -> Unit) = {
        TopicTitlePlainLambda.Content()
    }

    val topicNoBorderPlain: @Composable (() -> Unit) = {
        TopicNoBorderPlainLambda.Content()
    }

    val topicLongTitlePlain: @Composable (() -> Unit) = {
        TopicLongTitlePlainLambda.Content()
    }

    val topicThemed: @Composable (() -> Unit) = {
        TopicThemedLambda.Content()
    }

    val topicTitleThemed: @Composable (() -> Unit) = {
        TopicTitleThemedLambda.Content()
    }

    val topicTitleWrapperThemed: @Composable (() -> Unit) = {
        TopicTitleWrapperThemedLambda.Content()
    }

    val topicSubtitleThemed: @Composable (() -> Unit) = {
        TopicSubtitleThemedLambda.Content()
    }
}
