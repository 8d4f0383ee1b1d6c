/*
 * Wraps a single step flag supplied by the only constructor.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ValidateEmailBindMobileStep {
    public boolean validateStep;

    public ValidateEmailBindMobileStep(boolean validateStep) {
        this.validateStep = validateStep;
    }

}
