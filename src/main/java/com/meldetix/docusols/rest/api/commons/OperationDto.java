/*
 * Shared base for the operation DTOs: it holds the required id and title, ties the title to the
 * concrete subclass, and defines the byte sizes the subclasses use in their limits.
 */
package com.meldetix.docusols.rest.api.commons;

import com.meldetix.docusols.rest.api.commons.enumerations.Title;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;
import java.util.UUID;

public abstract class OperationDto {

    public static final int kilobyte = 1024;

    public static final int megabyte = 1048576;

    public final UUID id;

    public final Title title;

    public OperationDto(@JsonProperty("id") UUID id,
                        @JsonProperty("title") Title title) {

        this.id = Objects.requireNonNull(id, "Id must not be null.");
        this.title = Objects.requireNonNull(title, "Title must not be null.");
        // getClass() yields the runtime subclass, so SignOperationDto needs the title
        // SignOperation and E2P_OperationDto needs E2P_Operation.
        if (!title.name().equals(getClass().getSimpleName().replace("Dto", ""))) {
            throw new IllegalArgumentException("Title must correspond to class.");
        }
    }
}
