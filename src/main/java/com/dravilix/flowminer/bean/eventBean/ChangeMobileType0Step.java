/*
 * Wraps a single step flag; the constructor always overwrites its false default.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ChangeMobileType0Step {
    public boolean validateStep = false;

    public ChangeMobileType0Step(boolean validateStep) {
        this.validateStep = validateStep;
    }
}
