/*
 * Empty class with no fields or methods.
 */
package com.welberel.financing.global.utils;

public class CommonURL {

}
