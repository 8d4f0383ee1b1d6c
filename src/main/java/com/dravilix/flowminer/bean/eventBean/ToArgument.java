/*
 * An empty class; instances carry no fields, only their type.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ToArgument {
}
