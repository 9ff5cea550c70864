/*
 * Outcome categories that certificate and signature validation summaries report.
 */
package com.meldetix.docusols.rest.api.commons.enumerations;

public enum Indication {

    TOTAL_PASSED,
    TOTAL_FAILED,
    INDETERMINATE,
    PASSED,
    FAILED,
    NO_SIGNATURE_FOUND
}
