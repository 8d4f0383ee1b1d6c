/*
 * Wraps a single step flag supplied by the only constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ValidateMobileBindEmailStep {
    public boolean validateStep;

    public ValidateMobileBindEmailStep(boolean validateStep) {
        this.validateStep = validateStep;
    }
}
