/*
 * Carries one boolean set by the only constructor, so the false initializer never survives.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ChangeEmailType0Step {
    public boolean changeEmailType0Step = false;

    public ChangeEmailType0Step(boolean changeEmailType0Step) {
        this.changeEmailType0Step = changeEmailType0Step;
    }
}
