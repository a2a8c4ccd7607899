/*
 * Declares an empty class with no fields or methods.
 */
package com.ixlelin.abc.ui.model;

public class RegistDexHxModel {
}
