/*
 * Lets a caller change the speed of an indeterminate animation.
 */
package com.loper7.base.widget.dialog;

public interface Indeterminate {
    void setAnimationSpeed(float newSpeed);
}
