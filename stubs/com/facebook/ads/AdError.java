// Stand-in for the ad network SDK, which no registry here serves: plain ads made on this
// machine, answered on the main looper; nothing is fetched or shown from a network.
package com.facebook.ads;

/**
 * This stub keeps only a message; the SDK's AdError also carries an error code, read through
 * getErrorCode().
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
