/*
 * Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx, not served):
 * the Firebase object that the service extensions such as Firebase.remoteConfig hang on.
 */
package com.google.firebase.ktx

object Firebase
