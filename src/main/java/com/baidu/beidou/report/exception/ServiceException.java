/*
 * Checked exception that declares no members, so only the implicit no-argument constructor exists.
 */
package com.baidu.beidou.report.exception;

public class ServiceException extends Exception {
}
