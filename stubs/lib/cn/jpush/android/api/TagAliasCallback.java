/*
 * Stand-in for JPush's TagAliasCallback (cn.jpush.android.api), a push service that can't be had
 * here: receives the result of JPushInterface.setAlias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
