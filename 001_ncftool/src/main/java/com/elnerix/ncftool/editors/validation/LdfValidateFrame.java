/*
 * Declares an empty class in the validation package, with no fields or methods.
 */
package com.elnerix.ncftool.editors.validation;

public class LdfValidateFrame {
}
