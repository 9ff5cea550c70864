/*
 * Pairs a required CertificateDto with an optional list of further certificates and rejects chains
 * longer than ten entries; the signing operation inputs take it as their crypto material.
 */
package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

public class CryptoMaterialDto {

    public static final int certificateChainMaxLength = 10;

    public final CertificateDto certificate;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public final List<CertificateDto> certificateChain;

    @JsonCreator
    public CryptoMaterialDto(@JsonProperty("certificate") CertificateDto certificate,
                             @JsonProperty("certificateChain") List<CertificateDto> certificateChain) {

        this.certificate = Objects.requireNonNull(certificate, "Certificate must not be null.");
        this.certificateChain = certificateChain;
        // A null or empty chain passes; only the size is checked, so individual list elements are
        // not inspected here.
        if (certificateChain != null && certificateChain.size() > certificateChainMaxLength) {
            throw new IllegalArgumentException("Certificate chain too long");
        }
    }
}
