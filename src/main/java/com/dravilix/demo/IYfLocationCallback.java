/*
 * Receives location data as a map of string keys to string values.
 */
package com.dravilix.demo;

import java.util.Map;

public interface IYfLocationCallback {
    public void locationCallback(Map<String, String> locationStrings);

}
