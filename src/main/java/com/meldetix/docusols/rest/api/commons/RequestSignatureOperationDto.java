/*
 * Describes a signature request that has only an input part: exactly one file and signature
 * parameters without a TSA. The base class checks the id and that the title matches this class.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class RequestSignatureOperationDto extends OperationDto {

    public final InputDto input;

    @JsonCreator
    public RequestSignatureOperationDto(@JsonProperty("id") UUID id,
                                        @JsonProperty("title") Title title,
                                        @JsonProperty("input") InputDto input) {

        super(id, title);
        this.input = Objects.requireNonNull(input, "Input must not be null.");
    }

    public static class InputDto {

        public final List<BlobDto> files;

        public final SignatureParametersDto signatureParameters;

        @JsonCreator
        public InputDto(@JsonProperty("files") List<BlobDto> files,
                        @JsonProperty("signatureParameters") SignatureParametersDto signatureParameters) {

            this.files = Objects.requireNonNull(files, "Files must not be null.");
            if (files.size() != 1) {
                throw new IllegalArgumentException("Unexpected number of files.");
            }
            this.signatureParameters = Objects.requireNonNull(signatureParameters, "Signature parameters must not be null.");
            // A null TSA forces tsp to be false, since SignatureParametersDto rejects tsp without
            // a TSA; the container is left free. The file's binary data is not constrained here.
            if (signatureParameters.tsa != null) {
                throw new IllegalArgumentException("TSA must be null.");
            }
        }
    }
}
