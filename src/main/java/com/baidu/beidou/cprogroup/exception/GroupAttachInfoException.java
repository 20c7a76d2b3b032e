/*
 * Unchecked exception for errors when a group is linked to material. As a RuntimeException it
 * needs no throws clause, and each constructor forwards to the parent.
 */
package com.baidu.beidou.cprogroup.exception;

/**
 * 当单元关联物料错误时抛出该异常 
 *
 */
public class GroupAttachInfoException extends RuntimeException {
  
  private static final long serialVersionUID = 1L;

  /**
   * Implicitly calls the parent's no-argument constructor, leaving the message and cause null.
   */
  public GroupAttachInfoException() {
    
  }

  public GroupAttachInfoException(String message, Throwable cause) {
    super(message, cause);
  }

  public GroupAttachInfoException(String message) {
    super(message);
  }

  public GroupAttachInfoException(Throwable cause) {
    super(cause);
  }  
}
