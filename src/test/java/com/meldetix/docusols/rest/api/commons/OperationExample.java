package com.meldetix.docusols.rest.api.commons;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

/**
 * Does what the REST service does with this library: reads an operation from a JSON file into the
 * class named by its title, then writes it back as JSON. A rejected payload prints the rule's own
 * message and exits with 1.
 */
public class OperationExample {

    public static void main(String[] args) throws IOException, ClassNotFoundException {
        var mapper = new ObjectMapper();
        var json = mapper.readTree(new File(args[0]));
        // The title names the class directly, so "SignOperation" becomes SignOperationDto in this
        // package. An unknown title throws ClassNotFoundException instead of exiting with 1.
        var type = Class.forName(OperationDto.class.getPackageName() + "." + json.path("title").asText() + "Dto");
        try {
            // The constructors run here, so a broken rule surfaces as JsonMappingException.
            var operation = mapper.treeToValue(json, type);
            System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(operation));
        } catch (JsonMappingException e) {
            System.err.println(ruleMessage(e));
            System.exit(1);
        }
    }

    /** Jackson wraps the exception thrown by a DTO's constructor; its root cause holds the rule. */
    static String ruleMessage(Throwable rejection) {
        var cause = rejection;
        // Walks to the innermost cause.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        return cause.getMessage();
    }
}
