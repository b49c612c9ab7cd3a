/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.dravirel.getgoodys.pojos.services;

public class MenuObject {
}
