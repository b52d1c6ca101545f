package uk.co.quarator.rubik.content

/**
 * A post from a social platform, embedded by its url and id.
 */
data class SocialEmbed(
    val platform: String,
    val url: String,
    val id: String
) : Content
