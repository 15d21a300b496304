/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.ralrato.teacher.bean;

public class CheckAloudTaskErrorBean  {
}
