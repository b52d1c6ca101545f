/*
 * Declares no members; because it is final, it cannot be extended.
 */
package uk.co.quarator.smpan.fallback;

final class MediaPlayerConstants {
}
