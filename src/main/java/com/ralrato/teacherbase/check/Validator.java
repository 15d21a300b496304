/*
 * Contract for objects that report whether their current state is valid.
 */
package com.ralrato.teacherbase.check;

public interface Validator {

    boolean isValid();
}
