/*
 * Stand-in for Cordova's old DroidGap activity (Cordova 2.x, not served): the served framework
 * 10.1.1's CordovaActivity with the one member it lost that the Cordova edition calls.
 */
package org.apache.cordova;

public class DroidGap extends CordovaActivity {

    public void setIntegerProperty(String name, int value) {
        preferences.set(name, value);
    }
}
