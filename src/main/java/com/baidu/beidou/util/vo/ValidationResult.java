package com.baidu.beidou.util.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation Result
 * 
 */
public class ValidationResult {

    /**
     * Normal status
     */
    public static final int SUCCESS = 0;

    /**
     * Abnormal status
     */
    public static final int FAIL = 1;

    /**
     * status
     */
    private int status;

    /**
     * index，用于批量操作中的元素index，如是单个则index=0
     */
    private int index;

    /**
     * Field on error
     */
    private String field;

    /**
     * Error message
     */
    private String message;

    /**
     * This method creates a empty Result object with default value
     * 
     */
    private ValidationResult() {
        // Private so that results come only from the build methods. The fields start as status 0
        // (SUCCESS), index 0, and null field and message.
        return;
    }
    
    @Override
    public String toString() {        
        // Example output: "status=1 ,index=0, field=null ,message=x".
        return new StringBuilder().append("status=").append(status)
                .append(" ,index=").append(index).append(", field=")
                .append(field).append(" ,message=").append(message).toString();       
    }

    /**
     * This method creates an empty list used to host the validation results
     * of a number of units.
     * 
     * @return List<Result> an empty list of validation results
     */
    public static List<ValidationResult> buildList() {
        // Returns a new mutable list that the caller fills with one result per element.
        List<ValidationResult> result = new ArrayList<ValidationResult>();
        return result;
    }

    /**
     * This method creates a Result object with success status.
     * 
     * @return Result returns a success validation result
     */
    public static ValidationResult buildSuccess() {
        ValidationResult result = new ValidationResult();
        result.setStatus(ValidationResult.SUCCESS);
        return result;
    }

    /**
     * This method creates a Result object with error status and message only
     * 
     * @param message
     *            error message
     * @return Result returns a fail validation result
     */
    public static ValidationResult buildError(String message) {
        // index stays 0 and field stays null.
        ValidationResult result = new ValidationResult();
        result.setStatus(ValidationResult.FAIL);
        result.setMessage(message);
        return result;
    }

    /**
     * This method creates a Result object with error status
     * 
     * @param index
     *            index at which the error arises
     * @param field
     *            field on error
     * @param message
     *            error message
     * @return Result returns a fail validation result
     */
    public static ValidationResult buildError(int index, String field,
            String message) {
        // Sets the batch index directly, instead of calling fillIndex afterwards.
        ValidationResult result = new ValidationResult();
        result.setStatus(ValidationResult.FAIL);
        result.setIndex(index);
        result.setField(field);
        result.setMessage(message);
        return result;
    }

    /**
     * This method creates a Result object with error status
     * 
     * @param field
     *            field on error
     * @param message
     *            error message
     * @return Result returns a fail validation result
     */
    public static ValidationResult buildError(String field, String message) {
        // index stays 0, which matches the single-element case.
        ValidationResult result = new ValidationResult();
        result.setStatus(ValidationResult.FAIL);
        result.setField(field);
        result.setMessage(message);
        return result;
    }

    /**
     * Fills the batch index
     * 
     * @param index
     *            int the batch index which this Result object corresponds to
     * @return Result returns itself after filling up the index
     */
    public ValidationResult fillIndex(int index) {
        // Returns this so it can be chained, e.g. buildError("name", "msg").fillIndex(3).
        this.index = index;
        return this;
    }

    /**
     * Checks the status
     * 
     * @return true if this result is a success result
     */
    public boolean isSuccess() {
        // Any status other than SUCCESS counts as failure, including values set through setStatus
        // other than FAIL.
        return (this.status == ValidationResult.SUCCESS);
    }

    /**
     * Status setter
     * 
     * @param status
     *            int the new value being set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status getter
     * 
     * @return int the current status
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * Index setter
     * 
     * @param index
     *            int the new value being set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Index getter
     * 
     * @return int the current index
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Field setter
     * 
     * @param field
     *            String the new value being set
     */
    public void setField(String field) {
        this.field = field;
    }

    /**
     * Field getter
     * 
     * @return String the current field
     */
    public String getField() {
        return this.field;
    }

    /**
     * Message setter
     * 
     * @param message
     *            String the new value being set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Message getter
     * 
     * @return String the current message
     */
    public String getMessage() {
        return this.message;
    }
}
