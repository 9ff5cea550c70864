package com.meldetix.docusols.rest.api.commons.enumerations;

/**
 * ETSI signature level of a validated signature; constants are matched by exact name.
 */
public enum SignatureLevel {

    /**
     * Constants are matched by exact name, so the mixed case of XAdES, CAdES, PAdES and JAdES must
     * stay unchanged.
     */
    XAdES_BASELINE_B,
    XAdES_BASELINE_T,
    XAdES_BASELINE_LT,
    XAdES_BASELINE_LTA,
    CAdES_BASELINE_B,
    CAdES_BASELINE_T,
    CAdES_BASELINE_LT,
    CAdES_BASELINE_LTA,
    PAdES_BASELINE_B,
    PAdES_BASELINE_T,
    PAdES_BASELINE_LT,
    PAdES_BASELINE_LTA,
    JAdES_BASELINE_B,
    JAdES_BASELINE_T,
    JAdES_BASELINE_LT,
    JAdES_BASELINE_LTA,
    XML_NOT_ETSI,
    CMS_NOT_ETSI,
    PDF_NOT_ETSI,
    JSON_NOT_ETSI,
    UNKNOWN
}
