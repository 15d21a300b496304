/*
 * Declares an empty class with no fields or methods.
 */
package com.ralrato.teacher.utils;

public class EmptyUtil {
}
