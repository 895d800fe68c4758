/*
 * Unchecked package error; only code in this package can construct it.
 */
package com.ui.element;

public class FuiException extends RuntimeException {
    FuiException(String message) {
        super(message);
    }
}
