/*
 * Describes a certificate-validation operation as an immutable JSON value. Jackson builds it
 * through the annotated constructors, nesting the input crypto material and an output summary
 * under the id and title handed to OperationDto. Every constructor checks its arguments as it
 * runs, so malformed JSON fails during deserialization instead of yielding a partly valid object.
 * Fields are public and final, so the checked state cannot change afterwards.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Indication;
import com.meldetix.docusols.rest.api.commons.enumerations.Subindication;
import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;
import java.util.UUID;

public class ValidateCertificateOperationDto extends OperationDto {

    public final InputDto input;

    public final OutputDto output;

    @JsonCreator
    public ValidateCertificateOperationDto(
            @JsonProperty("id") UUID id,
            @JsonProperty("title") Title title,
            @JsonProperty("input") InputDto input,
            @JsonProperty("output") OutputDto output) {
        super(id, title);
        // Both parts are required, and a JSON document missing input or output fails here with a
        // NullPointerException carrying the given message.
        this.input = Objects.requireNonNull(input, "Input must not be null.");
        this.output = Objects.requireNonNull(output, "Output must not be null.");
    }

    public static class InputDto {

        public final CryptoMaterialDto cryptoMaterial;

        @JsonCreator
        public InputDto(
                @JsonProperty("cryptoMaterial") CryptoMaterialDto cryptoMaterial) {
            this.cryptoMaterial = Objects.requireNonNull(cryptoMaterial, "Cryptomaterial must not be null.");
        }
    }

    public static class OutputDto {

        public final SummaryDto summary;

        @JsonCreator
        public OutputDto(
                @JsonProperty("summary") SummaryDto summary) {
            this.summary = Objects.requireNonNull(summary, "Summary must not be null.");
        }

        public static class SummaryDto {

            /**
             * Boxed types let every summary field be absent; only the cross-field rules in the
             * constructor constrain them.
             */
            public final Boolean isValid;

            public final Indication indication;

            public final Subindication subindication;

            public final Long revocationDate;

            public final String revocationReason;

            @JsonCreator
            public SummaryDto(
                    @JsonProperty("isValid") Boolean isValid,
                    @JsonProperty("indication") Indication indication,
                    @JsonProperty("subindication") Subindication subindication,
                    @JsonProperty("revocationDate") Long revocationDate,
                    @JsonProperty("revocationReason") String revocationReason) {

                this.isValid = isValid;
                this.indication = indication;
                this.subindication = subindication;
                // The check runs after the assignments, but throwing still discards the object. A
                // subindication with a null indication is rejected, while both being null is
                // accepted.
                if (subindication != null && indication == null) {
                    throw new IllegalArgumentException("Indication must not be null if subindication is specified.");
                }
                this.revocationDate = revocationDate;
                this.revocationReason = revocationReason;
                // The reason is capped at 1024 characters, so a 1025-character reason is rejected
                // with its length in the message.
                if (revocationReason != null && revocationReason.length() > 1024) {
                    throw new IllegalArgumentException("Revocation reason too long (" + revocationReason.length() + ").");
                }
                // A revocation reason needs a revocation date, but a date alone is allowed.
                if (revocationReason != null && revocationDate == null) {
                    throw new IllegalArgumentException("Revocation date must not be null if revocation reason is specified.");
                }
            }
        }
    }
}
