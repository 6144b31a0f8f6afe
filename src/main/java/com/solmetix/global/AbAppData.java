/*
 * Declares an empty public class with no fields or methods.
 */
package com.solmetix.global;

public class AbAppData {
}
