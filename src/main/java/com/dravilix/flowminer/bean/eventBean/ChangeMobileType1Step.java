/*
 * Wraps a single step flag; the constructor always overwrites its false default.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ChangeMobileType1Step {
    public boolean validateStep = false;

    public ChangeMobileType1Step(boolean validateStep) {
        this.validateStep = validateStep;
    }

}
