/*
 * Describes a sign operation covering a batch of file references, with required input and output
 * parts after the base class checks id and title. The input takes 1 to 100 files, none of which
 * may carry binary data, plus required signature parameters and crypto material. The output only
 * requires a single file object.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class SignOperationDto extends OperationDto {

    public final InputDto input;

    public final OutputDto output;

    @JsonCreator
    public SignOperationDto(@JsonProperty("id") UUID id,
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

        public final CryptoMaterialDto cryptoMaterial;

        @JsonCreator
        public InputDto(@JsonProperty("files") List<BlobDto> files,
                        @JsonProperty("signatureParameters") SignatureParametersDto signatureParameters,
                        @JsonProperty("cryptoMaterial") CryptoMaterialDto cryptoMaterial) {

            this.files = Objects.requireNonNull(files, "Files must not be null.");
            // The batch allows up to 100 files, ten times the E2P limit; an empty list fails with
            // count 0 in the message.
            if (files.isEmpty() || files.size() > 100) {
                throw new IllegalArgumentException("Unexpected number of files (" + files.size() + ").");
            }
            // anyMatch stops at the first file that has data, so a single offending file rejects
            // the whole batch.
            if (files.stream().anyMatch(blobDto -> blobDto.binaryData != null)) {
                throw new IllegalArgumentException("File binary data must be null.");
            }

            this.signatureParameters = Objects.requireNonNull(signatureParameters, "Signature parameters must not be null.");

            this.cryptoMaterial = Objects.requireNonNull(cryptoMaterial, "Crypto material must not be null.");
        }
    }

    public static class OutputDto {

        public final BlobDto file;

        @JsonCreator
        public OutputDto(@JsonProperty("file") BlobDto file) {

            // No media type or size rule applies to the resulting file, unlike the outputs of the
            // E2P and P2E operations.
            this.file = Objects.requireNonNull(file, "File must not be null.");
        }
    }
}
