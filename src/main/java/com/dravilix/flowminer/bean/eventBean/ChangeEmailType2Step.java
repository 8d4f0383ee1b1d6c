/*
 * Carries one boolean set by the only constructor, so the false initializer never survives.
 */
package com.dravilix.flowminer.bean.eventBean;

public class ChangeEmailType2Step {
    public boolean changeEmailType2Step = false;

    public ChangeEmailType2Step(boolean changeEmailType2Step) {
        this.changeEmailType2Step = changeEmailType2Step;
    }
}
