/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.dravilix.flowminer.bean;

public interface IData {
}
