/*
 * Stand-in for the User Messaging Platform's FormError: the argument of the consent failure and
 * dismissal callbacks. It carries nothing.
 */
package com.google.android.ump;

public class FormError {

    FormError() {
    }
}
