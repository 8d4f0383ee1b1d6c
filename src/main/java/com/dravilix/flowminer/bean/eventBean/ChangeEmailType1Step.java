/*
 * Carries one boolean set by the only constructor, so the false initializer never survives.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ChangeEmailType1Step {
    public boolean changeEmailType1Step = false;

    public ChangeEmailType1Step(boolean changeEmailType1Step) {
        this.changeEmailType1Step = changeEmailType1Step;
    }
}
