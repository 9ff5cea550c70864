/*
 * Qualification levels for signature results, which the signature summary requires. Under
 * Jackson's default enum handling constants match by name, so renaming one changes accepted JSON.
 */
package com.meldetix.docusols.rest.api.commons.enumerations;

public enum SignatureQualification {

    QESIG,
    QESEAL,
    UNKNOWN_QC_QSCD,
    ADESIG_QC,
    ADESEAL_QC,
    UNKNOWN_QC,
    ADESIG,
    ADESEAL,
    UNKNOWN,
    INDETERMINATE_QESIG,
    INDETERMINATE_QESEAL,
    INDETERMINATE_UNKNOWN_QC_QSCD,
    INDETERMINATE_ADESIG_QC,
    INDETERMINATE_ADESEAL_QC,
    INDETERMINATE_UNKNOWN_QC,
    INDETERMINATE_ADESIG,
    INDETERMINATE_ADESEAL,
    INDETERMINATE_UNKNOWN,
    NOT_ADES_QC_QSCD,
    NOT_ADES_QC,
    NOT_ADES,
    NA
}
