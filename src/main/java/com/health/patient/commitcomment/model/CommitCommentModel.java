/*
 * An empty serializable model with a fixed serialVersionUID, so serialized instances stay
 * compatible while the class has no fields.
 */
package com.health.patient.commitcomment.model;

import java.io.Serializable;

public class CommitCommentModel implements Serializable {

    private static final long serialVersionUID = -2998918772157334052L;

    public CommitCommentModel() {
        super();
    }
}
