/*
 * Marks an object that exposes its CookieStore through getCookieStore.
 */
package com.dravilix.flowminer.okhttp.cookie.store;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
