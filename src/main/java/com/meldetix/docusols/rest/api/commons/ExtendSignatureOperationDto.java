/*
 * Describes an extend-signature operation that refers to a single file by reference only: both the
 * input file and the output file must arrive without binary data. The base class validates id and
 * title, and the constructor requires both input and output. Signature parameters are required but
 * otherwise accept whatever SignatureParametersDto allows, including any container or TSA setting.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class ExtendSignatureOperationDto extends OperationDto {

    public final InputDto input;

    public final OutputDto output;

    @JsonCreator
    public ExtendSignatureOperationDto(@JsonProperty("id") UUID id,
                                       @JsonProperty("title") Title title,
                                       @JsonProperty("input") InputDto input,
                                       @JsonProperty("output") OutputDto output) {

        super(id, title);
        this.input = Objects.requireNonNull(input, "Input must not be null.");
        this.output = Objects.requireNonNull(output, "Output must not be null.");
    }

    public static class InputDto {

        public final List<BlobDto> files;

        public final SignatureParametersDto signatureParameters;

        @JsonCreator
        public InputDto(@JsonProperty("files") List<BlobDto> files,
                        @JsonProperty("signatureParameters") SignatureParametersDto signatureParameters) {

            this.files = Objects.requireNonNull(files, "Files must not be null.");
            // Exactly one file is accepted, and its binaryData must be null, so the payload itself
            // never travels inside this DTO.
            if (files.size() != 1) {
                throw new IllegalArgumentException("Unexpected number of files (" + files.size() + ").");
            }
            if (files.get(0).binaryData != null) {
                throw new IllegalArgumentException("File binary data must be null.");
            }

            this.signatureParameters = Objects.requireNonNull(signatureParameters, "Signature parameters must not be null.");
        }
    }

    public static class OutputDto {

        public final BlobDto file;

        @JsonCreator
        public OutputDto(@JsonProperty("file") BlobDto file) {

            this.file = Objects.requireNonNull(file, "File must not be null.");
            // Like the input, the result file is described without its contents.
            if (file.binaryData != null) {
                throw new IllegalArgumentException("File binary data must be null.");
            }
        }
    }
}
