package uk.co.quarator.chrysalis.core.util

/**
 * The chrysalis screens' name for the rotation-aware observer that rubik's base UI provides.
 */
typealias RotationAwareObserver<T> = uk.co.quarator.rubik.baseui.util.RotationAwareObserver<T>
