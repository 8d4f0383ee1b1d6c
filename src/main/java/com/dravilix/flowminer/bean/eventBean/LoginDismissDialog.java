/*
 * An empty class whose instances carry no data beyond their type.
 */
package com.dravilix.flowminer.bean.eventBean;

public class LoginDismissDialog {
}
