/*
 * Carries no fields or methods, so only its type carries meaning.
 */
package com.ralrato.book.bean;

public class BackToCityEvent {
}
