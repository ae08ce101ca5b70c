/*
 * Unchecked exception type with no fields, constructors or message of its own.
 */
package com.dortemex.framework.download.exception;

public class UserCancelException extends RuntimeException {
}
