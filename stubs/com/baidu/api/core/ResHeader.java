// Stands in for the DR API core library's response header.
// Holds only the members this project calls.
package com.baidu.api.core;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Response header of a DR API call: status 0 means success, otherwise failures say why.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResHeader {

    private int status;
    private List<Failure> failures;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Failure> getFailures() {
        return failures;
    }

    public void setFailures(List<Failure> failures) {
        this.failures = failures;
    }
}
