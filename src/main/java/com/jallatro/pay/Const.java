/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.jallatro.pay;

public class Const {
}
